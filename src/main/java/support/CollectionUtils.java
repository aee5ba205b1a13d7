/*
 * Calls CollectionsKt.joinToString with every argument spelled out, rebuilding from the mask which
 * arguments the caller left at their defaults.
 */
package support;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's joinToString as the compiled calls pass it (a mask of the arguments left default). */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Mask bits 1, 2, 3 and 4 mark prefix, postfix, limit and truncated as default (30 takes all
     * four); separator and transform are always given.
     */
    public static String joinToString(List<?> list, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int mask) {
        // With mask 30, both 30 & 2 and 30 & 4 are nonzero, so prefix and postfix become "". A
        // limit of -1 means no cap, so "..." never shows. With an identity transform, the list [a,
        // b] joined with ", " gives "a, b".
        return CollectionsKt.joinToString(list, separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...", transform);
    }
}
