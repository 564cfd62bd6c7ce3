/*
 * Click handler for magnifier controls: mode 0 toggles the torch and any other mode toggles
 * freeze. Each branch flips the session flag before queuing a FlashModeAction that reads the new
 * value.
 */
package unnamed;

import android.view.View;

public final class MagnifierClickListener implements View.OnClickListener {
    public final byte mode;
    public final MagnifierController owner;

    @Override
    public final void onClick(View view) {
        boolean flashOn;
        switch (mode) {
            case 0:
                flashOn = !owner.session.torchOn;
                owner.session.torchOn = flashOn;
                // Action mode 1 sets FLASH_MODE from the new torch state, and the chip is then
                // restyled from the stored flag.
                owner.session.perform(new FlashModeAction(owner.session, flashOn, (byte) 1));
                UiKit.applyChipStyle(owner.torchChip, owner.session.torchOn);
                break;
            default:
                CameraSession session = owner.session;
                flashOn = !owner.session.frozen;
                owner.session.frozen = flashOn;
                session.perform(new FlashModeAction(owner.session, flashOn, (byte) 0));
                owner.updateControls();
                // Logs only when the toggle has just turned freezing on, not when unfreezing.
                if (owner.session.frozen) {
                    Analytics.logEvent("tool_magnifier_freeze");
                    break;
                }
                break;
        }
    }

    public MagnifierClickListener(MagnifierController magnifierController, byte b) {
        this.mode = b;
        this.owner = magnifierController;
    }
}
