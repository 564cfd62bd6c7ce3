package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.view.View;

/**
 * A Runnable whose work is selected by {@code kind}: some kinds load data in the
 * background and post the result, others apply a posted result, usually only if
 * the request serial still matches.
 */
public final class UiTaskRunnable implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int serial;


    /**
     * The constructors differ only in parameter order and all store the same six fields. Only kind
     * decides how run() reads them.
     */
    public UiTaskRunnable(Object owner, Object firstArg, int serial, Object secondArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.serial = serial;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public UiTaskRunnable(Object owner, Object firstArg, Object secondArg, Object thirdArg, int serial, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.serial = serial;
    }

    public UiTaskRunnable(View owner, int serial, Object firstArg, Object secondArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.serial = serial;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Each branch casts owner and the arguments to its own types. A runnable built with a
        // mismatched kind fails with ClassCastException.
        switch (this.kind) {
            case 1:
                WatermarkEditorActivity watermarkEditorActivity = (WatermarkEditorActivity) this.owner;
                String appName = (String) this.firstArg;
                String packageId = (String) this.secondArg;
                SoundEffect sound = (SoundEffect) this.thirdArg;

                int currentSerial = serial;
                // Only the latest request may deliver. An older one finishing late is dropped and
                // leaves loading set for the newer one.
                if (currentSerial != watermarkEditorActivity.requestSerial) {
                    return;
                }
                watermarkEditorActivity.loading = false;
                watermarkEditorActivity.deliverResult(-1, appName, packageId, sound);

                return;
            case 2:
                PdfSignatureActivity pdfSignatureActivity = (PdfSignatureActivity) this.owner;
                String appName2 = (String) this.firstArg;
                String packageId2 = (String) this.secondArg;
                SoundEffect soundEffect = (SoundEffect) this.thirdArg;

                int editRequestSerial = serial;
                boolean isExit = pdfSignatureActivity.closed;
                // Dropped if a newer request superseded this one or the screen has been closed.
                if (editRequestSerial != pdfSignatureActivity.requestSerial || isExit) {
                    return;
                }
                pdfSignatureActivity.deliverResult(-1, appName2, packageId2, soundEffect);

                return;
            case 11:
                AnimationRunner TWELFTH_animationRunner = (AnimationRunner) this.owner;
                String TWELFTH_appName = (String) this.firstArg;
                String TWELFTH_packageId = (String) this.secondArg;
                SoundEffect TWELFTH_sound = (SoundEffect) this.thirdArg;

                int TWELFTH_editRequestSerial = serial;
                boolean TWELFTH_isExit = TWELFTH_animationRunner.closed;
                int TWELFTH_currentRequestSerial = TWELFTH_animationRunner.requestSerial;

                // Same rule as kind 2: a stale or closed request delivers nothing.
                if (TWELFTH_editRequestSerial != TWELFTH_currentRequestSerial || TWELFTH_isExit) {
                    return;
                }
                TWELFTH_animationRunner.deliverResult(-1, TWELFTH_appName, TWELFTH_packageId, TWELFTH_sound);

                return;
            case 12:
                PoolGameView THIRTEENTH_poolGameView = (PoolGameView) this.owner;
                String THIRTEENTH_appName = (String) this.firstArg;
                String THIRTEENTH_packageId = (String) this.secondArg;
                SoundEffect THIRTEENTH_sound = (SoundEffect) this.thirdArg;

                int THIRTEENTH_editRequestSerial = serial;
                boolean THIRTEENTH_isExit = THIRTEENTH_poolGameView.closed;
                int THIRTEENTH_currentRequestSerial = THIRTEENTH_poolGameView.requestSerial;

                // Dropped when superseded or closed.
                if (THIRTEENTH_editRequestSerial != THIRTEENTH_currentRequestSerial || THIRTEENTH_isExit) {
                    return;
                }
                THIRTEENTH_poolGameView.deliverResult(-1, THIRTEENTH_appName, THIRTEENTH_packageId, THIRTEENTH_sound);

                return;
            case 10:
                PdfHostView ELEVENTH_pdfHostView = (PdfHostView) this.owner;
                PdfRenderer ELEVENTH_renderer = (PdfRenderer) this.firstArg;
                Bitmap ELEVENTH_bitmap = (Bitmap) this.secondArg;
                RectF ELEVENTH_rect = (RectF) this.thirdArg;

                // Drops a page rendered for an older request, or for a renderer that has since
                // been replaced.
                if (serial != ELEVENTH_pdfHostView.renderGeneration || ELEVENTH_pdfHostView.renderer != ELEVENTH_renderer) {
                    return;
                }
                ELEVENTH_pdfHostView.detailBitmap = ELEVENTH_bitmap;
                ELEVENTH_pdfHostView.pageRect.set(ELEVENTH_rect);
                ELEVENTH_pdfHostView.invalidate();

                return;
        }
    }
}
