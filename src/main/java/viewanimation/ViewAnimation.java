package viewanimation;

/**
 * The animation a DrawableTextHolder may carry for its text. The holder only stores it; the files
 * call no member of it.
 */
public class ViewAnimation {
}
