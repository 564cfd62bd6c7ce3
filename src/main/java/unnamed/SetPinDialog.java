package unnamed;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.databinding.HideAppSetPinLayoutBinding;

/**
 * Sets the PIN that guards hidden apps (and the locked file manager), or changes it: mode
 * "change_pin" also asks for the old PIN. The first commit's holder of the PIN dialog (the one
 * ClickDispatcher 19 reads): its OK runs that case, which checks the fields in order, shows the
 * first error on its field, stores the PIN under "hideAppPin" and tells the listener (set_pin only).
 */
public final class SetPinDialog {
    public final Object host;
    public final Object mode;
    public final Object listener;
    public Object oldPinLayout;
    public Object newPinLayout;
    public Object confirmLayout;
    public Object oldPinInput;
    public Object newPinInput;
    public Object confirmInput;

    public SetPinDialog(Activity activity, Runnable onPinSet) {
        this.host = activity;
        this.mode = "set_pin";
        this.listener = (Stoppable) onPinSet::run;
    }

    public SetPinDialog(Activity activity, String mode) {
        this.host = activity;
        this.mode = mode;
        this.listener = null;
    }

    public void start() {
        show();
    }

    public void show() {
        Activity activity = (Activity) host;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        boolean change = "change_pin".equals(mode);
        ContextThemeWrapper themed = new ContextThemeWrapper(activity, R.style.MaterialDialogTheme);
        HideAppSetPinLayoutBinding binding = HideAppSetPinLayoutBinding.inflate(LayoutInflater.from(themed));
        for (EditText field : new EditText[]{binding.etEnterOldPin, binding.etEnterPin, binding.etConfirmPin}) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
        oldPinInput = binding.etEnterOldPin;
        newPinInput = binding.etEnterPin;
        confirmInput = binding.etConfirmPin;
        oldPinLayout = binding.getRoot().findViewById(R.id.til_enter_old_pin);
        newPinLayout = binding.getRoot().findViewById(R.id.til_enter_pin);
        confirmLayout = binding.getRoot().findViewById(R.id.til_confirm_pin);
        ((View) oldPinLayout).setVisibility(change ? View.VISIBLE : View.GONE);
        binding.etEnterOldPin.setHint(R.string.enter_pin);
        binding.etEnterPin.setHint(R.string.set_pin);
        binding.etConfirmPin.setHint(R.string.set_pin);
        AlertDialog dialog = new AlertDialog.Builder(themed)
                .setTitle(change ? R.string.change_pin : R.string.set_pin)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(this, dialog, (byte) 19)));
        dialog.show();
    }
}
