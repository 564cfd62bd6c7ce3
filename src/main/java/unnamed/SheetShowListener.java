/*
 * Once the bottom-sheet dialog appears, onShow switches its behavior to the expanded state, so the
 * sheet opens at full height instead of stopping part way up.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Opens the file-operations sheet fully expanded. */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;
    public final byte kind;

    public SheetShowListener(BottomSheetDialog sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The sheet stored at construction is used here, not the dialog passed in.
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
