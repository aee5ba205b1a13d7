/*
 * Shared stateless callback that reapplies a view's padding from window insets. It keeps the
 * view's initial left, right and bottom padding and adds the inset top to the initial top. For
 * example, an initial top of 8 and an inset top of 24 give a top padding of 32, while the other
 * sides stay as first recorded. It returns Unit, so callers use it only for its side effect.
 */
package app.ui.handlers;

import android.view.View;

import com.fentaro.remote.extension.InitialPadding;
import com.fentaro.remote.extension.WindowInsetsResult;

import kotlin.Unit;

import runtime.KotlinIntrinsics;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class InsetsPaddingApplier extends Lambda implements Function3 {
    /**
     * One INSTANCE can be reused everywhere because the class holds no fields.
     */
    public static final InsetsPaddingApplier INSTANCE = new InsetsPaddingApplier();

    public InsetsPaddingApplier() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj;
        WindowInsetsResult windowInsetsResult = (WindowInsetsResult) obj2;
        InitialPadding initialPadding = (InitialPadding) obj3;
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        KotlinIntrinsics.checkNotNullParameter(windowInsetsResult, "windowInsetsResult");
        int left = initialPadding.getLeft();
        int top = initialPadding.getTop();
        // Only the top edge takes the inset; the left, bottom and right values come straight from
        // the initial padding.
        view.setPadding(left, windowInsetsResult.getTop() + top, initialPadding.getRight(), initialPadding.getBottom());
        return Unit.INSTANCE;
    }
}
