package app.savedstate;

/**
 * Holds the view tag id, so the setter and any reader of the tag use one key.
 */
public final class ViewTagKeys {
   // View tag id under which the saved state owner is stored.
   public static final int viewTagKey;

   static {
      viewTagKey = 2131362708;
   }
}
