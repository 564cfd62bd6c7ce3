/*
 * Routes clicks from many unrelated buttons through one listener class: the byte kind picks a
 * branch in onClick, and the untyped target and arg are cast to whatever that branch expects.
 * Construction only stores the three values and checks nothing, so a kind paired with the wrong
 * object types fails with a ClassCastException only when the view is tapped. Branches edit text
 * fields, update models and persist them to SharedPreferences or storage, refresh views, open
 * confirmation or choice dialogs, run wrapped callbacks, or start system and in-app activities.
 */
package unnamed;

import java.util.Locale;
import java.util.Collections;
import java.util.Arrays;
import java.util.ArrayList;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.panel.PanelGridView;
import com.mh.xiaomilauncher.tools.ToolActivity;
import com.mh.xiaomilauncher.tools.ToolsActivity;
import unnamed.MultiToolView.TodoList;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import com.google.android.material.textfield.TextInputLayout;
import android.net.Uri;
import com.mh.xiaomilauncher.adapters.StartMenuGridAdapter;
import com.mh.xiaomilauncher.model.AppDetail;
import org.json.JSONArray;
import org.json.JSONObject;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import java.util.concurrent.ExecutorService;



public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector for onClick; it is fixed at construction, so one instance always runs the
     * same branch.
     */
    public final byte kind;
    /**
     * The object a branch changes or calls into; its required type depends on kind, for example a
     * JsonListStore for 12 and an EditText for 4.
     */
    public final Object target;
    /**
     * Second operand of the branch, such as the text to insert, the note to share or the action to
     * run after a dialog closes.
     */
    public final Object arg;

    /**
     * Kind values that no case names, including those outside 0 to 28, fall to the default branch,
     * which casts target to BaseActivity (AppListContext in some files) and arg to IconKind.
     */
    public ClickDispatcher(Object target, Object arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        // Scratch variables shared by branches: choice maps a tile key to a number in kind 9, and
        // index walks characters or lines in kind 24.
        int choice;
        int index;
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 12: {
                JsonListStore panel = (JsonListStore) target;
                ArrayList toRemove = (ArrayList) arg;
                ((ArrayList) panel.items).removeAll(toRemove);
                panel.saveReminders();
                panel.showReminders();
                break;
            }
            case 4: {
                EditText text = (EditText) target;
                String insert = (String) arg;
                // getSelectionStart and getSelectionEnd return -1 when the field has no cursor, so
                // both are clamped to 0 and the text lands at the start.
                int start = Math.max(0, text.getSelectionStart());
                int end = Math.max(0, text.getSelectionEnd());
                // Ordering the two ends handles selections dragged backwards: start 5 and end 2
                // replace the range 2 to 5; equal ends just insert at the cursor.
                text.getText().replace(Math.min(start, end), Math.max(start, end), insert);
                text.requestFocus();
                break;
            }
            case 6: {
                NoteItemView runner = (NoteItemView) target;
                NoteEntry note = (NoteEntry) arg;
                runner.currentEntry = note;
                // The tapped note becomes current and its openedAt is stored under "open" before
                // the list is redrawn.
                runner.preferences.edit().putLong("open", note.openedAt).apply();
                runner.refreshList();
                break;
            }
            case 7: {
                NoteEntry note = (NoteEntry) target;
                Context context = (Context) arg;
                // A non-blank title is trimmed and followed by a blank line, and the body is added
                // untrimmed: title " Shop " with body "milk" gives "Shop\n\nmilk"; an empty title
                // leaves just the body.
                String text = new StringBuilder(note.title.trim().isEmpty() ? "" : note.title.trim() + "\n\n").append(note.body).toString();
                // When the combined text is blank, for example no title and a body of only spaces,
                // a toast is shown and nothing is shared.
                if (text.trim().isEmpty()) Toast.makeText(context, R.string.ap_notes_share_empty, Toast.LENGTH_SHORT).show();
                else ActionButtonFactory.share(context, note.title.trim(), text);
                break;
            }
            case 24: {
                TextTool transformer = (TextTool) target;
                CaseRequest request2 = (CaseRequest) arg;
                String result;
                // request2.mode picks the transformation of the owner's current text; modes 0 to 9
                // are named, and any other value, negative ones included, reverses the order of
                // lines.
                switch (request2.mode) {
                    case 0: result = request2.owner.textField.getText().toString().toUpperCase(Locale.getDefault()); break;
                    case 1: result = request2.owner.textField.getText().toString().toLowerCase(Locale.getDefault()); break;
                    case 2: {
                        // Title case: capitalize letters that follow a separator (not a digit or apostrophe)
                        String text = request2.owner.textField.getText().toString();
                        Locale locale = Locale.getDefault();
                        StringBuilder builder = new StringBuilder(text.length());
                        boolean upperNext = true;
                        index = 0;
                        // Walks by code point so surrogate pairs stay together; each letter is
                        // cased as its own string, so one code point may turn into several
                        // characters.
                        while (index < text.length()) {
                            int cp = text.codePointAt(index);
                            if (Character.isLetter(cp)) {
                                String word = new String(Character.toChars(cp));
                                builder.append(upperNext ? word.toUpperCase(locale) : word.toLowerCase(locale));
                                upperNext = false;
                            } else {
                                builder.appendCodePoint(cp);
                                // Every other non-letter re-arms capitalization. Tracing "it's 3rd
                                // x-ray": the apostrophe keeps the s lower, the digit keeps "rd"
                                // lower, and the space and hyphen give "It's 3rd X-Ray".
                                upperNext = !Character.isDigit(cp) && cp != '\'' && cp != 8217;
                            }
                            index += Character.charCount(cp);
                        }
                        result = builder.toString();
                        break;
                    }
                    case 3: {
                        // Sentence case: capitalize the first letter after a sentence terminator
                        String text = request2.owner.textField.getText().toString();
                        Locale locale = Locale.getDefault();
                        // Lowercasing first means only the letters the loop raises end up
                        // uppercase; the builder is sized from lower, whose length can differ from
                        // text.
                        String lower = text.toLowerCase(locale);
                        StringBuilder builder = new StringBuilder(lower.length());
                        boolean upperNext = true;
                        index = 0;
                        while (index < lower.length()) {
                            int cp = lower.codePointAt(index);
                            // upperNext survives spaces and other punctuation, so in "hello.
                            // world" the w is raised; a letter or digit clears it, so "2 apples"
                            // stays lowercase.
                            if (Character.isLetter(cp) && upperNext) {
                                builder.append(new String(Character.toChars(cp)).toUpperCase(locale));
                                upperNext = false;
                            } else {
                                builder.appendCodePoint(cp);
                                // Terminators are the period, exclamation and question marks,
                                // newline and the further code points listed by number; any of
                                // them re-arms capitalization.
                                if (cp == '.' || cp == '!' || cp == '?' || cp == '\n' || cp == 12290 || cp == 65281 || cp == 65311 || cp == 1567 || cp == 2404) {
                                    upperNext = true;
                                } else if (Character.isLetterOrDigit(cp)) {
                                    upperNext = false;
                                }
                            }
                            index += Character.charCount(cp);
                        }
                        result = builder.toString();
                        break;
                    }
                    case 4: {
                        // Swap the case of every letter
                        String s = request2.owner.textField.getText().toString();
                        StringBuilder builder = new StringBuilder(s.length());
                        int cp;
                        // Case is flipped per code point without a locale, so the count of code
                        // points stays the same; letters that are neither upper nor lower case
                        // pass through unchanged.
                        for (int offset = 0; offset < s.length(); offset += Character.charCount(cp)) {
                            cp = s.codePointAt(offset);
                            if (Character.isUpperCase(cp)) builder.appendCodePoint(Character.toLowerCase(cp));
                            else if (Character.isLowerCase(cp)) builder.appendCodePoint(Character.toUpperCase(cp));
                            else builder.appendCodePoint(cp);
                        }
                        result = builder.toString();
                        break;
                    }
                    case 5: {
                        String text = request2.owner.textField.getText().toString();
                        // The -1 limit keeps trailing empty strings, so the output has as many
                        // lines as the input: "  a \t b  \n" becomes "a b\n".
                        String[] lines = text.split("\n", -1);
                        StringBuilder builder = new StringBuilder(text.length());
                        index = 0;
                        while (index < lines.length) {
                            if (index > 0) builder.append('\n');
                            // Runs of space, tab and the two other listed whitespace characters
                            // collapse to one space, then trim strips what remains at both ends.
                            builder.append(lines[index].replaceAll("[ \\t\u00A0\u3000]+", " ").trim());
                            index++;
                        }
                        result = builder.toString();
                        break;
                    }
                    case 6: {
                        String text = request2.owner.textField.getText().toString();
                        StringBuilder builder = new StringBuilder(text.length());
                        String[] lines = text.split("\n", -1);
                        index = 0;
                        for (int length = lines.length; index < length; index++) {
                            String line = lines[index];
                            // Only lines that are blank after trimming are dropped, and kept lines
                            // are not trimmed; "a\n  \nb\n" becomes "a\nb" with no trailing
                            // newline.
                            if (!line.trim().isEmpty()) {
                                if (builder.length() > 0) builder.append('\n');
                                builder.append(line);
                            }
                        }
                        result = builder.toString();
                        break;
                    }
                    case 7: result = TextTool.convert(request2.owner.textField.getText().toString(), false); break;
                    case 8: result = TextTool.convert(request2.owner.textField.getText().toString(), true); break;
                    // StringBuilder.reverse keeps surrogate pairs in order, so "abc" becomes "cba"
                    // without splitting characters outside the basic plane.
                    case 9: result = new StringBuilder(request2.owner.textField.getText().toString()).reverse().toString(); break;
                    default: {
                        String text = request2.owner.textField.getText().toString();
                        // Trailing empty lines are kept here too: "a\nb\n" splits into a, b and an
                        // empty line and joins back reversed as "\nb\na".
                        ArrayList<String> lines = new ArrayList<>(Arrays.asList(text.split("\n", -1)));
                        Collections.reverse(lines);
                        result = String.join("\n", lines);
                        break;
                    }
                }
                transformer.apply(result);
                break;
            }
            case 25: {
                PeriodicRefresher refresher = (PeriodicRefresher) target;
                EditText nameInput = (EditText) arg;
                // Without a positive pendingMillis the tap does nothing.
                if (refresher.pendingMillis > 0) {
                    String name = nameInput.getText().toString().trim();
                    // A blank name falls back to the default string numbered by the list size plus
                    // one, so with two timers already listed the new one gets 3.
                    String timerName = name.isEmpty() ? refresher.getContext().getString(R.string.tl_timers_default_name, refresher.timerList.timers.size() + 1) : name;
                    TimerList list = refresher.timerList;
                    long millis = refresher.pendingMillis;
                    TimerEntry entry = new TimerEntry();
                    // Post-increment hands out the current nextId and then advances it, so each
                    // timer added this way gets a new id within the list.
                    entry.id = list.nextId++;
                    entry.name = timerName;
                    entry.durationMillis = millis;
                    // The entry joins the list before start stamps it with the current wall-clock
                    // time; then pendingName is cleared and the view adds and redraws it.
                    list.timers.add(entry);
                    entry.start(System.currentTimeMillis());
                    refresher.pendingName = "";
                    refresher.addTimer(entry);
                    refresher.refreshList();
                }
                break;
            }
            case 17: {
                DocScanView scanner = (DocScanView) target;
                ToolActivity toolActivity = (ToolActivity) arg;
                // Nothing is cleared here; the work is left to ClearListener built with kind 1,
                // which is handed to the confirmation dialog.
                ActionButtonFactory.confirm(toolActivity, toolActivity.getString(R.string.ap_scanner_clear_confirm), toolActivity.getString(R.string.ap_scanner_clear), new ClearListener(scanner, (byte) 1));
                break;
            }
            case 20: {
                ShoppingListView shopping = (ShoppingListView) target;
                String listName = (String) arg;
                EditText input = shopping.itemInput;
                // The item text is trimmed before addItem, then both the item input and the title
                // input are emptied.
                shopping.addItem(listName, input.getText().toString().trim());
                shopping.titleInput.setText("");
                input.setText("");
                break;
            }
            case 9: {
                ButtonGridLayout grid = (ButtonGridLayout) target;
                String key = (String) arg;
                // Taps are ignored without a listener, and also while the grid sits in a
                // PanelGridView in edit mode; any other parent lets them through.
                if (grid.listener != null && (!(grid.getParent() instanceof PanelGridView) || !((PanelGridView) grid.getParent()).editMode)) {
                    MainActivity main = grid.listener.activity;
                    // Known keys map to a choice number; every other key becomes -1 and falls to
                    // the control-center tile lookup.
                    switch (key) {
                        case "calculator": choice = 0; break;
                        case "dnd": choice = 1; break;
                        case "nfc": choice = 2; break;
                        case "more": choice = 3; break;
                        case "timer": choice = 4; break;
                        default: choice = -1; break;
                    }
                    switch (choice) {
                        case 0:
                            // Asks the system for whichever app handles the calculator category;
                            // when startActivitySafely reports failure a toast is shown over the
                            // root view.
                            Intent calcIntent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_CALCULATOR");
                            if (!main.startActivitySafely(calcIntent)) Geometry.showToast(main, R.string.mobile_doesnt_allow, main.binding.getRoot(), 1);
                            break;
                        case 1: main.toggleDnd(); break;
                        case 2: main.openSettingsAction("android.settings.NFC_SETTINGS", "android.settings.WIRELESS_SETTINGS"); break;
                        case 3: main.openStartMenu(); break;
                        case 4: main.openTimer(); break;
                        default:
                            // Unknown keys look up a tile view by the same key and click it; when
                            // no tile exists the tap does nothing.
                            View viewByKey = (View) main.controlCenter.tiles.get(key);
                            if (viewByKey != null) viewByKey.performClick();
                            break;
                    }
                }
                break;
            }
            case 16: {
                JsonListStore panel = (JsonListStore) target;
                Context context = (Context) arg;
                // Offers a single entry showing the currency code read from prefs;
                // CurrencyChoiceListener with kind 9 handles the pick.
                FormViews.showChoiceDialog(context, null, new CharSequence[]{context.getString(R.string.ap_money_currency) + ": " + FormViews.currency(panel.prefs).getCurrencyCode()}, new CurrencyChoiceListener(panel, context, (byte) 9));
                break;
            }
            // Prompts for a new shopping list under the "new_list" key; NewListListener with kind
            // 0 receives the result.
            case 21: ActionButtonFactory.showPrompt((Context) arg, ((ShoppingListView) target).prefs, "new_list", R.string.ap_shopping_new_list, null, new NewListListener((ShoppingListView) target, (byte) 0)); break;
            case 28: {
                MultiToolView multiTool = (MultiToolView) target;
                ToolActivity toolActivity = (ToolActivity) arg;
                // Done items are not touched here; DeferredTaskRunner with kind 22 is handed to
                // the confirmation dialog to do that work.
                ActionButtonFactory.confirm(toolActivity, toolActivity.getString(R.string.ap_todo_clear_done_confirm), toolActivity.getString(R.string.ap_todo_clear_done), new DeferredTaskRunner(multiTool, toolActivity, (byte) 22));
                break;
            }
            case 27: {
                MultiToolView multiTool = (MultiToolView) target;
                TodoList todoList = (TodoList) arg;
                multiTool.current = todoList;
                ((SharedPreferences) multiTool.prefs).edit().putLong("list", todoList.id).apply();
                multiTool.refreshListTabs();
                multiTool.refreshItems();
                break;
            }
            // Kinds 0 to 3 dismiss the dialog before running the action; 0, 1 and 2 are identical.
            case 0: ((DialogHost) target).dismiss(); ((ActionRunnable) arg).run(); break;
            case 1: ((DialogHost) target).dismiss(); ((ActionRunnable) arg).run(); break;
            case 2: ((DialogHost) target).dismiss(); ((ActionRunnable) arg).run(); break;
            case 3: ((DialogHost) target).dismiss(); ((ActionTask) arg).run(); break;
            case 5: {
                BrightnessToggle toggle = (BrightnessToggle) target;
                FrameLayout parent = (FrameLayout) arg;
                // Flips the flag, persists it under "bright", then applies the new level to the
                // given parent.
                toggle.on = !toggle.on;
                toggle.prefs.edit().putBoolean("bright", toggle.on).apply();
                toggle.applyBrightness(parent);
                break;
            }
            case 13:
                ((WeightAnimatorTarget) target).animatePress(SoundEffect.BUTTON, 0.8f, 1.0f);
                ((View.OnClickListener) arg).onClick(view);
                break;
            case 14:
                ((WeightAnimatorTarget) target).animatePress(SoundEffect.BUTTON, 0.8f, 1.0f);
                ((TaskDispatcher) arg).run();
                break;
            case 15:
                ((WeightAnimatorTarget) target).animatePress(SoundEffect.BUTTON, 0.8f, 1.0f);
                ((RetryAction) arg).run();
                break;
            case 22: {
                PanelCallback presenter = (PanelPresenter) target;
                ((OnItemClick) arg).onClick(view);
                presenter.select(1);
                break;
            }
            case 8: {
                ContextMenuBuilder builder = (ContextMenuBuilder) target;
                ((ContextMenuAction) arg).action.run();
                Runnable onDismiss = builder.dismissListener;
                if (onDismiss != null) onDismiss.run();
                break;
            }
            case 10: {
                PlayerProfileActivity activity = (PlayerProfileActivity) target;
                String[] details = (String[]) arg;
                ExecutorService executorService = PlayerProfileActivity.EXECUTOR;
                // loadRequested is set before the request is queued, so later taps are ignored
                // once the first one starts; only details[0] is sent.
                if (!activity.loadRequested) {
                    activity.loadRequested = true;
                    ApiRequest request = new ApiRequest(activity.getApplicationContext(), details[0], (byte) 4);
                    ExecutorService apiExecutor = Leaderboard.executor;
                    Leaderboard.request(new LeaderboardResultCallback(activity, (byte) 2), request);
                }
                break;
            }
            case 11: {
                ItemsEditor items = (ItemsEditor) target;
                JSONObject item = (JSONObject) arg;
                JSONArray entries = items.entries;
                String id = ApiClient.optText("id", item);
                // Items without an id are ignored; otherwise the tap toggles membership, removing
                // a present id at its index or appending an absent item, then saves and reloads.
                if (!id.isEmpty()) {
                    int pos = items.indexOf(id);
                    if (pos >= 0) entries.remove(pos);
                    else entries.put(item);
                    ActionButtonFactory.persist(items.context, entries);
                    items.reload();
                }
                break;
            }
            case 23: {
                StartMenuGridAdapter adapter = (StartMenuGridAdapter) target;
                StartMenuGridAdapter.ViewHolder holder = (StartMenuGridAdapter.ViewHolder) arg;
                ArrayList<AppDetail> data = adapter.appsList;
                // getPosition can return -1 once the holder is detached, and the bounds check also
                // covers a list that has shrunk.
                int position = holder.getPosition();
                if (position >= 0 && position < data.size()) {
                    AppDetail info = (AppDetail) data.get(position);
                    Activity activity2 = adapter.mContext;
                    // Opens the app's system details page by package; if that throws, the general
                    // app list is tried, and a second failure is swallowed.
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + info.pkg));
                        activity2.startActivity(intent);
                    } catch (Exception e) {
                        try { activity2.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS")); } catch (Exception e2) { }
                    }
                }
                break;
            }
            case 26: {
                CountdownRefresher countdown = (CountdownRefresher) target;
                String key = (String) arg;
                // Keys act only while state is 0 and a session exists; states 1 and 2, set below,
                // mark a right or a wrong answer.
                if (countdown.state == 0 && countdown.session != null) {
                    if (key.equals("OK")) {
                        // OK with nothing typed is ignored, and input that does not parse as an
                        // int returns without changing any state.
                        if (!countdown.input.isEmpty()) {
                            int[] problem = (int[]) countdown.items.get(countdown.current);
                            boolean correct;
                            int typed;
                            // The answer is right when it equals the product of the two factors:
                            // for problem {6, 7}, typing 42 is right and 41 is wrong.
                            try { typed = Integer.parseInt(countdown.input); correct = typed == problem[0] * problem[1]; }
                            catch (NumberFormatException nfe) { return; }
                            // results grows by one character per answer, '1' for right and '0' for
                            // wrong, so its length counts the answers given.
                            countdown.results = new StringBuilder().append(countdown.results).append(correct ? '1' : '0').toString();
                            // Mode 3 records every answer, -1 when right and 1 when wrong; other
                            // modes record only wrong answers, with 1.
                            if (countdown.mode == 3) countdown.record(problem[0], problem[1], correct ? -1 : 1);
                            else if (!correct) countdown.record(problem[0], problem[1], 1);
                            countdown.state = correct ? 1 : 2;
                            countdown.statusText.setText(correct ? countdown.formatString(new Object[0], R.string.ap_times_right) : countdown.formatString(new Object[]{problem[0], problem[1], problem[0] * problem[1]}, R.string.ap_times_wrong));
                            countdown.statusText.setTextColor(correct ? -12345273 : -1754827);
                            countdown.scoreText.setTextColor(correct ? -12345273 : -1754827);
                            short[] sound = correct ? countdown.correctSound : countdown.wrongSound;
                            // A null sound clip skips playback.
                            if (sound != null) countdown.soundPlayer.play(sound, 0.6f, 0);
                            countdown.nextProblem();
                            // The follow-up task is delayed 1600 ms after a wrong answer and 700
                            // ms after a right one, or 350 ms in mode 2.
                            countdown.handler.postDelayed(new TaskRunnable4(countdown, (byte) 16), correct ? (countdown.mode == 2 ? 350 : 700) : 1600);
                        }
                    } else {
                        // Backspace drops the last character if there is one; other keys append
                        // only while fewer than 3 characters are typed, capping input at three
                        // characters.
                        boolean isBackspace = key.equals("⌫");
                        String current = countdown.input;
                        if (isBackspace) {
                            if (!current.isEmpty()) countdown.input = current.substring(0, current.length() - 1);
                        } else if (current.length() < 3) {
                            countdown.input = StringUtils.concat(new StringBuilder(), current, key);
                        }
                        // Input is persisted under "typed" after every key, including backspace on
                        // empty input.
                        countdown.prefs.edit().putString("typed", countdown.input).apply();
                        countdown.refreshDisplay();
                    }
                }
                break;
            }
            case 19: {
                SetPinDialog holder = (SetPinDialog) target;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) arg;
                Activity activity = (Activity) holder.host;
                String mode = (String) holder.mode;
                // Only the set_pin and change_pin modes are handled; any other mode leaves the
                // dialog as it is.
                if ("set_pin".equals(mode) || "change_pin".equals(mode)) {
                    // Errors are cleared first so only the field that fails this attempt shows a
                    // message.
                    ErrorNotifier.clearError((TextInputLayout) holder.oldPinLayout);
                    ErrorNotifier.clearError((TextInputLayout) holder.newPinLayout);
                    ErrorNotifier.clearError((TextInputLayout) holder.confirmLayout);
                    boolean isChange = "change_pin".equals(mode);
                    String oldPin = ((EditText) holder.oldPinInput).getText().toString();
                    String newPin = ((EditText) holder.newPinInput).getText().toString();
                    String confirmPin = ((EditText) holder.confirmInput).getText().toString();
                    // Checks stop at the first failure, in this order: old PIN empty (change
                    // only), new PIN empty, confirmation empty, old PIN not equal to the stored
                    // one, new and confirmation differing; the dialog stays open on any failure.
                    if (isChange && oldPin.isEmpty()) {
                        ErrorNotifier.showError((TextInputLayout) holder.oldPinLayout, activity.getString(R.string.field_empty));
                    } else if (newPin.isEmpty()) {
                        ErrorNotifier.showError((TextInputLayout) holder.newPinLayout, activity.getString(R.string.field_empty));
                    } else if (confirmPin.isEmpty()) {
                        ErrorNotifier.showError((TextInputLayout) holder.confirmLayout, activity.getString(R.string.field_empty));
                    } else if (isChange && !oldPin.equals(PreferenceHelper.getHideAppPin(activity))) {
                        ErrorNotifier.showError((TextInputLayout) holder.oldPinLayout, activity.getString(R.string.incorrect_old_pin));
                    } else if (!newPin.equals(confirmPin)) {
                        ErrorNotifier.showError((TextInputLayout) holder.confirmLayout, activity.getString(isChange ? R.string.new_pin_mismatch : R.string.pin_mismatch));
                    } else {
                        String pin = ((EditText) holder.newPinInput).getText().toString();
                        // On success the new PIN is stored under "hideAppPin"; apply writes it
                        // asynchronously.
                        SharedPreferences.Editor editor = PrefsHelper.getPreferences(activity.getApplicationContext()).edit();
                        editor.putString("hideAppPin", pin);
                        editor.apply();
                        if (mode.equals("set_pin")) {
                            // Toasts show only while the activity is neither finishing nor
                            // destroyed; setting a first PIN also stops the held listener when one
                            // is set.
                            if (!activity.isFinishing() && !activity.isDestroyed()) ToastMaker.makeText(activity, R.string.pin_set_up, Toast.LENGTH_SHORT).show();
                            Stoppable listener = (Stoppable) holder.listener;
                            if (listener != null) listener.stop();
                        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                            ToastMaker.makeText(activity, R.string.pin_updated, Toast.LENGTH_SHORT).show();
                        }
                        View inputView = (EditText) holder.newPinInput;
                        // The keyboard is hidden through the new-PIN field's window token before
                        // the dialog is dismissed.
                        InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
                        DialogUtils.dismissDialog(dialog);
                    }
                }
                break;
            }
            case 18: {
                CalculatorView calc = (CalculatorView) target;
                CalcKey key = (CalcKey) arg;
                byte type = key.type;
                EditText display = calc.display;
                // active is true only when alternate mode is on and the key has a value; keys
                // without one keep their normal behaviour in alternate mode.
                boolean active = calc.altMode && key.value != null;
                // Every key except the toggle itself leaves the alternate mode afterwards
                switch (type) {
                    case 1: calc.altMode = !calc.altMode; calc.updateAltButtons(); break;
                    case 3:
                        // In alternate mode this resets the accumulator to zero; otherwise it
                        // inserts the accumulator formatted by NumberFormatter, in parentheses
                        // when negative, so "-5" goes in as "(-5)".
                        if (active) { calc.accumulator = 0.0; calc.updateResult(); calc.refreshState(); }
                        else {
                            String formatted = NumberFormatter.format(calc.accumulator, 12, calc.locale);
                            calc.setDisplay(calc.accumulator < 0.0 ? StringUtils.concat("(", formatted, ")") : formatted);
                        }
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    case 5:
                    case 6:
                        Double value;
                        // Types 5 and 6 add or subtract a value: an empty display uses memory,
                        // otherwise the parsed display; a null from either leaves the accumulator
                        // unchanged.
                        if (display.length() == 0) {
                            value = calc.memory;
                        } else {
                            value = calc.parseDisplay();
                        }
                        if (value != null) { calc.accumulator += type == 5 ? value : -value; calc.updateResult(); calc.refreshState(); }
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    case 7:
                        // After a result, replaceInput makes backspace clear the input first; the
                        // flag is reset so this happens only once.
                        if (calc.replaceInput) { calc.replaceInput = false; calc.clearInput(); }
                        Editable editable = display.getText();
                        int cursorStart = display.getSelectionStart();
                        int cursorEnd = display.getSelectionEnd();
                        // A selection is deleted whole, whichever way it was dragged; a plain
                        // cursor at position 0 deletes nothing.
                        if (cursorStart != cursorEnd) {
                            editable.delete(Math.min(cursorStart, cursorEnd), Math.max(cursorStart, cursorEnd));
                        } else if (cursorStart > 0) {
                            // Delete a whole token (e.g. a function name) if the text before the cursor ends with one
                            String current = editable.subSequence(0, cursorStart).toString();
                            String[] tokens = CalculatorView.tokens;
                            int length = tokens.length;
                            int matchIndex;
                            // The first entry of CalculatorView.tokens that the text before the
                            // cursor ends with wins, so token order matters when one token is a
                            // suffix of another.
                            for (matchIndex = 0; matchIndex < length; ++matchIndex) {
                                if (current.endsWith(tokens[matchIndex])) break;
                            }
                            // With "sin" listed as a token and the cursor after "2+sin", three
                            // characters are removed; with no match, one character before the
                            // cursor goes.
                            if (matchIndex < length) editable.delete(cursorStart - tokens[matchIndex].length(), cursorStart);
                            else editable.delete(cursorStart - 1, cursorStart);
                        }
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    case 8:
                        // Clear resets replaceInput and empties both the main and the secondary
                        // display.
                        calc.replaceInput = false; display.setText(""); calc.secondaryDisplay.setText("");
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    case 9:
                        // Type 9 calls parseDisplay and discards its value.
                        calc.parseDisplay();
                        if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); }
                        break;
                    // Any other type inserts the key's text, or its alternate text while active.
                    default: calc.setDisplay(active ? key.altText : key.text); if (calc.altMode) { calc.altMode = false; calc.updateAltButtons(); } break;
                }
                break;
            }
            default: {
                Activity activity = (BaseActivity) target;
                IconKind iconKind = (IconKind) arg;
                // QR opens the scanner in place when already inside ToolsActivity, else starts
                // ToolsActivity with the "scan" extra; every other icon starts ToolActivity with
                // its enum name under "tool".
                if (iconKind == IconKind.QR) {
                    if (activity instanceof ToolsActivity) ((ToolsActivity) activity).openQrScanner();
                    else activity.startActivity(new Intent(activity, ToolsActivity.class).putExtra("scan", true));
                } else {
                    activity.startActivity(new Intent(activity, ToolActivity.class).putExtra("tool", iconKind.name()));
                }
                break;
            }
        }
    }
}
