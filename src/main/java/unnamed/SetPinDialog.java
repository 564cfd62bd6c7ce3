package unnamed;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.databinding.HideAppSetPinLayoutBinding;

/**
 * Sets the PIN that guards hidden apps (and the locked file manager), or changes it: mode
 * "change_pin" also asks for the old PIN. The PIN is stored under "hideAppPin".
 */
public final class SetPinDialog {
    private final Activity activity;
    private final boolean change;
    private final Runnable onPinSet;

    public SetPinDialog(Activity activity, Runnable onPinSet) {
        this.activity = activity;
        this.change = false;
        this.onPinSet = onPinSet;
    }

    public SetPinDialog(Activity activity, String mode) {
        this.activity = activity;
        this.change = "change_pin".equals(mode);
        this.onPinSet = null;
    }

    public void start() {
        show();
    }

    public void show() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        HideAppSetPinLayoutBinding binding = HideAppSetPinLayoutBinding.inflate(activity.getLayoutInflater());
        for (EditText field : new EditText[]{binding.etEnterOldPin, binding.etEnterPin, binding.etConfirmPin}) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
        binding.etEnterOldPin.setVisibility(change ? View.VISIBLE : View.GONE);
        binding.etEnterOldPin.setHint(R.string.enter_pin);
        binding.etEnterPin.setHint(R.string.set_pin);
        binding.etConfirmPin.setHint(R.string.set_pin);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme))
                .setTitle(change ? R.string.change_pin : R.string.set_pin)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            int error = save(binding.etEnterOldPin.getText().toString(), binding.etEnterPin.getText().toString(),
                    binding.etConfirmPin.getText().toString());
            if (error != 0) {
                ToastMaker.makeText(activity, error, Toast.LENGTH_SHORT).show();
                return;
            }
            ToastMaker.makeText(activity, change ? R.string.pin_updated : R.string.pin_set_up, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            if (onPinSet != null) onPinSet.run();
        }));
        dialog.show();
    }

    /** Stores the new PIN; returns the message of what is wrong, or 0 when saved. */
    public int save(String oldPin, String pin, String confirm) {
        if (change && !PreferenceHelper.getHideAppPin(activity).equals(oldPin)) return R.string.pin_incorrect;
        if (pin.isEmpty()) return R.string.enter_pin;
        if (!pin.equals(confirm)) return R.string.pin_mismatch;
        PrefsHelper.getPreferences(activity.getApplicationContext()).edit().putString("hideAppPin", pin).apply();
        return 0;
    }
}
