package unnamed;

// Cases of DialogActionHandler, kept verbatim but out of the build (on the exclusion list): dialog lambdas of other tools that need classes still missing. Split by the tools (countdown) so that its case can build.
// Bring a case back into DialogActionHandler once it compiles. Cases 3 (the prayer place choice) and 4 (the flashcards deck rename) are back.

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import org.json.JSONObject;

final class DialogActionHandlerPending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            // Every mode above 9 lands here. Item 0 edits the goal, item 1 creates a new goal, and
            // any other item asks before deleting.
            default:
                ShortcutList shortcutList2 = (ShortcutList) this.target;
                JSONObject jSONObject2 = (JSONObject) this.data;
                Context context7 = (Context) this.extra;
                if (i == 0) {
                    shortcutList2.openGoalEditor(jSONObject2);
                    return;
                } else if (i == 1) {
                    DialogHelper.showGoalDialog(context7, (SharedPreferences) shortcutList2.prefs, new GoalCreateAction(shortcutList2, (byte) 1));
                    return;
                } else {
                    DialogHelper.confirm(context7, context7.getString(R.string.ap_savings_delete_goal_ask, jSONObject2.optString("name")), R.string.ap_money_delete, new TaskRunnable(shortcutList2, jSONObject2, (byte) 24));
                    return;
                }
        }
    }
}
