/*
 * Tests EventLoopBase through an anonymous subclass whose dispatch enqueues the block and whose
 * shutdown only counts calls. One test checks that queued tasks run first-in first-out while the
 * queue wraps around and grows. The other checks that shutdown is requested only when the use
 * count falls to zero after a use marked false.
 */
package app.eventloop;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.CoroutineContext;
import org.junit.Test;

public class EventLoopBaseTest {
    private int shutdowns;
    private final EventLoopBase loop = new EventLoopBase() {
        @Override public Thread getThread() { return Thread.currentThread(); }
        @Override public void shutdown() { shutdowns++; }
        @Override public void dispatch(CoroutineContext context, Runnable block) { enqueue(block); }
    };

    @Test
    public void queueRunsTasksInOrderWhileGrowingAroundTheRing() {
        assertFalse(loop.processNextTask()); // no queue yet
        List<Integer> ran = new ArrayList<>();
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < 10; i++) { int n = i; loop.enqueue(() -> ran.add(n)); }
        // Leaves tasks 6 to 9 queued, four of the first ten.
        for (int i = 0; i < 6; i++) loop.processNextTask();
        // the head is now at slot 6: 20 more tasks wrap past the end and make the buffer grow
        for (int i = 10; i < 30; i++) { int n = i; loop.enqueue(() -> ran.add(n)); }
        while (loop.processNextTask()) { }
        for (int i = 0; i < 30; i++) expected.add(i);
        assertEquals(expected, ran);
        // At the peak, 24 tasks were pending (4 left plus 20 new), and the length checked here is
        // 32.
        assertEquals(32, loop.getQueue().c.length);
        assertFalse(loop.processNextTask());
    }

    @Test
    public void shutdownOnlyAfterASharedUseOnceTheCountDropsToZero() {
        // true marks an unconfined use and false a shared one.
        loop.incrementUseCount(true);
        loop.decrementUseCount();
        assertEquals(0, loop.getUseCount());
        assertEquals(0, shutdowns); // unconfined use only: no shutdown requested
        loop.incrementUseCount(false);
        loop.incrementUseCount(true);
        loop.decrementUseCount();
        assertEquals(0, shutdowns); // the shared use is still counted
        // Dropping the shared use takes the count to zero, which triggers exactly one shutdown.
        loop.decrementUseCount();
        assertEquals(1, shutdowns);
    }
}
