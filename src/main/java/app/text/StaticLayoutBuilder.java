/*
 * Builds a StaticLayout from text, paint and width, plus public settings for alignment, line
 * limit, spacing, break strategy, padding, direction and ellipsizing that callers change before
 * calling build. On M (API 23) and later it uses StaticLayout.Builder. Below that, it finds
 * StaticLayout's hidden 13-argument constructor by reflection and caches it in static fields
 * shared by all instances. Any reflection failure is wrapped in LayoutBuildException.
 */
package app.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import layoutcompat.StaticLayoutCompat;

import java.lang.reflect.Constructor;

public final class StaticLayoutBuilder {

    /**
     * Set to 1 on M and later, else 0, and used as the default breakStrategy; 1 is
     * Layout.BREAK_STRATEGY_HIGH_QUALITY and 0 is BREAK_STRATEGY_SIMPLE.
     */
    public static final int builderSupported;
    public static boolean reflectionReady;
    public static Constructor layoutConstructor;
    public static TextDirectionHeuristic textDirection;
    public CharSequence text;
    public final TextPaint paint;
    public final int width;
    public Layout.Alignment alignment;
    public int maxLines;
    public float spacingAdd;
    public float spacingMult;
    public int breakStrategy;
    public boolean includePad;
    public boolean rtl;
    public TextUtils.TruncateAt ellipsize;
    /**
     * Exclusive end of the laid-out range. It starts at the full text length and is clamped to the
     * displayed text in build.
     */
    public int end;

    static {
        boolean hasBuilder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        builderSupported = hasBuilder ? 1 : 0;
    }

    public StaticLayoutBuilder(CharSequence text, TextPaint textPaint, int width) {
        this.text = text;
        this.paint = textPaint;
        this.width = width;
        // A null text throws here, so the null check in build only matters when text is set to
        // null later.
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.breakStrategy = builderSupported;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() throws LayoutBuildException {
        if (this.text == null) {
            this.text = "";
        }
        int effectiveWidth = Math.max(0, this.width);
        CharSequence displayText = this.text;

        // Single-line text is shortened to fit the width first. For example, a 40-character string
        // cut to 13 characters including the ellipsis makes end drop from 40 to 13 on the next
        // line.
        if (this.maxLines == 1) {
            displayText = TextUtils.ellipsize(displayText, this.paint, effectiveWidth, this.ellipsize);
        }
        this.end = Math.min(displayText.length(), this.end);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For single-line right-to-left text, the alignment becomes ALIGN_OPPOSITE, and the
            // change stays in the field for later builds.
            if (this.rtl && this.maxLines == 1) {
                this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(displayText, 0, this.end, this.paint, effectiveWidth);
            StaticLayoutCompat.setAlignment(builder, this.alignment);
            StaticLayoutCompat.setIncludePad(builder, this.includePad);
            builder.setTextDirection(this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            if (this.ellipsize != null) {
                StaticLayoutCompat.setEllipsize(builder, this.ellipsize);
            }
            builder.setMaxLines(this.maxLines);
            float spacing = this.spacingAdd;
            // Spacing is applied only when it differs from the defaults of 0 added and a 1.0
            // multiplier.
            if (spacing != 0.0f || this.spacingMult != 1.0f) {
                StaticLayoutCompat.setLineSpacing(builder, spacing, this.spacingMult);
            }
            // The break strategy is set only when more than one line is allowed.
            if (this.maxLines > 1) {
                StaticLayoutCompat.setBreakStrategy(builder, this.breakStrategy);
            }
            return builder.build();
        }


        // Older platforms: look up the hidden StaticLayout constructor once via reflection.
        if (!reflectionReady) {
            try {
                Class layoutClass = StaticLayout.class;
                // This path runs only below M, so the SDK check makes the cached direction LTR; it
                // is stored once and reused by every later build.
                textDirection = (this.rtl && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                Class[] paramTypes = new Class[13];
                paramTypes[0] = CharSequence.class;
                paramTypes[1] = int.class;
                paramTypes[2] = int.class;
                paramTypes[3] = TextPaint.class;
                paramTypes[4] = int.class;
                paramTypes[5] = Layout.Alignment.class;
                paramTypes[6] = TextDirectionHeuristic.class;
                paramTypes[7] = float.class;
                paramTypes[8] = float.class;
                paramTypes[9] = boolean.class;
                paramTypes[10] = TextUtils.TruncateAt.class;
                paramTypes[11] = int.class;
                paramTypes[12] = int.class;
                layoutConstructor = layoutClass.getDeclaredConstructor(paramTypes);
                layoutConstructor.setAccessible(true);
                reflectionReady = true;
            } catch (Exception exc) {
                throw new LayoutBuildException(exc);
            }
        }

        try {
            Constructor ctor = layoutConstructor;
            // Calling getClass on each cached value throws NullPointerException if the value is
            // null, and the catch turns that into LayoutBuildException.
            ctor.getClass();
            TextDirectionHeuristic direction = textDirection;
            direction.getClass();


            Object args[] = new Object[13];
            args[0] = displayText;
            args[1] = 0; // start
            args[2] = this.end;
            args[3] = this.paint;
            args[4] = effectiveWidth;
            args[5] = this.alignment;
            args[6] = direction;
            // Below M, the spacing and ellipsize fields are not passed; fixed defaults are used
            // instead, and the ellipsized width equals the layout width.
            args[7] = 1.0f; // spacingMult
            args[8] = 0.0f; // spacingAdd
            args[9] = this.includePad;
            args[10] = null; // ellipsize
            args[11] = effectiveWidth;
            args[12] = this.maxLines;

            return (StaticLayout) ctor.newInstance(args);
        } catch (Exception exc) {
            throw new LayoutBuildException(exc);
        }
    }
}
