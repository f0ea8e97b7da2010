package app.savedstate;

public final class FailuresKt {
   /**
    * Forwards to Failures.fail and returns its result, typed as Void.
    */
   public static final Void fail(String message) {
      return Failures.fail(message);
   }
}
