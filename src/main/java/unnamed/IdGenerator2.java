/*
 * Hands out decimal string ids from one atomic counter that is seeded randomly at class load.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator2 {
    private static final AtomicInteger counter;

    static {
        counter = new AtomicInteger(new Random(System.nanoTime()).nextInt());
    }

    public static String nextId() {
        // The mask keeps ids non-negative even after the counter wraps.
        return Integer
                .toString((counter.getAndIncrement() & 268435455));
    }
}
