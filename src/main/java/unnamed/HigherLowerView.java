/*
 * Runs a higher-or-lower card game on a canvas: the player guesses whether the next card from a
 * shuffled 52-card deck will outrank the current one. resetBoard deals a fresh deck and a starting
 * card, and handleTouch turns a tap on a choice button into a revealed card plus a delayed
 * callback tagged with the round number. drawScene lays out the card area and buttons on every
 * frame, animates the flip and the slide of the card into the left slot, and shows odds computed
 * by countRanksBeyond. The odds toggle is saved in the game's own preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class HigherLowerView extends GameView {

    /**
     * Undealt cards as boxed Integers 0..51: card / 13 is the suit (0..3) and card % 13 + 1 is the
     * face rank handed to the renderer.
     */
    public final ArrayList deck = new ArrayList<>();
    /**
     * Drawn as overlapping thumbnails along the top, oldest first; drawScene also reads its last
     * entry as the card shown during the slide.
     */
    public final ArrayList shownCards = new ArrayList<>();
    /**
     * The card shown in the left slot; every odds figure is measured against its rank.
     */
    public int currentCard;
    public int streak;
    public long flipStartMs;
    public boolean pickedHigher;
    public int roundCount;

    public final RectF higherRect = new RectF();

    public final RectF lowerRect = new RectF();
    public final RectF oddsRect = new RectF();

    public float cardWidth;

    public float cardHeight;

    public float leftSlotX;

    public float slotX;

    public float cardY;

    public float smallCardWidth;

    public float topMargin;

    /**
     * Zone under the finger at ACTION_DOWN: 0 higher, 1 lower, 2 odds toggle, -1 none.
     */
    public int pressedZone;

    public final Path arrowPath = new Path();

    public String message;

    public long messageUntilMs;
    /**
     * Card turned over by the latest pick, or -1 while no pick is pending; while it is set, both
     * choice buttons are drawn disabled and ignore taps.
     */
    public int revealedCard = -1;

    /**
     * Start of the 240 ms slide into the left slot; 0 means no slide is running.
     */
    public long resultStartMs;

    public boolean oddsVisible;

    public final SharedPreferences prefs;

    /**
     * Ace counts high: card 13 gives 13 % 13 + 1 = 1, which becomes 14, and card 25 gives 13
     * (king), so ranks run 2..14.
     */
    public static int rankOf(int card) {
        int r = card % 13 + 1;
        return r == 1 ? 14 : r;
    }

    public final CardRenderer cardRenderer =
            new CardRenderer(getResources().getDisplayMetrics().density);

    /**
     * Restores the odds toggle from the "odds" key and shows odds by default.
     */
    public HigherLowerView(GameActivity activity) {
        super(activity);
        cardRenderer.backColor = 0xFF8A2433;
        prefs = activity.getSharedPreferences("game_higherlower", Context.MODE_PRIVATE);
        oddsVisible = prefs.getBoolean("odds", true);
    }

    @Override
    public final void resetBoard() {
        // Each deal gets a new number, which handleTouch hands to the delayed callback along with
        // the pick.
        roundCount++;
        deck.clear();
        shownCards.clear();
        for (int i = 0; i < 52; i++) deck.add(i);
        Collections.shuffle(deck);
        // The starting card is the last deck entry after the shuffle, leaving 51 cards.
        currentCard = (int) (Integer) deck.remove(deck.size() - 1);
        revealedCard = -1;
        flipStartMs = 0;
        resultStartMs = 0;
        streak = 0;
        pressedZone = -1;
        message = null;
    }

    @Override
    public final void onLayoutReady() {
        // Clears a press that was in progress before layout, so a release after a relayout does
        // not fire a stale tap.
        pressedZone = -1;
    }

    @Override
    public final boolean isGridGame() {
        return true;
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int zone;
        // The rectangles are tested in order (higher, lower, odds), and they come from the last
        // drawScene, so taps before the first draw hit nothing.
        if (higherRect.contains(x, y)) zone = 0;
        else if (lowerRect.contains(x, y)) zone = 1;
        else if (oddsRect.contains(x, y)) zone = 2;
        else zone = -1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedZone = zone;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedZone = -1;
                break;
            case MotionEvent.ACTION_UP:
                // A tap fires only when the finger goes up in the same zone where it went down;
                // sliding off a button cancels it.
                if (zone >= 0 && zone == pressedZone) {
                    if (zone == 2) {
                        playSound(SoundEffect.TAP);
                        oddsVisible = !oddsVisible;
                        prefs.edit().putBoolean("odds", oddsVisible).apply();
                    } else if (revealedCard < 0 && !resultShown) {
                        boolean higher = zone == 0;
                        pickedHigher = higher;
                        int opened = (int) (Integer) Easing.removeLast(1, deck);
                        revealedCard = opened;
                        flipStartMs = SystemClock.uptimeMillis();
                        playSound(SoundEffect.CARD_FLIP);
                        int round = roundCount;
                        // The 600 ms delay lets the 420 ms flip finish before the callback runs;
                        // it receives the round number captured at pick time.
                        postDelayed(new BaseWatcher(this, round, (byte) 9), 600L);
                        invalidate();
                    }
                }
                pressedZone = -1;
                break;
        }
    }

    @Override
    public final void drawScene(Canvas c) {
        String oddsLabel;

        // Layout needs a measured width; before that nothing is drawn and the hit rectangles stay
        // empty.
        if (getWidth() <= 0) return;
        float w = getWidth(), h = getHeight();
        float gap = dp(12);

        boolean landscape = w > h;
        float choiceH = dp(56);
        // The card area ends at the button panel: beside it in landscape, above it in portrait.
        float areaBottom;
        float areaRight;
        if (landscape) {
            // Panel takes 30% of the width, capped at 200 dp: at 500 dp wide it is 150 dp, and at
            // 800 dp it is 200 dp.
            float panelW = Math.min(dp(200), w * 0.3F);
            float panelRight = w - gap;
            float panelLeft = panelRight - panelW;
            float mid = h / 2F;
            higherRect.set(
                    panelLeft,
                    mid - choiceH - dp(6),
                    panelRight,
                    mid - dp(6));
            lowerRect.set(
                    panelLeft,
                    mid + dp(6),
                    panelRight,
                    mid + dp(6) + choiceH);
            float panelBottom = lowerRect.bottom;
            oddsRect.set(
                    panelLeft + panelW * 0.15F,
                    panelBottom + dp(14),
                    panelLeft + panelW * 0.85F,
                    panelBottom + dp(14) + dp(40));
            areaBottom = h;
            areaRight = panelLeft;
        } else {
            // Two buttons fit side by side with three gaps: at 360 dp wide, (360 - 36) / 2 = 162
            // dp, which is under the 170 dp cap.
            float choiceW = Math.min(dp(170), (w - gap * 3) / 2F);
            // Leaves room below the buttons for the 12 dp gap, the 40 dp odds pill and the 12 dp
            // outer gap: rowTop = h - 120 dp.
            float rowTop =
                    h - gap - dp(40) - dp(12) - choiceH;
            float midX = w / 2F;
            higherRect.set(
                    midX - dp(6) - choiceW, rowTop,
                    midX - dp(6), rowTop + choiceH);
            lowerRect.set(
                    midX + dp(6), rowTop,
                    midX + dp(6) + choiceW, rowTop + choiceH);
            oddsRect.set(
                    midX - dp(80), rowTop + choiceH + dp(12),
                    midX + dp(80), rowTop + choiceH + dp(12) + dp(40));
            areaBottom = rowTop;
            areaRight = w;
        }
        float areaH = areaBottom - gap;
        float areaW = areaRight - gap - gap;
        // Thumbnail row height is 18% of the area, capped at 64 dp, and widths follow the 1.4
        // height-to-width card ratio.
        float thumbHeight = Math.min(dp(64), areaH * 0.18F);
        smallCardWidth = thumbHeight / 1.4F;
        topMargin = gap;

        float cardTop = gap + thumbHeight + dp(28);
        float cardSpace = areaH - cardTop - dp(24);
        // Two cards plus gaps must fit the width (areaW / 2.5) and one card must fit the height
        // left under the thumbnails, with a 160 dp cap.
        cardWidth = Math.min(areaW / 2.5F, cardSpace / 1.4F);
        cardWidth = Math.min(cardWidth, dp(160));
        cardHeight = cardWidth * 1.4F;
        float center = areaW / 2F + gap;
        float gapCards = cardWidth * 0.12F;
        // The two slots sit on either side of the centre, each 12% of a card width away from it.
        leftSlotX = center - cardWidth - gapCards;
        slotX = center + gapCards;
        cardY = Easing.lerp(cardSpace, cardHeight, 2F, cardTop);

        long now = SystemClock.uptimeMillis();
        int viewW = getWidth();
        int viewH = getHeight();
        int tableColor = isNightMode() ? 0xFF43141F : 0xFF5A1E2B;
        cardRenderer.drawBackground(c, viewW, viewH, tableColor);

        // Thumbnails overlap at 62% of their width, and only the newest that fit are drawn: at 336
        // dp of room and 45.7 dp thumbnails, the step is 28.3 dp, giving 11 visible.
        float limitW = w * (landscape ? 0.6F : 1F) - dp(24);
        int visible = (int) Math.max(1, limitW / (smallCardWidth * 0.62F));
        int from = Math.max(0, shownCards.size() - visible);

        float x = dp(12);
        for (int i = from; i < shownCards.size(); i++) {
            int card = (int) (Integer) shownCards.get(i);
            cardRenderer.drawCard(
                    c, x, topMargin, smallCardWidth, smallCardWidth * 1.4F, card % 13 + 1,
                    card / 13, 0);
            x += smallCardWidth * 0.62F;
        }
        if (shownCards.isEmpty()) {
            String howto = getFormattedString(new Object[0], R.string.g_higherlower_howto);
            drawCenteredText(
                    c, howto, (leftSlotX + slotX + cardWidth) / 2F,
                    topMargin + smallCardWidth * 0.7F, dp(14), 0xD9FFFFFF);
        }

        // The pile shows one extra offset back per 12 cards left, at most 3: 51 cards gives 3, 23
        // gives 1, and under 12 gives none.
        int stack = Math.min(3, deck.size() / 12);
        for (int i = stack; i > 0; i--) {
            cardRenderer.drawCardBack(
                    c, slotX + dp(2) * i, cardY - dp(2) * i, cardWidth, cardHeight);
        }

        if (revealedCard >= 0) {
            cardRenderer.drawCard(
                    c, leftSlotX, cardY, cardWidth, cardHeight, currentCard % 13 + 1,
                    currentCard / 13, 0);
            // Flip runs 420 ms. The horizontal scale follows |cos|, so the card narrows to its
            // edge at phase 0.5 and widens again; the 0.02 floor avoids a zero scale.
            float phase = Math.min(1F, (now - flipStartMs) / 420F);
            float scaleX = Math.max(0.02F,
                    Math.abs((float) Math.cos(phase * Math.PI)));
            float lift = (float) Math.sin(phase * Math.PI);
            // lift peaks mid-flip and also stretches the card up to 6% vertically; flipProgress is
            // reset afterwards so later cards draw unaffected.
            cardRenderer.flipProgress = lift;
            c.save();
            c.scale(
                    scaleX, 1F + lift * 0.06F,
                    slotX + cardWidth / 2F,
                    cardY + cardHeight / 2F);
            // The back is drawn until the card is edge-on, then the face, so the swap is hidden.
            if (phase < 0.5F) {
                cardRenderer.drawCardBack(c, slotX, cardY, cardWidth, cardHeight);
            } else {
                cardRenderer.drawCard(
                        c, slotX, cardY, cardWidth, cardHeight, revealedCard % 13 + 1,
                        revealedCard / 13, 0);
            }
            c.restore();
            cardRenderer.flipProgress = 0F;
            if (phase < 1F) postInvalidateOnAnimation();
        } else {
            cardRenderer.drawCardBack(c, slotX, cardY, cardWidth, cardHeight);
            // With no slide running, settle starts at 1 and the current card is drawn at rest.
            float settle = resultStartMs == 0
                    ? 1F : (now - resultStartMs) / 240F;
            if (settle < 1F) {
                if (!shownCards.isEmpty()) {
                    // The card from the end of shownCards stays under the sliding card until it
                    // lands.
                    int previous = (int) (Integer)
                            Easing.fromEnd(1, shownCards);
                    cardRenderer.drawCard(
                            c, leftSlotX, cardY, cardWidth, cardHeight, previous % 13 + 1,
                            previous / 13, 0);
                }
                cardRenderer.flipProgress = 1F - settle;
                // Eased move from the right slot to the left: at settle 0 the card is at slotX, at
                // 1 it is at leftSlotX.
                float slideX = slotX + (leftSlotX - slotX)
                        * ColorUtils.ease(settle);
                cardRenderer.drawCard(
                        c, slideX, cardY, cardWidth, cardHeight, currentCard % 13 + 1,
                        currentCard / 13, 0);
                cardRenderer.flipProgress = 0F;
                postInvalidateOnAnimation();
            } else {
                // Clearing the start time ends the slide, so later frames skip the animation
                // branch.
                resultStartMs = 0;
                cardRenderer.drawCard(
                        c, leftSlotX, cardY, cardWidth, cardHeight, currentCard % 13 + 1,
                        currentCard / 13, 0);
            }
        }
        drawCenteredText(
                c, getFormattedString(new Object[]{ deck.size() }, R.string.g_higherlower_left), slotX + cardWidth / 2F,
                cardY + cardHeight + dp(14), dp(13), 0xB3FFFFFF);
        drawCenteredText(
                c, getFormattedString(new Object[]{ streak }, R.string.g_higherlower_streak), leftSlotX + cardWidth / 2F,
                cardY + cardHeight + dp(14), dp(13), 0xB3FFFFFF);

        // Cards of equal rank count as neither higher nor lower, so the two percentages can add up
        // to less than 100.
        int higherCount = countRanksBeyond(1);
        int lowerCount = countRanksBeyond(-1);
        // Integer percent: 12 higher cards out of 30 left gives 12 * 100 / 30 = 40%. Clamping the
        // total to 1 keeps the division defined, and the label is hidden when the deck is empty.
        int total = Math.max(1, deck.size());

        drawChoiceButton(
                c, higherRect,
                getFormattedString(new Object[0], R.string.g_higherlower_higher),
                true,
                oddsVisible && !deck.isEmpty() ? higherCount * 100 / total + "%" : null,
                pressedZone == 0);
        drawChoiceButton(
                c, lowerRect,
                getFormattedString(new Object[0], R.string.g_higherlower_lower),
                false,
                oddsVisible && !deck.isEmpty() ? lowerCount * 100 / total + "%" : null,
                pressedZone == 1);

        boolean night = isNightMode();
        // cardRect is a shared scratch rectangle; drawChoiceButton reuses it too, so it is set
        // again before each use.
        RectF pill = cardRect;
        pill.set(oddsRect);
        // A pressed pill drops 2 dp, and the last drawPill argument turns false while it is
        // pressed.
        if (pressedZone == 2) pill.offset(0, dp(2));
        drawHelper.drawPill(
                c, pill, pill.height() / 2F, night ? 0xFF33373F : 0xFFF6F1E4, pressedZone != 2);
        oddsLabel = getFormattedString(
                new Object[0],
                oddsVisible
                        ? R.string.g_higherlower_odds_on
                        : R.string.g_higherlower_odds_off);
        drawCenteredText(
                c, oddsLabel, pill.centerX(), pill.centerY() - dp(1.5F),
                dp(14), night ? 0xFFF2F2F4 : 0xFF23262E);

        // The toast shows only until messageUntilMs; a stale message stays set but is no longer
        // drawn.
        if (message != null && now < messageUntilMs) {
            textPaint.setTextSize(dp(15));
            float textW = textPaint.measureText(message);
            float textCy = cardY + cardHeight / 2F;
            float textCx = (leftSlotX + slotX + cardWidth) / 2F;
            pill.set(
                    textCx - textW / 2 - dp(16),
                    textCy - dp(20),
                    textCx + textW / 2 + dp(16),
                    textCy + dp(20));
            scrimPaint.setColor(0xE6202226);
            c.drawRoundRect(pill, dp(20), dp(20), scrimPaint);
            drawCenteredText(
                    c, message, textCx, textCy, dp(15), 0xFFFFFFFF);
        }
    }

    public final void drawChoiceButton(
            Canvas c,
            RectF bounds,
            String label,
            boolean higher,
            String oddsText,
            boolean pressed) {
        // Both buttons are drawn in muted colours and shifted down while a revealed card is
        // pending, matching the touch lock in handleTouch.
        boolean disabled = revealedCard >= 0;
        RectF pill = cardRect;
        pill.set(bounds);
        if (pressed || disabled) pill.offset(0, dp(2));
        float corner = dp(16);
        int fill;
        if (higher) fill = disabled ? 0xFF5E8A70 : 0xFF2FA866;
        else fill = disabled ? 0xFF94606A : 0xFFD9475A;
        drawHelper.drawPill(c, pill, corner, fill, !pressed && !disabled);

        int fg = disabled ? 0xCCFFFFFF : 0xFFFFFFFF;
        float arrow = dp(9);
        float arrowX = pill.left + dp(22);
        float arrowY = pill.centerY();
        Path p = arrowPath;
        p.reset();
        // A triangle 22 dp in from the left edge points up for higher and down for lower.
        if (higher) {
            p.moveTo(arrowX, arrowY - arrow);
            p.lineTo(arrowX + arrow, arrowY + arrow * 0.6F);
            p.lineTo(arrowX - arrow, arrowY + arrow * 0.6F);
        } else {
            p.moveTo(arrowX, arrowY + arrow);
            p.lineTo(arrowX + arrow, arrowY - arrow * 0.6F);
            p.lineTo(arrowX - arrow, arrowY - arrow * 0.6F);
        }
        p.close();
        scrimPaint.setColor(fg);
        c.drawPath(p, scrimPaint);

        // Text is centred in the space to the right of the arrow, not in the whole pill.
        float textCx = (pill.left + dp(34) + pill.right) / 2F;
        float size = dp(17);
        textPaint.setTextSize(size);
        float maxW = pill.right - pill.left - dp(44);
        // Long labels shrink to fit: a label 200 px wide at 17 dp with 150 px of room is drawn at
        // 17 dp × 0.75.
        if (textPaint.measureText(label) > maxW) {
            size = size * maxW / textPaint.measureText(label);
        }
        // With odds shown, the label moves up 8 dp and the percentage sits 12 dp below centre at a
        // fixed 13 dp.
        if (oddsText != null) {
            drawCenteredText(
                    c, label, textCx, pill.centerY() - dp(8), size, fg);
            drawCenteredText(
                    c, oddsText, textCx, pill.centerY() + dp(12),
                    dp(13), fg);
        } else {
            drawCenteredText(c, label, textCx, pill.centerY(), size, fg);
        }
    }

    /**
     * Counts undealt cards whose rank is strictly above (direction > 0) or strictly below the
     * current card's rank.
     */
    public final int countRanksBeyond(int direction) {
        int r = rankOf(currentCard);
        int count = 0;
        for (Object o : deck) {
            int ro = rankOf((int) (Integer) o);
            if (direction > 0 ? ro > r : ro < r) count++;
        }
        return count;
    }
}
