package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Same state machine as BlockCoroutine, but the base class also gets a CoroutineContext. State 0
 * starts the block, state 1 returns the resumed value, and anything after that throws.
 */
public final class BlockCoroutineWithContext extends ContinuationImpl {
    public final Function2 block;
    public final Object receiver;
    public int state;

    public BlockCoroutineWithContext(
            Continuation uCont,
            CoroutineContext context,
            Function2 block,
            Object receiver) {
        super(uCont, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (state) {
            case 0:
                // Set before invoking the block so that, if the block suspends, the next
                // invokeSuspend returns its result.
                state = 1;
                ResultKt.throwOnFailure(result);  // first resume: run the block on the receiver
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                return block.invoke(receiver, this);
            case 1:
                state = 2;
                ResultKt.throwOnFailure(result); // resumed after the block suspended
                return result;
            default:
                throw new IllegalStateException(
                        "This coroutine had already completed");
        }
    }
}
