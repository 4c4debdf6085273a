/*
 * Checks SharedDispatcher.shared: that a dispatched block runs on a kotlinx-coroutines default
 * scheduler worker, and how limitedParallelism answers around the scheduler's maximum pool size.
 */
package dispatch;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.scheduling.TasksKt;
import org.junit.Test;

public class SharedDispatcherTest {

    @Test
    public void runsASubmittedBlockOnTheSharedPool() throws InterruptedException {
        AtomicReference<String> thread = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        SharedDispatcher.shared.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            thread.set(Thread.currentThread().getName());
            done.countDown();
        });
        // The latch lets the test wait up to ten seconds for the worker instead of racing it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(thread.get(), thread.get().startsWith("DefaultDispatcher-worker"));
    }

    @Test
    public void limitedParallelismReusesTheDispatcherFromThePoolSizeUpAndRefusesBelowOne() {
        SharedDispatcher shared = SharedDispatcher.shared;
        // Any limit at or above MAX_POOL_SIZE returns the shared dispatcher itself. A smaller
        // positive limit returns a different dispatcher, and zero throws IllegalArgumentException.
        assertSame(shared, shared.limitedParallelism(TasksKt.MAX_POOL_SIZE));
        assertSame(shared, shared.limitedParallelism(TasksKt.MAX_POOL_SIZE + 1));
        assertNotSame(shared, shared.limitedParallelism(TasksKt.MAX_POOL_SIZE - 1));
        assertThrows(IllegalArgumentException.class, () -> shared.limitedParallelism(0));
    }
}
