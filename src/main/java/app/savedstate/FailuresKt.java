package app.savedstate;

public final class FailuresKt {
   /**
    * Always throws an IllegalStateException with the message; typed as Void for the callers.
    */
   public static final Void fail(String message) {
      throw new IllegalStateException(message);
   }
}
