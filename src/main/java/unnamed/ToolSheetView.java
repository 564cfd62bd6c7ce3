/*
 * Builds one of two tool pages from the mode byte: mode 1 builds a plain-text editor, and any
 * other mode builds an eye-rest exercise page. Both pages share the same fields, which hold
 * different views and helpers in each. The editor keeps a draft file and its state in the
 * "app_text_editor" preferences, and opens or writes documents through the content resolver when
 * the activity delivers picker results with request codes 91 and 92. It delays match counting and
 * draft saving on a main-thread handler. The eye-rest page keeps the exercise, its start time,
 * daily counts and the reminder window in "app_eye_rest" preferences; a nonzero "start" marks a
 * running exercise, which the dot view animates.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.AppReminders;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ToolSheetView extends ToolPage {

    /**
     * modeTitles, modeHints and modeDurations are parallel arrays of eight entries each, all
     * indexed by the value getMode() returns. getMode() takes its upper bound from modeTitles, so
     * the other two arrays must keep the same length.
     */
    public static final int[] modeTitles = {
            R.string.ap_eye_far, R.string.ap_eye_blink, R.string.ap_eye_circles,
            R.string.ap_eye_eight, R.string.ap_eye_side, R.string.ap_eye_updown,
            R.string.ap_eye_nearfar, R.string.ap_eye_palming
    };
    public static final int[] modeHints = {
            R.string.ap_eye_far_how, R.string.ap_eye_blink_how, R.string.ap_eye_circles_how,
            R.string.ap_eye_eight_how, R.string.ap_eye_side_how, R.string.ap_eye_updown_how,
            R.string.ap_eye_nearfar_how, R.string.ap_eye_palming_how
    };
    // exercise length in seconds, per mode
    public static final int[] modeDurations = {20, 20, 30, 30, 20, 20, 30, 30};
    /**
     * MIME filters handed to the activity's document picker when the editor's Open button runs.
     */
    public static final String[] textMimeTypes = {"text/*", "application/json", "application/xml",
            "application/csv", "application/x-ndjson", "application/javascript"};

    /**
     * Chooses the page: 1 for the editor; the lifecycle overrides also test for 0, the eye-rest
     * page.
     */
    public final byte mode;
    /**
     * The draft File in the editor, a TonePlayer on the eye-rest page; onDetachedFromWindow shuts
     * the player down.
     */
    public final Object resource;
    /**
     * In the editor this is updateMatchCount, delayed after each edit; on the eye-rest page it is
     * the polling TaskRunner.
     */
    public final Runnable tickTask;
    public final SharedPreferences prefs;
    /**
     * A main-looper Handler in the editor, used only to delay tasks; the EyeRestGraphView on the
     * eye-rest page.
     */
    public final Object animHandler;
    /**
     * The editor's status line below the text, or the exercise title on the eye-rest page.
     */
    public final TextView titleView;
    /**
     * The find match count in the editor, or the exercise description on the eye-rest page.
     */
    public final TextView subtitleView;
    /**
     * The EditText holding the document, or the start/stop button whose label updateStartButton
     * swaps.
     */
    public final TextView primaryView;
    /**
     * The find/replace bar that toggleFind shows and hides, or the label with today's exercise
     * count.
     */
    public final View todayView;
    /**
     * In the editor, the saveDraft runnable that onTextEdited posts after a pause; on the eye-rest
     * page, whatever addSwitch returns for the reminder switch.
     */
    public final Object remindToggle;
    /**
     * The find field in the editor, or the button that shows the reminder start time.
     */
    public final TextView fromView;
    /**
     * The replace field in the editor, or the button that shows the reminder end time.
     */
    public final TextView toView;
    /**
     * While true, onTextEdited still refreshes stats and match count but neither marks the text
     * dirty nor schedules a draft save.
     */
    public boolean suppressSave;

    // mode 1 builds the text editor, any other mode the eye-rest exercises
    public ToolSheetView(ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        switch (mode) {
            case 1: {
                // The editor needs a Handler of its own to post delayed work: match counting and
                // the draft save.
                this.animHandler = new Handler(Looper.getMainLooper());
                this.remindToggle = (Runnable) this::saveDraft;
                this.tickTask = this::updateMatchCount;

                SharedPreferences prefs = activity.getSharedPreferences("app_text_editor", 0);
                this.prefs = prefs;
                // The draft lives in the app's private storage, apart from any opened document, so
                // unsaved text survives the page being closed.
                File file = new File(FormViews.privateDir(activity, "text_editor"), "draft.txt");
                this.resource = file;

                LinearLayout root = FormViews.verticalLayout(activity);
                int pad = dp(12f);
                root.setPadding(pad, 0, pad, dp(8f));
                this.addView(root);

                HorizontalScrollView scroll = new HorizontalScrollView(activity);
                scroll.setHorizontalScrollBarEnabled(false);
                ViewGroup bar = FormViews.horizontalLayout(activity);
                // Open asks before discarding unsaved text; the picked URI comes back through
                // onResult with request code 91.
                bar.addView(this.createButton(R.string.ap_text_editor_open, v -> confirmDiscard(() -> activity.pickDocument(91, textMimeTypes))), FormViews.buttonParams(activity));
                bar.addView(this.createButton(R.string.ap_money_save, v -> save()), FormViews.buttonParams(activity));
                bar.addView(this.createButton(R.string.ap_text_editor_save_as, v -> launchSaveAs()), FormViews.buttonParams(activity));
                bar.addView(this.createButton(R.string.ap_text_editor_find, v -> toggleFind()), FormViews.buttonParams(activity));
                scroll.addView(bar);
                ViewGroup top = FormViews.horizontalLayout(activity);
                top.addView(scroll, FormViews.weightParams());
                // The overflow menu holds New, Monospace and the text-size steps.
                top.addView(FormViews.iconButton(activity, "⋮", activity.getString(R.string.ap_money_more), this::showMenu));
                root.addView(top);

                // The find bar starts hidden unless "find_open" was saved as true.
                LinearLayout findBar = FormViews.verticalLayout(activity);
                this.todayView = findBar;
                findBar.setPadding(0, dp(2f), 0, dp(4f));
                ViewGroup firstRow = FormViews.horizontalLayout(activity);
                EditText from = FormViews.editText(activity, activity.getString(R.string.ap_text_editor_find_hint), 1);
                this.fromView = from;
                firstRow.addView(from, FormViews.weightParams());
                // Shows the number of matches as plain digits, or nothing when the find field is
                // empty.
                TextView count = TextViewFactory.text(activity, 13f, R.color.tg_text_secondary, false);
                this.subtitleView = count;
                count.setPadding(dp(8f), 0, dp(2f), 0);
                firstRow.addView(count);
                firstRow.addView(FormViews.iconButton(activity, "‹", activity.getString(R.string.ap_text_editor_previous), v -> selectMatch(false)));
                firstRow.addView(FormViews.iconButton(activity, "›", activity.getString(R.string.ap_text_editor_next), v -> selectMatch(true)));
                findBar.addView(firstRow);
                LinearLayout secondRow = FormViews.horizontalLayout(activity);
                secondRow.setPadding(0, dp(6f), 0, 0);
                EditText to = FormViews.editText(activity, activity.getString(R.string.ap_text_editor_replace_hint), 1);
                this.toView = to;
                secondRow.addView(to, FormViews.weightParams());
                TextView replace = FormViews.textButton(activity, activity.getString(R.string.ap_text_editor_replace), false, v -> replace(false));
                LinearLayout.LayoutParams actionLeft = FormViews.wrapParams();
                FormViews.setMarginsDp(actionLeft, activity, 8, 0, 0, 0);
                secondRow.addView(replace, actionLeft);
                TextView replaceAll = FormViews.textButton(activity, activity.getString(R.string.ap_text_editor_replace_all), false, v -> replace(true));
                LinearLayout.LayoutParams actionLeftAll = FormViews.wrapParams();
                FormViews.setMarginsDp(actionLeftAll, activity, 8, 0, 0, 0);
                secondRow.addView(replaceAll, actionLeftAll);
                findBar.addView(secondRow);
                root.addView(findBar);

                EditText editor = new EditText(activity);
                this.primaryView = editor;
                // Multi-line with sentence capitalization; horizontal scrolling is turned off so
                // long lines wrap.
                editor.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                editor.setGravity(Gravity.TOP | Gravity.START);
                editor.setHorizontallyScrolling(false);
                editor.setTextColor(activity.getColor(R.color.tg_text_primary));
                editor.setHintTextColor(activity.getColor(R.color.tg_text_secondary));
                editor.setHint(R.string.ap_text_editor_hint);
                editor.setPadding(dp(14f), dp(12f), dp(14f), dp(12f));
                int group = activity.getColor(R.color.tg_sheet_group);
                editor.setBackground(FormViews.roundedBackground(dp(16f), group));
                editor.setVerticalScrollBarEnabled(true);
                // A height of 0 with weight 1 lets the editor take all the height the toolbar,
                // find bar and status line leave free.
                root.addView(editor, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

                TextView status = TextViewFactory.text(activity, 12f, R.color.tg_text_secondary, false);
                this.titleView = status;
                status.setPadding(dp(4f), dp(6f), dp(4f), 0);
                status.setSingleLine(true);
                // Ellipsizing in the middle keeps both the start of a long file name and the
                // counts at the end visible.
                status.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                root.addView(status);

                // restore the draft and its selection without marking it as edited
                this.suppressSave = true;
                editor.setText(FormViews.readText(file));
                // The stored selection can point past a draft that is now shorter. For example,
                // sel_start 50 on 20 characters becomes 20, and the end is raised to at least the
                // start, so setSelection always gets a valid range.
                int selection = Math.min(prefs.getInt("sel_start", 0), editor.length());
                int selEnd = Math.min(prefs.getInt("sel_end", selection), editor.length());
                editor.setSelection(Math.max(0, selection), Math.max(selection, selEnd));
                this.suppressSave = false;
                from.setText(prefs.getString("find", ""));
                to.setText(prefs.getString("replace", ""));
                findBar.setVisibility(prefs.getBoolean("find_open", false) ? View.VISIBLE : View.GONE);

                this.applyEditorStyle();
                FormViews.addTextWatcher(editor, this::onTextEdited);
                FormViews.addTextWatcher(from, () -> {
                    prefs.edit().putString("find", from.getText().toString()).apply();
                    updateMatchCount();
                });
                FormViews.addTextWatcher(to, () -> prefs.edit().putString("replace", to.getText().toString()).apply());
                // Fills the status line and match count once for the restored text; later they
                // follow the watchers.
                this.updateStats();
                this.updateMatchCount();
                break;
            }

            default: {
                // Eye-rest branch: the tone player sits in the resource field so
                // onDetachedFromWindow can stop it.
                this.resource = new TonePlayer();
                // Polls every 200 ms while an exercise runs; at its end counts it for today (TaskRunner 27).
                this.tickTask = new TaskRunner(this, (byte) 27);

                this.prefs = activity.getSharedPreferences("app_eye_rest", 0);
                boolean landscape = activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

                ViewGroup root = AppGroups.scrollRoot(this);
                LinearLayout animationBox = TextViewFactory.card(activity);
                animationBox.setGravity(Gravity.CENTER_HORIZONTAL);
                animationBox.setPadding(dp(12f), dp(12f), dp(12f), dp(12f));

                EyeRestGraphView graph = new EyeRestGraphView(this, activity);
                this.animHandler = graph;
                int graphHeight;
                // In landscape the dot view takes the screen height minus 220dp, but never less
                // than 150dp. For example, a screen 360dp tall gives 140dp, so 150dp is used.
                if (landscape) {
                    int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                    graphHeight = Math.max(dp(150f), screenHeight - dp(220f));
                } else {
                    graphHeight = dp(240f);
                }
                animationBox.addView(graph, new LinearLayout.LayoutParams(-1, graphHeight));

                LinearLayout panel = new LinearLayout(activity);
                panel.setOrientation(LinearLayout.VERTICAL);
                TextView titleLabel = TextViewFactory.text(activity, 20f, R.color.tg_text_primary, true);
                this.titleView = titleLabel;
                titleLabel.setGravity(Gravity.CENTER);
                titleLabel.setPadding(0, dp(8f), 0, 0);
                TextView descriptionLabel = TextViewFactory.text(activity, 14f, R.color.tg_text_secondary, false);
                this.subtitleView = descriptionLabel;
                descriptionLabel.setGravity(Gravity.CENTER);
                descriptionLabel.setPadding(dp(8f), dp(2f), dp(8f), 0);
                panel.addView(titleLabel);
                panel.addView(descriptionLabel);
                // The start button doubles as the stop button; updateStartButton changes its label
                // from the stored start time.
                TextView startButton = TextViewFactory.button(activity, activity.getString(R.string.ap_eye_start), new SwitchClickListener(this, (byte) 10));
                this.primaryView = startButton;
                panel.addView(AppGroups.wrapInRow(activity, startButton));

                // The option labels follow modeTitles in order, and getMode() supplies the initial
                // choice; a new choice goes to selectMode.
                CharSequence[] options = new CharSequence[modeTitles.length];
                for (int i = 0; i < options.length; i++) {
                    options[i] = activity.getString(modeTitles[i]);
                }
                OptionSpinner exerciseSelector = new OptionSpinner(activity, options, getMode(), this::selectMode);
                panel.addView(exerciseSelector);

                TextView statsView = TextViewFactory.text(activity, 13f, R.color.tg_text_secondary, false);
                this.todayView = statsView;
                statsView.setGravity(Gravity.CENTER);
                statsView.setPadding(0, dp(6f), 0, 0);
                panel.addView(statsView);

                // In landscape the dot card and the control panel sit side by side at equal
                // weight; in portrait the panel is stacked inside the card.
                if (landscape) {
                    LinearLayout split = new LinearLayout(activity);
                    Easing.addWeighted(0, -2, 1f, split, animationBox);
                    panel.setPadding(dp(12f), 0, 0, 0);
                    Easing.addWeighted(0, -2, 1f, split, panel);
                    root.addView(split);
                } else {
                    animationBox.addView(panel);
                    root.addView(animationBox);
                }

                root.addView(TextViewFactory.header(activity, activity.getString(R.string.ap_eye_reminders)));
                LinearLayout reminderPanel = TextViewFactory.card(activity);
                // The switch starts from the saved "remind" flag and calls setRemind when flipped.
                this.remindToggle = AppGroups.addSwitch(reminderPanel, activity.getString(R.string.ap_eye_remind),
                        this.prefs.getBoolean("remind", false), this::setRemind);
                // The defaults are minutes of the day, which pickTime splits into hour and minute:
                // 540 is 9:00 and 1080 is 18:00.
                TextView fromButton = AppGroups.addActionRow(reminderPanel, activity.getString(R.string.ap_eye_from), v -> pickTime("from", 540));
                this.fromView = fromButton;
                TextView toButton = AppGroups.addActionRow(reminderPanel, activity.getString(R.string.ap_eye_to), v -> pickTime("to", 1080));
                this.toView = toButton;
                reminderPanel.addView(TextViewFactory.note(activity, activity.getString(R.string.ap_eye_rule)));
                root.addView(reminderPanel);
                root.addView(TextViewFactory.note(activity, activity.getString(R.string.ap_eye_note)));

                // Fills the time buttons, title, description, start label and today's count from
                // the stored preferences.
                this.updateTimeLabels();
                this.refreshView();
                break;
            }
        }
    }

    @Override
    public void onShow() {
        // Only the eye-rest page (mode 0) reacts to being shown; the editor needs nothing here.
        switch (this.mode) {
            case 0: {
                Runnable task = (Runnable) tickTask;
                suppressSave = true;
                // A positive start time means an exercise was running, for example across a
                // rotation, so polling resumes and the screen is kept on.
                if (prefs.getLong("start", 0L) > 0L) {
                    ((ToolActivity) getContext()).keepScreenOn(true);
                    // Removing the task before posting it keeps a second copy from polling in
                    // parallel.
                    removeCallbacks(task);
                    post(task);
                }
                refreshView();
                ((EyeRestGraphView) animHandler).postInvalidateOnAnimation();
                break;
            }

            default:
        }
    }

    @Override
    public final void onHide() {
        switch (this.mode) {
            case 0: {
                Runnable task = (Runnable) tickTask;
                suppressSave = false;
                // Stops the polling so the exercise gets no more ticks while hidden.
                removeCallbacks(task);
                // During a configuration change the start time is kept, so onShow can resume the
                // exercise; any other hide ends it.
                if (!((ToolActivity) getContext()).isChangingConfigurations()) {
                    prefs.edit().putLong("start", 0L).apply();
                }
                ((ToolActivity) getContext()).keepScreenOn(false);
                break;
            }

            default: {
                // Editor branch: cancels the pending delayed draft save and saves right away, so
                // no edit is lost on hide.
                Handler handler = (Handler) animHandler;
                Runnable task = (Runnable) remindToggle;
                handler.removeCallbacks(task);
                saveDraft();
            }
        }
    }

    @Override
    public void onResult(int requestCode, List<Uri> uris) {
        switch (this.mode) {
            case 1: {
                // An empty list, such as a cancelled picker, leaves the editor unchanged.
                if (uris.isEmpty()) break;
                Uri uri = (Uri) uris.get(0);
                SharedPreferences prefs = this.prefs;

                // Code 91 is the Open picker: read, decode and load the chosen document into the
                // editor.
                if (requestCode == 91) {
                    Context context = getContext();
                    // 2097152 bytes is 2 × 1024 × 1024; the size is checked before opening, and
                    // readBytes gets the same cap.
                    long size = FormViews.querySize(context, uri);
                    // files above 2 MiB are refused
                    if (size > 2097152L) {
                        FormViews.toast(context, R.string.ap_text_editor_too_big);
                        break;
                    }
                    byte[] bytes;
                    // Closes the stream by hand as try-with-resources would: a failure while
                    // closing after another error is added to that error as suppressed, and the
                    // error is then thrown on to the outer catch.
                    try {
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        try {
                            // A null stream is turned into an IOException so it takes the same
                            // "cannot open" path as a read error.
                            if (stream == null) {
                                throw new IOException("no stream");
                            }
                            bytes = FormViews.readBytes(stream, 2097152);
                        } catch (Throwable throwable) {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (Throwable suppressed) {
                                    throwable.addSuppressed(suppressed);
                                }
                            }
                            throw throwable;
                        }
                        stream.close();
                    } catch (IOException | RuntimeException e) {
                        FormViews.toast(context, size > 2097152L ? R.string.ap_text_editor_too_big : R.string.ap_text_editor_cannot_open);
                        break;
                    }
                    // skip a UTF-16 or UTF-8 byte-order mark and decode accordingly
                    String text;
                    // Bytes FF FE choose UTF-16LE and FE FF choose UTF-16BE, both skipping two
                    // bytes; EF BB BF skips three and decodes the rest as UTF-8.
                    if (bytes.length >= 2 && (bytes[0] & 255) == 255 && (bytes[1] & 255) == 254) {
                        text = new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16LE);
                    } else if (bytes.length >= 2 && (bytes[0] & 255) == 254 && (bytes[1] & 255) == 255) {
                        text = new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE);
                    } else if (bytes.length >= 3 && (bytes[0] & 255) == 239 && (bytes[1] & 255) == 187 && (bytes[2] & 255) == 191) {
                        text = new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8);
                    } else {
                        // With no byte-order mark the whole array is decoded as UTF-8.
                        text = new String(bytes, StandardCharsets.UTF_8);
                    }
                    // A NUL character in the decoded text is taken as binary content, and the file
                    // is refused.
                    if (text.indexOf(0) >= 0) {
                        FormViews.toast(context, R.string.ap_text_editor_not_text);
                        break;
                    }
                    // Windows line endings are recorded so writeToUri can restore them; the editor
                    // itself works only with "\n".
                    boolean crlf = text.contains("\r\n");
                    // The new URI, name and a clean dirty flag are stored before the text is set,
                    // so the status line built afterwards shows the new file.
                    prefs.edit()
                            .putString("uri", uri.toString())
                            .putString("name", FormViews.displayName(context, uri))
                            .putBoolean("dirty", false)
                            .putBoolean("crlf", crlf)
                            .apply();
                    if (crlf) {
                        text = text.replace("\r\n", "\n");
                    }
                    // Raising the flag keeps loading a file from marking it dirty; the draft is
                    // then saved at once instead of after the usual pause.
                    this.suppressSave = true;
                    ((EditText) this.primaryView).setText(text);
                    ((EditText) this.primaryView).setSelection(0);
                    this.suppressSave = false;
                    this.saveDraft();
                    this.updateStats();
                    this.updateMatchCount();
                    break;
                }
                // Code 92 is the Save As result from launchSaveAs: write the text first, and adopt
                // the new document only if the write succeeded.
                if (requestCode == 92) {
                    if (!this.writeToUri(uri)) {
                        break;
                    }
                    prefs.edit()
                            .putString("uri", uri.toString())
                            .putString("name", FormViews.displayName(this.getContext(), uri))
                            .apply();
                    // writeToUri already refreshed the status before the new name was stored; this
                    // second refresh shows the new name.
                    this.updateStats();
                    break;
                }
                break;
            }

            default:
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (this.mode) {
            case 0: {
                super.onDetachedFromWindow();
                // Disables the tone player and stops its executor's threads once the eye-rest page
                // leaves the window.
                TonePlayer player = (TonePlayer) resource;
                player.enabled = false;
                ((ExecutorService) player.executor).shutdownNow();
                break;
            }

            default:
                super.onDetachedFromWindow();
        }
    }

    public TextView createButton(int labelRes, View.OnClickListener listener) {
        return FormViews.textButton(getContext(), getContext().getString(labelRes), false, listener);
    }

    /**
     * Font defaults to proportional at 16sp; the overflow menu stores the changes, and it keeps
     * the size between 10 and 32.
     */
    public void applyEditorStyle() {
        SharedPreferences prefs = this.prefs;
        boolean monospace = prefs.getBoolean("mono", false);
        EditText editor = (EditText) this.primaryView;
        editor.setTypeface(monospace ? Typeface.MONOSPACE : Typeface.DEFAULT);
        editor.setTextSize(prefs.getFloat("size", 16.0f));
    }

    /**
     * Writes the editor text to the URI as UTF-8 and returns whether it worked. On failure it
     * shows the read-only toast and leaves the dirty flag set; on success it clears the flag,
     * confirms with a toast and refreshes the status.
     */
    public boolean writeToUri(Uri uri) {
        Context context = getContext();
        String content = ((EditText) this.primaryView).getText().toString();
        SharedPreferences prefs = this.prefs;
        // keep the line endings the file was opened with
        if (prefs.getBoolean("crlf", false)) {
            content = content.replace("\n", "\r\n");
        }
        try {
            // Mode "wt" truncates the document first, so a shorter text leaves no old bytes
            // behind.
            OutputStream stream = context.getContentResolver().openOutputStream(uri, "wt");
            try {
                if (stream == null) {
                    throw new IOException("no stream");
                }
                stream.write(content.getBytes(StandardCharsets.UTF_8));
            } catch (Throwable throwable) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                }
                throw throwable;
            }
            stream.close();
        } catch (IOException | RuntimeException e) {
            FormViews.toast(context, R.string.ap_text_editor_read_only);
            return false;
        }
        prefs.edit().putBoolean("dirty", false).apply();
        FormViews.toast(context, R.string.ap_money_saved);
        this.updateStats();
        return true;
    }

    /**
     * Rebuilds the status line: a dirty marker, the file name or "untitled", then the word, line
     * and character counts.
     */
    public void updateStats() {
        Context context = getContext();
        String content = ((EditText) this.primaryView).getText().toString();
        // Lines are newlines plus one when the text does not end in a newline: "a\nb" gives 2,
        // "a\n" gives 1, and empty text gives 0.
        int lines = (content.isEmpty() || content.endsWith("\n")) ? 0 : 1;
        int words = 0;
        boolean inWord = false;
        for (int i = 0; i < content.length(); i++) {
            char character = content.charAt(i);
            if (character == '\n') {
                lines++;
            }
            boolean whitespace = Character.isWhitespace(character);
            // A word starts at each non-whitespace character that follows whitespace or the start,
            // so "hi  there" counts 2.
            if (!whitespace && !inWord) {
                words++;
            }
            inWord = !whitespace;
        }
        SharedPreferences prefs = this.prefs;
        String name = prefs.getString("name", "");
        String displayName = name.isEmpty() ? context.getString(R.string.ap_text_editor_untitled) : name;
        String counts = context.getString(R.string.ap_text_editor_counts, words, lines, content.length());
        String status = (prefs.getBoolean("dirty", false) ? "● " : "") + displayName + "  ·  " + counts;
        this.titleView.setText(status);
    }

    /**
     * Counts non-overlapping matches of the find text over the whole editor text; it runs after
     * edits with a delay and whenever the find field changes.
     */
    public void updateMatchCount() {
        Pattern pattern = this.getFindPattern();
        if (pattern == null) {
            this.subtitleView.setText("");
        } else {
            Matcher matcher = pattern.matcher(((EditText) this.primaryView).getText());
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            this.subtitleView.setText(String.format(Locale.getDefault(), "%d", count));
        }
    }

    /**
     * Writes the full text to the draft file and stores the selection, which the constructor
     * restores the next time the page is built.
     */
    public void saveDraft() {
        File storage = (File) this.resource;
        EditText editor = (EditText) this.primaryView;
        FormViews.writeText(storage, editor.getText().toString());
        this.prefs.edit()
                .putInt("sel_start", editor.getSelectionStart())
                .putInt("sel_end", editor.getSelectionEnd())
                .apply();
    }

    /**
     * Selects the next or previous match of the find text, wrapping around at the ends, and shows
     * a "no match" toast when the text has none.
     */
    public void selectMatch(boolean forward) {
        EditText editor = (EditText) this.primaryView;
        Pattern pattern = this.getFindPattern();
        if (pattern == null) return;
        CharSequence text = editor.getText();
        Matcher matcher = pattern.matcher(text);
        // Going forward searches from the selection end, so the match already selected is skipped;
        // going back compares against the selection start.
        int cursor = forward ? editor.getSelectionEnd() : editor.getSelectionStart();
        int matchStart = -1;
        int matchEnd = -1;
        if (forward) {
            // search after the selection, wrapping around to the start
            if (matcher.find(Math.min(cursor, text.length())) || matcher.find(0)) {
                matchStart = matcher.start();
                matchEnd = matcher.end();
            }
        } else {
            // last match before the selection, else wrap to the last match overall
            int fallbackStart = -1;
            int fallbackEnd = -1;
            boolean foundBefore = false;
            while (matcher.find()) {
                // The last match starting before the cursor wins, while the fallback keeps the
                // last match overall. For example, with matches at 2 and 10 and the cursor at 1,
                // nothing lies before it, so the match at 10 is chosen.
                if (matcher.start() < cursor) {
                    matchStart = matcher.start();
                    matchEnd = matcher.end();
                    foundBefore = true;
                }
                fallbackStart = matcher.start();
                fallbackEnd = matcher.end();
            }
            if (!foundBefore) {
                matchStart = fallbackStart;
                matchEnd = fallbackEnd;
            }
        }
        if (matchStart < 0) {
            FormViews.toast(this.getContext(), R.string.ap_text_editor_no_match);
        } else {
            editor.requestFocus();
            editor.setSelection(matchStart, matchEnd);
        }
    }

    /**
     * The query is quoted, so characters like "." or "*" match literally; case is ignored for
     * Unicode letters too. Returns null for an empty query, and every caller checks for that.
     */
    public Pattern getFindPattern() {
        String query = ((EditText) this.fromView).getText().toString();
        return query.isEmpty() ? null : Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    /**
     * Starts the create-document picker with the current name, or "note.txt"; the result returns
     * as request code 92. The MIME type comes from the lower-cased extension, so "Data.JSON" is
     * offered as application/json, and unknown extensions as text/plain.
     */
    public void launchSaveAs() {
        SharedPreferences prefs = this.prefs;
        String fileName = prefs.getString("name", "");
        ToolActivity activity = (ToolActivity) this.getContext();
        if (fileName.isEmpty()) {
            fileName = "note.txt";
        }
        String name = fileName.toLowerCase(Locale.ROOT);
        String mime = name.endsWith(".json") ? "application/json"
                : name.endsWith(".csv") ? "text/csv"
                : name.endsWith(".md") ? "text/markdown"
                : "text/plain";
        activity.createDocument(fileName, 92, mime);
    }

    /**
     * Asks before running the action only when there are unsaved edits and the editor is not
     * empty; Cancel just closes the dialog, and the action never runs.
     */
    public void confirmDiscard(Runnable action) {
        SharedPreferences prefs = this.prefs;
        if (prefs.getBoolean("dirty", false) && ((EditText) this.primaryView).length() != 0) {
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this.getContext());
            alert.setMessage(R.string.ap_text_editor_unsaved);
            alert.setPositiveButton(R.string.ap_text_editor_discard, (dialog, which) -> action.run());
            alert.setNegativeButton(android.R.string.cancel, null);
            alert.show();
        } else {
            action.run();
        }
    }

    /**
     * Reads the stored exercise, passing 0 and the last index of modeTitles as the range and 0 as
     * the fallback, before it is used to index the mode arrays.
     */
    public int getMode() {
        return PrefValues.getIntInRange(prefs, "mode", 0, modeTitles.length - 1, 0);
    }

    /**
     * Syncs every eye-rest label and the dot's motion with the stored mode, the running state and
     * today's count.
     */
    public void refreshView() {
        int currentMode = getMode();
        titleView.setText(modeTitles[currentMode]);
        subtitleView.setText(modeHints[currentMode]);
        ((EyeRestGraphView) animHandler).mode = currentMode;
        updateStartButton();
        // Daily counts are kept under "d" plus the day key of today's date, so each day starts
        // from 0.
        int todayCount = prefs.getInt("d" + AppGroups.dayKey(LocalDate.now()), 0);
        ((TextView) todayView).setText(getContext().getResources().getQuantityString(
                R.plurals.ap_eye_today, todayCount, todayCount));
    }

    /**
     * Returns -1 when no exercise runs, 0 once its time is up, and otherwise the whole seconds
     * left, rounded up. For example, 1500 ms left gives (1500 + 999) / 1000 = 2.
     */
    public int getRemainingSeconds() {
        long start = prefs.getLong("start", 0L);
        if (start <= 0L) {
            return -1;
        }
        long total = modeDurations[getMode()] * 1000L;
        long remaining = total - (System.currentTimeMillis() - start);
        return remaining <= 0L ? 0 : (int) ((remaining + 999L) / 1000L);
    }

    /**
     * Besides the label, it redraws the dot view so a stop or start shows at once.
     */
    public void updateStartButton() {
        int label = prefs.getLong("start", 0L) > 0L ? R.string.ap_eye_stop : R.string.ap_eye_start;
        primaryView.setText(label);
        ((EyeRestGraphView) animHandler).invalidate();
    }

    /**
     * With reminders off, it cancels everything scheduled under "eye:". Otherwise the first
     * reminder is set 20 minutes after the stored start: 540 gives 560, which is 9:20. The end
     * time, 20, the texts and the icon are passed to AppGroups.scheduleRepeating.
     */
    public void scheduleReminder() {
        Context context = getContext().getApplicationContext();
        boolean enabled = prefs.getBoolean("remind", false);
        if (!enabled) {
            AppReminders.cancel(context, "eye:");
            return;
        }
        int first = prefs.getInt("from", 540) + 20;
        int last = prefs.getInt("to", 1080);
        AppGroups.scheduleRepeating(
                context,
                "eye:",
                first,
                last,
                20,
                context.getString(R.string.ap_eye_remind_title),
                context.getString(R.string.ap_eye_remind_text),
                IconKind.EYE_REST);
    }

    public void updateTimeLabels() {
        Context context = getContext();
        SharedPreferences prefs = this.prefs;
        fromView.setText(AppGroups.formatMinutes(context, prefs.getInt("from", 540)));
        // Both values are minutes of the day, with 540 and 1080 as defaults, the same ones
        // pickTime and scheduleReminder use.
        toView.setText(AppGroups.formatMinutes(getContext(), prefs.getInt("to", 1080)));
    }

    // ---- text editor

    /** The text changed: unless restoring, mark it unsaved and save the draft a second later. */
    public void onTextEdited() {
        // Stats are refreshed on every change, but match counting is delayed by 300 ms, and each
        // new edit restarts that wait.
        updateStats();
        Handler handler = (Handler) animHandler;
        handler.removeCallbacks(tickTask);
        handler.postDelayed(tickTask, 300L);
        // Loading or restoring text ends here, leaving the dirty flag and the draft timer
        // untouched.
        if (suppressSave) return;
        // The flag is written only on the first edit, so the status line is rebuilt again only
        // when the marker appears.
        if (!prefs.getBoolean("dirty", false)) {
            prefs.edit().putBoolean("dirty", true).apply();
            updateStats();
        }
        handler.removeCallbacks((Runnable) remindToggle);
        handler.postDelayed((Runnable) remindToggle, 1000L);
    }

    /** Saves into the opened document, or asks where to save a new one. */
    public void save() {
        // Without a stored URI, or when writing fails (the read-only toast has already appeared),
        // Save As opens instead.
        String uri = prefs.getString("uri", "");
        if (uri.isEmpty() || !writeToUri(Uri.parse(uri))) launchSaveAs();
    }

    public void toggleFind() {
        // The new visibility is stored as "find_open", so the constructor reopens the bar the same
        // way.
        boolean open = ((View) todayView).getVisibility() != View.VISIBLE;
        prefs.edit().putBoolean("find_open", open).apply();
        ((View) todayView).setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) fromView.requestFocus();
    }

    /** Replaces the selected match (then selects the next one), or every match when all. */
    public void replace(boolean all) {
        Pattern pattern = getFindPattern();
        if (pattern == null) return;
        EditText editor = (EditText) primaryView;
        String replacement = toView.getText().toString();
        if (all) {
            String text = editor.getText().toString();
            // quoteReplacement makes "$" and "\" in the replacement literal. Setting the text goes
            // through the watcher, so a Replace All marks the document dirty.
            String result = pattern.matcher(text).replaceAll(Matcher.quoteReplacement(replacement));
            if (!result.equals(text)) editor.setText(result);
            else FormViews.toast(getContext(), R.string.ap_text_editor_no_match);
            return;
        }
        int start = editor.getSelectionStart();
        int end = editor.getSelectionEnd();
        // Only a selection that is exactly one match is replaced; matching is case-insensitive,
        // like the search. Otherwise the call just moves on to the next match.
        if (start != end && pattern.matcher(editor.getText().subSequence(start, end)).matches()) {
            editor.getText().replace(start, end, replacement);
            // The cursor goes to the end of the inserted text, so the forward search that follows
            // cannot select the same spot again.
            editor.setSelection(start + replacement.length());
        }
        selectMatch(true);
    }

    public void showMenu(View anchor) {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(getContext(), anchor);
        // Item ids 1 to 4 stand for New, Monospace, Bigger and Smaller; the listener switches on
        // these ids.
        menu.getMenu().add(0, 1, 0, R.string.ap_text_editor_new);
        menu.getMenu().add(0, 2, 0, R.string.ap_text_editor_monospace).setCheckable(true)
                .setChecked(prefs.getBoolean("mono", false));
        menu.getMenu().add(0, 3, 0, R.string.ap_text_editor_bigger);
        menu.getMenu().add(0, 4, 0, R.string.ap_text_editor_smaller);
        menu.setOnMenuItemClickListener(item -> {
            float size = prefs.getFloat("size", 16.0f);
            switch (item.getItemId()) {
                case 1:
                    confirmDiscard(() -> {
                        prefs.edit().remove("uri").remove("name").putBoolean("dirty", false).putBoolean("crlf", false).apply();
                        ((EditText) primaryView).setText("");
                        // Clearing the text through setText runs the watcher, which marks the text
                        // dirty again, so the flag is reset after it. Then the empty draft is
                        // saved at once.
                        prefs.edit().putBoolean("dirty", false).apply();
                        saveDraft();
                        updateStats();
                    });
                    break;
                case 2:
                    prefs.edit().putBoolean("mono", !prefs.getBoolean("mono", false)).apply();
                    break;
                case 3:
                    // Sizes go up and down in steps of 2 and stay between 10 and 32: 30 becomes
                    // 32, and 32 stays 32.
                    prefs.edit().putFloat("size", Math.min(32f, size + 2f)).apply();
                    break;
                default:
                    prefs.edit().putFloat("size", Math.max(10f, size - 2f)).apply();
            }
            // Runs after every item, New included, so font and size changes show at once.
            applyEditorStyle();
            return true;
        });
        menu.show();
    }

    // ---- eye rest

    public void selectMode(int mode) {
        // Changing the exercise also stops any running one: the start time is zeroed, polling is
        // removed and the activity is told it is no longer running.
        prefs.edit().putInt("mode", mode).putLong("start", 0L).apply();
        removeCallbacks(tickTask);
        ((ToolActivity) getContext()).setRunning(false);
        refreshView();
    }

    /** The reminder switch: needs the notification permission when switched on. */
    public void setRemind(boolean on) {
        // The flag is stored first, because scheduleReminder reads it: switching off therefore
        // cancels the reminders. Switching on schedules nothing here but requests the notification
        // permission.
        prefs.edit().putBoolean("remind", on).apply();
        if (on) ((ToolActivity) getContext()).requestNotificationPermission(new SwitchRunnable(this, (byte) 27));
        else scheduleReminder();
    }

    /** Asks for the start or end time of the reminders (minutes of the day under key). */
    public void pickTime(String key, int def) {
        int minutes = prefs.getInt(key, def);
        new android.app.TimePickerDialog(getContext(), (picker, hour, minute) -> {
            // The choice is stored as minutes of the day, so 9:30 becomes 570; then the labels and
            // the schedule are refreshed.
            prefs.edit().putInt(key, hour * 60 + minute).apply();
            updateTimeLabels();
            scheduleReminder();
        }, minutes / 60, minutes % 60, android.text.format.DateFormat.is24HourFormat(getContext())).show();
    }

    /** The moving dot the eyes follow during an exercise. */
    public static final class EyeRestGraphView extends View {
        /**
         * The page gives access to the start time, the remaining seconds and dp conversion.
         */
        public final ToolSheetView page;
        public final android.graphics.Paint dotPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        public final android.graphics.Paint textPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        /**
         * Set by refreshView to the selected exercise; it picks the motion in onDraw.
         */
        public int mode;

        public EyeRestGraphView(ToolSheetView page, Context context) {
            super(context);
            this.page = page;
            dotPaint.setColor(context.getColor(R.color.tg_accent));
            textPaint.setColor(context.getColor(R.color.tg_text_primary));
            textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            // The dot moves within 38% of the width and height either side of the center.
            float rx = getWidth() * 0.38f, ry = getHeight() * 0.38f;
            int remaining = page.getRemainingSeconds();
            // Elapsed seconds since the start; while no exercise runs, t is 0, so the dot stays in
            // its starting pose.
            double t = remaining < 0 ? 0 : (System.currentTimeMillis() - page.prefs.getLong("start", 0L)) / 1000.0;
            // The angle grows by π/2 each second, so one full cycle of the motion takes 4 seconds.
            double a = t * Math.PI / 2;
            float x = cx, y = cy, r = page.dp(14);
            // Mode 2 moves the dot in an ellipse, 3 in a figure eight, 4 side to side and 5 up and
            // down. Mode 6 scales the radius by 0.5 to 2.5 over 8 seconds; other modes leave a
            // still dot.
            switch (mode) {
                case 2: x += (float) (Math.cos(a) * rx); y += (float) (Math.sin(a) * ry); break;
                case 3: x += (float) (Math.sin(a) * rx); y += (float) (Math.sin(2 * a) * ry / 2); break;
                case 4: x += (float) (Math.sin(a) * rx); break;
                case 5: y += (float) (Math.sin(a) * ry); break;
                case 6: r *= (float) (1.5 + Math.sin(a / 2)); break;
                // The dot blinks every half second: at t = 0.6, floor(1.2) is 1, which is odd, so
                // it shrinks to 30% of its size.
                case 1: r *= (Math.floor(t * 2) % 2 == 0) ? 1f : 0.3f; break;
                default:
            }
            canvas.drawCircle(x, y, r, dotPaint);
            // The countdown is drawn and the next frame requested only while an exercise runs, so
            // the animation stops itself afterwards.
            if (remaining >= 0) {
                textPaint.setTextSize(page.dp(28));
                canvas.drawText(String.valueOf(remaining), cx, getHeight() - page.dp(8), textPaint);
                postInvalidateOnAnimation();
            }
        }
    }
}
