package sync;

import coroutines.threadcontext.Symbol;

/**
 * Shared by the semaphore's segments: the number of slots in each, and the marker of a cancelled
 * slot.
 */
public final class SemaphoreConstants {
	private static final int SEGMENT_SIZE = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16);
	private static final Symbol CANCELLED = new Symbol("CANCELLED");

	public static int getSegmentSize() {
		return SEGMENT_SIZE;
	}

	public static Symbol getCancelledMarker() {
		return CANCELLED;
	}
}
