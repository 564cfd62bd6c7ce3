/*
 * Fills the rule hooks of a four-seat trick game: afterDeal gives the lead to the seat holding the
 * two of clubs, isLegal filters plays, chooseCard picks among a seat's legal cards, onCardPlayed
 * marks hearts broken, and resolveTrick credits a trick's points to its winner. After the
 * thirteenth trick, resolveTrick closes the hand; otherwise that winner leads the next trick.
 * Points build up in handPoints during a hand and move into the game totals in scores at endHand,
 * which also checks the target.
 */
package unnamed;

import android.graphics.Canvas;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hearts against three computer seats: the two of clubs leads the first trick, suit must be
 * followed, hearts may not be led until broken and no points fall on the first trick. Each heart
 * counts 1 and the queen of spades 13; taking all 26 gives 26 to everybody else. The game ends
 * when a seat reaches {@link #target}; the lowest total wins.
 */
public final class HeartHuntGame extends TrickGameView {
    public static final int TWO_OF_CLUBS = 40;
    public static final int QUEEN_OF_SPADES = 11;
    public final int[] scores = new int[4];
    public final int[] handPoints = new int[4];
    public boolean heartsBroken;
    public int target = 100;

    public HeartHuntGame(GameActivity activity) {
        super(activity, "game_hearthunt");
    }

    /**
     * The suit is card / 13, so suit 1 is hearts: card 14 scores 1, the queen of spades scores 13,
     * and all 13 hearts plus the queen make 26.
     */
    public static int points(int card) {
        return card == QUEEN_OF_SPADES ? 13 : card / 13 == 1 ? 1 : 0;
    }

    @Override
    public void setupGame() {
        Arrays.fill(scores, 0);
    }

    @Override
    public void afterDeal() {
        Arrays.fill(handPoints, 0);
        heartsBroken = false;
        for (int seat = 0; seat < 4; seat++) {
            if (hands.get(seat).contains(TWO_OF_CLUBS)) {
                startPlay(seat);
                return;
            }
        }
    }

    @Override
    public boolean isLegal(int seat, int card) {
        List<Integer> hand = hands.get(seat);
        if (!hand.contains(card)) return false;
        int suit = card / 13;
        // No card is on the table yet, so this seat leads: the first lead must be the two of
        // clubs, and later a heart may lead only once hearts are broken or when the hand holds
        // nothing but hearts.
        if (trickCardCount == 0) {
            if (tricksPlayed == 0) return card == TWO_OF_CLUBS;
            return suit != 1 || heartsBroken || countSuit(hand, 1) == hand.size();
        }
        // When following, a card off the led suit is refused while the hand still holds that suit.
        if (suit != leadSuit && countSuit(hand, leadSuit) > 0) return false;
        if (tricksPlayed == 0 && points(card) > 0) {
            // A point card may fall on the first trick only from a hand holding nothing else.
            for (int other : hand) if (points(other) == 0) return false;
        }
        return true;
    }

    public static int countSuit(List<Integer> hand, int suit) {
        int n = 0;
        for (int card : hand) if (card / 13 == suit) n++;
        return n;
    }

    @Override
    public int chooseCard(int seat) {
        ArrayList<Integer> legal = new ArrayList<>();
        for (int card : hands.get(seat)) if (isLegal(seat, card)) legal.add(card);
        if (!hardMode) return legal.get(random.nextInt(legal.size()));
        int best = legal.get(0);
        // In hard mode, a lead plays the lowest-ranked legal card.
        if (trickCardCount == 0) {
            for (int card : legal) if (rank(card) < rank(best)) best = card;
            return best;
        }
        // Whenever the seat can follow, every legal card is of the led suit, so a first legal card
        // off that suit means the seat is void.
        if (legal.get(0) / 13 != leadSuit) {
            // Void in the led suit: shed the queen of spades, else the highest heart, else the highest card.
            if (legal.contains(QUEEN_OF_SPADES)) return QUEEN_OF_SPADES;
            for (int card : legal) {
                // Adding 20 to a heart's rank favours hearts over other suits when choosing the
                // card to shed.
                int score = (card / 13 == 1 ? 20 : 0) + rank(card);
                if (score > (best / 13 == 1 ? 20 : 0) + rank(best)) best = card;
            }
            return best;
        }
        // Following: the highest card that stays under the trick, else the lowest.
        int high = playedCards[winningSeat()];
        // under keeps the highest card that still loses to the trick's current winner, and best
        // keeps the lowest card as a fallback for when every legal card would win.
        int under = -1;
        for (int card : legal) {
            if (rank(card) < rank(high) && (under < 0 || rank(card) > rank(under))) under = card;
            if (rank(card) < rank(best)) best = card;
        }
        return under >= 0 ? under : best;
    }

    @Override
    public void onCardPlayed(int seat, int card) {
        if (card / 13 == 1) heartsBroken = true;
    }

    @Override
    public void resolveTrick() {
        int winner = winningSeat();
        // The points of every card on the table go to the seat winning the trick.
        for (int card : playedCards) handPoints[winner] += points(card);
        tricksWon[winner]++;
        tricksPlayed++;
        Arrays.fill(playedCards, -1);
        trickCardCount = 0;
        highlightSeat(winner);
        if (tricksPlayed == 13) endHand();
        else startPlay(winner);
    }

    public void endHand() {
        for (int seat = 0; seat < 4; seat++) {
            // Only one seat can hold all 26 points, so the loop stops at the first one found.
            if (handPoints[seat] == 26) {
                // Shooting the moon: everybody else takes the 26.
                for (int other = 0; other < 4; other++) handPoints[other] = other == seat ? 0 : 26;
                break;
            }
        }
        int high = 0;
        for (int seat = 0; seat < 4; seat++) {
            scores[seat] += handPoints[seat];
            high = Math.max(high, scores[seat]);
        }
        phase = PAUSE;
        statusText = "";
        resultTitle = getFormattedString(new Object[] {handsDealt}, R.string.g_gcards_hand_no);
        resultHeaders = new String[] {"", getFormattedString(new Object[0], R.string.g_gcards_hand), getFormattedString(new Object[0], R.string.g_gcards_total)};
        resultRows.clear();
        for (int seat = 0; seat < 4; seat++) {
            resultRows.add(new String[] {seatName(seat), String.valueOf(handPoints[seat]), String.valueOf(scores[seat])});
        }
        // Cleared after the result rows are built, so seatSub, which adds handPoints to scores,
        // does not count this hand twice.
        Arrays.fill(handPoints, 0);
        resultKeyIndex = 0;
        // Seats are scanned from 3 down, so winner ends at the lowest-numbered seat with the low
        // total; with totals 40, 102, 40, 77 the low is 40, lowCount is 2 and seat 0 draws.
        if (high >= target) {
            int low = scores[0];
            for (int seat = 1; seat < 4; seat++) low = Math.min(low, scores[seat]);
            int winner = 0;
            int lowCount = 0;
            for (int seat = 3; seat >= 0; seat--) {
                if (scores[seat] == low) {
                    winner = seat;
                    lowCount++;
                }
            }
            // The session counts as won only when seat 0 alone holds the low total.
            boolean won = scores[0] == low && lowCount == 1;
            boolean drawn = scores[0] == low && lowCount > 1;
            String headline = won ? getFormattedString(new Object[0], R.string.game_you_win)
                    : drawn ? getFormattedString(new Object[0], R.string.game_draw)
                    : getFormattedString(new Object[] {seatName(winner)}, R.string.game_winner);
            finishSession(headline, getFormattedString(new Object[] {scores[0]}, R.string.game_points), won, drawn);
        }
        invalidate();
    }

    @Override
    public String seatSub(int seat) {
        // Shows the running total with the current hand's points included.
        return String.valueOf(scores[seat] + handPoints[seat]);
    }

    @Override
    public boolean handleTableTap(float x, float y) {
        return false;
    }

    @Override
    public void drawOverlay(Canvas canvas) {
    }

    @Override
    public String[] getInfoLines() {
        // Math.max keeps the hand number at 1 before the first deal.
        return new String[] {getFormattedString(new Object[] {Math.max(1, handsDealt)}, R.string.g_gcards_hand_no),
                getFormattedString(new Object[] {target}, R.string.g_gcards_target)};
    }
}
