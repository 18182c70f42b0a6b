/*
 * Hands out ids from a shared, randomly seeded atomic counter, masked to its low 28 bits so each
 * id is a non-negative decimal string; for example, a counter value of -1 gives "268435455".
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    private static final AtomicInteger counter;
    
    static {
        counter = new AtomicInteger(new Random(System.nanoTime()).nextInt());
    }
    
    public static String nextId() {
        return Integer.toString(268435455 & counter.getAndIncrement());
    }
}
