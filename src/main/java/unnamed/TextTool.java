package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Locale;

/**
 * Text tools: paste, clear and undo; find and replace (literal, case-insensitive unless "match
 * case"); conversions into a result field; copy either field. The buttons are
 * TextToolClickListener 0 paste, 1 copy, 2 clear, 3 undo, 4 replace, 5 password tool, 6 copy result;
 * the conversions are ClickDispatcher 24 (modes 0 to 10).
 */
public final class TextTool extends ToolPage {
    public final EditText textField;
    public final EditText findField;
    public final EditText replaceField;
    public final CheckBox matchCase;
    public EditText secondaryField;
    public final TextView countView;
    public String undoText;

    public TextTool(ToolActivity activity) {
        super(activity);
        LinearLayout content = TextViewFactory.container(activity);
        textField = FormViews.editText(activity, activity.getString(R.string.tl_text_hint), 6);
        content.addView(textField, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout edit = TextViewFactory.row(activity, Gravity.CENTER);
        int[] labels = {R.string.tl_text_paste, R.string.tl_text_copy, R.string.tl_text_clear, R.string.tl_text_undo};
        for (int i = 0; i < labels.length; i++) {
            edit.addView(FormViews.textButton(activity, activity.getString(labels[i]), false, new TextToolClickListener(this, (byte) i)));
        }
        content.addView(edit);

        findField = FormViews.editText(activity, activity.getString(R.string.tl_text_find), 1);
        content.addView(findField, new LinearLayout.LayoutParams(-1, -2));
        replaceField = FormViews.editText(activity, activity.getString(R.string.tl_text_replace_with), 1);
        content.addView(replaceField, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout replaceRow = TextViewFactory.row(activity, Gravity.CENTER_VERTICAL);
        matchCase = new CheckBox(activity);
        matchCase.setText(R.string.tl_text_match_case);
        replaceRow.addView(matchCase, new LinearLayout.LayoutParams(0, -2, 1f));
        replaceRow.addView(FormViews.textButton(activity, activity.getString(R.string.tl_text_replace_all), true, new TextToolClickListener(this, (byte) 4)));
        content.addView(replaceRow);
        countView = TextViewFactory.note(activity, "");
        content.addView(countView);

        LinearLayout cases = new LinearLayout(activity);
        int[] caseLabels = {R.string.tl_text_upper, R.string.tl_text_lower, R.string.tl_text_title, R.string.tl_text_sentence,
                R.string.tl_text_swap, R.string.tl_text_spaces, R.string.tl_text_blank_lines, R.string.tl_text_base64,
                R.string.tl_text_base64_decode, R.string.tl_text_reverse, R.string.tl_text_reverse_lines};
        for (int i = 0; i < caseLabels.length; i++) {
            cases.addView(FormViews.textButton(activity, activity.getString(caseLabels[i]), false,
                    new ClickDispatcher(this, new CaseRequest(this, i), (byte) 24)));
        }
        android.widget.HorizontalScrollView caseScroll = new android.widget.HorizontalScrollView(activity);
        caseScroll.addView(cases);
        content.addView(caseScroll);
        secondaryField = FormViews.editText(activity, activity.getString(R.string.tl_text_result), 4);
        content.addView(secondaryField, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout result = TextViewFactory.row(activity, Gravity.CENTER);
        result.addView(FormViews.textButton(activity, activity.getString(R.string.tl_text_copy_result), false, new TextToolClickListener(this, (byte) 6)));
        result.addView(FormViews.textButton(activity, activity.getString(R.string.tool_password), false, new TextToolClickListener(this, (byte) 5)));
        content.addView(result);

        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        addView(scroll);
    }

    /** The converted text goes to the result field. */
    public void apply(String result) {
        secondaryField.setText(result);
    }

    /** Base64 (UTF-8) of the text, or with decode the text of Base64; text that is no Base64 stays. */
    public static String convert(String text, boolean decode) {
        if (!decode) return android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        try {
            return new String(android.util.Base64.decode(text.trim(), android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** Replaces the text, keeping the old one for undo. */
    public void setText(String text) {
        undoText = textField.getText().toString();
        textField.setText(text);
        textField.setSelection(textField.length());
    }

    /** Copies the text (of the result field when result) to the clipboard. */
    public void commit(String text, boolean result) {
        ClipboardManager clipboard = getContext().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText(getContext().getString(result ? R.string.tl_text_result : R.string.tool_text), text));
        Toast.makeText(getContext(), R.string.tl_qrscan_copied, Toast.LENGTH_SHORT).show();
    }

    public void openPasswordTool() {
        getContext().startActivity(new Intent(getContext(), ToolActivity.class).putExtra("tool", IconKind.PASSWORD.name()));
    }
}
