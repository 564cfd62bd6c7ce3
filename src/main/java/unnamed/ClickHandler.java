/*
 * Dispatches one shared click listener to five different actions, chosen by the kind byte fixed at
 * construction. These are preset chips, generic chips, starting a flashcard session, star ratings
 * and a PIN check. Each constructor stores an owner plus two untyped payloads, data and extra, and
 * onClick casts them back according to kind. So a handler works only when its kind matches the
 * types it was built with. The index field is read by every branch, but its meaning differs: the
 * chip or star number, the session choice, or a string resource id for the PIN error.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Typed as KeyEvent.Callback because Views and Activities both implement it, so one field can
     * hold a ViewGroup, a DepthSettingsActivity, a RatingView or a TextInputLayout.
     */
    public final KeyEvent.Callback owner;
    public final int index;
    public final Object data;
    public final Object extra;
    public final byte kind;

    /**
     * The kind is passed in, so the caller must pair it with payloads whose types match that
     * branch of onClick. For example, kind 2 needs a FlashDeck as data and a Context as extra.
     */
    public ClickHandler(ViewGroup viewGroup, Object data, Object extra, int index, byte kind) {
        this.kind = kind;
        this.owner = viewGroup;
        this.data = data;
        this.extra = extra;
        this.index = index;
    }

    public ClickHandler(DepthSettingsActivity depthSettingsActivity, TextView[] textViewArr, int index, Object extra, byte kind) {
        this.kind = kind;
        this.owner = depthSettingsActivity;
        this.data = textViewArr;
        this.index = index;
        this.extra = extra;
    }

    /**
     * Always builds kind 3, so star handlers cannot be given a mismatched kind.
     */
    public ClickHandler(RatingView ratingView, int index, ImageView[] imageViewArr, LinearLayout linearLayout) {
        this.kind = 3;
        this.owner = ratingView;
        this.index = index;
        this.data = imageViewArr;
        this.extra = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        boolean allCards = true;
        int positiveLabelId = index;
        Object extra = this.extra;
        Object data = this.data;
        KeyEvent.Callback callback = owner;
        switch (kind) {
            case 0: {
                DepthSettingsActivity depthSettingsActivity = (DepthSettingsActivity) callback;
                TextView[] textViewArr = (TextView[]) data;
                String str = (String) extra;
                ThreadPoolExecutor threadPoolExecutor = DepthSettingsActivity.executor;
                // The chip count is fixed at 7, so textViewArr needs at least seven entries. Only
                // the chip whose position equals index gets the selected background.
                for (int i = 0; i < 7; i++) {
                    textViewArr[i].setBackground(depthSettingsActivity.chipBackground(i == positiveLabelId));
                }
                // The preset is stored before applySettings so that the apply step sees the new
                // value.
                depthSettingsActivity.settings.preset = str;
                depthSettingsActivity.applySettings();
                return;
            }
            case 1: {
                DepthSettingsActivity settingsActivity = (DepthSettingsActivity) callback;
                TextView[] counterInfo = (TextView[]) data;
                SelectionListener listener = (SelectionListener) extra;
                ThreadPoolExecutor threadPoolExecutor = DepthSettingsActivity.executor;
                // Unlike kind 0, this loop uses the array's own length, so any number of chips
                // works. After the highlight is updated, the clicked position goes to the
                // listener.
                for (int i = 0; i < counterInfo.length; i++) {
                    counterInfo[i].setBackground(settingsActivity.chipBackground(i == positiveLabelId));
                }
                listener.onSelected(positiveLabelId);
                return;
            }
            case 2: {
                // Starts a session with all cards (index 0) or only the ones that are due
                FlashcardsPage page = (FlashcardsPage) callback;
                FlashDeck deck = (FlashDeck) data;
                Context context = (Context) extra;
                ArrayList<FlashCard> cards = deck.cards;
                // An empty deck only shows a toast; queue, counters and screen stay as they were.
                if (cards.isEmpty()) {
                    LayoutFactory2.toast(context, page.getText(new Object[0], R.string.ap_flash_no_cards));
                } else {
                    if (positiveLabelId != 0) {
                        allCards = false;
                    }
                    long now = FlashcardsPage.todayEpoch();
                    page.queue = new ArrayList<>();
                    Iterator<FlashCard> it = cards.iterator();
                    while (it.hasNext()) {
                        FlashCard c = it.next();
                        // In due-only mode a card qualifies when its due value is at or before
                        // todayEpoch(). The queue holds card ids, not the cards themselves.
                        if (allCards || c.due <= now) {
                            page.queue.add(c.id);
                        }
                    }
                    // The deck's shuffle flag picks random order; otherwise FlashCardComparator
                    // fixes the order.
                    if (deck.shuffle) {
                        Collections.shuffle(page.queue);
                    } else {
                        Collections.sort(page.queue, new FlashCardComparator(page, deck));
                    }
                    // Counters and the flip state are reset before switching to screen 3, so a new
                    // session never carries over the previous score.
                    page.practiceMode = allCards;
                    page.rightCount = 0;
                    page.wrongCount = 0;
                    page.flipped = false;
                    page.setScreen(3);
                }
                return;
            }
            case 3: {
                // Tapping the selected star again clears the rating
                RatingView rating = (RatingView) callback;
                ImageView[] starArr = (ImageView[]) data;
                LinearLayout liner = (LinearLayout) extra;
                RatingState state = rating.getState();
                // For example, with star 3 selected, tapping 3 gives 0 and tapping 5 gives 5.
                // changedAt records when this happened.
                state.selected = state.selected == positiveLabelId ? 0 : positiveLabelId;
                state.changedAt = System.currentTimeMillis();
                // The pending task is cancelled before reposting. Taps in quick succession
                // therefore run rating.task once, 400 ms after the last tap.
                rating.handler.removeCallbacks(rating.task);
                rating.handler.postDelayed(rating.task, 400);
                int i = 0;
                // With no selection every star gets (true, false); with star 2 selected, star 2
                // gets (true, true) and the others (false, false).
                while (i < 5) {
                    starArr[i].setImageDrawable(new RatingDrawable(rating, i + 1, state.selected == 0 || state.selected == i + 1, state.selected == i + 1));
                    i++;
                }
                rating.refresh(liner);
                return;
            }
            default: {
                // Confirms the dialog only when the entered PIN matches the stored one
                TextInputLayout field = (TextInputLayout) callback;
                Dialog pinDialog = (Dialog) data;
                DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) extra;
                EditText editText = field.getEditText();
                // A layout without an EditText is treated as empty input.
                String text = editText == null ? "" : editText.getText().toString();
                if (PreferenceHelper.getHideAppPin(pinDialog.getContext()).equals(text)) {
                    // -1 is DialogInterface.BUTTON_POSITIVE, so a matching PIN is reported as if
                    // the dialog's positive button had been pressed.
                    listener.onClick(pinDialog, -1);
                    return;
                } else {
                    // Here index holds a string resource id, which is resolved into the error text
                    // shown on the field.
                    ErrorNotifier.showError(field, pinDialog.getContext().getString(positiveLabelId));
                    return;
                }
            }
        }
    }
}
