/*
 * Holds one suspended call's state, including its result, label, resume token and an open input
 * stream, between re-entries into Coroutine.resume.
 */
package unnamed;

import java.io.FileInputStream;

public final class SuspendContinuation extends ContinuationImpl {

   public final Coroutine owner;
   public Object result;
   public int label;
   public Object resumeToken;
   public FileInputStream inputStream;

   public SuspendContinuation(Coroutine owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, keeping the lower bits, then re-enters resume with this
      // continuation, which carries the stored result.
      this.label |= Integer.MIN_VALUE;
      return Coroutine.resume(this.owner, this);
   }
}
