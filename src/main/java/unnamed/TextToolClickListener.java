/*
 * Handles each button of a text tool, with the action byte choosing the behaviour: paste, commit
 * the main field, clear, single-step undo, find-and-replace, open the password tool, or commit the
 * secondary field. Paste stores the previous text in owner.undoText, which the undo action
 * restores once and then clears.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextToolClickListener implements View.OnClickListener {

    public final byte action;
    public final TextTool owner;

    public TextToolClickListener(TextTool textTool, byte b) {
        this.action = b;
        this.owner = textTool;
    }

    @Override
    public final void onClick(View view) {
        String textContent;
        switch (this.action) {
            case 0:
                TextTool textTool = this.owner;
                EditText editText = textTool.textField;
                ClipboardManager clipboardManager = (ClipboardManager) textTool.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboardManager == null ? null : clipboardManager.getPrimaryClip();
                // A missing clipboard service, an empty clip and a clip that coerces to no text
                // all show the same empty-clipboard toast.
                if (clipData == null || clipData.getItemCount() == 0) {
                    Toast.makeText(textTool.getContext(), R.string.tl_text_clipboard_empty, Toast.LENGTH_SHORT).show();
                } else {
                    CharSequence coerceToText = clipData.getItemAt(0).coerceToText(textTool.getContext());
                    if (coerceToText == null || coerceToText.length() == 0) {
                        Toast.makeText(textTool.getContext(), R.string.tl_text_clipboard_empty, Toast.LENGTH_SHORT).show();
                    } else {
                        // Selection ends read -1 when there is no selection, so both are clamped
                        // to 0 and ordered. A paste with no cursor then inserts at the start, and
                        // a backwards selection still replaces the selected range.
                        int max = Math.max(0, editText.getSelectionStart());
                        int max2 = Math.max(0, editText.getSelectionEnd());
                        // The old text is saved before the replace so undo can bring it back.
                        textTool.undoText = editText.getText().toString();
                        editText.getText().replace(Math.min(max, max2), Math.max(max, max2), coerceToText);
                    }
                }
                break;
            case 1:
                textContent = this.owner.textField.getText().toString();
                // Action 1 commits the main field with false; the default action commits the
                // secondary field with true.
                this.owner.commit(textContent, false);
                break;
            case 2:
                this.owner.setText("");
                break;
            case 3:
                TextTool textTool2 = this.owner;
                EditText editText2 = textTool2.textField;
                String str = textTool2.undoText;
                if (str != null) {
                    textTool2.undoText = null;
                    editText2.setText(str);
                    // Places the cursor at the end of the restored text.
                    editText2.setSelection(editText2.length());
                }
                break;
            case 4:
                TextView textView = this.owner.countView;
                String string = this.owner.findField.getText().toString();
                if (string.isEmpty()) {
                    textView.setText(R.string.tl_text_find_empty);
                } else {
                    textContent = this.owner.textField.getText().toString();
                    // Literal search; case-insensitive (incl. Unicode) unless "match case" is checked.
                    Matcher matcher = Pattern.compile(string, (this.owner.matchCase.isChecked() ? 0 : 66) | 16).matcher(textContent);
                    StringBuffer stringBuffer = new StringBuffer();
                    // quoteReplacement makes $ and backslash in the replacement text literal.
                    String quoteReplacement = Matcher.quoteReplacement(this.owner.replaceField.getText().toString());
                    int i = 0;
                    // Counts matches while building the replaced text: for text aAa, find a, match
                    // case off, all three match and the count shows 3.
                    while (matcher.find()) {
                        i++;
                        matcher.appendReplacement(stringBuffer, quoteReplacement);
                    }
                    matcher.appendTail(stringBuffer);
                    textView.setText(this.owner.getContext().getString(R.string.tl_text_replaced, Integer.valueOf(i)));
                    // The field is replaced only when something matched, so a search with no hits
                    // leaves it untouched.
                    if (i > 0) {
                        this.owner.setText(stringBuffer.toString());
                    }
                }
                break;
            case 5:
                Analytics.logEvent("tool_text_password");
                this.owner.openPasswordTool();
                break;
            default:
                this.owner.commit(this.owner.secondaryField.getText().toString(), true);
                break;
        }
    }
}
