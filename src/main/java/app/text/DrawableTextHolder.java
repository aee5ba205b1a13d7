/*
 * Holds the paint, visibility, offset and animation used to draw text for a TextHost, which it
 * keeps only through a weak reference.
 */
package app.text;

import android.text.TextPaint;

import textcallback.PaintCallback;
import viewanimation.ViewAnimation;

import java.lang.ref.WeakReference;

public final class DrawableTextHolder {

    public ViewAnimation animation;
    public final PaintCallback paintCallback;
    public boolean visible;
    public float offset;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public WeakReference host = new WeakReference(null);

    public DrawableTextHolder(TextHost textHost) {
        this.paintCallback = new PaintCallback(1, this);
        this.visible = true;
        this.host = new WeakReference(textHost);
    }
}
