/*
 * Tests BlockCoroutine and BlockCoroutineWithContext through one Run object, which serves both as
 * the caller's continuation and as the block the coroutine runs. Each case builds a fresh Run and
 * drives its coroutine through resumeWith or invokeSuspend. It then checks what the block recorded
 * in calls and what reached the caller in results. The withContext loop runs the same assertions
 * for both types.
 */
package coroutines;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;

public class BlockCoroutineTest {

    /** Both the caller's continuation (keeps results) and the block (keeps calls; may suspend). */
    static class Run implements Continuation<Object>, Function2<Object, Object, Object> {
        /**
         * results holds what the coroutine hands back to the caller. calls holds the block's two
         * arguments, so a block that ran once leaves exactly two entries: the receiver and the
         * coroutine.
         */
        final List<Object> results = new ArrayList<>(), calls = new ArrayList<>();
        final boolean suspend;
        final BaseContinuationImpl coroutine;

        Run(boolean withContext, boolean suspend) {
            this.suspend = suspend;
            // The same Run is passed twice, as the completion continuation and as the block. "R"
            // is the receiver the block should see, which the test checks in calls and in "ran on
            // R".
            coroutine = withContext ? new BlockCoroutineWithContext(this, EmptyCoroutineContext.INSTANCE, this, "R")
                    : new BlockCoroutine(this, this, "R");
        }

        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
            results.add(result);
        }

        public Object invoke(Object receiver, Object continuation) {
            calls.add(receiver);
            calls.add(continuation);
            // Returning the COROUTINE_SUSPENDED marker means the result comes later, so nothing
            // reaches results until a further resumeWith.
            return suspend ? IntrinsicsKt.getCOROUTINE_SUSPENDED() : "ran on " + receiver;
        }

        Object invokeSuspend(Object result) {
            // Casts to the concrete type so a test can call invokeSuspend directly and see what it
            // throws, instead of resumeWith catching it and passing it on as a failure.
            return coroutine instanceof BlockCoroutine ? ((BlockCoroutine) coroutine).invokeSuspend(result)
                    : ((BlockCoroutineWithContext) coroutine).invokeSuspend(result);
        }
    }

    @Test
    public void blockRunsOnceAndCompletesFailuresThrowThirdResumeThrows() {
        IllegalArgumentException failure = new IllegalArgumentException("boom");
        for (boolean withContext : new boolean[]{false, true}) {
            Run run = new Run(withContext, false);
            run.coroutine.resumeWith(Unit.INSTANCE);
            assertEquals(List.of("R", run.coroutine), run.calls);
            assertEquals(List.of("ran on R"), run.results);

            Run suspended = new Run(withContext, true);
            suspended.coroutine.resumeWith(Unit.INSTANCE);
            assertTrue(suspended.results.isEmpty());
            // The second resume stands in for the suspended block's result, and it must reach the
            // caller unchanged.
            suspended.coroutine.resumeWith("late value");
            assertEquals(List.of("late value"), suspended.results);
            // The coroutine has already completed, so one more step must throw
            // IllegalStateException.
            assertThrows(IllegalStateException.class, () -> suspended.invokeSuspend("again"));

            Run failing = new Run(withContext, false);
            // A failure given before the block ever ran is rethrown as the same exception object,
            // and the next assertion shows the block was never called.
            assertSame(failure, assertThrows(IllegalArgumentException.class,
                    () -> failing.invokeSuspend(ResultKt.createFailure(failure))));
            assertTrue(failing.calls.isEmpty());
            Run failedLater = new Run(withContext, true);
            failedLater.coroutine.resumeWith(Unit.INSTANCE);
            // After a suspension, a failure passed to resumeWith reaches the caller's results as a
            // Result.Failure that holds the same exception.
            failedLater.coroutine.resumeWith(ResultKt.createFailure(failure));
            assertSame(failure, ((Result.Failure) failedLater.results.get(0)).exception);
        }
    }
}
