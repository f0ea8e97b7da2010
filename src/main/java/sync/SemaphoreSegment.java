/*
 * Fixed-size segment of atomic slots that takes its id, its previous segment and its pointer count
 * from its constructor. Cancelling the slot at an index overwrites it with a cancelled marker and
 * then tells the base segment that a slot was cleaned.
 */
package sync;

import coroutines.threadcontext.Segment;
import coroutines.threadcontext.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
	public final AtomicReferenceArray slots;

	@Override
	public int getNumberOfSlots() {
		return SemaphoreConstants.getSegmentSize();
	}

	// Marks the slot at the given index as cancelled.
	@Override
	public void onCancellation(int index, Throwable cause, CoroutineContext context) {
		Symbol cancelled = SemaphoreConstants.getCancelledMarker();
		// The marker is stored before onSlotCleaned, so the slot already reads as cancelled when
		// the base segment counts it as cleaned.
		this.slots.set(index, cancelled);
		this.onSlotCleaned();
	}

	public final AtomicReferenceArray getSlots() {
		return slots;
	}

	@Override
	public String toString() {
		return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + "]";
	}

	public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
		super(id, prev, pointers);
		// The array length equals getNumberOfSlots, so every slot index the segment reports fits
		// in the array.
		this.slots = new AtomicReferenceArray(SemaphoreConstants.getSegmentSize());
	}
}
