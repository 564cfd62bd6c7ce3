/*
 * Handles a dialog click by running one of many unrelated actions, chosen by the mode byte given
 * at construction. The three object fields carry that mode's inputs and are cast to different
 * types in each case. A caller must therefore pair each mode with objects of the matching types,
 * or the cast throws ClassCastException. Within a mode, the clicked index picks the sub-action,
 * such as edit, share, rename or delete. Several branches open further dialogs or confirmations
 * and pass the same objects on to other listener classes, each with its own mode byte.
 */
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
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Locale;
import org.json.JSONObject;

import androidx.appcompat.app.AppCompatDelegate;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.util.Prefs;



public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final byte mode;
    /**
     * The types of target, data and extra are fixed by mode. For example, mode 2 expects a
     * CountdownStore, a CountdownData and a Context, in that order.
     */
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
        // Branches that test i treat 0, 1 and so on as positions in the dialog's item list; the
        // final else covers every remaining position. Modes 4, 5 and 7 ignore i.
        switch (this.mode) {
            case 2:
                CountdownStore countdownStore = (CountdownStore) this.target;
                CountdownData countdownData = (CountdownData) this.data;
                Context context2 = (Context) this.extra;
                // Item 0 copies the countdown into the "edit" and "d_" preference keys, which
                // serve as the editor's draft, before refresh runs. The date is stored as an epoch
                // day, so 1970-01-02 becomes 1.
                if (i == 0) {
                    countdownStore.prefs.edit().putLong("edit", countdownData.id).putString("d_name", countdownData.name).putLong("d_date", countdownData.date.toEpochDay()).putInt("d_colour", countdownData.colour).putBoolean("d_yearly", countdownData.yearly).putBoolean("d_notify", countdownData.notify).apply();
                    countdownStore.refresh();
                    return;
                } else {
                    // Any other item only asks for confirmation. The actual delete is left to
                    // TripleAction mode 7, which receives the store, context and countdown.
                    ActionButtonFactory.confirm(context2, context2.getString(R.string.ap_countdown_delete_confirm, countdownData.name), context2.getString(R.string.ap_notes_delete), new TripleAction(countdownStore, context2, countdownData, (byte) 7));
                    return;
                }
            case 3:
                ToolPage chartContext = (ToolPage) this.target;
                Context context3 = (Context) this.data;
                Runnable runnable2 = (Runnable) this.extra;
                // Item 0 asks for coarse location permission. RunnableAction mode 6, holding the
                // context and the completion runnable, is handed to the request.
                if (i == 0) {
                    ((ToolActivity) chartContext.getContext()).requestPermission(new RunnableAction(context3, runnable2, (byte) 6), "android.permission.ACCESS_COARSE_LOCATION");
                    return;
                }
                // Item 1 shows a searchable list of built-in cities.
                if (i == 1) {
                    // Entries are separated by ';' and each reads "name,latitude,longitude".
                    String[] cityEntries = "Makkah,21.3891,39.8579;Madinah,24.4686,39.6142;Riyadh,24.7136,46.6753;Jeddah,21.4858,39.1925;Dubai,25.2048,55.2708;Abu Dhabi,24.4539,54.3773;Doha,25.2854,51.5310;Kuwait City,29.3759,47.9774;Muscat,23.5880,58.3829;Manama,26.2285,50.5860;Amman,31.9454,35.9284;Baghdad,33.3152,44.3661;Tehran,35.6892,51.3890;Istanbul,41.0082,28.9784;Ankara,39.9334,32.8597;Cairo,30.0444,31.2357;Alexandria,31.2001,29.9187;Casablanca,33.5731,-7.5898;Algiers,36.7538,3.0588;Tunis,36.8065,10.1815;Khartoum,15.5007,32.5599;Lagos,6.5244,3.3792;Kano,12.0022,8.5920;Dakar,14.7167,-17.4677;Nairobi,-1.2921,36.8219;Karachi,24.8607,67.0011;Lahore,31.5204,74.3587;Islamabad,33.6844,73.0479;Kabul,34.5553,69.2075;Delhi,28.6139,77.2090;Mumbai,19.0760,72.8777;Hyderabad,17.3850,78.4867;Dhaka,23.8103,90.4125;Chittagong,22.3569,91.7832;Jakarta,-6.2088,106.8456;Kuala Lumpur,3.1390,101.6869;Singapore,1.3521,103.8198;Tashkent,41.2995,69.2401;Baku,40.4093,49.8671;Moscow,55.7558,37.6173;Kazan,55.7887,49.1221;London,51.5074,-0.1278;Birmingham,52.4862,-1.8904;Paris,48.8566,2.3522;Berlin,52.5200,13.4050;Amsterdam,52.3676,4.9041;Brussels,50.8503,4.3517;Madrid,40.4168,-3.7038;Rome,41.9028,12.4964;Stockholm,59.3293,18.0686;New York,40.7128,-74.0060;Chicago,41.8781,-87.6298;Los Angeles,34.0522,-118.2437;Houston,29.7604,-95.3698;Toronto,43.6532,-79.3832;Sydney,-33.8688,151.2093;Melbourne,-37.8136,144.9631;Johannesburg,-26.2041,28.0473".split(";");
                    ArrayList arrayList = new ArrayList();
                    for (String str2 : cityEntries) {
                        // indexOf(44) finds the first comma, so only the name is listed. For
                        // example, "Kuala Lumpur,3.1390,101.6869" becomes "Kuala Lumpur".
                        arrayList.add(str2.substring(0, str2.indexOf(44)));
                    }
                    ContextThemeWrapper themedContext = AlertDialogFactory.themedContext(context3);
                    LinearLayout linearLayout = new LinearLayout(themedContext);
                    linearLayout.setOrientation(1);
                    int padding = ViewFactory.dp(20.0f, context3);
                    linearLayout.setPadding(padding, ViewFactory.dp(4.0f, context3), padding, 0);
                    EditText editText = new EditText(themedContext);
                    editText.setHint(R.string.ap_prayer_place_search);
                    editText.setSingleLine(true);
                    linearLayout.addView(editText);
                    ListView listView = new ListView(themedContext);
                    // The adapter gets its own copy of the names list.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(themedContext, android.R.layout.simple_list_item_1, new ArrayList(arrayList));
                    listView.setAdapter(arrayAdapter);
                    // A width of -1 is MATCH_PARENT; the list height is fixed at 320 dp.
                    linearLayout.addView(listView, new LinearLayout.LayoutParams(-1, ViewFactory.dp(320.0f, context3)));
                    DialogBuilder builder = AlertDialogFactory.builder(context3);
                    builder.setTitle(R.string.ap_prayer_place_pick_city);
                    ((DialogParams) builder.params).view = linearLayout;
                    builder.setNegativeButton(android.R.string.cancel, null);
                    // The dialog is created before the listeners are attached, because
                    // CityPickListener needs the dialog object.
                    AlertDialogHolder dialog = builder.create();
                    editText.addTextChangedListener(new TextChangeListener(arrayAdapter, (byte) 4));
                    // The pick listener receives the full entries with their coordinates, not just
                    // the names, along with the adapter, dialog and completion runnable.
                    listView.setOnItemClickListener(new CityPickListener(arrayAdapter, cityEntries, context3, dialog, runnable2));
                    dialog.show();
                    return;
                }
                // Any other item opens a form for entering the place by hand, prefilled from the
                // saved place when one exists.
                ContextThemeWrapper themedContext2 = AlertDialogFactory.themedContext(context3);
                LinearLayout linearLayout2 = new LinearLayout(themedContext2);
                linearLayout2.setOrientation(1);
                int dimensionPixelSize = themedContext2.getResources().getDimensionPixelSize(R.dimen.dialog_field_inset);
                linearLayout2.setPadding(dimensionPixelSize, dimensionPixelSize / 3, dimensionPixelSize, 0);
                PrayerPlace prayerPlace = CompatUtils.loadPrayerPlace(context3);
                // The name field stays blank when no place is saved or when the saved place's name
                // is flagged unknown.
                TextInputLayout nameField = PrayerPlaceFields.field(themedContext2, linearLayout2, R.string.ap_prayer_place_name, 8193, (prayerPlace == null || prayerPlace.nameUnknown) ? "" : prayerPlace.name);
                // Formatting with Locale.US and four decimals keeps a dot as the decimal separator
                // on every device locale; for example, 21.38912 becomes "21.3891".
                TextInputLayout latField = PrayerPlaceFields.field(themedContext2, linearLayout2, R.string.ap_prayer_place_lat, 12290, prayerPlace != null ? String.format(Locale.US, "%.4f", Double.valueOf(prayerPlace.latitude)) : "");
                TextInputLayout lonField = PrayerPlaceFields.field(themedContext2, linearLayout2, R.string.ap_prayer_place_lon, 12290, prayerPlace != null ? String.format(Locale.US, "%.4f", Double.valueOf(prayerPlace.longitude)) : "");
                TextView hintView = TextViewFactory.text(themedContext2, 13.0f, R.color.tg_text_secondary, false);
                hintView.setText(R.string.ap_prayer_place_type_hint);
                hintView.setPadding(0, ViewFactory.dp(6.0f, context3), 0, 0);
                linearLayout2.addView(hintView);
                ScrollView scrollView = new ScrollView(themedContext2);
                scrollView.addView(linearLayout2);
                DialogBuilder builder2 = AlertDialogFactory.builder(context3);
                builder2.setTitle(R.string.ap_prayer_place_type);
                ((DialogParams) builder2.params).view = scrollView;
                // The OK button has no listener here. PlaceDialogShowListener gets the dialog, all
                // three fields, the context and the runnable once the dialog shows, so OK's
                // behaviour is set up there.
                builder2.setPositiveButton(android.R.string.ok, null);
                builder2.setNegativeButton(android.R.string.cancel, null);
                AlertDialogHolder dialog2 = builder2.create();
                dialog2.setOnShowListener(new PlaceDialogShowListener(dialog2, latField, lonField, context3, nameField, runnable2));
                dialog2.show();
                return;
            case 4:
                FlashcardsPage deckEditor = (FlashcardsPage) this.target;
                TextInputLayout textInputLayout = (TextInputLayout) this.data;
                FlashDeck deckDraft = (FlashDeck) this.extra;
                // A name that is blank after trimming leaves the deck untouched and saves nothing.
                // Otherwise the new name is rendered first and then persisted.
                String strTrim = AlertDialogFactory.text(textInputLayout).trim();
                if (!strTrim.isEmpty()) {
                    deckDraft.name = strTrim;
                    deckEditor.render();
                    deckEditor.saveDecks();
                }
                return;
            case 1:
                LoyaltyCardsView editTypeDialog = (LoyaltyCardsView) this.target;
                JSONObject jSONObject = (JSONObject) this.data;
                Context context = (Context) this.extra;
                // Item 0 edits the card's JSON. Any other item confirms deletion, showing the name
                // via optString, which gives "" when the key is missing.
                if (i == 0) {
                    editTypeDialog.startEdit(jSONObject);
                    return;
                } else {
                    // TaskRunnable2 mode 7 performs the delete once the user confirms.
                    DialogHelper.confirm(context, context.getString(R.string.ap_cards_delete_ask, jSONObject.optString("name")), R.string.ap_money_delete, new TaskRunnable2(editTypeDialog, jSONObject, (byte) 7));
                    return;
                }
            case 5:
                FlashcardsPage deckEditor2 = (FlashcardsPage) this.target;
                FlashDeck deckDraft2 = (FlashDeck) this.data;
                FlashCard placeItem = (FlashCard) this.extra;
                // remove(Object) drops the first card equal to placeItem and does nothing if it is
                // absent. The decks are saved either way, and the page returns to screen 1.
                deckDraft2.cards.remove(placeItem);
                deckEditor2.saveDecks();
                deckEditor2.setScreen(1);
                return;
            case 6:
                JsonListStore shortcutList = (JsonListStore) this.target;
                JsonListStore.Habit habit = (JsonListStore.Habit) this.data;
                Context context5 = (Context) this.extra;
                // Follows the same draft-in-preferences pattern as mode 2, using the habit's id,
                // name, colour and reminder, then opens the habit editor.
                if (i == 0) {
                    ((SharedPreferences) shortcutList.prefs).edit().putLong("edit", habit.id).putString("d_name", habit.name).putInt("d_colour", habit.colour).putInt("d_remind", habit.remind).apply();
                    shortcutList.showHabitEditor();
                    return;
                } else {
                    // TripleAction mode 19 performs the delete once confirmed.
                    ActionButtonFactory.confirm(context5, context5.getString(R.string.ap_habits_delete_confirm, habit.name), context5.getString(R.string.ap_notes_delete), new TripleAction(shortcutList, context5, habit, (byte) 19));
                    return;
                }
            case 7:
                ToolPanel reminderPicker = (ToolPanel) this.target;
                NumberPicker numberPicker = (NumberPicker) this.data;
                NumberPicker numberPicker2 = (NumberPicker) this.extra;
                // The first picker gives the beat count directly.
                reminderPicker.beats = numberPicker.getValue();
                // The second picker's value indexes gridSizes, so its range must stay within
                // gridSizes.length - 1.
                reminderPicker.unit = ToolPanel.gridSizes[numberPicker2.getValue()];
                // Saving happens only after both beats and unit are updated. The view, spinner and
                // label are then brought in line with the new values.
                reminderPicker.updateAccentAndSave();
                BeatPatternView reminderView = (BeatPatternView) reminderPicker.display;
                reminderView.beats = reminderPicker.beats;
                // The active beat is reset to -1 and the view is redrawn with the new count.
                reminderView.activeBeat = -1;
                reminderView.invalidate();
                ((OptionSpinner) reminderPicker.signatureSpinner).setSelection(reminderPicker.currentSignatureIndex());
                reminderPicker.updateSignatureLabel();
                return;
            case 8:
                SpeechSettings speechSettings = (SpeechSettings) this.target;
                ArrayList arrayList2 = (ArrayList) this.data;
                TextToSpeech textToSpeech = (TextToSpeech) this.extra;
                SharedPreferences.Editor editor2 = speechSettings.prefs.edit();
                // Position 0 stores "" as the voice. Other positions are offset by one into the
                // voice list, so i = 3 reads voices.get(2).
                editor2.putString("voice", i != 0 ? ((Voice) arrayList2.get(i - 1)).getName() : "");
                editor2.apply();
                // TaskRunnable mode 17 is run through speechSettings with the engine.
                speechSettings.run(new TaskRunnable(speechSettings, textToSpeech, (byte) 17));
                // A sample is spoken only for a real voice and only when state is not 1. Queue
                // mode 0 is QUEUE_FLUSH, which drops anything already queued.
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
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read
                        // the shared URI. A RuntimeException from the chooser or from getShareUri
                        // shows a toast instead.
                        recorderHost.getContext().startActivity(Intent.createChooser(new Intent("android.intent.action.SEND").setType("audio/mp4").putExtra("android.intent.extra.STREAM", ((ToolActivity) recorderHost.getContext()).getShareUri(file)).addFlags(1), null));
                        return;
                    } catch (RuntimeException unused) {
                        Toast.makeText(recorderHost.getContext(), R.string.ap_recorder_share_failed, 0).show();
                        return;
                    }
                }
                if (i == 1) {
                    // The current name is passed without its last four characters; for example,
                    // "memo.m4a" becomes "memo".
                    recorderHost.rename(file, file.getName().substring(0, file.getName().length() - 4));
                    return;
                } else {
                    // Item 2 and above confirm deletion, and TaskRunnable mode 19 carries the
                    // file.
                    ActionButtonFactory.confirm(context6, context6.getString(R.string.ap_recorder_delete_confirm), context6.getString(R.string.ap_notes_delete), new TaskRunnable(recorderHost, file, (byte) 19));
                    return;
                }
            case 0:
                Activity activity = (Activity) this.target;
                String[] strArr = (String[]) this.data;
                Runnable runnable = (Runnable) this.extra;
                // The dialog is dismissed first. strArr[i] is the appearance value stored for the
                // tapped row.
                dialogInterface.dismiss();
                String str = strArr[i];
                Context applicationContext = activity.getApplicationContext();
                // Picking the current appearance skips every preference write and night-mode
                // change; the runnable still runs below.
                if (!str.equals(NightModeUtil.getAppearance(applicationContext))) {
                    // The dark state is read before the new value is written so the two can be
                    // compared afterwards. The overrides are touched only when the effective mode
                    // actually flips.
                    boolean wasDark = NightModeUtil.isDarkMode(applicationContext);
                    SharedPreferences preferences = Prefs.of(applicationContext);
                    preferences.edit().putString("appearance", str).apply();
                    if (wasDark != NightModeUtil.isDarkMode(applicationContext)) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // A stored drawer or panel dark flag equal to the old dark state is
                        // removed. A flag that already differed from the old state is kept.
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
                // Runs on every path, whether or not the appearance changed.
                runnable.run();
                return;
            // Every mode above 9 lands here. Item 0 edits the goal, item 1 picks the page's currency
            // (then the page is drawn again), and any other item asks before deleting.
            default:
                JsonListStore shortcutList2 = (JsonListStore) this.target;
                JSONObject jSONObject2 = (JSONObject) this.data;
                Context context7 = (Context) this.extra;
                if (i == 0) {
                    shortcutList2.openGoalEditor(jSONObject2);
                    return;
                } else if (i == 1) {
                    // The page's showSavings is passed as the callback to run after a currency is
                    // picked.
                    ActionButtonFactory.pickCurrency(context7, (SharedPreferences) shortcutList2.prefs, shortcutList2::showSavings);
                    return;
                } else {
                    // TaskRunnable mode 24 deletes the goal once confirmed.
                    DialogHelper.confirm(context7, context7.getString(R.string.ap_savings_delete_goal_ask, jSONObject2.optString("name")), R.string.ap_money_delete, new TaskRunnable(shortcutList2, jSONObject2, (byte) 24));
                    return;
                }
        }
    }
}
