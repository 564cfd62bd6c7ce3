package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The fields of the prayer page's typed-place dialog. */
public final class PrayerPlaceFields {
    private PrayerPlaceFields() {
    }

    /** A text field with hint hintRes, input type inputType and text, added to parent. */
    public static TextInputLayout field(Context context, LinearLayout parent, int hintRes, int inputType, String text) {
        TextInputLayout layout = new TextInputLayout(context);
        layout.setHint(context.getString(hintRes));
        TextInputEditText edit = new TextInputEditText(layout.getContext());
        edit.setInputType(inputType);
        edit.setSingleLine(true);
        edit.setText(text);
        layout.addView(edit);
        parent.addView(layout);
        return layout;
    }
}
