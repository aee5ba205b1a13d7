/*
 * Backs Kotlin's Random API with the calling thread's ThreadLocalRandom, fetched on every getImpl
 * call so that each thread uses its own generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends kotlin.random.AbstractPlatformRandom {

    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
