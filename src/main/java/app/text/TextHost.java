/*
 * A single callback that lets a text holder ask its owner to re-measure.
 */
package app.text;

/**
 * What a DrawableTextHolder draws text for; told when the text's measured size may have changed.
 */
public interface TextHost {

    void onTextSizeChange();
}
