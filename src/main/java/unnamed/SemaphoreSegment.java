/*
 * One segment in a chain of slot arrays; each segment holds SEGMENT_SIZE atomic slots. clearSlot
 * writes the CANCELLED marker into a slot and then calls onSlotCleaned, so the base class learns
 * of the cleared slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentNode {
	public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);

	public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
		super(id, prev, pointers);
	}

	@Override
	public final int getSlotCount() {
		return SemaphoreConstants.SEGMENT_SIZE;
	}

	@Override
	public final void clearSlot(int index, Transformer context) {
		slots.set(index, SemaphoreConstants.CANCELLED);
		onSlotCleaned();
	}

	@Override
	public final String toString() {
		return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + "]";
	}

}
