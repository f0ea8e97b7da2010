/*
 * Factory for mutexes and holder of two shared marker symbols. The static initializer creates the
 * symbols once, before any factory call can read them.
 */
package sync;

import coroutines.threadcontext.Symbol;

public final class MutexKt {
	public static final Symbol NO_OWNER;
	public static final Symbol ALREADY_LOCKED_BY_OWNER;

	public static final Mutex createMutex(boolean locked) {
		// The flag sets whether the new mutex starts out locked.
		return new MutexImpl(locked);
	}

	// Applies the default value (unlocked) when bit 0 of the mask is set.
	public static Mutex createMutex(boolean locked, int mask, Object unused) {
		if ((mask & 1) != 0) {
			locked = false;
		}

		return createMutex(locked);
	}

	public static final Symbol getNoOwner() {
		return NO_OWNER;
	}

	static {
		NO_OWNER = new Symbol("NO_OWNER");
		ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");
	}
}
