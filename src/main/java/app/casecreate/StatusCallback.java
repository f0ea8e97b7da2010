package app.casecreate;

/**
 * Callback interface for status result updates.
 */
public interface StatusCallback { void onStatus(boolean success); }
