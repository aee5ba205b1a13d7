package androidx.appcompat.widget;

import android.view.View;

/**
 * View binding of layout view_card_front, the front of a card: the root and its six task rows.
 */
public final class m3_2 {
    public final View b;
    public final View a;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public m3_2(View root, View drawGreen, View drawYellow, View showOrange, View showPink,
                View talkDarkBlue, View talkLightBlue) {
        this.b = root;
        this.a = drawGreen;
        this.c = drawYellow;
        this.d = showOrange;
        this.e = showPink;
        this.f = talkDarkBlue;
        this.g = talkLightBlue;
    }
}
