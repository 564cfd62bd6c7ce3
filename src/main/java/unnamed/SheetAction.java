package unnamed;

import android.app.Dialog;

/** Closes the selection bottom sheet after one of its rows was tapped. */
public final class SheetAction implements Runnable {
    private final Dialog sheet;
    private final byte kind;

    public SheetAction(Dialog sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        sheet.dismiss();
    }
}
