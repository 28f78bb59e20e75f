/*
 * A continuation state machine that runs a two-argument block on a receiver. The first
 * invokeSuspend checks the incoming result, then calls the block with the receiver and this object
 * as its continuation and returns what the block returns. The second call returns the value it
 * resumed with, and any later call throws.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

public final class BlockCoroutine extends RestrictedContinuationImpl {
    public final Function2 block;
    public final Object receiver;
    public int state;

    public BlockCoroutine(
            Continuation uCont,
            Function2 block,
            Object receiver) {
        super(uCont);

        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (state) {
            case 0:
                // The state moves forward before throwOnFailure, so a failed first result still
                // reaches state 1 and the block is never started twice.
                state = 1;
                ResultKt.throwOnFailure(result);  // first resume: run the block on the receiver
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                // Passing this lets a suspending block resume this continuation later. That resume
                // then lands in state 1.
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
