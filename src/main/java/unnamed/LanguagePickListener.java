/*
 * Shows a single-choice dialog naming each language in ApiClient.options, with the current one
 * ticked. isSource picks the title and which of the owner's two current values is read. The pick
 * goes to an ItemSelectListener built with the same owner and side.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.mh.apps.m.launcher.R;

/**
 * Phrasebook language selector (the first commit's ClickActionHandler kind 2, a name it shares with
 * unrelated listeners): lists ApiClient.options; isSource picks the source language, else the target.
 */
public final class LanguagePickListener implements View.OnClickListener {
    public final ToolPanelView owner;
    public final boolean isSource;

    public LanguagePickListener(ToolPanelView owner, boolean isSource) {
        this.owner = owner;
        this.isSource = isSource;
    }

    @Override
    public void onClick(View view) {
        Context context = owner.getContext();
        String current = (String) (isSource ? owner.primaryButton : owner.secondaryButton);
        CharSequence[] names = new CharSequence[ApiClient.options.length];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = ApiClient.languageName(context, ApiClient.options[i]);
            // checked stays -1 when the current value matches no option or is null, so nothing is
            // ticked. If a code appears twice, the last match wins.
            if (ApiClient.options[i].equals(current)) checked = i;
        }
        new AlertDialog.Builder(context)
                .setTitle(isSource ? R.string.ap_phrase_from : R.string.ap_phrase_to)
                .setSingleChoiceItems(names, checked, new ItemSelectListener(owner, isSource))
                .show();
    }
}
