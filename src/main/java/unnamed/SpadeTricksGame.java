/*
 * Spades for one human (seat 0) and three computer seats, built on TrickGameView's deal and trick
 * loop. afterDeal opens the BID phase at the seat left of the dealer. nextBid either prompts the
 * human or schedules a computer bid, and placeBid moves the turn on until all four have bid, then
 * starts play. Legal plays come from isLegal, computer plays from chooseCard, and each trick from
 * resolveTrick. After 13 tricks, endHand scores both sides with handScore and may finish the
 * session.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Spades: you and North against West and East. Each seat bids its tricks after the deal; spades
 * are trump and may not be led until broken; suit must be followed. A side that makes its bid
 * scores 10 a bid trick and 1 a trick over (a bag, ten bags cost 100), else loses 10 a bid trick.
 * The game ends when a side reaches {@link #target} or falls to minus {@link #target} / 2.5.
 */
public final class SpadeTricksGame extends TrickGameView {
    public static final byte BID = 2;
    public final int[] bids = new int[4];
    public final int[] teamScores = new int[2];
    public final int[] bags = new int[2];
    public final RectF[] bidButtons = new RectF[14];
    public boolean spadesBroken;
    public int target = 500;

    public SpadeTricksGame(GameActivity activity) {
        super(activity, "game_spadetricks");
        for (int i = 0; i < 14; i++) bidButtons[i] = new RectF();
    }

    @Override
    public int trumpSuit() {
        return 0;
    }

    @Override
    public void setupGame() {
        Arrays.fill(teamScores, 0);
        Arrays.fill(bags, 0);
    }

    @Override
    public void afterDeal() {
        // A bid of -1 means the seat has not bid yet; placeBid and seatSub both rely on this.
        Arrays.fill(bids, -1);
        spadesBroken = false;
        phase = BID;
        turnSeat = (dealer + 1) % 4;
        nextBid();
    }

    public void nextBid() {
        if (turnSeat == 0) {
            statusText = getFormattedString(new Object[0], R.string.g_gcards_your_bid);
        } else {
            statusText = getFormattedString(new Object[] {seatName(turnSeat)}, R.string.g_mpcards_thinking);
            int seat = turnSeat;
            // The bid is delayed 600 ms. placeBid's guard drops the call if the phase or turn has
            // changed by then.
            aft(() -> placeBid(seat, computerBid(seat)), 600L);
        }
        invalidate();
    }

    /** Aces and kings, spades from the queen up, and every spade past the third. */
    public int computerBid(int seat) {
        int bid = 0;
        List<Integer> hand = hands.get(seat);
        for (int card : hand) {
            int r = rank(card);
            // Suit 0 is spades. Example: a hand of spade A, Q, 9, 7, 4 and the heart ace counts 3
            // high cards plus 5-3 long spades, a bid of 5.
            if (card / 13 == 0 ? r >= 12 : r >= 13) bid++;
        }
        bid += Math.max(0, HeartHuntGame.countSuit(hand, 0) - 3);
        // A computer bid is kept between 1 and 13, so it never bids nil.
        return Math.max(1, Math.min(13, bid));
    }

    public void placeBid(int seat, int bid) {
        if (phase != BID || seat != turnSeat || bids[seat] >= 0) return;
        bids[seat] = bid;
        playSound(SoundEffect.TAP);
        turnSeat = (seat + 1) % 4;
        // Bidding wraps around the table, so reaching a seat that has already bid means all four
        // are in. Play then opens at the seat left of the dealer.
        if (bids[turnSeat] >= 0) startPlay((dealer + 1) % 4);
        else nextBid();
    }

    @Override
    public boolean isLegal(int seat, int card) {
        List<Integer> hand = hands.get(seat);
        if (!hand.contains(card)) return false;
        int suit = card / 13;
        // Spades may be led only once broken, or when the hand holds nothing else.
        if (trickCardCount == 0) return suit != 0 || spadesBroken || HeartHuntGame.countSuit(hand, 0) == hand.size();
        // To follow, a card must match the led suit unless the hand is void in it.
        return suit == leadSuit || HeartHuntGame.countSuit(hand, leadSuit) == 0;
    }

    @Override
    public int chooseCard(int seat) {
        ArrayList<Integer> legal = new ArrayList<>();
        for (int card : hands.get(seat)) if (isLegal(seat, card)) legal.add(card);
        // Hard mode ranks spades 13 above their face, so a spade counts as lowest only when no
        // other suit is legal.
        if (!hardMode) return legal.get(random.nextInt(legal.size()));
        int lowest = legal.get(0);
        for (int card : legal) if (rank(card) + (card / 13 == 0 ? 13 : 0) < rank(lowest) + (lowest / 13 == 0 ? 13 : 0)) lowest = card;
        if (trickCardCount == 0) return lowest;
        int best = winningSeat();
        // The partner already holds the trick: play low.
        if (best == (seat + 2) % 4) return lowest;
        int win = -1;
        for (int card : legal) {
            // This keeps the cheapest legal card that still beats the current winner: win is
            // replaced when it beats the new card.
            if (beats(card, playedCards[best]) && (win < 0 || beats(win, card))) win = card;
        }
        return win >= 0 ? win : lowest;
    }

    @Override
    public void onCardPlayed(int seat, int card) {
        // Any spade played breaks spades, including one thrown off when void in the led suit.
        if (card / 13 == 0) spadesBroken = true;
    }

    @Override
    public void resolveTrick() {
        int winner = winningSeat();
        tricksWon[winner]++;
        tricksPlayed++;
        Arrays.fill(playedCards, -1);
        trickCardCount = 0;
        highlightSeat(winner);
        // The winner of each trick leads the next.
        if (tricksPlayed == 13) endHand();
        else startPlay(winner);
    }

    /** Scores one side's hand: bid made, bags, or set. */
    public int handScore(int team) {
        // Seats team and team + 2 are partners. Example: bids 4 + 3 = 7 and 9 tricks won give 70 +
        // 2 = 72 and 2 bags; 6 tricks would give -70 with no bags.
        int bid = bids[team] + bids[team + 2];
        int won = tricksWon[team] + tricksWon[team + 2];
        if (won < bid) return -10 * bid;
        int score = 10 * bid + won - bid;
        // This changes bags, so call it once per side per hand.
        bags[team] += won - bid;
        if (bags[team] >= 10) {
            bags[team] -= 10;
            score -= 100;
        }
        return score;
    }

    public void endHand() {
        phase = PAUSE;
        statusText = "";
        resultTitle = getFormattedString(new Object[] {handsDealt}, R.string.g_gcards_hand_no);
        resultHeaders = new String[] {"", getFormattedString(new Object[0], R.string.g_gcards_bid),
                getFormattedString(new Object[0], R.string.g_gcards_tricks), getFormattedString(new Object[0], R.string.g_gcards_total)};
        resultRows.clear();
        for (int team = 0; team < 2; team++) {
            teamScores[team] += handScore(team);
            resultRows.add(new String[] {seatName(team) + " & " + seatName(team + 2), String.valueOf(bids[team] + bids[team + 2]),
                    String.valueOf(tricksWon[team] + tricksWon[team + 2]), String.valueOf(teamScores[team])});
        }
        resultKeyIndex = 0;
        int us = teamScores[0];
        int them = teamScores[1];
        // With target 500 the game ends at 500 or more, or at -200 or less, from integer
        // arithmetic: -500·2/5.
        if (us >= target || them >= target || us <= -target * 2 / 5 || them <= -target * 2 / 5) {
            boolean drawn = us == them;
            boolean won = us > them;
            String headline = getFormattedString(new Object[0], won ? R.string.game_you_win : drawn ? R.string.game_draw : R.string.game_over);
            finishSession(headline, getFormattedString(new Object[] {us}, R.string.game_points), won, drawn);
        }
        invalidate();
    }

    @Override
    public String leadPrompt() {
        return getFormattedString(new Object[0], trickCardCount == 0 ? R.string.g_cards2_your_lead : R.string.g_cards2_your_follow);
    }

    @Override
    public String seatSub(int seat) {
        // Shows tricks won over the bid, or "-" while the seat has not bid.
        return bids[seat] < 0 ? "-" : tricksWon[seat] + "/" + bids[seat];
    }

    @Override
    public boolean handleTableTap(float x, float y) {
        if (phase != BID) return false;
        if (turnSeat == 0) {
            // The buttons are laid out before the hit test so they match the current view size.
            layoutBids();
            for (int bid = 0; bid < 14; bid++) {
                if (bidButtons[bid].contains(x, y)) {
                    placeBid(0, bid);
                    break;
                }
            }
        }
        // Every tap during bidding is consumed, even when it is not your turn.
        return true;
    }

    /** The bid buttons 0..13 in two rows across the table. */
    public void layoutBids() {
        // The size fits seven buttons with 4 dp gaps in the width less 24 dp, and is at most 40
        // dp.
        float size = Math.min(dp(40f), (getWidth() - dp(24f)) / 7f - dp(4f));
        float cy = (trickTop + trickBottom) / 2f;
        for (int bid = 0; bid < 14; bid++) {
            // Columns are bid % 7, centred by the -3.5 offset. Row bid / 7 - 1 puts bids 0..6 one
            // row above the centre line and 7..13 on it; for example bid 9 sits in column 2 of the
            // lower row.
            float left = getWidth() / 2f + (bid % 7 - 3.5f) * (size + dp(4f));
            float top = cy + (bid / 7 - 1) * (size + dp(4f));
            bidButtons[bid].set(left, top, left + size, top + size);
        }
    }

    /** The bid buttons, on your bid. */
    @Override
    public void drawOverlay(Canvas canvas) {
        if (phase != BID || turnSeat != 0) return;
        layoutBids();
        for (int bid = 0; bid < 14; bid++) spot(canvas, bidButtons[bid], String.valueOf(bid));
    }

    @Override
    public String[] getInfoLines() {
        return new String[] {getFormattedString(new Object[] {teamScores[0]}, R.string.g_gcards_us),
                getFormattedString(new Object[] {teamScores[1]}, R.string.g_gcards_them)};
    }

    @Override
    public String getRulesText() {
        return getFormattedString(new Object[0], R.string.howto_spade_tricks_play);
    }
}
