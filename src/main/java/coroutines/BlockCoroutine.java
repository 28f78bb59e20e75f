package coroutines;

import continuations.SuspendContinuation;

import suspending.RestrictedContinuationBase;

import sticker.StickerResources;

import functions.BinaryFunction;

import typechecks.FunctionTypeChecks;

/**
 * Runs a two-argument block once with a receiver, as a resumable state machine. State 0 starts the
 * block, state 1 hands back the value it was resumed with, and any later resume throws.
 */
public final class BlockCoroutine extends RestrictedContinuationBase {
    public final BinaryFunction block;
    public final Object receiver;
    public int state;

    public BlockCoroutine(
            SuspendContinuation uCont,
            BinaryFunction block,
            Object receiver) {
        super(uCont);

        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (state) {
            case 0:
                // The state is advanced before the block runs, so a resume after the block
                // suspends lands in case 1.
                state = 1;
                StickerResources.checkResult(result);  // first resume: run the block on the receiver
                FunctionTypeChecks.checkArity(block, 2);
                return block.invoke(receiver, this);
            case 1:
                state = 2;
                StickerResources.checkResult(result); // resumed after the block suspended
                return result;
            default:
                throw new IllegalStateException(
                        "This coroutine had already completed".toString());
        }
    }
}
