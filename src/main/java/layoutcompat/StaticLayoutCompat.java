/*
 * Provides static wrappers that each forward one setting to a StaticLayout.Builder. They return
 * nothing, so settings are applied in separate calls rather than chained.
 */
package layoutcompat;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

/**
 * The StaticLayout.Builder setters (API 23+) that StaticLayoutBuilder applies one by one.
 */
public final class StaticLayoutCompat {

    private StaticLayoutCompat() {
    }

    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
    }

    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        // The added spacing comes first and the multiplier second, the same order the builder
        // takes. Swapping them still compiles but changes the spacing; for example, add 4 with
        // multiplier 1 gives four extra pixels per line, while the swapped call quadruples the
        // line height.
        builder.setLineSpacing(spacingAdd, spacingMult);
    }

    public static void setBreakStrategy(StaticLayout.Builder builder, int breakStrategy) {
        builder.setBreakStrategy(breakStrategy);
    }
}
