package unnamed;

// Cases of WidgetRunnable.run(), kept verbatim but out of the build (on the exclusion list).
// Came back since (widgetsP): 0, 1, 7, 10, 13, 15, 20, 26, 28; 6, 21, 22 went to WidgetRunnableInternals (libraries);
// (pendT): 3, 11, 14, default; (pendZ): 9; (pendAE): 23 (a WorkerTask is PendingWork); (pendAQ, fourth pass): 2, 5.
// What stays and why (fourth pass, pendAQ):
// 4: the hidden app's "Hidden Apps" row needs invented SQL: the ComponentQuery/PackageQuery counts (kinds 1, 7)
//    over DesktopDao/HiddenAppDao and RowFactory.create's row are in no file; only the kept-out ProgressManager posts it.
// 16: the periodic table's element search needs that page: KeyboardView2's board (cells, offsets, rowOf),
//    NoteChordLookup.search/groupColors/columnOf (statics whose bodies no file shows; the built NoteChordLookup
//    finds one element by symbol) and CalcToolView's search views; the built CalcToolView is the date/interest page.

import android.app.Dialog;
import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.mh.xiaomilauncher.tools.ToolActivity;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One Runnable shared by many small posted tasks; {@code kind} picks the task
 * and {@code target} is the object it works on.
 */
public final class WidgetRunnablePending implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 28 have their own case; any other value falls
     * through to the ringtone request in default.
     */
    public final byte kind;
    public final Object target;

    /**
     * owner is not stored. Only target and kind are kept, as in the two-argument constructor.
     */
    public WidgetRunnablePending(Object owner, Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public WidgetRunnablePending(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case casts target to the type it expects, so a kind paired with the wrong target
        // throws ClassCastException.
        switch (kind) {
            case 4 -> {
                // a hidden app that is not on the desktop yet is filed under "Hidden Apps"
                ViewItem vi = (ViewItem) target;
                try {
                    // The DAO's monitor is held across the count queries and the insert, so this
                    // check-then-insert cannot interleave with other code that locks the same DAO.
                    synchronized (FileExplorerApp.getDatabase().viewItemDao()) {
                        DesktopDao desktopDao = FileExplorerApp.getDatabase().viewItemDao();
                        int count;
                        // With an activity name, count rows for that exact component; without one,
                        // count every row for the package.
                        if (vi.infoName != null && !vi.infoName.isEmpty()) {
                            count = (Integer) ToastMaker.queryBlocking((AppDatabase_Impl) desktopDao.database, true, false,
                                    new ComponentQuery(vi.pkg, vi.infoName, vi.isCurrentUser, (byte) 1));
                        } else {
                            count = (Integer) ToastMaker.queryBlocking((AppDatabase_Impl) desktopDao.database, true, false,
                                    new PackageQuery(vi.pkg, vi.isCurrentUser, (byte) 7));
                        }
                        HiddenAppDao hiddenAppDao = FileExplorerApp.getDatabase().hiddenAppPackageDAO();
                        boolean hidden = ((Integer) ToastMaker.queryBlocking((AppDatabase_Impl) hiddenAppDao.database, true, false,
                                new PackageQuery(vi.pkg, vi.isCurrentUser, (byte) 1))).intValue() > 0;

                        // count > 0 means the app already has a row, so nothing is added; a second
                        // row is never inserted.
                        if (hidden && count == 0) {
                            FileExplorerApp.getDatabase().viewItemDao().insert(RowFactory.create("Hidden Apps", vi));
                        }
                    }
                } catch (Exception e) {
                    Logger2.logException("MainActivity", e);
                }
            }
            case 16 -> {
                CalcToolView tool = (CalcToolView) target;
                TextView emptyLabel = (TextView) tool.emptyLabel;
                HorizontalScrollView chipScroller = (HorizontalScrollView) tool.chipScroller;
                KeyboardView2 board = (KeyboardView2) tool.board;
                String query = ((EditText) tool.queryInput).getText().toString();
                ViewGroup viewGroup = tool.tabRow;
                viewGroup.removeAllViews();
                // A blank query hides the chips and the empty label and resets the selection to 0.
                // tabRow is already empty.
                if (query.trim().isEmpty()) {
                    chipScroller.setVisibility(View.GONE);
                    emptyLabel.setVisibility(View.GONE);
                    board.selected = 0;
                    board.invalidate();
                    tool.updateHighlight();
                    return;
                }
                // Entering a query clears any selected tab.
                if (tool.selectedTab >= 0) {
                    tool.selectedTab = -1;
                    tool.updateTabSelection();
                }
                List<ChordMatch> matches = NoteChordLookup.search(query);
                // Indexed directly by match.number, so every number must be between 0 and 118.
                boolean[] highlighted = new boolean[119];
                for (ChordMatch m : matches) {
                    highlighted[m.number] = true;
                }
                board.highlighted = highlighted;
                board.invalidate();
                emptyLabel.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
                chipScroller.setVisibility(matches.isEmpty() ? View.GONE : View.VISIBLE);
                // At most 12 chips are shown, whatever the number of matches.
                for (int i = 0; i < Math.min(12, matches.size()); i++) {
                    ChordMatch match = matches.get(i);
                    TextView chip = TextViewFactory.create(tool.getContext(), 14f, R.color.tg_text_primary, false);
                    chip.setText(String.format(Locale.getDefault(), "%d  %s  %s", match.number, match.symbol, match.name));
                    GradientDrawable background = ButtonStyles.padded(chip, tool.dp(12f), tool.dp(8f), tool.dp(12f), tool.dp(8f));
                    background.setCornerRadius(tool.dp(16f));
                    background.setColor(tool.getContext().getColor(R.color.tg_sheet_group));
                    // match.group must be a valid index into groupColors.
                    background.setStroke(tool.dp(2f), NoteChordLookup.groupColors[match.group]);
                    chip.setBackground(background);
                    chip.setOnClickListener(new ChipClickListener(tool, match.number, (byte) 1));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, tool.dp(6f), tool.dp(6f), 0);
                    viewGroup.addView(chip, lp);
                }
                if (!matches.isEmpty()) {
                    board.selected = matches.get(0).number;
                    board.invalidate();
                    int note = matches.get(0).number;
                    // A cellSize of 0 or less means the board is not laid out; the selection is
                    // kept but no panning is done.
                    if (board.cellSize <= 0) {
                        return;
                    }
                    // pan the first match back into view if it lies off screen
                    float cx = (NoteChordLookup.columnOf(note) + 0.55f + 0.5f) * board.cellSize;
                    float cy = (KeyboardView2.rowOf(note) * board.cellSize) + (board.cellSize / 2f);
                    float nx = board.offsetX + cx;
                    // Within one cell of an edge counts as off screen. Only that axis is
                    // recentred.
                    if (nx < board.cellSize || nx > board.getWidth() - board.cellSize) {
                        board.offsetX = (board.getWidth() / 2f) - cx;
                    }
                    float ny = board.offsetY + cy;
                    if (ny < board.cellSize || ny > board.getHeight() - board.cellSize) {
                        board.offsetY = (board.getHeight() / 2f) - cy;
                    }
                    board.clampOffsets();
                    board.invalidate();
                } else {
                    board.selected = 0;
                    board.invalidate();
                }
            }
        }
    }

}
