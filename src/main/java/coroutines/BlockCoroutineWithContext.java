package coroutines;

import continuations.SuspendContinuation;
import continuations.ExecutionContext;

import suspending.ContextContinuationBase;

import sticker.StickerResources;

import functions.BinaryFunction;

import typechecks.FunctionTypeChecks;

/**
 * Same state machine as BlockCoroutine, but the base class also gets an ExecutionContext. State 0
 * starts the block, state 1 returns the resumed value, and anything after that throws.
 */
public final class BlockCoroutineWithContext extends ContextContinuationBase {
    public final BinaryFunction block;
    public final Object receiver;
    public int state;

    public BlockCoroutineWithContext(
            SuspendContinuation uCont,
            ExecutionContext context,
            BinaryFunction block,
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
