/*
 * Routes one callback entry point to one of three actions on a PopupHostView, chosen by the byte
 * fixed at construction: 0 re-parents the popup, 1 sets the content size and then repositions, and
 * any other value runs a ValueSupplier on the popup's handler thread. Each branch returns the
 * shared UnitResult.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class CallbackDispatcher implements CallbackHolder {
    public final PopupHostView view;
    public final byte opcode;

    public CallbackDispatcher(PopupHostView view, byte b) {
        this.opcode = b;
        this.view = view;
    }

    @Override
    public final Object handle(Object o) {
        UnitResult unit = UnitResult.INSTANCE;
        PopupHostView popup = this.view;
        switch (this.opcode) {
            case 0:
                LayoutHandle handle = (LayoutHandle) o;
                LayoutHandle parent = handle.parent();
                parent.getClass();
                popup.updateParent(parent);
                return unit;
            case 1:
                PackedSize size = (PackedSize) o;
                popup.setPopupContentSize_fhxjrPA(size);
                popup.updatePosition();
                return unit;
            default:
                ValueSupplier task = (ValueSupplier) o;
                Handler popupHandler = popup.getHandler();
                Looper looper = popupHandler != null ? popupHandler.getLooper() : null;
                // The task runs inline when the caller is already on the handler's looper; with no
                // handler the looper is null, so it runs inline only if the calling thread has no
                // looper either.
                if (looper == Looper.myLooper()) {
                    task.supply();
                } else {
                    Handler popupHandlerFinal = popup.getHandler();
                    if (popupHandlerFinal != null) {
                        popupHandlerFinal.post(new PostedTask(task, (byte) 5));
                    }
                }
                return unit;
        }
    }
}
