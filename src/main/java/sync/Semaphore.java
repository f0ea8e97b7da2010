/*
 * Permit-counting contract; acquire takes a coroutine continuation and may suspend.
 */
package sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Semaphore {
	public int availablePermits();

	public Object acquire(Continuation<? super Unit> continuation);

	public void release();
}
