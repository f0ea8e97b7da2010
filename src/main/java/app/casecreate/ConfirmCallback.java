package app.casecreate;

/**
 * Callback interface for numbers confirmation result.
 */
public interface ConfirmCallback { void onResult(boolean ok); }
