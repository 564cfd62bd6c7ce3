/*
 * Builds one of four tool pages, chosen by the kind byte: a moon and sun page for kind 0 and for
 * any kind not matched below, to-do lists for 2, a zakat calculator for 3 and a two-matrix
 * calculator for 1. Each page reuses the generic Object and View fields for its own purposes and
 * casts them back at every use, so a page's methods only work on a view built with that page's
 * kind. Each page loads its state from SharedPreferences, and the to-do page also from a JSON
 * file. After changes it refreshes its views from that state and writes edits straight back. The
 * moon page keeps a main-thread Handler and a runnable; onShow posts that runnable and onHide
 * removes it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.AppReminders;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiToolView extends ToolPage {
    /**
     * Generic slots whose meaning depends on kind. For the to-do page, data is the JSON file and
     * extra the list of lists; for the matrix page, data and extra hold row and column counts; for
     * the zakat page they hold result texts. Each method casts them to whatever its page stored.
     */
    public Object data;
    public Object aux;
    public Object current;
    public Object layouts;
    public TextView status;
    public Object labels;
    public View panel;
    public View secondary;
    public Object content;
    /**
     * Picks the page in the constructor and is read again by onShow and onHide.
     */
    public final byte kind;
    public Object extra;
    /**
     * A Handler on the main looper for the moon page, and the page's SharedPreferences for every
     * other page.
     */
    public final Object prefs;

    public MultiToolView(ToolActivity activity, byte kind) {
        super(activity);
        this.kind = kind;
        // Each branch assigns the final prefs exactly once and then fills the fields that its
        // page's methods later cast and use.
        switch (kind) {
            default: {
                // The moon page keeps a main-looper Handler in prefs and its runnable in content;
                // onShow and onHide post and remove that runnable through this Handler.
                this.prefs = new Handler(Looper.getMainLooper());
                this.content = new UiTaskRunnable2(this, (byte) 22);
                // data becomes the scroll root that buildMoonView clears and refills.
                this.data = AppGroups.scrollRoot(this);
                buildMoonView();
                break;
            }
            case 3: {
                this.prefs = activity.getSharedPreferences("app_zakat", 0);
                // content is the ScrollView that buildZakatView empties and refills, so a rebuild
                // after a currency change starts from nothing.
                ScrollView scroll = new ScrollView(activity);
                this.content = scroll;
                addView(scroll);
                buildZakatView();
                break;
            }
            case 2: {
                this.extra = new ArrayList();
                this.prefs = activity.getSharedPreferences("app_todo", 0);
                this.data = new File(ActionButtonFactory.dataDir(activity, "todo"), "lists.json");
                // Lists and items are read with opt getters: a missing id or due becomes 0, a
                // missing name or text becomes an empty string, and entries that are not objects
                // are skipped.
                JSONArray stored = ActionButtonFactory.readJsonArray((File) this.data);
                for (int n = 0; n < stored.length(); n++) {
                    JSONObject obj = stored.optJSONObject(n);
                    if (obj != null) {
                        TodoList list = new TodoList();
                        list.id = obj.optLong("id");
                        list.name = obj.optString("name");
                        JSONArray items = obj.optJSONArray("items");
                        for (int j = 0; items != null && j < items.length(); j++) {
                            JSONObject itemObj = items.optJSONObject(j);
                            if (itemObj != null) {
                                TodoItem item = new TodoItem();
                                item.id = itemObj.optLong("id");
                                item.text = itemObj.optString("text");
                                item.done = itemObj.optBoolean("done");
                                item.due = itemObj.optLong("due");
                                list.items.add(item);
                            }
                        }
                        ((ArrayList) this.extra).add(list);
                    }
                }
                // An empty or unreadable store yields a default list that is saved at once, so at
                // least one list exists and get(0) below cannot fail.
                if (((ArrayList) this.extra).isEmpty()) {
                    TodoList list = new TodoList();
                    list.id = System.currentTimeMillis();
                    list.name = activity.getString(R.string.ap_todo_default_list);
                    ((ArrayList) this.extra).add(list);
                    saveTodoLists();
                }
                // The id stored under "list" picks the shown list. A stored -1, or an id that
                // matches no list, leaves the first list selected.
                long lastListId = ((SharedPreferences) this.prefs).getLong("list", -1L);
                this.current = ((ArrayList) this.extra).get(0);
                for (TodoList candidate : (ArrayList<TodoList>) this.extra) {
                    if (candidate.id == lastListId) this.current = candidate;
                }
                LinearLayout root = Easing.linearLayout(activity, 1);
                root.setPadding(dp(16.0f), dp(4.0f), dp(16.0f), 0);
                addView(root);
                LinearLayout header = new LinearLayout(activity);
                header.setGravity(Gravity.CENTER_VERTICAL);
                HorizontalScrollView tabScroll = new HorizontalScrollView(activity);
                tabScroll.setHorizontalScrollBarEnabled(false);
                LinearLayout tabs = new LinearLayout(activity);
                // layouts holds the tab row that refreshListTabs rebuilds.
                this.layouts = tabs;
                tabs.setGravity(Gravity.CENTER_VERTICAL);
                tabScroll.addView(tabs);
                header.addView(tabScroll, new LinearLayout.LayoutParams(0, -2, 1));
                View ib = ActionButtonFactory.iconButton(activity, 6, R.color.tg_text_primary,
                        activity.getString(R.string.ap_todo_list_options),
                        v -> showListOptions());
                header.addView(ib);
                root.addView(header);
                LinearLayout ll = new LinearLayout(activity);
                ll.setGravity(Gravity.CENTER_VERTICAL);
                ll.setBackground(ActionButtonFactory.roundedBackground(dp(24.0f), activity.getColor(R.color.tg_sheet_group)));
                ll.setPadding(dp(6.0f), 0, dp(4.0f), 0);
                EditText input = ActionButtonFactory.input(activity, activity.getString(R.string.ap_todo_add_hint), false);
                this.aux = input;
                input.setBackground(null);
                // 6 is the IME "done" action; the editor listener below checks for the same value,
                // so the keyboard's done key adds the item.
                input.setImeOptions(6);
                // The input is restored from "draft" and saved there on every change, so unsent
                // text survives the page being rebuilt.
                input.setText(((SharedPreferences) this.prefs).getString("draft", ""));
                ActionButtonFactory.watchText(input, text -> ((SharedPreferences) this.prefs).edit().putString("draft", text).apply());
                input.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId != 6) return false;
                    addTodoItem();
                    return true;
                });
                ll.addView(input, new LinearLayout.LayoutParams(0, dp(52.0f), 1));
                View addBtn = ActionButtonFactory.iconButton(activity, 0, R.color.tg_on_accent,
                        activity.getString(R.string.ap_todo_add),
                        v -> addTodoItem());
                GradientDrawable bg2 = new GradientDrawable();
                bg2.setShape(GradientDrawable.OVAL);
                bg2.setColor(activity.getColor(R.color.tg_accent));
                addBtn.setBackground(bg2);
                ll.addView(addBtn, new LinearLayout.LayoutParams(dp(44.0f), dp(44.0f)));
                LinearLayout.LayoutParams prm = new LinearLayout.LayoutParams(-1, -2);
                prm.setMargins(0, dp(6.0f), 0, dp(6.0f));
                root.addView(ll, prm);
                ScrollView itemScroll = new ScrollView(activity);
                this.content = itemScroll;
                LinearLayout itemColumn = Easing.linearLayout(activity, 1);
                itemColumn.setPadding(0, 0, 0, dp(24.0f));
                itemScroll.addView(itemColumn);
                root.addView(itemScroll, new LinearLayout.LayoutParams(-1, 0, 1));
                LinearLayout openItems = new LinearLayout(activity);
                // labels holds the open items, secondary the done items and panel the done header,
                // whose count sits in status; refreshItems fills all four.
                this.labels = openItems;
                openItems.setOrientation(LinearLayout.VERTICAL);
                itemColumn.addView(openItems);
                LinearLayout doneHeader = new LinearLayout(activity);
                this.panel = doneHeader;
                doneHeader.setGravity(Gravity.CENTER_VERTICAL);
                TextView doneCount = TextViewFactory.header(activity, "");
                this.status = doneCount;
                doneHeader.addView(doneCount, new LinearLayout.LayoutParams(0, -2, 1));
                doneHeader.addView(ActionButtonFactory.linkButton(activity, activity.getString(R.string.ap_todo_clear_done),
                        new ClickDispatcher(this, activity, (byte) 28)));
                itemColumn.addView(doneHeader);
                LinearLayout doneItems = new LinearLayout(activity);
                this.secondary = doneItems;
                doneItems.setOrientation(LinearLayout.VERTICAL);
                itemColumn.addView(doneItems);
                // Both refreshes must come after every view field above is set, because they write
                // into the tab row, both item columns, the done header and the count.
                refreshListTabs();
                refreshItems();
                SharedPreferences pr = (SharedPreferences) this.prefs;
                // A prompt recorded under "prompt" is reopened with the text saved under
                // "prompt_text". The keys checked here are the ones the showPrompt calls pass:
                // "new", "rename" and "item:<id>".
                String pm = pr.getString("prompt", null);
                if (pm != null) {
                    String vl = pr.getString("prompt_text", "");
                    if (pm.equals("new")) {
                        ActionButtonFactory.showPrompt(getContext(), (SharedPreferences) this.prefs, "new",
                                R.string.ap_todo_new_list, vl,
                                this::createList);
                    } else if (pm.equals("rename")) {
                        ActionButtonFactory.showPrompt(getContext(), (SharedPreferences) this.prefs, "rename",
                                R.string.ap_todo_rename_list, vl,
                                this::renameList);
                    } else if (pm.startsWith("item:")) {
                        boolean found = false;
                        // Only the current list is searched, so a saved item prompt whose item is
                        // not in the shown list is cleared.
                        for (TodoItem pending : ((TodoList) this.current).items) {
                            if (pm.equals("item:" + pending.id)) {
                                editItemText(pending, vl);
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            // The item behind the saved prompt no longer exists
                            ActionButtonFactory.clearPrompt(pr);
                        }
                    }
                }
                break;
            }
            case 1: {
                // data holds row counts and extra column counts for A (index 0) and B (index 1).
                // current holds all 4×4 cells of both matrices; these cells exist whatever the
                // size, so hidden entries keep their text.
                this.data = new int[2];
                this.extra = new int[2];
                this.current = new EditText[2][4][4];
                this.layouts = new LinearLayout[2];
                this.labels = new TextView[2];
                this.prefs = activity.getSharedPreferences("tool_matrix", 0);
                // At 600 dp or wider, A and B sit side by side; otherwise they are stacked.
                boolean dw = ((getResources().getConfiguration().screenWidthDp) >= 600);
                ScrollView scroll = new ScrollView(activity);
                LinearLayout root = Easing.linearLayout(activity, 1);
                root.setPadding(dp(16.0f), dp(4.0f), dp(16.0f), dp(24.0f));
                scroll.addView(root);
                addView(scroll);
                LinearLayout mh = new LinearLayout(activity);
                mh.setOrientation(dw ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                root.addView(mh);
                // Saved sizes are clamped to 1–4 and default to 3, so a stored 7 becomes 4 and a
                // stored 0 becomes 1.
                for (int letter = 0; letter < 2; letter++) {
                    ((int[]) this.data)[letter] = Math.max(1, Math.min(4,
                            ((SharedPreferences) this.prefs).getInt("r" + letter, 3)));
                    ((int[]) this.extra)[letter] = Math.max(1, Math.min(4,
                            ((SharedPreferences) this.prefs).getInt("c" + letter, 3)));
                    LinearLayout ip = TextViewFactory.card(activity);
                    ViewGroup block = TextViewFactory.row(activity, Gravity.CENTER_VERTICAL);
                    TextView tl = TextViewFactory.text(activity, 22, R.color.tg_accent, true);
                    tl.setText(letter == 0 ? "A" : "B");
                    block.addView(tl, new LinearLayout.LayoutParams(0, -2, 1));
                    // The order of block's children matters: letter at 0, rows control at 1, × at
                    // 2 and columns control at 3. refreshSizeControls replaces children 1 and 3 by
                    // index.
                    LinearLayout mat = makeSizeControl(activity, letter, true);
                    block.addView(mat);
                    TextView tl2 = TextViewFactory.text(activity, 17, R.color.tg_text_secondary, true);
                    tl2.setText("×");
                    tl2.setPadding(dp(6.0f), 0, dp(6.0f), 0);
                    block.addView(tl2);
                    LinearLayout colControl = makeSizeControl(activity, letter, false);
                    block.addView(colControl);
                    ip.addView(block);
                    TextView sizeLabel = TextViewFactory.text(activity, 13, R.color.tg_text_secondary, false);
                    ((TextView[]) this.labels)[letter] = sizeLabel;
                    ip.addView(sizeLabel);
                    LinearLayout grid = new LinearLayout(activity);
                    grid.setOrientation(LinearLayout.VERTICAL);
                    grid.setPadding(0, dp(4.0f), 0, dp(8.0f));
                    ((LinearLayout[]) this.layouts)[letter] = grid;
                    ip.addView(grid);
                    for (int r = 0; r < 4; r++) {
                        for (int col = 0; col < 4; col++) {
                            // Matrix A starts with a preset 3x3, matrix B with the identity
                            String[][] preset = (letter == 0
                                    ? new String[][] {{"2", "1", "0"}, {"1", "3", "1"}, {"0", "1", "1"}} : null);
                            EditText[][][] editTexts = (EditText[][][]) this.current;
                            // Each cell's text comes from the key "v<letter>_<row>_<col>" or else
                            // from a default. For A the default is the preset inside its top-left
                            // 3×3 and 0 outside it; for B it is 1 on the diagonal and 0 elsewhere,
                            // so B's cell at 2,2 defaults to "1".
                            EditText cell = makeMatrixCell(activity,
                                    ((SharedPreferences) this.prefs).getString(
                                            "v" + letter + "_" + r + "_" + col,
                                            preset != null ? (r < 3 && col < 3 ? preset[r][col] : "0")
                                                    : r == col ? "1" : "0"));
                            // The watcher is attached after the first text is set, and it saves
                            // each later edit under the same key.
                            persistCell("v" + letter + "_" + r + "_" + col, cell);
                            editTexts[letter][r][col] = cell;
                        }
                    }
                    // Lays out only the currently sized rows and columns; the other cells stay
                    // detached.
                    rebuildMatrixGrid(letter);
                    LinearLayout.LayoutParams lp = dw
                            ? new LinearLayout.LayoutParams(0, -2, 1)
                            : new LinearLayout.LayoutParams(-1, -2);
                    // In side-by-side mode only B gets a start margin, which leaves a gap between
                    // the two cards.
                    lp.setMargins((dw && letter == 1) ? dp(12.0f) : 0, dp(6.0f), 0, dp(6.0f));
                    mh.addView(ip, lp);
                }
                root.addView(TextViewFactory.header(activity, activity.getString(R.string.tl_matrix_operations)));
                LinearLayout lc = TextViewFactory.card(activity);
                root.addView(lc);
                ViewGroup row = TextViewFactory.row(activity, Gravity.CENTER_VERTICAL);
                TextView kLabel = TextViewFactory.text(activity, 17, R.color.tg_text_secondary, true);
                kLabel.setText("k =");
                row.addView(kLabel);
                // The scalar k is kept in secondary, saved under "k" and defaults to 2.
                EditText kInput = makeMatrixCell(activity, ((SharedPreferences) this.prefs).getString("k", "2"));
                this.secondary = kInput;
                persistCell("k", kInput);
                LinearLayout.LayoutParams kp = new LinearLayout.LayoutParams(dp(110.0f), -2);
                kp.setMargins(dp(10.0f), dp(6.0f), 0, dp(6.0f));
                row.addView(kInput, kp);
                lc.addView(row);
                String[][] labels = {{"A + B", "A \u2212 B", "A \u00D7 B"},
                        {"k \u00B7 A", "A\u1D40", "det A"},
                        {"A\u207B\u00B9", "rank A", "A\u207B\u00B9B"}};
                for (int opRow = 0; opRow < 3; opRow++) {
                    LinearLayout row2 = new LinearLayout(activity);
                    for (int opCol = 0; opCol < labels[opRow].length; opCol++) {
                        TextView opButton = makeButton(activity, labels[opRow][opCol], true);
                        // The operation index runs 0–8 in label order: row × 3 + column. For
                        // example, "det A" is 1 × 3 + 2 = 5.
                        // The first commit's MatrixOpClickListener is ActionClickListener4 (kind 0).
                        ActionClickListener4 matrixOpClickListener = new ActionClickListener4(this,
                                opRow * 3 + opCol, labels[opRow][opCol], (byte) 0);
                        opButton.setOnClickListener(matrixOpClickListener);
                        LinearLayout.LayoutParams opParams = new LinearLayout.LayoutParams(0, dp(52.0f), 1);
                        opParams.setMargins(dp(3.0f), dp(4.0f), dp(3.0f), dp(4.0f));
                        row2.addView(opButton, opParams);
                    }
                    lc.addView(row2);
                }
                TextView swapButton = makeButton(activity, activity.getString(R.string.tl_matrix_swap), false);
                // Swap exchanges both sizes and every entry of A and B through swapMatrices.
                View.OnClickListener matrixActionListener = v -> swapMatrices();
                swapButton.setOnClickListener(matrixActionListener);
                LinearLayout.LayoutParams swapParams = new LinearLayout.LayoutParams(-1, dp(52.0f));
                swapParams.setMargins(dp(3.0f), dp(4.0f), dp(3.0f), dp(8.0f));
                lc.addView(swapButton, swapParams);
                // status is the result heading. panel is the area the results go into, and aux is
                // the bar holding Copy (child 0) and Use as A (child 1), which the show methods
                // toggle by index.
                this.status = TextViewFactory.header(activity, activity.getString(R.string.tl_matrix_result));
                root.addView(this.status);
                LinearLayout result = TextViewFactory.card(activity);
                root.addView(result);
                LinearLayout resultGrid = new LinearLayout(activity);
                this.panel = resultGrid;
                resultGrid.setOrientation(LinearLayout.VERTICAL);
                result.addView(resultGrid);
                LinearLayout ll = new LinearLayout(activity);
                this.aux = ll;
                ll.setGravity(Gravity.CENTER);
                ll.setPadding(0, dp(8.0f), 0, dp(4.0f));
                result.addView(ll);
                ll.addView(FormViews.textButton(activity, activity.getString(R.string.tl_matrix_copy), false,
                        v -> copyResult()));
                TextView useAsA = FormViews.textButton(activity, activity.getString(R.string.tl_matrix_use_as_a), false,
                        v -> useResultAsA());
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp2.setMarginStart(dp(12.0f));
                ll.addView(useAsA, lp2);
                root.addView(TextViewFactory.note(activity, activity.getString(R.string.tl_matrix_note)));
                // Starts with a hint message, which also hides the copy bar and clears content.
                showMatrixMessage(activity.getString(R.string.tl_matrix_pick));
                break;
            }
        }
    }

    public static double sinDeg(double deg) {
        return Math.sin(Math.toRadians(deg));
    }

    // Angle between moon and sun in degrees (0 = new moon, 180 = full moon) for a Julian day
    public static double moonLongitude(double jd) {
        // v counts Julian centuries from Julian day 2451545.0. Each angle below is linear in v, in
        // degrees, and the sine terms correct the moon's longitude before the sun's longitude is
        // subtracted.
        double v = (jd - 2451545.0) / 36525.0;
        double ld = 218.3164477 + 481267.88123421 * v;
        double dd = 297.8501921 + 445267.1114034 * v;
        double sd = 357.5291092 + 35999.0502909 * v;
        double md = 134.9633964 + 477198.8675055 * v;
        double f = 93.272095 + 483202.0175233 * v;
        double res = ld + 6.288774 * sinDeg(md) + 1.274027 * sinDeg(2 * dd - md)
                + 0.658314 * sinDeg(2 * dd);
        res += 0.213618 * sinDeg(2 * md);
        res -= 0.185116 * sinDeg(sd);
        res -= 0.114332 * sinDeg(2 * f);
        res += 0.058793 * sinDeg(2 * dd - 2 * md);
        res += 0.057066 * sinDeg(2 * dd - sd - md);
        res += 0.053322 * sinDeg(2 * dd + md);
        res += 0.045758 * sinDeg(2 * dd - sd);
        res -= 0.040923 * sinDeg(sd - md);
        res -= 0.03472 * sinDeg(dd);
        res -= 0.030383 * sinDeg(sd + md);
        // sun is the sun's longitude with a centre correction that shrinks slowly as v grows.
        // Subtracting it turns the moon's longitude into the moon–sun angle.
        double sun = 280.46646 + 36000.76983 * v + (1.914602 - 0.004817 * v) * sinDeg(sd)
                + 0.019993 * sinDeg(2 * sd);
        res -= sun;
        res -= 0.000289 * sinDeg(3 * sd);
        // Java's % keeps the sign of the dividend, so a negative result is lifted into 0–360: −30
        // becomes 330.
        res = res % 360.0;
        if (res < 0) res += 360.0;
        return res;
    }

    public static double phaseDifference(double jd, double target) {
        // Wraps the gap to the target into −180 up to just under 180. A phase of 350 against
        // target 0 gives −10, and 10 against 180 gives −170; the sign tells which side of the
        // target the moon is on.
        double d = (moonLongitude(jd) - target) % 360.0;
        if (d < -180.0) return d + 360.0;
        if (d >= 180.0) return d - 360.0;
        return d;
    }

    // Steps 6 hours at a time in the given direction until the phase crosses the target, then bisects
    public static long findCrossing(long t0, double target, int dir) {
        // Steps are 6 hours long, so 128 steps cover 32 days, which is more than one 29.5-day
        // lunar cycle.
        long step = 6L * 60L * 60L * 1000L;
        long from = t0;
        long to = t0 + dir * step;
        // Epoch milliseconds become a Julian day: days since 1970 plus 2440587.5, the Julian day
        // of the Unix epoch.
        double prev = phaseDifference(from / 86400000.0 + 2440587.5, target);
        double next = 0;
        for (int i = 0; i < 128; i++) {
            next = phaseDifference(to / 86400000.0 + 2440587.5, target);
            // Going forward, the difference must rise through 0 from below; going backward, it is
            // seen falling through 0. The under-90 test rejects the jump from about +180 to −180,
            // which happens half a cycle away from the target.
            boolean cross = dir > 0 ? (prev < 0 && next >= 0) : (prev >= 0 && next < 0);
            if (cross && Math.abs(prev - next) < 90.0) break;
            from = to;
            to = to + dir * step;
            prev = next;
        }
        // This test fails only when all 128 steps passed without a crossing; the start time is
        // then returned unchanged.
        if (!((dir > 0 ? (prev < 0 && next >= 0) : (prev >= 0 && next < 0))
                && Math.abs(prev - next) < 90.0)) {
            return t0;
        }
        // Whether the search went forward or backward, a ends up as the bracketing time with a
        // negative difference, which the halving below relies on. Thirty halvings shrink the
        // 6-hour bracket to about 0.02 ms.
        long a = Math.min(from, to);
        long b = Math.max(from, to);
        for (int i = 0; i < 30; i++) {
            long mid = (a + b) / 2;
            double r = phaseDifference(mid / 86400000.0 + 2440587.5, target);
            if (r < 0) a = mid; else b = mid;
        }
        return (a + b) / 2;
    }

    @Override
    public void onShow() {
        switch (this.kind) {
            // Removing the runnable before posting it keeps a single pending copy, even if the
            // page is shown twice in a row.
            case 0: {
                ((Handler) this.prefs).removeCallbacks((Runnable) this.content);
                ((Handler) this.prefs).post((Runnable) this.content);
                break;
            }
        }
    }

    @Override
    public void onHide() {
        switch (this.kind) {
            // Stops the runnable while the page is hidden.
            case 0: {
                ((Handler) this.prefs).removeCallbacks((Runnable) this.content);
                break;
            }
        }
    }

    /**
     * Indexed by the eight phase buckets chosen in updateMoonInfo, in the same order.
     */
    public static final int[] moonPhaseNames = {R.string.ap_moon_sun_new, R.string.ap_moon_sun_wax_crescent,
            R.string.ap_moon_sun_first_q, R.string.ap_moon_sun_wax_gibbous,
            R.string.ap_moon_sun_full, R.string.ap_moon_sun_wan_gibbous,
            R.string.ap_moon_sun_last_q, R.string.ap_moon_sun_wan_crescent};

    public void updateMoonInfo() {
        Context ctx = getContext();
        long now = System.currentTimeMillis();
        double phase = moonLongitude(now / 86400000.0 + 2440587.5);
        // Lit fraction from the phase angle: 0 at 0°, 0.5 at 90° and 1 at 180°. It is shown as a
        // whole percentage.
        double illum = (1.0 - java.lang.Math.cos(java.lang.Math.toRadians(phase))) / 2.0;
        // These are the previous new moon (searching back), the next new moon and the next full
        // moon, all in epoch milliseconds.
        long nm = findCrossing(now, 0, -1);
        long nn = findCrossing(now, 0, +1);
        long nf = findCrossing(now, 180, +1);
        double age = (now - nm) / 86400000.0;
        // New moon, the two quarters and full moon each take a 12° window around 0, 90, 180 and
        // 270; the spans between them are the crescent and gibbous buckets. For example, 100°
        // falls in slot 3 and 358° counts as new.
        int phaseName = (phase < 6 || phase > 354) ? 0 : (phase < 84) ? 1 : (phase <= 96) ? 2
                : (phase < 174) ? 3 : (phase <= 186) ? 4 : (phase < 264) ? 5
                : (phase <= 276) ? 6 : 7;
        // If the age since the last new moon lies outside 0 to 31 days, it is estimated from the
        // phase as a share of the 29.530589-day mean month; 90° gives about 7.4 days.
        if (!(age >= 0 && age < 31)) {
            age = phase / 360.0 * 29.530589;
        }
        status.setText(moonPhaseNames[phaseName]);
        ((TextView) layouts).setText(ctx.getString(R.string.ap_moon_sun_lit,
                String.format(Locale.getDefault(), "%.0f", illum * 100)));
        ((TextView) labels).setText(ctx.getString(R.string.ap_moon_sun_age,
                String.format(Locale.getDefault(), "%.1f", age)));
        ((TextView) secondary).setText(ctx.getString(R.string.ap_moon_sun_next_new, formatDateTime(nn)));
        ((TextView) panel).setText(ctx.getString(R.string.ap_moon_sun_next_full, formatDateTime(nf)));
        MoonPhaseView mp = ((MoonPhaseView) extra);
        // The moon is redrawn only when the phase moved by 0.05° or more. The view starts at −1,
        // so the first call always draws.
        if (Math.abs(phase - mp.phase) < 0.05) {
            return;
        }
        mp.phase = phase;
        mp.updateShape();
        mp.invalidate();
    }

    public void buildMoonView() {
        // The scroll root is cleared first, so calling this again replaces the whole page.
        Context ctx = getContext();
        ((ScrollContainer) data).removeAllViews();
        // aux keeps today's date, and every sun figure below is computed for this date.
        aux = LocalDate.now();
        PrayerPlace location = CompatUtils.loadPrayerPlace(ctx);
        ((ScrollContainer) data).addView(TextViewFactory.header(ctx,
                ctx.getString(R.string.ap_moon_sun_heading)));
        LinearLayout mh = TextViewFactory.card(ctx);
        mh.setOrientation(LinearLayout.HORIZONTAL);
        mh.setGravity(Gravity.CENTER_VERTICAL);
        mh.setPadding(dp(16.0f), dp(14.0f), dp(16.0f), dp(14.0f));
        // Without a saved place, the moon is drawn as seen from the northern hemisphere.
        MoonPhaseView moonView = new MoonPhaseView(ctx, location == null || location.latitude >= 0);
        extra = moonView;
        mh.addView(moonView, new LinearLayout.LayoutParams(dp(132.0f), dp(132.0f)));
        LinearLayout info = new LinearLayout(ctx);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setPadding(dp(16.0f), 0, 0, 0);
        status = TextViewFactory.text(ctx, 19f, R.color.tg_text_primary, true);
        info.addView(status);
        TextView litText = TextViewFactory.text(ctx, 14f, R.color.tg_text_secondary, false);
        layouts = litText;
        info.addView(litText);
        TextView ageText = TextViewFactory.text(ctx, 14f, R.color.tg_text_secondary, false);
        labels = ageText;
        info.addView(ageText);
        TextView nextNewText = TextViewFactory.text(ctx, 14f, R.color.tg_text_primary, false);
        secondary = nextNewText;
        nextNewText.setPadding(0, dp(8.0f), 0, 0);
        info.addView(nextNewText);
        View nextFullText = TextViewFactory.text(ctx, 14f, R.color.tg_text_primary, false);
        panel = nextFullText;
        info.addView(nextFullText);
        mh.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ((ScrollContainer) data).addView(mh);
        // This call needs status, layouts, labels, secondary, panel and extra, all set just above,
        // because it writes into every one of them.
        updateMoonInfo();
        ((ScrollContainer) data).addView(
                TextViewFactory.header(ctx, ctx.getString(R.string.ap_moon_sun_sun_heading)));
        ((ScrollContainer) data).addView(
                CompatUtils.buildPrayerPlaceRow(this, new WidgetRunnable(this, (byte) 10)));
        // With no place, current is set to null and the sun section is only a note.
        if (location == null) {
            current = null;
            TextView emptyText = TextViewFactory.note(ctx, ctx.getString(R.string.ap_moon_sun_empty));
            emptyText.setGravity(Gravity.CENTER);
            emptyText.setPadding(dp(16f), dp(20f), dp(16f), dp(20f));
            ((ScrollContainer) data).addView(emptyText);
            return;
        }
        LocalDate ld = (LocalDate) aux;
        // 0.833 is the usual horizon angle for sunrise and sunset, allowing for refraction and the
        // sun's radius.
        long rise = PrayerTimes.sunTime(ld, location.latitude, location.longitude, 0.833, true);
        long set = PrayerTimes.sunTime(ld, location.latitude, location.longitude, 0.833, false);
        long noon;
        {
            // Solar noon from the equation of time, shifted by the longitude
            double lon = location.longitude;
            double julian = PrayerTimes.julianDay(ld.getYear(), ld.getMonthValue(),
                    ld.getDayOfMonth());
            double eqTime = PrayerTimes.sunPosition(julian - lon / 360.0 + 0.5)[1];
            // Noon in UTC hours is 12 minus the equation of time, minus the longitude at 15° per
            // hour. At 15° east with a zero equation of time that is 11:00 UTC, which is converted
            // at 3.6e6 ms per hour and added to UTC midnight of the date.
            double day = PrayerTimes.normalizeHours(12.0 - eqTime) - lon / 15.0;
            noon = Math.round(day * 3.6E06) + ld.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        }
        // Golden morning runs from the 4.0 time to the −6.0 time, and golden evening back from
        // −6.0 to 4.0. Blue hour spans 6.0 to 4.0 in the morning and 4.0 to 6.0 in the evening;
        // each range is a pair of sunTime calls.
        long rise4Below = PrayerTimes.sunTime(ld, location.latitude, location.longitude, 4.0, true);
        long rise6Above = PrayerTimes.sunTime(ld, location.latitude, location.longitude, -6.0, true);
        long set6Above = PrayerTimes.sunTime(ld, location.latitude, location.longitude, -6.0, false);
        long set4Below = PrayerTimes.sunTime(ld, location.latitude, location.longitude, 4.0, false);
        long rise6Below = PrayerTimes.sunTime(ld, location.latitude, location.longitude, 6.0, true);
        long set6Below = PrayerTimes.sunTime(ld, location.latitude, location.longitude, 6.0, false);
        LinearLayout sr = TextViewFactory.card(ctx);
        DateView dv = new DateView(ctx, location, ld);
        current = dv;
        sr.addView(dv, new LinearLayout.LayoutParams(-1, dp(170f)));
        // Each nested call takes one row's label and value plus the string id of the next label,
        // and its result becomes the next row's label. The innermost call runs first, so the rows
        // come out as rise, set, then noon.
        CharSequence noonLabel = StringUtils.addRowThenLabel(sr,
                StringUtils.addRowThenLabel(sr, ctx.getString(R.string.ap_moon_sun_rise), formatTime(rise), ctx,
                        R.string.ap_moon_sun_set),
                formatTime(set), ctx, R.string.ap_moon_sun_noon);
        String noonTime = formatTime(noon);
        TextViewFactory.addRow(sr, noonLabel).setText(noonTime);
        // When both times are positive, the length is split into hours and minutes: 45,000,000 ms
        // is 750 minutes, shown as 12 and 30. Otherwise the sun's elevation at noon decides
        // between never sets and never rises.
        String tw = (rise > 0 && set > 0)
                ? ctx.getString(R.string.ap_moon_sun_hours_minutes,
                (set - rise) / 60000 / 60, (set - rise) / 60000 % 60)
                : ctx.getString(PrayerTimes.sunElevation(location.latitude, location.longitude, noon) > 0
                ? R.string.ap_moon_sun_never_sets
                : R.string.ap_moon_sun_never_rises);
        TextViewFactory.addRow(sr, ctx.getString(R.string.ap_moon_sun_length)).setText(tw);
        // Uses the same nesting as above and gives the rows golden morning, golden evening, blue
        // morning and blue evening, in that order.
        CharSequence bluePmLabel = StringUtils.addRowThenLabel(sr,
                StringUtils.addRowThenLabel(sr,
                        StringUtils.addRowThenLabel(sr, ctx.getString(R.string.ap_moon_sun_golden_am),
                                formatRange(rise4Below, rise6Above), ctx, R.string.ap_moon_sun_golden_pm),
                        formatRange(set6Above, set4Below), ctx, R.string.ap_moon_sun_blue_am),
                formatRange(rise6Below, rise4Below), ctx, R.string.ap_moon_sun_blue_pm);
        String bluePm = formatRange(set4Below, set6Below);
        TextViewFactory.addRow(sr, bluePmLabel).setText(bluePm);
        ((ScrollContainer) data).addView(sr);
        ((ScrollContainer) data).addView(
                TextViewFactory.note(ctx, ctx.getString(R.string.ap_moon_sun_note)));
    }

    public String formatDateTime(long t) {
        // The date is in the device zone, formatted with the locale's best order for day, short
        // month and year. The time follows, built from the minutes since midnight.
        ZonedDateTime time = Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault());
        LocalDate date = time.toLocalDate();
        Locale locale = Locale.getDefault();
        String datePart = date.format(DateTimeFormatter.ofPattern(
                DateFormat.getBestDateTimePattern(locale, "dMMMyyyy"),
                locale));
        return datePart + ", " + AppGroups.formatMinutes(getContext(),
                time.getHour() * 60 + time.getMinute());
    }

    public String formatRange(long f, long t) {
        // A sunTime result below zero on either end makes the whole range a dash.
        if (f < 0 || t < 0) {
            return "—";
        }
        return formatTime(f) + " – " + formatTime(t);
    }

    public String formatTime(long t) {
        if (t < 0) {
            return "—";
        }
        return AppGroups.formatMinutes(getContext(), PrayerTimes.minuteOfDay(t));
    }

    public void buildZakatView() {
        // Everything is rebuilt from scratch, so a currency picked from the ⋮ menu reaches every
        // field label.
        Context ctx = getContext();
        ((ScrollView) content).removeAllViews();
        ViewGroup column = LayoutFactory2.column(ctx);
        ((ScrollView) content).addView(column);
        ViewGroup introRow = LayoutFactory2.row(ctx);
        TextView intro = TextViewFactory.text(ctx, 14f, R.color.tg_text_secondary, false);
        intro.setText(R.string.ap_zakat_intro);
        intro.setPadding(dp(4f), 0, 0, 0);
        introRow.addView(intro, FormViews.weightParams());
        introRow.addView(FormViews.iconButton(ctx, "⋮", ctx.getString(R.string.ap_money_more),
                v -> showCurrencyMenu()));
        column.addView(introRow);

        LinearLayout summary = TextViewFactory.card(ctx);
        summary.setPadding(dp(16.0f), dp(16.0f), dp(16.0f), dp(12.0f));
        TextView dueLabel = TextViewFactory.text(ctx, 14f, R.color.tg_text_secondary, false);
        dueLabel.setText(R.string.ap_zakat_due);
        dueLabel.setGravity(Gravity.CENTER);
        summary.addView(dueLabel);
        TextView dueValue = TextViewFactory.text(ctx, 32f, R.color.tg_text_primary, true);
        // Field roles on this page: current is the due amount, extra its hint, labels total
        // assets, secondary debts, panel the net amount, data the nisab value, aux the chip row,
        // status the gold worth and layouts the silver worth.
        current = dueValue;
        // The due amount stays on one line, and its text shrinks from 32 down to 14 sp when the
        // amount is long.
        dueValue.setGravity(Gravity.CENTER);
        ((TextView) current).setMaxLines(1);
        ((TextView) current).setAutoSizeTextTypeUniformWithConfiguration(14, 32, 1, 2);
        summary.addView(((TextView) current), new LinearLayout.LayoutParams(-1, -2));
        TextView dueHint = TextViewFactory.text(ctx, 14f, R.color.tg_text_secondary, false);
        extra = dueHint;
        ((TextView) extra).setGravity(Gravity.CENTER);
        ((TextView) extra).setPadding(0, dp(4f), 0, dp(8f));
        summary.addView(((TextView) extra));
        labels = TextViewFactory.addRow(summary, ctx.getString(R.string.ap_zakat_total_assets));
        secondary = TextViewFactory.addRow(summary, ctx.getString(R.string.ap_zakat_less_debts));
        panel = TextViewFactory.addRow(summary, ctx.getString(R.string.ap_zakat_net));
        data = TextViewFactory.addRow(summary, ctx.getString(R.string.ap_zakat_nisab));
        column.addView(summary);

        column.addView(TextViewFactory.header(ctx, ctx.getString(R.string.ap_zakat_nisab_by)));
        LinearLayout ll = LayoutFactory2.row(ctx);
        aux = ll;
        column.addView(ll);

        column.addView(TextViewFactory.header(ctx, ctx.getString(R.string.ap_zakat_money)));
        LinearLayout moneyCard = TextViewFactory.card(ctx);
        moneyCard.setPadding(dp(16.0f), dp(4.0f), dp(16.0f), dp(14.0f));
        addCurrencyField(moneyCard, "cash", R.string.ap_zakat_cash);
        addCurrencyField(moneyCard, "bank", R.string.ap_zakat_bank);
        column.addView(moneyCard);

        column.addView(TextViewFactory.header(ctx, ctx.getString(R.string.ap_zakat_gold)));
        LinearLayout goldCard = TextViewFactory.card(ctx);
        goldCard.setPadding(dp(16.0f), dp(4.0f), dp(16.0f), dp(14.0f));
        addPriceRow(goldCard, "gold_g", "gold_price");
        status = TextViewFactory.text(ctx, 14f, R.color.tg_text_secondary, false);
        status.setPadding(dp(4.0f), dp(8.0f), 0, 0);
        goldCard.addView(status);
        column.addView(goldCard);

        column.addView(TextViewFactory.header(ctx, ctx.getString(R.string.ap_zakat_silver)));
        LinearLayout silverCard = TextViewFactory.card(ctx);
        silverCard.setPadding(dp(16.0f), dp(4.0f), dp(16.0f), dp(14.0f));
        addPriceRow(silverCard, "silver_g", "silver_price");
        TextView silverWorth = TextViewFactory.text(ctx, 14f, R.color.tg_text_secondary, false);
        layouts = silverWorth;
        silverWorth.setPadding(dp(4.0f), dp(8.0f), 0, 0);
        silverCard.addView(((TextView) layouts));
        column.addView(silverCard);

        column.addView(TextViewFactory.header(ctx, ctx.getString(R.string.ap_zakat_other)));
        LinearLayout otherCard = TextViewFactory.card(ctx);
        otherCard.setPadding(dp(16.0f), dp(4.0f), dp(16.0f), dp(14.0f));
        addCurrencyField(otherCard, "business", R.string.ap_zakat_business);
        addCurrencyField(otherCard, "owed", R.string.ap_zakat_owed);
        addCurrencyField(otherCard, "debts", R.string.ap_zakat_debts);
        column.addView(otherCard);

        column.addView(TextViewFactory.note(ctx, ctx.getString(R.string.ap_zakat_note)));
        // Fills every result text once all the fields above exist.
        updateZakatValues();
    }

    public void updateZakatValues() {
        // Both chips are rebuilt on each update so their checked state follows the saved choice,
        // which is gold unless "silver" is stored.
        Context ctx = getContext();
        ((LinearLayout) aux).removeAllViews();
        SharedPreferences sp = (SharedPreferences) prefs;
        boolean sr = "silver".equals(sp.getString("nisab", "gold"));
        ((LinearLayout) aux).addView(UiKit.chip(ctx, ctx.getString(R.string.ap_zakat_by_gold), !sr, v -> setNisab("gold")),
                UiKit.chipParams(ctx));
        ((LinearLayout) aux).addView(UiKit.chip(ctx, ctx.getString(R.string.ap_zakat_by_silver), sr, v -> setNisab("silver")),
                UiKit.chipParams(ctx));
        double gw = readDoublePref("gold_g") * readDoublePref("gold_price");
        double sw = readDoublePref("silver_g") * readDoublePref("silver_price");
        status.setText(ctx.getString(R.string.ap_zakat_worth, FormViews.formatMoney(sp, gw)));
        ((TextView) layouts).setText(ctx.getString(R.string.ap_zakat_worth, FormViews.formatMoney(sp, sw)));
        // Total assets add cash, bank, both metal values, business and the owed amount. Debts are
        // then taken off, and the net never goes below 0.
        double ta = readDoublePref("cash") + readDoublePref("bank") + gw + sw
                + readDoublePref("business") + readDoublePref("owed");
        double tda = readDoublePref("debts");
        double ea = Math.max(0, ta - tda);
        ((TextView) labels).setText(FormViews.formatMoney(sp, ta));
        ((TextView) secondary).setText(tda > 0 ? "−" + FormViews.formatMoney(sp, tda)
                : FormViews.formatMoney(sp, 0));
        ((TextView) panel).setText(FormViews.formatMoney(sp, ea));
        // The chosen metal's price per gram sets the threshold: at 60 per gram of gold, the nisab
        // is 87.48 × 60 = 5,248.80.
        double p = sr ? readDoublePref("silver_price") : readDoublePref("gold_price");
        // Nisab threshold in grams: 612.36 g of silver or 87.48 g of gold
        double nisab = p * (sr ? 612.36 : 87.48);
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        numberFormat.setMaximumFractionDigits(2);
        String gd = numberFormat.format(sr ? 612.36 : 87.48);
        ((TextView) current).setTextColor(ctx.getColor(R.color.tg_text_primary));
        // Without a price, the threshold can only be shown in grams, so the due amount is a dash
        // and the hint asks for that metal's price.
        if (p <= 0) {
            ((TextView) data).setText(ctx.getString(R.string.ap_zakat_nisab_grams, gd));
            ((TextView) current).setText("–");
            ((TextView) extra).setText(sr ? R.string.ap_zakat_need_silver_price
                    : R.string.ap_zakat_need_gold_price);
        } else {
            ((TextView) data).setText(FormViews.formatMoney(sp, nisab));
            // At or above the nisab, 2.5% is due, so a net of 10,000 gives 250. Below it nothing
            // is due, and the hint shows the gap: 5,248.80 − 3,000 = 2,248.80.
            if (ea <= 0) {
                ((TextView) current).setText(FormViews.formatMoney(sp, 0));
                ((TextView) extra).setText(R.string.ap_zakat_type_assets);
            } else if (ea >= nisab) {
                ((TextView) current).setText(FormViews.formatMoney(sp, ea * 0.025));
                ((TextView) current).setTextColor(0xFF2E7D32);
                ((TextView) extra).setText(R.string.ap_zakat_above);
            } else {
                ((TextView) current).setText(FormViews.formatMoney(sp, 0));
                ((TextView) extra).setText(ctx.getString(R.string.ap_zakat_below,
                        FormViews.formatMoney(sp, nisab - ea)));
            }
        }
    }

    public void addCurrencyField(LinearLayout parent, String key, int label) {
        Context ctx = getContext();
        String fieldLabel = ctx.getString(label);
        fieldLabel += " (" + FormViews.currency((SharedPreferences) prefs).getSymbol() + ")";
        // 8194 is the numeric input type with decimals allowed. The label carries the current
        // currency symbol, and each edit saves the text under key and recomputes.
        EditText field = UiKit.labeledField(8194, parent,
                fieldLabel, "0");
        field.setText(((SharedPreferences) prefs).getString(key, ""));
        FormViews.addTextWatcher(field, () -> saveAmount(key, field));
    }

    public void addPriceRow(LinearLayout parent, String gramsKey, String priceKey) {
        Context ctx = getContext();
        // Grams and price per gram sit side by side, each saved under its own key;
        // updateZakatValues multiplies the two to value the metal.
        LinearLayout al = LayoutFactory2.row(ctx);
        al.setGravity(Gravity.TOP);
        LinearLayout gramsColumn = LayoutFactory2.column(ctx);
        EditText gramsField = UiKit.labeledField(8194, gramsColumn,
                ctx.getString(R.string.ap_zakat_grams), "0");
        gramsField.setText(((SharedPreferences) prefs).getString(gramsKey, ""));
        FormViews.addTextWatcher(gramsField, () -> saveAmount(gramsKey, gramsField));
        LinearLayout.LayoutParams pm = FormViews.weightParams();
        FormViews.setMarginsDp(pm, ctx, 0, 0, 4, 0);
        al.addView(gramsColumn, pm);
        LinearLayout pl = LayoutFactory2.column(ctx);
        EditText priceField = UiKit.labeledField(8194, pl,
                ctx.getString(R.string.ap_zakat_price_per_gram,
                        FormViews.currency((SharedPreferences) prefs).getSymbol()), "0");
        priceField.setText(((SharedPreferences) prefs).getString(priceKey, ""));
        FormViews.addTextWatcher(priceField, () -> saveAmount(priceKey, priceField));
        LinearLayout.LayoutParams prm = FormViews.weightParams();
        FormViews.setMarginsDp(prm, ctx, 4, 0, 0, 0);
        al.addView(pl, prm);
        parent.addView(al);
    }

    public LinearLayout buildItemRow(TodoItem item) {
        Context ctx = getContext();
        LinearLayout linearLayout = TextViewFactory.row(ctx, Gravity.CENTER_VERTICAL);
        linearLayout.setMinimumHeight(dp(56.0f));
        linearLayout.setPadding(dp(4f), dp(2f), dp(4f), dp(2f));
        int rm = ctx.getColor(R.color.tg_sheet_group);
        linearLayout.setBackground(ActionButtonFactory.roundedBackground(dp(16f), rm));
        ViewGroup.MarginLayoutParams mlp = new LinearLayout.LayoutParams(-1,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mlp.setMargins(0, dp(4f), 0, dp(4f));
        linearLayout.setLayoutParams(mlp);
        // Only open items get a drag handle; done items get an 8 dp spacer instead so their text
        // lines up.
        if (!item.done) {
            View drag = ActionButtonFactory.iconButton(ctx, 23, R.color.tg_text_secondary,
                    ctx.getString(R.string.ap_todo_drag), null);
            drag.setLayoutParams(new LinearLayout.LayoutParams(dp(36f), dp(48f)));
            drag.setPadding(dp(8f), dp(12f), dp(4f), dp(12f));
            View.OnTouchListener dragTouchListener = (v, event) -> dragItem(linearLayout, item, event);
            drag.setOnTouchListener(dragTouchListener);
            linearLayout.addView(drag);
        } else {
            linearLayout.addView(new View(ctx), new LinearLayout.LayoutParams(dp(8f), 1));
        }
        View check = new View(ctx);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        // A filled circle marks done and an outline marks open. Tapping the 48 dp frame around it
        // toggles the item, and the frame repeats the circle's description for accessibility.
        if (item.done) {
            mark.setColor(0xFF1E88E5);
        } else {
            mark.setStroke(dp(2f), getContext().getColor(R.color.tg_text_secondary));
        }
        check.setBackground(mark);
        check.setContentDescription(ctx.getString(item.done
                ? R.string.ap_todo_mark_open : R.string.ap_todo_mark_done));
        FrameLayout frame = new FrameLayout(ctx);
        frame.addView(check, new FrameLayout.LayoutParams(dp(24f), dp(24f), Gravity.CENTER));
        View.OnClickListener ach = v -> toggleDone(item);
        frame.setOnClickListener(ach);
        frame.setContentDescription(check.getContentDescription());
        linearLayout.addView(frame, new LinearLayout.LayoutParams(dp(48f), dp(48f)));
        LinearLayout linearLayout2 = new LinearLayout(ctx);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setPadding(dp(4f), dp(8f), dp(4f), dp(8f));
        TextView atv = TextViewFactory.text(ctx, 16f, item.done ?
                R.color.tg_text_secondary : R.color.tg_text_primary, false);
        atv.setText(item.text);
        if (item.done) atv.setPaintFlags(atv.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        linearLayout2.addView(atv);
        // A due of 0 means none. Past-due open items show in red with the overdue text, and done
        // items in the secondary colour.
        if (item.due > 0) {
            TextView dtv = TextViewFactory.text(ctx, 13f, R.color.tg_accent, false);
            boolean overdue = !item.done && item.due < System.currentTimeMillis();
            if (overdue) dtv.setTextColor(0xFFE53935);
            else if (item.done) dtv.setTextColor(ctx.getColor(R.color.tg_text_secondary));
            LocalDateTime ldt = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(item.due),
                    ZoneId.systemDefault());
            LocalDate date = ldt.toLocalDate();
            LocalDate today = LocalDate.now();
            // Today and tomorrow are named; other days are formatted as dates. The time follows
            // after a comma.
            String dateStr = date.equals(today)
                    ? getContext().getString(R.string.ap_todo_today)
                    : date.equals(today.plusDays(1))
                    ? getContext().getString(R.string.ap_todo_tomorrow)
                    : ActionButtonFactory.formatDate(date);
            String s = ActionButtonFactory.formatTime(ctx, ldt.toLocalTime());
            dateStr += ", " + s;
            dtv.setText(overdue ? ctx.getString(R.string.ap_todo_overdue, dateStr) : dateStr);
            dtv.setCompoundDrawablePadding(dp(4f));
            linearLayout2.addView(dtv);
        }
        // Tapping the text opens the edit prompt, prefilled with the current text.
        View.OnClickListener todoItemClickListener = v -> editItemText(item, item.text);
        linearLayout2.setOnClickListener(todoItemClickListener);
        Easing.addWeighted(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, linearLayout, linearLayout2);
        linearLayout.addView(ActionButtonFactory.iconButton(ctx, 6, R.color.tg_text_secondary, ctx.getString(R.string.ap_todo_item_options),
                v -> showItemOptions(item)));
        return linearLayout;
    }

    public void scheduleReminder(TodoItem item) {
        AppReminders.schedule(getContext(), "todo:" + item.id,
                item.due, 0L, ((TodoList) current).name, item.text, IconKind.TODO);
    }

    public void refreshItems() {
        Context ctx = getContext();
        ((LinearLayout) labels).removeAllViews();
        ((LinearLayout) secondary).removeAllViews();
        int done = 0;
        // Both columns keep the list order; done rows go to the lower column.
        for (TodoItem item : ((TodoList) current).items) {
            if (item.done) {
                done++;
                ((LinearLayout) secondary).addView(buildItemRow(item));
            } else {
                ((LinearLayout) labels).addView(buildItemRow(item));
            }
        }
        // With no open items, the empty-state view says either that all are done or that there is
        // nothing yet, depending on the done count.
        if (((LinearLayout) labels).getChildCount() == 0) {
            ((LinearLayout) labels).addView(ActionButtonFactory.emptyState(ctx, 7, 0xFF1E88E5,
                    ctx.getString(done > 0 ? R.string.ap_todo_all_done : R.string.ap_todo_empty),
                    ctx.getString(done > 0 ? R.string.ap_todo_all_done_hint : R.string.ap_todo_empty_hint)));
        }
        ((LinearLayout) panel).setVisibility(done > 0 ? View.VISIBLE : View.GONE);
        // The done header and its clear link are visible only when at least one item is done.
        status.setText(ctx.getString(R.string.ap_todo_done_count, done));
    }

    public void refreshListTabs() {
        // Rebuilds the tab row from nothing: one chip per list, then a last chip that opens the
        // new-list prompt with an empty name under the key "new".
        Context ctx = getContext();
        ((LinearLayout) layouts).removeAllViews();
        for (TodoList todoList : (ArrayList<TodoList>) extra) {
            // Each tab shows the list name and, when any items are open, their count after two
            // spaces, as in "Home  3". The selected tab is the one identical to current.
            int left = 0;
            for (TodoItem item : todoList.items) if (!item.done) left++;
            String itemLabel = todoList.name;
            if (left > 0) itemLabel += "  " + left;
            ((LinearLayout) layouts).addView(ActionButtonFactory.chip(ctx, itemLabel,
                    todoList == current, new ClickDispatcher(this, todoList, (byte) 27)));
        }
        ((LinearLayout) layouts).addView(ActionButtonFactory.chip(ctx, "+"
                        + " " + ctx.getString(R.string.ap_todo_new_list), false,
                v -> ActionButtonFactory.showPrompt(getContext(), (SharedPreferences) prefs, "new",
                        R.string.ap_todo_new_list, "", this::createList)));
    }

    public void addTodoItem() {
        EditText et = (EditText) aux;
        String val = et.getText().toString().trim();
        // Blank or whitespace-only input adds nothing.
        if (val.isEmpty()) return;
        TodoItem item = new TodoItem();
        // The id is the creation time in milliseconds; it also keys the item's reminder and its
        // edit prompt.
        item.id = System.currentTimeMillis();
        item.text = val;
        // New items go in front of the first finished one
        int ins = 0;
        // With [open, open, done], ins stops at 2. This keeps open items ahead of done ones, which
        // dragItem and toggleDone rely on.
        while (ins < ((TodoList) current).items.size()
                && !((TodoList) current).items.get(ins).done) ins++;
        ((TodoList) current).items.add(ins, item);
        et.setText("");
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Restarting input resets the keyboard's state for the now empty field.
            imm.restartInput(et);
        }
        saveTodoLists();
        refreshListTabs();
        // After the rows are rebuilt, a posted scroll runs once the new layout is measured and
        // brings the bottom of the open column into view.
        refreshItems();
        ((ScrollView) content).post(() -> ((ScrollView) content).smoothScrollTo(0,
                Math.max(0, ((LinearLayout) labels).getBottom() - ((ScrollView) content).getHeight())));
    }

    public void editItemText(final TodoItem item, String preset) {
        // The prompt key "item:<id>" is what the constructor looks for to reopen an interrupted
        // edit. The entered text replaces item.text and is saved.
        ActionButtonFactory.showPrompt(getContext(), (SharedPreferences) prefs,
                "item:" + item.id, R.string.ap_notes_edit, preset,
                text -> {
                    item.text = text;
                    saveTodoLists();
                    refreshItems();
                });
    }

    public void showItemOptions(final TodoItem item) {
        Context ctx = getContext();
        ArrayList<String> lists = new ArrayList<>();
        lists.add(ctx.getString(R.string.ap_notes_edit));
        // The menu's entries vary: set or change due, and remove due only when a due time is set.
        // onItemOption therefore matches the chosen label, not its position.
        lists.add(ctx.getString(item.due > 0 ? R.string.ap_todo_change_due : R.string.ap_todo_set_due));
        if (item.due > 0) lists.add(ctx.getString(R.string.ap_todo_remove_due));
        lists.add(ctx.getString(R.string.ap_notes_delete));
        android.app.AlertDialog.Builder cb = new android.app.AlertDialog.Builder(ctx);
        cb.setTitle(item.text);
        cb.setItems(lists.toArray(new String[0]), (d, which) -> onItemOption(lists.get(which), item));
        cb.show();
    }

    public void saveTodoLists() {
        JSONArray arr = new JSONArray();
        try {
            for (TodoList list : (ArrayList<TodoList>) extra) {
                JSONArray ia = new JSONArray();
                for (TodoItem item : list.items) {
                    ia.put(new JSONObject().put("id", item.id).put("text", item.text)
                            .put("done", item.done).put("due", item.due));
                }
                arr.put(new JSONObject().put("id", list.id).put("name", list.name).put("items", ia));
            }
        } catch (JSONException e) {
            // On a JSON error nothing is written, so the stored file keeps its previous content.
            return;
        }
        ActionButtonFactory.writeJsonArray((File) data, arr);
    }

    public EditText makeMatrixCell(ToolActivity ctx, String text) {
        EditText et = new EditText(ctx);
        // Opens a signed decimal keyboard; select-all on focus lets the next typing replace the
        // whole entry.
        et.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        et.setTextSize(18);
        et.setGravity(Gravity.CENTER);
        et.setSingleLine(true);
        et.setMinHeight(dp(50));
        et.setPadding(dp(2), dp(6), dp(2), dp(6));
        et.setSelectAllOnFocus(true);
        et.setTextColor(ctx.getColor(R.color.tg_text_primary));
        GradientDrawable face = new GradientDrawable();
        face.setCornerRadius(dp(12));
        face.setColor(ctx.getColor(R.color.tg_sheet_cell));
        et.setBackground(face);
        et.setText(text);
        return et;
    }

    public TextView makeButton(Context ctx, String label, boolean p) {
        // p picks the accent text colour, used for the operation buttons.
        TextView tv = TextViewFactory.text(ctx, 17, p ? R.color.tg_accent : R.color.tg_text_primary,
                true);
        tv.setText(label);
        tv.setGravity(Gravity.CENTER);
        GradientDrawable fg = new GradientDrawable();
        fg.setCornerRadius(dp(14));
        fg.setColor(ctx.getColor(R.color.tg_sheet_cell));
        tv.setBackground(fg);
        return tv;
    }

    public LinearLayout makeSizeControl(Context ctx, int index, boolean rows) {
        LinearLayout ll = TextViewFactory.row(ctx, Gravity.CENTER_VERTICAL);
        TextView minus = makeButton(ctx, "−", false);
        TextView tv = TextViewFactory.text(ctx, 18, R.color.tg_text_primary, true);
        tv.setGravity(Gravity.CENTER);
        tv.setMinWidth(dp(28));
        TextView plus = makeButton(ctx, "+", false);
        // The refresher shows the current count from data (rows) or extra (columns). It runs once
        // now and again after each resize.
        Runnable sizeRefresher = () -> tv.setText(String.valueOf(rows ? ((int[]) data)[index] : ((int[]) extra)[index]));
        sizeRefresher.run();
        View.OnClickListener decrease = v -> resizeMatrix(index, rows, -1, sizeRefresher);
        minus.setOnClickListener(decrease);
        View.OnClickListener increase = v -> resizeMatrix(index, rows, 1, sizeRefresher);
        plus.setOnClickListener(increase);
        minus.setContentDescription(getContext().getString(rows
                ? R.string.tl_matrix_rows : R.string.tl_matrix_cols) + " −");
        plus.setContentDescription(getContext().getString(rows
                ? R.string.tl_matrix_rows : R.string.tl_matrix_cols) + " +");
        ll.addView(minus, new LinearLayout.LayoutParams(dp(44), dp(44)));
        ll.addView(tv);
        ll.addView(plus, new LinearLayout.LayoutParams(dp(44), dp(44)));
        return ll;
    }

    public void refreshSizeControls() {
        // Swapping and using a result as A change the sizes outside the controls, so each matrix's
        // two controls are rebuilt from the counts. The header row is the first child of the card
        // holding the grid; children 3 and 1 are replaced, then the grid is rebuilt.
        for (int matrixIndex = 0; matrixIndex < 2; matrixIndex++) {
            LinearLayout card = (LinearLayout) ((LinearLayout[]) layouts)[matrixIndex].getParent();
            LinearLayout part = (LinearLayout) card.getChildAt(0);
            part.removeViewAt(3);
            part.addView(makeSizeControl(getContext(), matrixIndex, false), 3);
            part.removeViewAt(1);
            part.addView(makeSizeControl(getContext(), matrixIndex, true), 1);
            rebuildMatrixGrid(matrixIndex);
        }
    }

    public void resizeMatrix(int index, boolean rows, int delta, Runnable sizeRefresher) {
        // Sizes stay within 1–4, so minus at 1 keeps 1. After every press, both counts of this
        // matrix are stored under keys from StringUtils.indexedKey.
        if (rows) {
            ((int[]) data)[index] = Math.max(1, Math.min(4, ((int[]) data)[index] + delta));
        } else {
            ((int[]) extra)[index] = Math.max(1, Math.min(4, ((int[]) extra)[index] + delta));
        }
        ((SharedPreferences) prefs).edit()
                .putInt(StringUtils.indexedKey(index, "r"),
                        ((int[]) data)[index])
                .putInt(StringUtils.indexedKey(index, "c"),
                        ((int[]) extra)[index]).apply();
        sizeRefresher.run();
        rebuildMatrixGrid(index);
    }

    public void rebuildMatrixGrid(int index) {
        EditText[][][] cells = (EditText[][][]) current;
        // The size label reads rows first, then columns.
        Context ctx = getContext();
        ((LinearLayout[]) layouts)[index].removeAllViews();
        ((TextView[]) labels)[index].setText(
                ctx.getString(R.string.tl_matrix_size, ((int[]) data)[index],
                        ((int[]) extra)[index]));
        // All 16 cells are detached first, because a view that still has a parent cannot be added
        // to another row.
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                if (cells[index][r][c].getParent() != null) {
                    ((ViewGroup) cells[index][r][c].getParent()).removeView(cells[index][r][c]);
                }
            }
        }
        // Only the top-left rows × columns cells are shown; the rest keep their text for a later
        // resize.
        for (int r = 0; r < ((int[]) data)[index]; r++) {
            LinearLayout wh = new LinearLayout(ctx);
            for (int c = 0; c < ((int[]) extra)[index]; c++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1);
                lp.setMargins(dp(3), dp(3), dp(3), dp(3));
                wh.addView(cells[index][r][c], lp);
            }
            // Pad narrow matrices so cells keep the width of a three-column grid
            for (int c = ((int[]) extra)[index]; c < Math.max(3, ((int[]) extra)[index]); c++) {
                // One column gets two spacers and two columns get one; three or four columns get
                // none.
                wh.addView(new View(ctx), new LinearLayout.LayoutParams(0, 1, 1));
            }
            ((LinearLayout[]) layouts)[index].addView(wh);
        }
    }

    public double readDoublePref(String key) {
        // Unparsable text or a negative number counts as 0.
        double v = UiKit.parseNumber(((SharedPreferences) prefs).getString(key, ""));
        return Double.isNaN(v) || v < 0 ? 0 : v;
    }

    public static int findPivotRow(MatrixValue[][] m, int col, int start) {
        // Among the rows from start onward, picks the one with the largest absolute nonzero entry
        // in col, or −1 when all are zero. Fractions are compared by their double value.
        int best = -1;
        for (int r = start; r < m.length; r++) {
            if (m[r][col].isZero()) continue;
            if (best < 0 || Math.abs(m[r][col].value) > Math.abs(m[best][col].value)) best = r;
        }
        return best;
    }

    public MatrixValue[][] readMatrix(int index) {
        EditText[][][] cells = (EditText[][][]) current;
        MatrixValue[][] m = new MatrixValue[((int[]) data)[index]][((int[]) extra)[index]];
        for (int r = 0; r < ((int[]) data)[index]; r++) {
            for (int c = 0; c < ((int[]) extra)[index]; c++) {
                // Any bad entry stops the read: a message names A or B, the cell gets focus and
                // null is returned.
                double v = RationalUtils.parse(cells[index][r][c].getText().toString());
                if (Double.isNaN(v) || Double.isInfinite(v)) {
                    showMatrixMessage(getContext().getString(R.string.tl_matrix_bad_entry,
                            (index == 0 ? "A" : "B")));
                    cells[index][r][c].requestFocus();
                    return null;
                }
                // Entries that match a fraction with a denominator up to 10,000 are kept exact, so
                // "1/3" and 0.75 become 1/3 and 3/4; everything else stays a decimal.
                long[] fraction = RationalUtils.toFraction(v, 10000L);
                if (fraction != null) {
                    m[r][c] = new MatrixValue(fraction[0], fraction[1]);
                } else {
                    m[r][c] = new MatrixValue(v);
                }
            }
        }
        return m;
    }

    public void showMatrixResult(MatrixValue[][] m) {
        // content keeps the matrix for copyResult and useResultAsA.
        content = m;
        ((LinearLayout) panel).removeAllViews();
        Context ctx = getContext();
        // Each entry fills an equal-width, 48 dp cell whose text shrinks from 18 down to 10 sp.
        // Afterwards the copy bar and its Use as A button (child 1) are shown.
        for (MatrixValue[] row : m) {
            LinearLayout wh = new LinearLayout(ctx);
            for (MatrixValue v : row) {
                TextView c = TextViewFactory.text(ctx, 18, R.color.tg_text_primary, true);
                c.setText(v.toString());
                c.setGravity(Gravity.CENTER);
                c.setMaxLines(1);
                c.setAutoSizeTextTypeUniformWithConfiguration(10, 18, 1, 2);
                GradientDrawable cell = new GradientDrawable();
                cell.setCornerRadius(dp(10f));
                cell.setColor(ctx.getColor(R.color.tg_sheet_cell));
                c.setBackground(cell);
                c.setPadding(dp(2f), 0, dp(2f), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(48f), 1);
                lp.setMargins(dp(3f), dp(3f), dp(3f), dp(3f));
                wh.addView(c, lp);
            }
            ((LinearLayout) panel).addView(wh);
        }
        ((LinearLayout) aux).setVisibility(View.VISIBLE);
        ((LinearLayout) aux).getChildAt(1).setVisibility(View.VISIBLE);

    }

    public void showMatrixMessage(String s) {
        // A null content marks that no matrix result is shown. The bar is hidden, since a message
        // has nothing to copy.
        content = null;
        ((LinearLayout) panel).removeAllViews();
        ((LinearLayout) aux).setVisibility(View.GONE);
        TextView tv = TextViewFactory.text(getContext(), 16, R.color.tg_text_secondary,
                false);
        tv.setText(s);
        tv.setPadding(dp(4), dp(10), dp(4), dp(10));
        ((LinearLayout) panel).addView(tv);
    }

    public void showResultText(String s) {
        // A scalar result leaves content null, so copyResult copies the shown text; Use as A
        // (child 1) is hidden while Copy stays.
        content = null;
        ((LinearLayout) panel).removeAllViews();
        TextView tv = TextViewFactory.text(getContext(), 28, R.color.tg_text_primary, true);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setTextIsSelectable(true);
        tv.setPadding(0, dp(12), 0, dp(12));
        ((LinearLayout) panel).addView(tv);
        ((LinearLayout) aux).setVisibility(View.VISIBLE);
        ((LinearLayout) aux).getChildAt(1).setVisibility(View.GONE);
    }

    /**
     * The kind that onShow and onHide treat as the moon and sun page.
     */
    public static final int DEFAULT_KIND = 0;

    // ---- moon and sun

    /** The moon with its lit part for phase (0 new, 180 full); waxing is lit on the right in the north. */
    public static final class MoonPhaseView extends View {
        /**
         * −1 means not yet set; updateShape draws nothing until updateMoonInfo sets a phase.
         */
        public double phase = -1;
        /**
         * Set from the saved place's latitude; it flips which side is lit.
         */
        public final boolean northern;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final android.graphics.Path lit = new android.graphics.Path();

        public MoonPhaseView(Context context, boolean northern) {
            super(context);
            this.northern = northern;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The radius depends on the size, so the path is rebuilt when the view is laid out.
            updateShape();
        }

        /** The lit part: half a disc bounded by the terminator ellipse. */
        public void updateShape() {
            lit.reset();
            float r = Math.min(getWidth(), getHeight()) / 2f;
            if (r <= 0 || phase < 0) return;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            boolean waxing = phase < 180;
            // Waxing in the north, or waning in the south, lights the right side.
            boolean right = waxing == northern;
            // Half width of the terminator: r at new and full moon, 0 at the quarters.
            float t = (float) (r * Math.cos(Math.toRadians(phase)));
            android.graphics.RectF disc = new android.graphics.RectF(cx - r, cy - r, cx + r, cy + r);
            // Draws a half circle from the top down the lit side, then back up along the
            // terminator ellipse. At 90°, t is about 0, so the ellipse collapses and half the disc
            // is lit; at 60°, t is r/2 and a crescent results.
            lit.arcTo(disc, -90, right ? 180 : -180);
            android.graphics.RectF ellipse = new android.graphics.RectF(cx - Math.abs(t), cy - r, cx + Math.abs(t), cy + r);
            // Crescent when t > 0 (the terminator bulges to the lit side), gibbous otherwise.
            boolean sweepBack = (t > 0) == right;
            lit.arcTo(ellipse, 90, sweepBack ? -180 : 180);
            lit.close();
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            float r = Math.min(getWidth(), getHeight()) / 2f;
            // The whole disc is painted dark first, and the lit path is painted over it.
            paint.setColor(0xFF37474F);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
            paint.setColor(0xFFFFF59D);
            canvas.drawPath(lit, paint);
        }
    }

    /** The sun's elevation over the day at place, with the horizon and the current time. */
    public static final class DateView extends View {
        public final PrayerPlace place;
        public final LocalDate date;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public DateView(Context context, PrayerPlace place, LocalDate date) {
            super(context);
            this.place = place;
            this.date = date;
            paint.setStrokeWidth(TextViewFactory.dp(context, 2f));
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            if (w == 0 || h == 0) return;
            // Midnight at the start of date in the device zone; x maps the 24 hours across the
            // width.
            long start = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // The horizon is the middle line. Elevations scale so 90° reaches 4 px from the top,
            // and negative elevations fall below the middle.
            float mid = h / 2f;
            paint.setColor(getContext().getColor(R.color.tg_text_secondary));
            canvas.drawLine(0, mid, w, mid, paint);
            paint.setColor(0xFFFFA000);
            float px = 0;
            float py = 0;
            // Samples every 4 px: on a 400 px view, x = 200 is 12:00, and each sample is joined to
            // the previous one.
            for (int x = 0; x <= w; x += 4) {
                long t = start + (long) (x / (double) w * 86400000L);
                float y = (float) (mid - PrayerTimes.sunElevation(place.latitude, place.longitude, t) / 90.0 * (mid - 4));
                if (x > 0) canvas.drawLine(px, py, x, y, paint);
                px = x;
                py = y;
            }
            long now = System.currentTimeMillis();
            // The dot for now is drawn only when now falls within that day.
            if (now >= start && now < start + 86400000L) {
                float x = (float) ((now - start) / 86400000.0 * w);
                float y = (float) (mid - PrayerTimes.sunElevation(place.latitude, place.longitude, now) / 90.0 * (mid - 4));
                canvas.drawCircle(x, y, TextViewFactory.dp(getContext(), 6f), paint);
            }
        }
    }

    // ---- zakat

    public void setNisab(String metal) {
        ((SharedPreferences) prefs).edit().putString("nisab", metal).apply();
        // Recomputes at once so the chips and amounts follow the choice.
        updateZakatValues();
    }

    /**
     * Stores the raw text; readDoublePref parses it again at each update.
     */
    public void saveAmount(String key, EditText field) {
        ((SharedPreferences) prefs).edit().putString(key, field.getText().toString()).apply();
        updateZakatValues();
    }

    /** The ⋮ menu: choose the currency of the amounts. */
    public void showCurrencyMenu() {
        // After a currency is picked, the page is rebuilt so the labels show the new symbol.
        ActionButtonFactory.pickCurrency(getContext(), (SharedPreferences) prefs, this::buildZakatView);
    }

    // ---- to-do lists

    public static final class TodoList {
        /**
         * Creation time in milliseconds; the constructor compares it with the stored "list" value
         * to restore the selection.
         */
        public long id;
        public String name = "";
        /**
         * Open items come first, then done ones, and the code that inserts items keeps that order.
         */
        public final ArrayList<TodoItem> items = new ArrayList<>();
    }

    public static final class TodoItem {
        public long id;
        public String text = "";
        public boolean done;
        /** Due time in epoch ms; 0 when none. */
        public long due;
    }

    /** Opens the list as its tab does (ClickDispatcher 27). */
    public void selectList(TodoList todoList) {
        // Goes through the same ClickDispatcher code 27 as a tab tap, so selecting from code
        // behaves like tapping the tab.
        new ClickDispatcher(this, todoList, (byte) 27).onClick(null);
    }

    public void createList(String name) {
        TodoList list = new TodoList();
        list.id = System.currentTimeMillis();
        list.name = name;
        ((ArrayList<TodoList>) extra).add(list);
        // The new list is saved before it is selected.
        saveTodoLists();
        selectList(list);
    }

    public void renameList(String name) {
        ((TodoList) current).name = name;
        // Only the tabs are refreshed, since item rows do not show the list name.
        saveTodoLists();
        refreshListTabs();
    }

    /** Rename or delete the current list; deleting the last list leaves a fresh default one. */
    public void showListOptions() {
        Context ctx = getContext();
        String[] options = {ctx.getString(R.string.ap_todo_rename_list), ctx.getString(R.string.ap_notes_delete)};
        new android.app.AlertDialog.Builder(ctx).setTitle(((TodoList) current).name)
                .setItems(options, (d, which) -> {
                    if (which == 0) {
                        ActionButtonFactory.showPrompt(ctx, (SharedPreferences) prefs, "rename",
                                R.string.ap_todo_rename_list, ((TodoList) current).name, this::renameList);
                        return;
                    }
                    ActionButtonFactory.confirm(ctx, ((TodoList) current).name, ctx.getString(R.string.ap_notes_delete), () -> {
                        TodoList list = (TodoList) current;
                        // Reminders of the deleted list's items are cancelled before the list is
                        // removed. If no lists remain, a default one is added so there is always
                        // one to select.
                        for (TodoItem item : list.items) AppReminders.cancel(ctx, "todo:" + item.id);
                        ((ArrayList<TodoList>) extra).remove(list);
                        if (((ArrayList<TodoList>) extra).isEmpty()) {
                            TodoList fresh = new TodoList();
                            fresh.id = System.currentTimeMillis();
                            fresh.name = ctx.getString(R.string.ap_todo_default_list);
                            ((ArrayList<TodoList>) extra).add(fresh);
                        }
                        saveTodoLists();
                        selectList(((ArrayList<TodoList>) extra).get(0));
                    });
                }).show();
    }

    /** Done items move to the top of the done part, reopened ones to the end of the open part. */
    public void toggleDone(TodoItem item) {
        ArrayList<TodoItem> items = ((TodoList) current).items;
        items.remove(item);
        item.done = !item.done;
        // Reinserts before the first done item: toggling c in [a open, b done, c done] gives [a,
        // c, b], and a reopened item lands at the end of the open part.
        int ins = 0;
        while (ins < items.size() && !items.get(ins).done) ins++;
        items.add(ins, item);
        // Finishing an item cancels its reminder; reopening it reschedules the reminder only if
        // the due time is still ahead.
        if (item.done) AppReminders.cancel(getContext(), "todo:" + item.id);
        else if (item.due > System.currentTimeMillis()) scheduleReminder(item);
        saveTodoLists();
        refreshListTabs();
        refreshItems();
    }

    public void onItemOption(String choice, TodoItem item) {
        Context ctx = getContext();
        if (choice.equals(ctx.getString(R.string.ap_notes_edit))) {
            editItemText(item, item.text);
        } else if (choice.equals(ctx.getString(R.string.ap_todo_remove_due))) {
            // Removing the due time also cancels its reminder.
            item.due = 0;
            AppReminders.cancel(ctx, "todo:" + item.id);
        } else if (choice.equals(ctx.getString(R.string.ap_notes_delete))) {
            ((TodoList) current).items.remove(item);
            AppReminders.cancel(ctx, "todo:" + item.id);
        } else {
            // The remaining choice, set or change due, saves and refreshes inside pickDue once a
            // time is chosen, so it returns here.
            pickDue(item);
            return;
        }
        saveTodoLists();
        refreshListTabs();
        refreshItems();
    }

    /** Date, then time of the due moment; a reminder is set for it. */
    public void pickDue(TodoItem item) {
        Context ctx = getContext();
        // Starts from the current due time or, without one, the next full hour: at 14:20 the
        // dialogs open on 15:00.
        LocalDateTime start = item.due > 0 ? LocalDateTime.ofInstant(Instant.ofEpochMilli(item.due), ZoneId.systemDefault())
                : LocalDateTime.now().plusHours(1).withMinute(0);
        new android.app.DatePickerDialog(ctx, (dp, y, m, d) ->
                new android.app.TimePickerDialog(ctx, (tp, hour, minute) -> {
                    // The date picker's month is 0-based, hence m + 1. The new time is saved and
                    // shown before any reminder is set.
                    item.due = LocalDateTime.of(y, m + 1, d, hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    saveTodoLists();
                    refreshItems();
                    // A reminder is scheduled only for an open item due in the future, and only
                    // after the notification permission request calls back.
                    if (!item.done && item.due > System.currentTimeMillis()) {
                        ((ToolActivity) ctx).requestNotificationPermission(() -> scheduleReminder(item));
                    }
                }, start.getHour(), start.getMinute(), DateFormat.is24HourFormat(ctx)).show(),
                start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth()).show();
    }

    /** Dragging the handle moves the row past its open neighbours; the order is saved on release. */
    public boolean dragItem(View row, TodoItem item, android.view.MotionEvent event) {
        LinearLayout parent = (LinearLayout) row.getParent();
        if (parent == null) return false;
        switch (event.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                // Stops the ScrollView from taking over the vertical drag until the finger is
                // released.
                parent.requestDisallowInterceptTouchEvent(true);
                return true;
            case android.view.MotionEvent.ACTION_MOVE: {
                // y is the finger's position in parent coordinates. Crossing the middle of the row
                // above or below moves the item one step.
                float y = row.getTop() + event.getY();
                int index = parent.indexOfChild(row);
                ArrayList<TodoItem> items = ((TodoList) current).items;
                int target = index;
                if (index > 0 && y < parent.getChildAt(index - 1).getTop() + parent.getChildAt(index - 1).getHeight() / 2f) {
                    target = index - 1;
                } else if (index < parent.getChildCount() - 1 && y > parent.getChildAt(index + 1).getTop() + parent.getChildAt(index + 1).getHeight() / 2f) {
                    target = index + 1;
                }
                if (target != index) {
                    // Open items are the first rows of the list in the same order as the views.
                    items.remove(item);
                    items.add(target, item);
                    // The neighbouring view is moved instead of the touched row, so the row under
                    // the finger stays attached during the drag.
                    View other = parent.getChildAt(target);
                    parent.removeView(other);
                    parent.addView(other, index);
                }
                return true;
            }
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                // The new order is saved once, on release or cancel.
                saveTodoLists();
                return true;
            default:
                return false;
        }
    }

    // ---- matrix calculator

    public void persistCell(String key, EditText cell) {
        // Each edit writes the cell's text under key.
        FormViews.addTextWatcher(cell, () -> ((SharedPreferences) prefs).edit().putString(key, cell.getText().toString()).apply());
    }

    /** A and B trade sizes and entries. */
    public void swapMatrices() {
        EditText[][][] cells = (EditText[][][]) current;
        int[] rows = (int[]) data;
        int[] cols = (int[]) extra;
        int t = rows[0];
        rows[0] = rows[1];
        rows[1] = t;
        t = cols[0];
        cols[0] = cols[1];
        cols[1] = t;
        // All 16 cells per matrix swap text, hidden ones included, so each matrix keeps its hidden
        // entries as well.
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                String a = cells[0][r][c].getText().toString();
                cells[0][r][c].setText(cells[1][r][c].getText().toString());
                cells[1][r][c].setText(a);
            }
        }
        SharedPreferences.Editor editor = ((SharedPreferences) prefs).edit();
        // Both sizes are saved, then refreshSizeControls rebuilds the controls and grids, because
        // the counts changed underneath them.
        for (int i = 0; i < 2; i++) editor.putInt("r" + i, rows[i]).putInt("c" + i, cols[i]);
        editor.apply();
        refreshSizeControls();
    }

    /** The shown result as text (rows on lines, entries tab-separated) to the clipboard. */
    public void copyResult() {
        String text;
        if (content instanceof MatrixValue[][]) {
            StringBuilder sb = new StringBuilder();
            for (MatrixValue[] row : (MatrixValue[][]) content) {
                if (sb.length() > 0) sb.append('\n');
                // Rows are joined by newlines and entries by tabs, so [[1, 1/2], [0, 3]] becomes
                // 1, tab, 1/2, newline, 0, tab, 3.
                for (int j = 0; j < row.length; j++) sb.append(j > 0 ? "\t" : "").append(row[j]);
            }
            text = sb.toString();
        } else {
            // Otherwise the text of the first view in the result area is copied.
            text = ((TextView) ((LinearLayout) panel).getChildAt(0)).getText().toString();
        }
        android.content.ClipboardManager clipboard = getContext().getSystemService(android.content.ClipboardManager.class);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("matrix", text));
    }

    /** The result matrix (at most 4×4) becomes A. */
    public void useResultAsA() {
        MatrixValue[][] m = (MatrixValue[][]) content;
        // A scalar result leaves content null, and then nothing happens.
        if (m == null || m.length > 4 || m[0].length > 4) return;
        EditText[][][] cells = (EditText[][][]) current;
        ((int[]) data)[0] = m.length;
        ((int[]) extra)[0] = m[0].length;
        ((SharedPreferences) prefs).edit().putInt("r0", m.length).putInt("c0", m[0].length).apply();
        // A's size and entries are taken from the result, the size is saved under r0 and c0, and
        // the controls are rebuilt.
        for (int r = 0; r < m.length; r++) {
            for (int c = 0; c < m[0].length; c++) cells[0][r][c].setText(m[r][c].toString());
        }
        refreshSizeControls();
    }

    /** An entry: an exact fraction num/den while it fits in long, else a decimal. */
    public static final class MatrixValue {
        public static final MatrixValue ZERO = new MatrixValue(0, 1);
        public static final MatrixValue ONE = new MatrixValue(1, 1);
        public final long num;
        public final long den;
        public final boolean exact;
        public final double value;

        public MatrixValue(long num, long den) {
            // Keeps den positive and the fraction reduced, so 4/−6 becomes −2/3. gcd(0, den) is
            // den, which turns any zero into 0/1.
            if (den < 0) {
                num = -num;
                den = -den;
            }
            long g = gcd(Math.abs(num), den);
            if (g > 1) {
                num /= g;
                den /= g;
            }
            this.num = num;
            this.den = den;
            this.exact = true;
            this.value = num / (double) den;
        }

        /**
         * A decimal value; num and den are placeholders here.
         */
        public MatrixValue(double value) {
            this.num = 0;
            this.den = 1;
            this.exact = false;
            this.value = value;
        }

        public static long gcd(long a, long b) {
            while (b != 0) {
                long t = a % b;
                a = b;
                b = t;
            }
            // Returns 1 instead of 0 when both inputs are 0, so a gcd of 0 never reaches the
            // caller.
            return a == 0 ? 1 : a;
        }

        public boolean isZero() {
            // Decimals within 1e-12 of 0 count as zero, so rounding noise is not taken as a pivot.
            return exact ? num == 0 : Math.abs(value) < 1e-12;
        }

        public MatrixValue add(MatrixValue o) {
            if (exact && o.exact) {
                // Exact sums stay fractions, as in 1/2 + 1/3 = 5/6. If any product or the sum
                // overflows long, the result falls back to a decimal.
                try {
                    return new MatrixValue(Math.addExact(Math.multiplyExact(num, o.den), Math.multiplyExact(o.num, den)),
                            Math.multiplyExact(den, o.den));
                } catch (ArithmeticException ignored) {
                }
            }
            return new MatrixValue(value + o.value);
        }

        public MatrixValue negate() {
            return exact ? new MatrixValue(-num, den) : new MatrixValue(-value);
        }

        public MatrixValue subtract(MatrixValue o) {
            return add(o.negate());
        }

        public MatrixValue multiply(MatrixValue o) {
            if (exact && o.exact) {
                // Exact products stay fractions, as in 2/3 × 3/4 = 6/12, reduced to 1/2. They fall
                // back to a decimal on overflow.
                try {
                    return new MatrixValue(Math.multiplyExact(num, o.num), Math.multiplyExact(den, o.den));
                } catch (ArithmeticException ignored) {
                }
            }
            return new MatrixValue(value * o.value);
        }

        public MatrixValue divide(MatrixValue o) {
            if (exact && o.exact) {
                // Dividing multiplies by the reciprocal: 1/2 ÷ 3/4 = 4/6, reduced to 2/3.
                try {
                    return new MatrixValue(Math.multiplyExact(num, o.den), Math.multiplyExact(den, o.num));
                } catch (ArithmeticException ignored) {
                }
            }
            return new MatrixValue(value / o.value);
        }

        @Override
        public String toString() {
            // Decimals are formatted by NumberFormatter; fractions with denominator 1 print as
            // whole numbers.
            if (!exact) return NumberFormatter.format(value);
            return den == 1 ? String.valueOf(num) : num + "/" + den;
        }
    }

    /** Numbers typed as decimals or fractions ("3/4", "-1 1/2" is not supported). */
    public static final class RationalUtils {
        private RationalUtils() {
        }

        /** The value of "a", "a/b" or a decimal; NaN when invalid. */
        public static double parse(String text) {
            String t = text.trim();
            int slash = t.indexOf('/');
            // Without a slash, blank text means 0 and anything else is parsed as a number. With a
            // slash, both sides are parsed, so "3/4" gives 0.75 and a zero denominator gives NaN.
            if (slash < 0) return t.isEmpty() ? 0 : UiKit.parseNumber(t);
            double n = UiKit.parseNumber(t.substring(0, slash));
            double d = UiKit.parseNumber(t.substring(slash + 1));
            return d == 0 ? Double.NaN : n / d;
        }

        /** {num, den} with den ≤ maxDen equal to v within 1e-9, or null. */
        public static long[] toFraction(double v, long maxDen) {
            // Tries denominators from 1 upward, so the smallest one that fits wins: 0.5 fails at 1
            // and returns {1, 2} at 2. Values beyond the 1e15 bound return null, as does a value
            // with no match up to maxDen.
            for (long den = 1; den <= maxDen; den++) {
                double n = v * den;
                if (Math.abs(n) > 1e15) return null;
                long num = Math.round(n);
                if (Math.abs(num - n) < 1e-9 * den) return new long[]{num, den};
            }
            return null;
        }
    }
}
