package sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A mutual exclusion primitive that can be locked and unlocked with an optional owner token.
 */
public interface Mutex {
	public boolean isLocked();

	public boolean tryLock(Object owner);

	public Object lock(Object owner, Continuation<? super Unit> continuation);

	public void unlock(Object owner);

	/**
	 * Entry points that apply the default owner ({@code null}) when bit 0 of the mask is set.
	 */
	public final class MutexDefaults {
		/**
		 * Bit 0 of mask means the caller left owner out, so null is passed as the default. A
		 * non-null superCall is always rejected.
		 */
		public static boolean tryLock(Mutex mutex, Object owner, int mask, Object superCall) {
			if (superCall != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
			} else {
				if ((mask & 1) != 0) {
					owner = null;
				}

				return mutex.tryLock(owner);
			}
		}

		/**
		 * Same mask rule as tryLock: bit 0 set replaces owner with null before unlocking.
		 */
		public static void unlock(Mutex mutex, Object owner, int mask, Object superCall) {
			if (superCall != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
			} else {
				if ((mask & 1) != 0) {
					owner = null;
				}

				mutex.unlock(owner);
			}
		}
	}
}
