package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.model.ThemeItem;


/**
 * One click listener shared by many screens; actionType picks the behaviour, and target, argument
 * and value carry that behaviour's data.
 */
public final class ActionClickListener4 implements android.view.View.OnClickListener {
    public final byte actionType;
    public final Object target;
    public final Object argument;
    public final int value;

    /**
     * Same fields as the other constructor; only the parameter order differs, so the int position
     * picks the overload.
     */
    public ActionClickListener4(Object context, Object extra, int index, byte tag) {
        this.actionType = tag;
        this.target = context;
        this.argument = extra;
        this.value = index;
    }

    public ActionClickListener4(Object context, int index, Object extra, byte tag2) {
        this.actionType = tag2;
        this.target = context;
        this.value = index;
        this.argument = extra;
    }

    /**
     * Dispatches on actionType; each case casts target and argument to the types its creator
     * passed, so a tag paired with other types fails with ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 2: {
                CountdownStore countdown = (CountdownStore) this.target;
                EditText editText = (EditText) this.argument;
                // value is a string resource id, and the cursor is moved to the end of the
                // inserted text.
                editText.setText(this.value);
                editText.setSelection(editText.length());
                // The birthday and anniversary presets also switch on yearly repetition.
                if (this.value == R.string.ap_countdown_birthday || this.value == R.string.ap_countdown_anniversary) {
                    countdown.prefs.edit().putBoolean("d_yearly", true).apply();
                    countdown.refresh();
                }
                return;
            }
            case 15: {
                ThemeIconAdapter adapter = (ThemeIconAdapter) this.target;
                ThemeItem theme = (ThemeItem) this.argument;
                Context adapterContext = adapter.context;
                ThemeClickListener themeClickListener = (ThemeClickListener) adapter.items;
                // A listener set in adapter.items takes precedence; without one the detail screen
                // opens with the theme as JSON and its position.
                if (themeClickListener != null) {
                    themeClickListener.onThemeClick(theme, this.value);
                } else {
                    Intent detailIntent = new Intent(adapterContext, ThemeDetailActivity.class);
                    detailIntent.putExtra("item_json", new com.google.gson.Gson().toJson(theme));
                    detailIntent.putExtra("position", this.value);
                    adapterContext.startActivity(detailIntent);
                }
                return;
            }
        }
    }
}
