/*
 * Immutable value holding a continuation's result together with its optional cancel handler,
 * cancellation callback, idempotentResume value and cancel cause. Equality, hashing and text are
 * written out field by field over all five properties.
 */
package unnamed

import kotlinx.coroutines.CancelHandler

public data class CompletedContinuation(
   @JvmField
   public val result: Any?,
   @JvmField
   public val cancelHandler: CancelHandler? = null,
   @JvmField
   public val onCancellation: ((Throwable) -> Unit)? = null,
   @JvmField
   public val idempotentResume: Any? = null,
   @JvmField
   public val cancelCause: Throwable? = null
) {
  public override fun toString(): String {
   return "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, onCancellation=$onCancellation, idempotentResume=$idempotentResume, cancelCause=$cancelCause)";
  }

  public override fun hashCode(): Int {
   // Each null field counts as 0 and the hashes fold left with factor 31. For example, a result
   // hashing to 1 with every other field null gives 31^4 = 923521. Overflow wraps, as Int
   // arithmetic does.
   val resultHash: Int = if(result == null) 0 else result.hashCode();
   val handlerHash: Int = if(cancelHandler == null) 0 else cancelHandler.hashCode();
   val cancellationHash: Int;
   if(onCancellation == null) {
      cancellationHash = 0;
   } else {
      cancellationHash = onCancellation.hashCode();
   }

   val resumeHash: Int;
   if(idempotentResume == null) {
      resumeHash = 0;
   } else {
      resumeHash = idempotentResume.hashCode();
   }

   val causeHash: Int;
   if(cancelCause != null) {
      causeHash = cancelCause.hashCode();
   } else {
      causeHash = 0;
   }

   return (((resultHash * 31 + handlerHash) * 31 + cancellationHash) * 31 + resumeHash) * 31 + causeHash;
  }

  public override operator fun equals(other: Any?): Boolean {
   // The same instance is equal at once; otherwise the fields are compared with == in declaration
   // order, stopping at the first difference.
   if(this === other) {
      return true;
   } else if(other !is CompletedContinuation) {
      return false;
   } else {
      val that: CompletedContinuation = other;
      if(!(result == that.result)) {
         return false;
      } else if(!(cancelHandler == that.cancelHandler)) {
         return false;
      } else if(!(onCancellation == that.onCancellation)) {
         return false;
      } else if(!(idempotentResume == that.idempotentResume)) {
         return false;
      } else {
         return cancelCause == that.cancelCause;
      }
   }
  }
}
