/*
 * Each method forwards to kotlin.jvm.internal.Intrinsics, so a failed check throws the same
 * exception that Kotlin code would; two older names forward to the current checks.
 */
package runtime;

import android.content.Context;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks as the Java files call them, plus the theme attribute lookup
 * that ElevationOverlayConfig reads.
 */
public final class KotlinIntrinsics {

    private KotlinIntrinsics() {
    }

    public static void checkNotNull(Object value) {
        // Throws when value is null and otherwise returns without effect.
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, and otherwise first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        // Always throws; Kotlin uses this when a lateinit property is read before it is set.
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitializedPropertyException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** The theme's value for attribute, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attribute) {
        // A fresh TypedValue on each call, so a returned value is never shared between callers.
        TypedValue value = new TypedValue();
        // Passing true follows attribute references through to the final value.
        return context.getTheme().resolveAttribute(attribute, value, true) ? value : null;
    }
}
