/*
 * Holds at most one pending update and grows it while later changes touch or overlap it with the
 * same payload object. Anything else flushes it to the wrapped callback first, so order is kept.
 * The caller must call dispatchLastEvent at the end, or the last update stays pending.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

/** Merges adjacent updates of one type (1 insert, 2 remove, 3 change) before passing them on. */
public final class BatchingUpdateCallback {
    public final ListUpdateCallback wrapped;
    public int lastEventType, lastEventPosition = -1, lastEventCount = -1;
    public Object lastEventPayload;

    public BatchingUpdateCallback(ListUpdateCallback wrapped) {
        this.wrapped = wrapped;
    }

    public void dispatchLastEvent() {
        if (lastEventType == 0) return;
        if (lastEventType == 1) wrapped.onInserted(lastEventPosition, lastEventCount);
        else if (lastEventType == 2) wrapped.onRemoved(lastEventPosition, lastEventCount);
        else wrapped.onChanged(lastEventPosition, lastEventCount, lastEventPayload);
        lastEventPayload = null;
        lastEventType = 0;
    }

    public void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        wrapped.onMoved(fromPosition, toPosition);
    }

    public void onChanged(int position, int count, Object payload) {
        // Payloads match by identity. Example: pending change at 2, count 3 (2..5), then change at
        // 5, count 2: 5 <= 5 and 7 >= 2, so it becomes position 2, count 5.
        if (lastEventType == 3 && position <= lastEventPosition + lastEventCount
                && position + count >= lastEventPosition && lastEventPayload == payload) {
            int end = Math.max(lastEventPosition + lastEventCount, position + count);
            lastEventPosition = Math.min(position, lastEventPosition);
            lastEventCount = end - lastEventPosition;
            return;
        }
        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventPayload = payload;
        lastEventType = 3;
    }
}
