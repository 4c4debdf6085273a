/*
 * Singleton coroutine dispatcher that hands every task to the shared default scheduler, marked as
 * blocking work.
 */
package dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

final class SharedDispatcher extends CoroutineDispatcher {
    public static final SharedDispatcher shared = new SharedDispatcher();

    private SharedDispatcher() {
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        // Rejects a parallelism below 1 with an exception before any limit is applied.
        kotlinx.coroutines.internal.LimitedDispatcherKt.checkParallelism(parallelism);
        // A limit at or above the pool size reuses this dispatcher
        return parallelism >= kotlinx.coroutines.scheduling.TasksKt.MAX_POOL_SIZE ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable runnable) {
        // The context is ignored. The blocking flag lets the scheduler add threads beyond the CPU
        // count, and false requests no tail-call dispatch.
        kotlinx.coroutines.scheduling.DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(runnable, kotlinx.coroutines.scheduling.TasksKt.BlockingContext, false);
    }
}
