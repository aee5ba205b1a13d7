/*
 * Both outcomes end in the same host notification; only a retrieved font changes the paint first.
 */
package textcallback;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import app.text.DrawableTextHolder;
import app.text.TextHost;

/**
 * Font-load callback of a DrawableTextHolder (mode 1, the only mode the files create). A font that
 * arrives is set on the holder's paint; arrived or failed, the holder's host, if still alive, is
 * told that the text size may have changed.
 */
public final class PaintCallback extends ResourcesCompat.FontCallback {

    public final int mode;
    public final DrawableTextHolder holder;

    public PaintCallback(int mode, DrawableTextHolder holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // The typeface goes on the holder's own paint, so later drawing and measuring use it.
        holder.paint.setTypeface(typeface);
        textChanged();
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        textChanged();
    }

    private void textChanged() {
        // A null here means there is no one left to notify, and the font result goes no further.
        TextHost host = (TextHost) holder.host.get();
        if (host != null) {
            host.onTextSizeChange();
        }
    }
}
