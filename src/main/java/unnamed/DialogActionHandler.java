package unnamed;

import com.mh.xiaomilauncher.tools.ToolActivity;
import android.widget.Toast;
import android.content.Intent;
import java.io.File;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import java.util.ArrayList;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDelegate;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.util.Prefs;



/**
 * One click listener shared by several dialogs. The mode picks the branch, and target, data and
 * extra are cast to the types that branch expects, so the constructor arguments must match the
 * mode. The click index i is the chosen list item.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final byte mode;
    public final KeyEvent.Callback target;
    public final Object data;
    public final Object extra;

    public DialogActionHandler(KeyEvent.Callback obj, Object obj2, Object obj3, byte b) {
        this.mode = b;
        this.target = obj;
        this.data = obj2;
        this.extra = obj3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 2:
                CountdownStore countdownStore = (CountdownStore) this.target;
                CountdownData countdownData = (CountdownData) this.data;
                Context context2 = (Context) this.extra;
                if (i == 0) {
                    // Copies the countdown into a draft keyed by its id. The date is stored as an
                    // epoch day, e.g. 1970-01-02 is stored as 1.
                    countdownStore.prefs.edit().putLong("edit", countdownData.id).putString("d_name", countdownData.name).putLong("d_date", countdownData.date.toEpochDay()).putInt("d_colour", countdownData.colour).putBoolean("d_yearly", countdownData.yearly).putBoolean("d_notify", countdownData.notify).apply();
                    countdownStore.refresh();
                    return;
                } else {
                    ActionButtonFactory.confirm(context2, context2.getString(R.string.ap_countdown_delete_confirm, countdownData.name), context2.getString(R.string.ap_notes_delete), new TripleAction(countdownStore, context2, countdownData, (byte) 7));
                    return;
                }
            case 8:
                SpeechSettings speechSettings = (SpeechSettings) this.target;
                ArrayList arrayList2 = (ArrayList) this.data;
                TextToSpeech textToSpeech = (TextToSpeech) this.extra;
                SharedPreferences.Editor editor2 = speechSettings.prefs.edit();
                // Item 0 means the default voice and is stored as an empty string. The other items
                // are shifted by one into the voice list.
                editor2.putString("voice", i != 0 ? ((Voice) arrayList2.get(i - 1)).getName() : "");
                editor2.apply();
                speechSettings.run(new TaskRunnable(speechSettings, textToSpeech, (byte) 17));
                // A sample is spoken only for a specific voice, and not while the state is 1.
                if (i > 0 && speechSettings.state != 1) {
                    textToSpeech.speak(speechSettings.getContext().getString(R.string.tl_read_aloud_sample), 0, null, "sample");
                }
                return;
            case 9:
                RecorderView recorderHost = (RecorderView) this.target;
                File file = (File) this.data;
                Context context6 = (Context) this.extra;
                if (i == 0) {
                    try {
                        // Flag 1 lets the receiving app read the file URI. If no activity can be
                        // started, a toast is shown instead.
                        recorderHost.getContext().startActivity(Intent.createChooser(new Intent("android.intent.action.SEND").setType("audio/mp4").putExtra("android.intent.extra.STREAM", ((ToolActivity) recorderHost.getContext()).getShareUri(file)).addFlags(1), null));
                        return;
                    } catch (RuntimeException unused) {
                        Toast.makeText(recorderHost.getContext(), R.string.ap_recorder_share_failed, 0).show();
                        return;
                    }
                }
                if (i == 1) {
                    // Drops the last four characters of the name, e.g. "memo.m4a" becomes "memo".
                    // A name shorter than four characters throws.
                    recorderHost.rename(file, file.getName().substring(0, file.getName().length() - 4));
                    return;
                } else {
                    ActionButtonFactory.confirm(context6, context6.getString(R.string.ap_recorder_delete_confirm), context6.getString(R.string.ap_notes_delete), new TaskRunnable(recorderHost, file, (byte) 19));
                    return;
                }
            case 0:
                Activity activity = (Activity) this.target;
                String[] strArr = (String[]) this.data;
                Runnable runnable = (Runnable) this.extra;
                dialogInterface.dismiss();
                String str = strArr[i];
                Context applicationContext = activity.getApplicationContext();
                // Picking the current appearance writes nothing and only runs the callback.
                if (!str.equals(NightModeUtil.getAppearance(applicationContext))) {
                    // This is read before the new value is written, so a dark/light flip can be
                    // detected afterwards.
                    boolean wasDark = NightModeUtil.isDarkMode(applicationContext);
                    SharedPreferences preferences = Prefs.of(applicationContext);
                    preferences.edit().putString("appearance", str).apply();
                    if (wasDark != NightModeUtil.isDarkMode(applicationContext)) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // On a flip, drawer and panel overrides that matched the old darkness are
                        // removed so they follow the new appearance. Overrides that already
                        // differed from it are kept.
                        if (preferences.contains("isDarkDrawerEnabled") && preferences.getBoolean("isDarkDrawerEnabled", false) == wasDark) {
                            editor.remove("isDarkDrawerEnabled");
                        }
                        if (preferences.contains("panelDarkMode") && preferences.getBoolean("panelDarkMode", false) == wasDark) {
                            editor.remove("panelDarkMode");
                        }
                        editor.apply();
                    }
                    // -1 follows the system, 2 forces dark, 1 forces light
                    AppCompatDelegate.setDefaultNightMode(!str.equals("system") ? !str.equals("dark") ? 1 : 2 : -1);
                }
                // Runs whether or not the appearance changed.
                runnable.run();
                return;
        }
    }
}
