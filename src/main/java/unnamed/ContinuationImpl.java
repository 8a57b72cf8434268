/*
 * A base for one step in a chain of continuations. resumeWith runs the subclass's invokeSuspend
 * and, unless that step suspended, passes its outcome up the completion chain.
 */
package unnamed;

/**
 * A step of a suspended call. resumeWith runs the step and hands a finished outcome on to the
 * continuation that completes it; a suspended outcome is not handed on.
 */
public abstract class ContinuationImpl {
    public final ContinuationImpl completion;

    public ContinuationImpl(ContinuationImpl completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        // Compared by identity with the shared SUSPENDED object. A null completion ends the chain,
        // and the outcome goes nowhere.
        if (outcome != Coroutine.SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
