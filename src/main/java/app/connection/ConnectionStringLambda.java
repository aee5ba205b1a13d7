/*
 * One-argument function that turns a string resource ID into its text using the stored context;
 * every kind value performs the same lookup.
 */
package app.connection;

import android.content.Context;

import runtime.KotlinIntrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ConnectionStringLambda extends Lambda implements Function1 {
    public final int kind;
    public final Context context;

    public ConnectionStringLambda(Context context, int i) {
        // Arity 1 matches Function1, whose single argument is the resource ID.
        super(1);
        this.kind = i;
        this.context = context;
    }

    /**
     * Each branch calls context.getString with the ID, so an unknown ID makes getString throw
     * Resources.NotFoundException.
     */
    public final String resolveString(int i) {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                String string = context.getString(i);
                KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(it)");
                return string;
            case 1:
                String string1 = context.getString(i);
                KotlinIntrinsics.checkNotNullExpressionValue(string1, "getString(it)");
                return string1;
            case 2:
                String string2 = context.getString(i);
                KotlinIntrinsics.checkNotNullExpressionValue(string2, "getString(it)");
                return string2;
            default:
                String string3 = context.getString(i);
                KotlinIntrinsics.checkNotNullExpressionValue(string3, "getString(it)");
                return string3;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return resolveString(((Number) obj).intValue());
            case 1:
                return resolveString(((Number) obj).intValue());
            case 2:
                return resolveString(((Number) obj).intValue());
            default:
                return resolveString(((Number) obj).intValue());
        }
    }
}
