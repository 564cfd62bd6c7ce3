/*
 * Runs a dominoes game for up to four seats on a hand-drawn view, played locally against humans
 * and computer seats or online from server snapshots. Locally, every action (a tap, a timed
 * computer turn, an automatic draw or pass) goes through applyMove, which changes the hands, the
 * boneyard and the tile chain; updateStatus then sets the prompt and schedules the next automatic
 * step. Online, moves go out through the room controller and applyServerState rebuilds the board
 * from each snapshot. layoutBoard computes the rectangles and tile targets that drawScene eases
 * toward and handleTouch hit-tests. Every delayed callback compares generation, so a reset or
 * detach silences it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Seat types live in game.data, indexed 0 to 3. 0 means no player, 1 a human on this device, 2 a
 * seat that updateStatus drives through computerPlay and automatic draws, and 3 another online
 * player. hasPlayer, isHumanSeat and the online setup read and write these codes.
 */
public final class DominoesGame extends GameView implements GameCallbacks
{

    /**
     * Shuffles the deal and supplies the scores that make the easy computer choose at random.
     */
    public final Random random = new Random();
    public final MusicWidgetState game;
    public final SharedPreferences prefs;
    public final RoomState room;

    /**
     * Computer strength: 1 lets computerPlay pick among fitting moves at random, 2 scores them. It
     * is stored under the "level" preference, and any stored value other than 1 loads as 2.
     */
    public int level;

    public boolean onlineMode;
    /**
     * Zero-based index of this device's seat in an online match; the server's seat numbers are
     * this value plus one.
     */
    public int localSeat;
    /**
     * Set after a draw or tile is sent to the server, and it blocks further touches.
     * applyServerState clears it once the turn leaves this seat or new tiles reach the hand, and
     * onMatchEnded and resetBoard clear it too.
     */
    public boolean drawPending;
    /**
     * While set, server snapshots apply silently: no leave notices, no "+n" draw counts, no chain
     * animation. The chain is rebuilt whole, and a finished match shows its result at once.
     */
    public boolean dismissable;

    /**
     * Four lists of tile ids, one per seat. Online, opponent tiles the server does not reveal are
     * stored as -1, so only their count is meaningful.
     */
    public final ArrayList hands = new ArrayList<>();
    /**
     * Holds real tile ids locally. Online it holds one -1 placeholder per tile, so only its size
     * is used.
     */
    public final ArrayList boneyard = new ArrayList<>();
    /**
     * The chain from its left end to its right end as DominoTile objects. For each neighbouring
     * pair, the left tile's second value equals the right tile's first value.
     */
    public final ArrayList lineTiles = new ArrayList<>();
    /**
     * Index in lineTiles of the first tile played. Each insert at the left end shifts it up by
     * one, and layoutLine places this tile at the chain's origin.
     */
    public int anchorIndex;

    public int currentTurn;
    /**
     * Seat that last dismissed the pass screen. When there are two or more humans, a hand is only
     * shown once this equals currentTurn.
     */
    public int lastPlayer = -1;
    /**
     * Tile id that fits both differing ends and is waiting for the player to tap an end; -1 when
     * nothing is selected.
     */
    public int selectedTile = -1;
    /**
     * Hot-seat cover that hides the board between two human players' turns until it is tapped.
     */
    public boolean passScreen;
    /**
     * True while the setup panels from game are up; the board stays idle and undealt until
     * handleSetupTap reports that they are done.
     */
    public boolean showingPassScreen;
    public boolean roundOver;
    /**
     * Bumped by resetBoard, by the players button and by detaching from the window. Each delayed
     * callback captures it and does nothing if it changed, so old sounds, bursts, results and
     * computer moves never reach a new board.
     */
    public int generation;

    /**
     * Session count of human wins, raised in endRound only while game.countSeats(2) is above zero,
     * and passed to commitScore and the result dialog.
     */
    public int winCount;
    public String statusText = "";
    /**
     * sideBlocked[seat][value] becomes true when that seat had to draw or pass while value was
     * showing on an end. Only resetBoard clears it, and only the hard computer in computerPlay
     * reads it.
     */
    public final boolean[][] sideBlocked = new boolean[4][7];
    /**
     * Passes since the last tile was placed. A pass is only allowed with an empty boneyard, so
     * once this reaches the number of active seats nobody can move and the round is blocked.
     */
    public int passCount;
    /**
     * Id of the most recently drawn tile. drawScene uses it together with lastMoveTime to pop that
     * tile in over 360 ms.
     */
    public int newTile = -1;
    public long lastMoveTime;

    /**
     * Copy of the local seat types made when an online match starts, and restored into game.data
     * when it ends.
     */
    public final int[] savedLevels = new int[4];
    /**
     * Chips in the order the touch handler checks them: 0 opens the player setup, 1 is easy, 2 is
     * hard, 3 opens online play.
     */
    public final RectF[] levelButtons = new RectF[] {
            new RectF(), new RectF(), new RectF(), new RectF()
    };
    /**
     * Seat panels in display order. The nth occupied seat uses slot n, capped at 3, so empty seats
     * leave no gaps.
     */
    public final RectF[] handSlots = new RectF[] {
            new RectF(), new RectF(), new RectF(), new RectF()
    };
    public final RectF boardRect = new RectF();
    public final RectF passRect = new RectF();
    public final RectF boneyardRect = new RectF();
    public float statusX;
    public float statusY;
    public float statusWidth;
    public boolean wideLayout;
    public float tileSize;
    public float tileHeight;
    public float handTileSize;
    /**
     * Size of lineTiles at the last chain layout. Setting it to -1 makes layoutBoard recompute
     * every tile target even if nothing else changed.
     */
    public int layoutCount = -1;
    public int lastWidth;
    public int lastHeight;
    /**
     * Center point of each face-up hand tile, in hand order, for the seat getPlayableSeat returns.
     * It is rebuilt on every layoutBoard call.
     */
    public final ArrayList tilePositions = new ArrayList<>();
    /**
     * Screen points of the chain's left and right open ends, filled by computeLineEnd for the end
     * glows and for tap tests.
     */
    public final float[] leftEnd = new float[2];
    public final float[] rightEnd = new float[2];
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public DashPathEffect dashEffect;
    public LinearGradient lightGradient;
    public LinearGradient darkGradient;
    public final Matrix gradientMatrix = new Matrix();
    /**
     * Output buffer of placeHandAnchor, which writes a panel center here instead of returning it;
     * read it right after the call.
     */
    public final float[] tmpPoint = new float[2];
    /**
     * Time of the previous frame; 0 means the animation loop stopped, so the next frame assumes a
     * 0.016 s step.
     */
    public long lastFrameTime;

    public DominoesGame(GameActivity context)
    {
        super(context);
        // Setup starts disabled; resetBoard keeps it that way, and the board only deals once
        // game.isReady() reports true.
        this.game = new MusicWidgetState(context, "game_dominoes");
        this.game.enabled = false;
        this.prefs = context.getSharedPreferences("game_dominoes", 0);
        this.level = prefs.getInt("level", 2);
        // Any stored level other than 1, including unexpected values, falls back to hard.
        if (level != 1) level = 2;
        // One list per seat is created up front, so hands.get(seat) is valid for every index 0 to
        // 3 even when a seat is empty.
        for (int seat = 0; seat < 4; seat++) hands.add(new ArrayList());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // The same RoomState serves as the room for online queries and as overlayController, which
        // receives sendMove.
        this.overlayController = this.room = new RoomState(this, this);
    }

    public static int tileId(int low, int high)
    {
        // Packs a tile so the lower pip is id / 7 and the higher is id % 7, making the order of
        // the two halves irrelevant. Example: tileId(5, 2) = 2·7 + 5 = 19, and 19 / 7 = 2, 19 % 7
        // = 5.
        return Math.min(low, high) * 7 + Math.max(low, high);
    }

    public static int parseTile(String s)
    {
        // Accepts only a digit, a dash and a digit such as "3-5", which gives tileId(3, 5) = 26.
        // "5-3" maps to the same id, and any other shape or any digit above 6 returns -1.
        if (s == null || s.length() != 3 || s.charAt(1) != '-') return -1;
        int low = s.charAt(0) - '0';
        int high = s.charAt(2) - '0';
        if (low < 0 || low > 6 || high < 0 || high > 6) return -1;
        return tileId(low, high);
    }

    public final boolean isHumanSeat(int seat)
    {
        return game.data[seat] == 1;
    }

    public final int countActivePlayers()
    {
        int count = 0;
        for (int seat = 0; seat < 4; seat++)
        {
            if (hasPlayer(seat)) count++;
        }
        return count;
    }

    public final int getPlayableSeat()
    {
        // Chooses whose hand is drawn face up and can be touched. With exactly one human, that
        // seat is always shown, even on other seats' turns. With several humans, only the seat to
        // move is shown, and only after its player has dismissed the pass screen. Otherwise it
        // returns -1.
        if (game.countSeats(1) == 1)
        {
            for (int seat = 0; seat < 4; seat++)
            {
                if (isHumanSeat(seat)) return seat;
            }
        }
        if (isHumanSeat(currentTurn) && !passScreen && lastPlayer == currentTurn) return currentTurn;
        return -1;
    }

    public final String getPlayerName(int seat)
    {
        // Online names come from the room roster, which numbers seats from one.
        if (onlineMode) return room.roster.nameOf(seat + 1);
        return game.playerName(this, seat);
    }

    public final boolean playerHasPlayable(int seat)
    {
        List hand = (List) hands.get(seat);
        for (int tile : (List<Integer>) hand)
        {
            // A tile is playable if it fits either end; on an empty chain every tile fits.
            if (canPlayOnEnd(tile, true) || canPlayOnEnd(tile, false)) return true;
        }
        return false;
    }

    public final boolean canPlayOnEnd(int tile, boolean leftSide)
    {
        // Any tile can start the chain. Otherwise either half must equal the end value. Example:
        // right value 4 and tile 4-6 (id 34) fits because 34 / 7 = 4.
        if (lineTiles.isEmpty()) return true;
        int targetValue;
        if (leftSide) targetValue = leftValue();
        else targetValue = rightValue();
        return tile / 7 == targetValue || tile % 7 == targetValue;
    }

    public final void placeHandAnchor(int seat)
    {
        // Counts the occupied seats before this one to find its panel, in the same order drawScene
        // uses, so effects and fly-ins start where the panel is drawn.
        int visualIndex = 0;
        for (int s = 0; s < seat; s++)
        {
            if (hasPlayer(s)) visualIndex++;
        }
        visualIndex = Math.min(3, visualIndex);
        RectF slot = handSlots[visualIndex];
        tmpPoint[0] = slot.centerX();
        tmpPoint[1] = slot.centerY();
    }

    public final void showDrawCount(int seat, int count)
    {
        // The sound always plays, but the "+count" text only appears for a seat that is present,
        // since an empty seat has no panel.
        playSound(SoundEffect.CARD_SLIDE, 0.8F);
        if (hasPlayer(seat))
        {
            placeHandAnchor(seat);
            effects.showText(tmpPoint[0], tmpPoint[1], "+" + count, MusicWidgetState.seatColors[seat]);
        }
    }

    public final void applyMove(int seat, String move)
    {
        // Only local matches apply moves here.
        if (onlineMode || seat != currentTurn || roundOver || resultShown || passScreen || showingPassScreen || !hasPlayer(seat)) return;
        List hand = (List) hands.get(seat);
        // The move is "draw", "pass", or a tile such as "2-5:L". Each branch checks its own
        // legality, and an illegal request simply does nothing.
        if (move.equals("draw"))
        {
            // Drawing is legal only when nothing fits and tiles remain. The seat is then recorded
            // as unable to match either open value.
            if (playerHasPlayable(seat) || boneyard.isEmpty()) return;
            if (!lineTiles.isEmpty())
            {
                sideBlocked[seat][leftValue()] = true;
                sideBlocked[seat][rightValue()] = true;
            }
            int drawn = 0;
            // Draws until a tile fits or the boneyard is empty. The turn stays with this seat, so
            // updateStatus then prompts a play, or a pass once the boneyard is empty. Example:
            // with ends 2 and 6, drawing 0-1 and then 3-6 stops after two and shows "+2".
            while (!boneyard.isEmpty() && !playerHasPlayable(seat))
            {
                int tile = (Integer) Easing.removeLast(1, boneyard);
                hand.add(tile);
                newTile = tile;
                drawn++;
            }
            lastMoveTime = SystemClock.uptimeMillis();
            playSound(SoundEffect.CARD_SLIDE, 0.8F);
            placeHandAnchor(seat);
            effects.showText(tmpPoint[0], tmpPoint[1], "+" + drawn, MusicWidgetState.seatColors[seat]);
            updateStatus();
            return;
        }
        else if (move.equals("pass"))
        {
            // Passing is legal only when nothing fits and the boneyard is empty.
            if (playerHasPlayable(seat) || !boneyard.isEmpty()) return;
            if (!lineTiles.isEmpty())
            {
                sideBlocked[seat][leftValue()] = true;
                sideBlocked[seat][rightValue()] = true;
            }
            passCount++;
            playSound(SoundEffect.TAP, 0.6F);
            // Every active seat has passed since the last tile, so the round is blocked. The seat
            // with the fewest pips wins with that total. A tie for the lowest total gives winner
            // -1, and a later lower total cancels an earlier tie. Example: totals 12, 9, 9 draw;
            // totals 9, 9, 4 let the last seat win with 4.
            if (passCount >= countActivePlayers())
            {
                int leastPoints = Integer.MAX_VALUE;
                int leastSeat = -1;
                boolean tied = false;
                for (int s = 0; s < 4; s++)
                {
                    if (!hasPlayer(s)) continue;
                    int points = 0;
                    for (int tile : (List<Integer>) hands.get(s))
                        points += tile / 7 + tile % 7;
                    if (points < leastPoints)
                    {
                        leastPoints = points;
                        leastSeat = s;
                        tied = false;
                    }
                    else if (points == leastPoints)
                    {
                        tied = true;
                    }
                }
                endRound(tied ? -1 : leastSeat, leastPoints, true);
                return;
            }
            // Moves the turn to the next occupied seat in index order. If this is the only seat
            // present, step 4 lands back on it.
            for (int step = 1; step <= 4; step++)
            {
                int next = (currentTurn + step) % 4;
                if (!hasPlayer(next)) continue;
                currentTurn = next;
                break;
            }
            updateStatus();
            return;
        }
        else
        {
            String[] moveParts = move.split(":");
            // Rejects anything that is not "d-d" with at most one ":side" suffix.
            if (moveParts.length < 1 || moveParts.length > 2 || moveParts[0].length() != 3 || moveParts[0].charAt(1) != '-') return;
            int low = moveParts[0].charAt(0) - '0';
            int high = moveParts[0].charAt(2) - '0';
            // ":L" plays on the chain's left end, ":R" on its right end
            boolean leftSide = moveParts.length == 2 && moveParts[1].equals("L");
            boolean rightSide = moveParts.length == 2 && moveParts[1].equals("R");
            // Rejects pips outside 0 to 6, and a missing or unknown side unless the chain is
            // empty, because the first tile needs no side.
            if (low < 0 || low > 6 || high < 0 || high > 6 || !(leftSide || rightSide || lineTiles.isEmpty())) return;
            int id = tileId(low, high);
            int handIndex = hand.indexOf(id);
            // On an empty chain canPlayOnEnd returns true, so a first tile is accepted whatever
            // side was sent.
            if (handIndex < 0 || !canPlayOnEnd(id, leftSide)) return;
            // The tile flies in from its hand spot; tiles from a hand that
            // is not shown start from the seat panel at half size.
            float ex;
            float ey;
            float escale;
            // The hand spot is only used when this seat's hand is the one laid out in
            // tilePositions and the index is within it.
            if (getPlayableSeat() != seat || handIndex >= tilePositions.size())
            {
                placeHandAnchor(seat);
                ex = tmpPoint[0];
                ey = tmpPoint[1];
                escale = 0.5F;
            }
            else
            {
                ex = ((float[]) tilePositions.get(handIndex))[0];
                ey = ((float[]) tilePositions.get(handIndex))[1];
                // Scale is relative to the board tile size, so a tile leaving the hand starts at
                // its hand size and grows to 1.
                escale = tileSize > 0 ? handTileSize / tileSize : 1;
            }
            hand.remove(handIndex);
            DominoTile placedTile;
            if (lineTiles.isEmpty())
            {
                placedTile = new DominoTile(id / 7, id % 7);
                lineTiles.add(placedTile);
                anchorIndex = 0;
            }
            else if (leftSide)
            {
                // The tile is turned so its second value touches the old left end and its first
                // value becomes the new left value. Example: left value 3 and tile 3-5 gives
                // DominoTile(5, 3), leaving 5 open. Everything shifts one place right, so
                // anchorIndex follows.
                int target = leftValue();
                if (id % 7 == target) placedTile = new DominoTile(id / 7, id % 7);
                else placedTile = new DominoTile(id % 7, id / 7);
                lineTiles.add(0, placedTile);
                anchorIndex++;
            }
            else
            {
                // Mirror of the left case: the tile is turned so its first value touches the old
                // right end. Example: right value 6 and tile 2-6 becomes DominoTile(6, 2), leaving
                // 2 open.
                int target = rightValue();
                if (id / 7 == target) placedTile = new DominoTile(id / 7, id % 7);
                else placedTile = new DominoTile(id % 7, id / 7);
                lineTiles.add(placedTile);
            }
            // These are starting values only. layoutCount -1 makes the next layoutBoard set new
            // targets, and drawScene then eases x, y, angle and scale toward them.
            placedTile.x = ex;
            placedTile.y = ey;
            placedTile.angle = 90;
            placedTile.scale = escale;
            layoutCount = -1;
            selectedTile = -1;
            // A placed tile ends any run of passes, so a block needs a full new round of passes.
            passCount = 0;
            playSound(SoundEffect.TILE_SLIDE, 0.8F);
            final int gen = generation;
            // The second sound lands as the tile settles. The generation check drops it if the
            // board was reset in the meantime.
            postDelayed(() -> { if (gen == generation) playSound(SoundEffect.BLOCK_PLACE, 0.7F); }, 260);
            if (hand.isEmpty())
            {
                // Emptying the hand wins the round outright with a score of 0 and no blocked
                // label.
                endRound(seat, 0, false);
                return;
            }
            for (int step = 1; step <= 4; step++)
            {
                int next = (currentTurn + step) % 4;
                if (!hasPlayer(next)) continue;
                currentTurn = next;
                break;
            }
            updateStatus();
        }
    }

    public final DominoTile tileFromServer(int[] pips, HashMap owners)
    {
        // Builds a chain tile from a server pair and chooses where it flies in from. owners maps
        // tile id to the one-based seat taken from the move list. A tile still in the local hand
        // starts at its hand spot; this works because applyServerState merges the chain before
        // replacing that hand. Another present owner's tile starts at its panel at half size. With
        // no known owner, x and y stay 0 and layoutBoard snaps the tile to its target.
        DominoTile tile = new DominoTile(pips[0], pips[1]);
        int id = tileId(pips[0], pips[1]);
        Integer coded = (Integer) owners.get(id);
        int ownerSeat;
        if (coded == null) ownerSeat = -1;
        else ownerSeat = coded - 1;
        int localIndex;
        if (ownerSeat == localSeat) localIndex = ((List) hands.get(localSeat)).indexOf(id);
        else localIndex = -1;
        if (localIndex >= 0 && localIndex < tilePositions.size())
        {
            tile.x = ((float[]) tilePositions.get(localIndex))[0];
            tile.y = ((float[]) tilePositions.get(localIndex))[1];
            tile.scale = tileSize > 0 ? handTileSize / tileSize : 1;
            tile.angle = 90;
            return tile;
        }
        if (ownerSeat >= 0 && ownerSeat < 4 && hasPlayer(ownerSeat))
        {
            placeHandAnchor(ownerSeat);
            tile.x = tmpPoint[0];
            tile.y = tmpPoint[1];
            tile.scale = 0.5F;
            tile.angle = 90;
        }
        return tile;
    }

    public final void updateStatus()
    {
        // Recomputes the prompt after each change and schedules the next automatic step. Clearing
        // selectedTile first drops any half-finished choice of end.
        selectedTile = -1;
        if (roundOver || resultShown) return;
        // With two or more humans, a new human turn first raises the pass screen; tapping it sets
        // lastPlayer and calls this method again.
        if (game.countSeats(1) >= 2 && isHumanSeat(currentTurn) && lastPlayer != currentTurn)
        {
            passScreen = true;
            statusText = getFormattedString(new Object[] {
                    game.playerName(this, currentTurn)
            }, com.mh.apps.m.launcher.R.string.g_dominoes_pass_to);
            invalidate();
            return;
        }

        String player = game.playerName(this, currentTurn);
        if (playerHasPlayable(currentTurn))
        {
            // A computer seat with a fitting tile plays after 750 ms. The task also receives the
            // generation captured here.
            if (game.data[currentTurn] == 2)
            {
                statusText = getFormattedString(new Object[] {
                        player
                }, com.mh.apps.m.launcher.R.string.g_ludo_phone_turn);
                final Runnable play = this::computerPlay;
                final int gen = generation;
                postDelayed(new SwitchTask2(this, gen, play, (byte) 11), 750);
            }
            else
            {
                statusText = getFormattedString(new Object[] {
                        player
                }, com.mh.apps.m.launcher.R.string.g_dominoes_your_turn);
            }
        }
        else if (!boneyard.isEmpty())
        {
            // Nothing fits but tiles remain: a computer seat draws after 520 ms, while a human has
            // to tap the boneyard.
            if (game.data[currentTurn] == 2)
            {
                statusText = getFormattedString(new Object[] {
                        player
                }, com.mh.apps.m.launcher.R.string.g_dominoes_phone_draws);
                final Runnable draw = () -> applyMove(currentTurn, "draw");
                final int gen = generation;
                postDelayed(new SwitchTask2(this, gen, draw, (byte) 11), 520);
            }
            else
            {
                statusText = getFormattedString(new Object[] {
                        player
                }, com.mh.apps.m.launcher.R.string.g_dominoes_draw);
            }
        }
        else
        {
            // Nothing fits and the boneyard is empty: the pass is made automatically after one
            // second for every seat type, humans included.
            statusText = getFormattedString(new Object[] {
                    player
            }, com.mh.apps.m.launcher.R.string.g_dominoes_passes);
            final Runnable pass = () -> applyMove(currentTurn, "pass");
            final int gen = generation;
            postDelayed(new SwitchTask2(this, gen, pass, (byte) 11), 1000);
        }
        invalidate();
    }

    public final int leftValue()
    {
        // Returns -1 on an empty chain, but canPlayOnEnd tests for emptiness before it uses either
        // end value.
        if (lineTiles.isEmpty()) return -1;
        return ((DominoTile) lineTiles.get(0)).first;
    }

    public final int rightValue()
    {
        if (lineTiles.isEmpty()) return -1;
        return ((DominoTile) Easing.fromEnd(1, lineTiles)).second;
    }

    public final void endRound(int winner, int score, boolean dominoes)
    {
        // roundOver stops touches and automatic steps. score is the winner's pip total for a
        // blocked round or the lowest tied total, and 0 when a hand went out; dominoes marks a
        // blocked round.
        roundOver = true;
        statusText = dominoes ? getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_dominoes_blocked_now) : "";

        String title;
        SoundEffect sound;
        boolean oneHuman = game.countSeats(1) == 1;
        // With exactly one human, the titles read "you win" or "phone wins" instead of naming the
        // seat. winCount only grows for a human winner while game.countSeats(2) is above zero.
        boolean bestOfOne = game.countSeats(2) > 0;
        if (winner < 0)
        {
            title = getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_draw);
            sound = SoundEffect.DRAW;
        }
        else if (isHumanSeat(winner))
        {
            if (bestOfOne) winCount++;
            title = oneHuman && bestOfOne ? getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_you_win) : getFormattedString(new Object[] {
                    game.playerName(this, winner)
            }, com.mh.apps.m.launcher.R.string.g_ludo_wins);
            sound = SoundEffect.WIN;
        }
        else
        {
            title = oneHuman ? getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_phone_wins) : getFormattedString(new Object[] {
                    game.playerName(this, winner)
            }, com.mh.apps.m.launcher.R.string.g_ludo_wins);
            sound = SoundEffect.LOSE;
        }

        String how;
        if (winner < 0) how = getFormattedString(new Object[] {
                score
        }, com.mh.apps.m.launcher.R.string.g_dominoes_tie);
        else if (dominoes) how = getFormattedString(new Object[] {
                game.playerName(this, winner), score
        }, com.mh.apps.m.launcher.R.string.g_dominoes_blocked);
        else how = getFormattedString(new Object[] {
                game.playerName(this, winner)
        }, com.mh.apps.m.launcher.R.string.g_dominoes_out);
        // When win counting is active, the session total is appended to the explanation as a
        // second line.
        if (bestOfOne) how = new StringBuilder(how).append("\n").append(getFormattedString(new Object[] {
                winCount
        }, com.mh.apps.m.launcher.R.string.g_ludo_session_wins)).toString();

        // The current session win count is committed after every round, including draws and
        // losses.
        commitScore(winCount);
        final int gen = generation;
        // The burst at the winner's panel fires after 450 ms and the result dialog after 1300 ms.
        // Both check generation, so a reset in between cancels them.
        if (winner >= 0)
        {
            placeHandAnchor(winner);
            final float x = tmpPoint[0];
            final float y = tmpPoint[1];
            postDelayed(() -> { if (gen == generation) effects.burst(x, y, 220F, MusicWidgetState.seatColors[winner], 30); }, 450);
        }
        final String t = title;
        final String m = how;
        final SoundEffect s = sound;
        postDelayed(() -> { if (gen == generation) showResult(winCount, t, m, s); }, 1300);
        invalidate();
    }

    // ===========================
    // ONLINE GAME
    // ===========================

    @Override
    public final void applyServerState(MatchParser view)
    {
        // Rebuilds the board from one snapshot, and the order matters. Layout comes first so
        // tilePositions match the hand still held; then seat types; then the chain, whose fly-ins
        // read the old local hand; then hands, boneyard and turn; and the result last.
        if (!onlineMode) return;
        JSONObject data = view.state;
        ArrayList atoms = view.moves;
        JSONObject counts = data.optJSONObject("counts");
        if (counts == null) return;
        layoutBoard();
        boolean silent = dismissable;
        for (int seat = 0; seat < 4; seat++)
        {
            // counts is keyed by one-based seat. A seat that was present and is now missing gets a
            // leave notice, except during silent updates or after the match ended.
            boolean present = counts.has(String.valueOf(seat + 1));
            if (!present && hasPlayer(seat) && !silent && !view.isOver()) room.showNotice(seat == localSeat ?
                    getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.online_party_you_out) :
                    getFormattedString(new Object[] {
                            getPlayerName(seat)
                    }, com.mh.apps.m.launcher.R.string.online_party_out));
            // Present seats become 1 for this device and 3 for everyone else; missing seats become
            // 0, which removes their panel.
            game.data[seat] = !present ? 0 : seat == localSeat ? 1 : 3;
        }
        HashMap owners = new HashMap<>();
        // owners records which seat played each tile. leftPlays counts moves made on the left end;
        // each one inserted a tile before the first, so it equals the first tile's index in the
        // server chain.
        int leftPlays = 0;
        for (Object item : atoms)
        {
            MatchMove atom = (MatchMove) item;
            int tile = parseTile(atom.data.optString("tile", ""));
            if (tile < 0) continue;
            owners.put(tile, atom.seat);
            if ("L".equals(atom.data.optString("end"))) leftPlays++;
        }
        ArrayList serverLine = new ArrayList<>();
        JSONArray arr = data.optJSONArray("line");
        for (int i = 0; arr != null && i < arr.length(); i++)
        {
            JSONArray pair = arr.optJSONArray(i);
            if (pair != null && pair.length() == 2) serverLine.add(new int[] {
                    pair.optInt(0), pair.optInt(1)
            });
        }
        // find where the local chain sits inside the server's chain
        int local = lineTiles.size();
        int align = -1;
        // Tries each offset a at which the local chain could sit inside the server chain and keeps
        // the first exact match. Example: local [2-5, 5-6] and server [1-2, 2-5, 5-6, 6-0] match
        // at a = 1, so one tile goes in front and one behind. An empty local chain matches at 0,
        // so all server tiles are appended and animated. Silent updates skip the search, which
        // forces a rebuild.
        for (int a = 0; !silent && a + local <= serverLine.size() && align < 0; a++)
        {
            boolean ok = true;
            for (int k = 0; k < local && ok; k++)
            {
                DominoTile tile = (DominoTile) lineTiles.get(k);
                int[] pair = (int[]) serverLine.get(a + k);
                ok = tile.first == pair[0] && tile.second == pair[1];
            }
            if (ok) align = a;
        }
        // No match: the chain is replaced without fly-ins, and the new tiles sit at 0, 0 until
        // layoutBoard snaps them. Example: five tiles with two left plays gives anchorIndex 2,
        // clamped to the chain.
        if (align < 0)
        {
            lineTiles.clear();
            for (Object pair : serverLine) lineTiles.add(new DominoTile(((int[]) pair)[0], ((int[]) pair)[1]));
            anchorIndex = Math.max(0, Math.min(Math.max(0, lineTiles.size() - 1), leftPlays));
            layoutCount = -1;
        }
        else if (serverLine.size() > local)
        {
            // Tiles in front of the match are inserted one by one from the nearest outward, each
            // raising anchorIndex. Tiles after it are appended in order.
            for (int k = align - 1; k >= 0; k--)
            {
                lineTiles.add(0, tileFromServer((int[]) serverLine.get(k), owners));
                anchorIndex++;
            }
            for (int k = align + local; k < serverLine.size(); k++)
            {
                lineTiles.add(tileFromServer((int[]) serverLine.get(k), owners));
            }
            layoutCount = -1;
            playSound(SoundEffect.TILE_SLIDE, 0.8F);
            final int gen = generation;
            postDelayed(() -> { if (gen == generation) playSound(SoundEffect.BLOCK_PLACE, 0.7F); }, 260);
        }
        List mine = (List) hands.get(localSeat);
        ArrayList now = new ArrayList<>();
        JSONArray mineArr = data.optJSONArray("hand");
        for (int i = 0; mineArr != null && i < mineArr.length(); i++)
        {
            int tile = parseTile(mineArr.optString(i));
            if (tile >= 0) now.add(tile);
        }
        // The hand is kept sorted by id. Because of that, newTile ends up as the highest newly
        // gained id.
        Collections.sort(now);
        int gained = 0;
        for (int tile : (List<Integer>) now)
        {
            if (!mine.contains(tile))
            {
                gained++;
                newTile = tile;
            }
        }
        boolean wasEmpty = mine.isEmpty();
        mine.clear();
        mine.addAll(now);
        // "+n" is only shown when the hand had tiles before, so the opening deal does not count as
        // a draw.
        if (gained > 0 && !wasEmpty && !silent)
        {
            lastMoveTime = SystemClock.uptimeMillis();
            showDrawCount(localSeat, gained);
        }
        JSONObject opponents = data.optJSONObject("hands");
        for (int seat = 0; seat < 4; seat++)
        {
            if (seat == localSeat) continue;
            List hand = (List) hands.get(seat);
            // Seats marked absent above get 0 tiles. A count larger than the stored hand means
            // that opponent drew, and the difference is shown on their panel.
            int count = game.data[seat] == 0 ? 0 : counts.optInt(String.valueOf(seat + 1));
            if (!silent && !hand.isEmpty() && count > hand.size())
            {
                showDrawCount(seat, count - hand.size());
            }
            hand.clear();
            JSONArray picks;
            if (opponents == null) picks = null;
            else picks = opponents.optJSONArray(String.valueOf(seat + 1));
            // Tiles the server lists under "hands" keep their ids; the rest of the count is filled
            // with -1 backs.
            for (int i = 0; i < count; i++)
            {
                int tile = -1;
                if (picks != null && i < picks.length()) tile = parseTile(picks.optString(i));
                hand.add(tile);
            }
        }
        boneyard.clear();
        // The boneyard only needs its size online, so it is filled with -1 placeholders.
        for (int count = data.optInt("boneyard"); count > 0; count -= 1)
        {
            boneyard.add(-1);
        }
        int turn = view.turn;
        // The server turn is one-based; values outside 1 to 4 leave currentTurn unchanged.
        if (turn >= 1 && turn <= 4) currentTurn = turn - 1;
        // A pending move ends once the turn leaves this seat, or a draw's tiles arrive (a tile that fits keeps the turn).
        if (currentTurn != localSeat || gained > 0) drawPending = false;
        // A selection is dropped once it is no longer this seat's turn or the tile has left the
        // hand.
        if (selectedTile >= 0 && (currentTurn != localSeat || !mine.contains(selectedTile))) selectedTile = -1;
        if (view.isOver() && !roundOver && !resultShown && ("win".equals(view.result) || "draw".equals(view.result)))
        {
            int winner = view.winner;
            boolean dominoes = false;
            // The round counts as blocked if any move in the list carries a "blocked" field.
            for (Object item : atoms) dominoes |= ((MatchMove) item).data.has("blocked");
            JSONObject handsData = view.state.optJSONObject("hands");
            // The lowest pip total across the revealed hands, which is the blocked score or the
            // tied total; it is 0 when no hands are revealed.
            int leastPoints = Integer.MAX_VALUE;
            if (handsData != null)
            {
                Iterator<String> keys = handsData.keys();
                while (keys.hasNext())
                {
                    JSONArray tiles = handsData.optJSONArray(keys.next());
                    int points = 0;
                    for (int i = 0; tiles != null && i < tiles.length(); i++)
                    {
                        int tile = parseTile(tiles.optString(i));
                        points += tile < 0 ? 0 : tile / 7 + tile % 7;
                    }
                    leastPoints = Math.min(leastPoints, points);
                }
            }
            if (leastPoints == Integer.MAX_VALUE) leastPoints = 0;
            String title;
            SoundEffect sound;
            // winner is a one-based seat, and 0 means a draw.
            if (winner == 0)
            {
                title = getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_draw);
                sound = SoundEffect.DRAW;
            }
            else if (winner == room.mySeat())
            {
                title = getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_you_win);
                sound = SoundEffect.WIN;
            }
            else
            {
                title = room.winnerTitle(winner);
                sound = SoundEffect.LOSE;
            }
            String how;
            if (winner == 0) how = getFormattedString(new Object[] {
                    leastPoints
            }, com.mh.apps.m.launcher.R.string.g_dominoes_tie);
            else if (dominoes) how = getFormattedString(new Object[] {
                    room.roster.nameOf(winner), leastPoints
            }, com.mh.apps.m.launcher.R.string.g_dominoes_blocked);
            else how = getFormattedString(new Object[] {
                    room.roster.nameOf(winner)
            }, com.mh.apps.m.launcher.R.string.g_dominoes_out);
            String message = new StringBuilder(how).append("\n").append(room.sessionLine(winner)).toString();
            statusText = dominoes ? getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_dominoes_blocked_now) : "";
            // Silent updates show the result immediately, without setting roundOver, without the
            // burst and with no delay.
            if (dismissable)
            {
                showResult(-1, title, message, sound);
            }
            else
            {
                roundOver = true;
                final int gen = generation;
                // winner - 1 converts to a seat index; the burst only plays for a seat that is
                // still present.
                if (winner - 1 >= 0 && winner - 1 < 4 && hasPlayer(winner - 1))
                {
                    placeHandAnchor(winner - 1);
                    final float x = tmpPoint[0];
                    final float y = tmpPoint[1];
                    postDelayed(() -> { if (gen == generation) effects.burst(x, y, 220F, MusicWidgetState.seatColors[winner - 1], 30); }, 450);
                }
                final String t = title;
                final String m = message;
                final SoundEffect s = sound;
                postDelayed(() -> { if (gen == generation) showResult(-1, t, m, s); }, 1300);
            }
        }
        invalidate();
    }

    @Override
    public final boolean isOnlineCapable()
    {
        return true;
    }

    @Override
    public final boolean isOnline(String action)
    {
        return onlineMode;
    }

    @Override
    public final boolean isOnlineMatch(String action)
    {
        // Also clears drawPending whenever it is asked during a live match that is not in silent
        // mode.
        if (onlineMode && !dismissable) drawPending = false;
        return onlineMode;
    }

    @Override
    public final int getPlayerCount()
    {
        return 4;
    }

    @Override
    public final String getGameId()
    {
        return "DOMINOES";
    }

    @Override
    public final String getSubtitle()
    {
        return "";
    }

    @Override
    public final boolean supportsHint()
    {
        return false;
    }

    @Override
    public final void setDismissable(boolean value)
    {
        dismissable = value;
    }

    @Override
    public final void onMatchStarted(int seat, String mode)
    {
        // Local seat types are saved only when coming from local play, so a second match cannot
        // overwrite them with online types.
        if (!onlineMode) System.arraycopy(game.data, 0, savedLevels, 0, 4);
        onlineMode = true;
        // Converts the one-based server seat to an index clamped to 0 to 3.
        localSeat = Math.max(0, Math.min(3, seat - 1));
        int[] seatTypes = game.data;
        Arrays.fill(seatTypes, 0);
        // A party fills every listed seat. Otherwise there are two players: the opponent takes
        // index 1 when this device is seat 1, and index 0 otherwise. Example: seat 3 gives
        // localSeat 2 and an opponent at index 0.
        if (room.isParty())
        {
            for (int player : room.partySeats())
            {
                if (player >= 1 && player <= 4) seatTypes[player - 1] = 3;
            }
        }
        else
        {
            seatTypes[seat == 1 ? 1 : 0] = 3;
        }
        // The local seat is written last, so it is 1 even if a party list also named it.
        seatTypes[localSeat] = 1;
        resetBoard();
        invalidate();
    }

    @Override
    public final void onMatchEnded()
    {
        if (!onlineMode) return;
        onlineMode = false;
        drawPending = false;
        // Restores the seat types saved at match start before the local board is dealt again.
        System.arraycopy(savedLevels, 0, game.data, 0, 4);
        resetBoard();
        invalidate();
    }

    public final boolean hasPlayer(int i)
    {
        return game.data[i] != 0;
    }

    // ===========================
    // GAMEVIEW HOOKS
    // ===========================

    @Override
    public final void resetBoard()
    {
        // Bumping generation first disarms every callback scheduled for the old board.
        generation++;
        game.enabled = false;
        selectedTile = -1;
        passScreen = false;
        lastPlayer = -1;
        roundOver = false;
        newTile = -1;
        passCount = 0;
        lineTiles.clear();
        anchorIndex = 0;
        boneyard.clear();
        layoutCount = -1;
        for (boolean[] sides : sideBlocked) Arrays.fill(sides, false);
        for (Object hand : hands) ((List) hand).clear();
        drawPending = false;
        // Online boards stay empty until the first server state arrives; seat 1 (index 0) moves first.
        if (onlineMode)
        {
            showingPassScreen = false;
            statusText = "";
            currentTurn = 0;
            return;
        }
        // Locally the setup panels stay up until game.isReady(), and nothing is dealt until they
        // close.
        showingPassScreen = !game.isReady();
        if (showingPassScreen)
        {
            statusText = "";
            return;
        }
        // One id for each pair with low ≤ high: 28 tiles, shuffled before dealing.
        for (int low = 0; low <= 6; low++)
            for (int high = low; high <= 6; high++)
                boneyard.add(tileId(low, high));
        Collections.shuffle(boneyard, random);
        int handSize;
        // Two players get 7 tiles each, anything else 5. With four seats, 20 of the 28 are dealt
        // and 8 stay in the boneyard.
        if (countActivePlayers() == 2) handSize = 7;
        else handSize = 5;
        for (int seat = 0; seat < 4; seat++)
        {
            if (!hasPlayer(seat)) continue;
            for (int i = 0; i < handSize; i++)
                ((List) hands.get(seat)).add((Integer) Easing.removeLast(1, boneyard));
            Collections.sort((List) hands.get(seat));
        }
        // the highest double (else the heaviest tile) starts
        int bestSeat = 0;
        int bestValue = -1;
        for (int seat = 0; seat < 4; seat++)
        {
            for (int tile : (List<Integer>) hands.get(seat))
            {
                int low = tile / 7;
                int high = tile % 7;
                int value;
                // A double scores 100 plus its pip, so any double beats every other tile, whose
                // scores top out at 23. Example: 6-6 gives 106, 5-6 gives 2·11 + 1 = 23, 4-5 gives
                // 19. The starting seat is not forced to lead with that tile.
                if (low == high) value = 100 + low;
                else value = (low + high) * 2 + (high > 3 ? 1 : 0);
                if (value > bestValue)
                {
                    bestValue = value;
                    bestSeat = seat;
                }
            }
        }
        currentTurn = bestSeat;
        updateStatus();
    }

    @Override
    public final void drawScene(Canvas c)
    {
        // Layout runs on every frame, so rectangles and hand positions always match the current
        // size and hand.
        layoutBoard();
        boolean night = isNightMode();
        drawHelper.drawGradient(c, getWidth(), getHeight(), night ? 0xff11161d : 0xfff4efe6, night ? 0xff1b2430 : 0xffe7dfd0);
        // frame-rate independent dt for the tile animations (capped for resume)
        long nowMs = SystemClock.uptimeMillis();
        // Example: a 200 ms gap after resume counts as 0.05 s, so tiles do not jump.
        float dt = lastFrameTime == 0 ? 0.016F : Math.min(0.05F, (nowMs - lastFrameTime) / 1000F);
        lastFrameTime = nowMs;
        int textPrimary = resolveColor(com.mh.apps.m.launcher.R.color.tg_text_primary);
        int textSecondary = resolveColor(com.mh.apps.m.launcher.R.color.tg_text_secondary);
        // Chips are drawn in levelButtons order. The difficulty highlight only shows offline, and
        // the online chip lights during a match.
        CanvasDrawing.drawSelectedChip(c, this, levelButtons[0], getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_ludo_players), false);
        CanvasDrawing.drawSelectedChip(c, this, levelButtons[1], getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_vs_easy), level == 1 && !onlineMode);
        CanvasDrawing.drawSelectedChip(c, this, levelButtons[2], getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_vs_hard), level == 2 && !onlineMode);
        CanvasDrawing.drawSelectedChip(c, this, levelButtons[3], getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_online), onlineMode);
        for (int seat = 0; seat < 4; seat++)
        {
            if (!hasPlayer(seat)) continue;
            // Same slot counting as placeHandAnchor, so panels, effects and fly-ins agree.
            int actualIndex = 0;
            for (int s = 0; s < seat; s++)
                if (hasPlayer(s)) actualIndex++;
            actualIndex = Math.min(3, actualIndex);
            RectF rect = handSlots[actualIndex];
            // the seat whose turn it is gets a glow and a colored ring
            boolean active = seat == currentTurn && !resultShown && !roundOver && !showingPassScreen;
            if (active)
            {
                drawHelper.drawGlow(rect.left + dp(16), rect.centerY(), dp(26), 0.6F, MusicWidgetState.seatColors[seat], c);
            }
            float cr = rect.height() / 2;
            drawHelper.drawPill(c, rect, cr, resolveColor(com.mh.apps.m.launcher.R.color.tg_sheet_group), true);
            if (active)
            {
                strokePaint.setColor(MusicWidgetState.seatColors[seat]);
                strokePaint.setStrokeWidth(dp(2.5F));
                c.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, strokePaint);
            }
            // avatar dot
            float ax = rect.left + dp(15);
            float ay = rect.centerY() - dp(1);
            CanvasDrawing.drawCircleOnBase(c, this, ax, ay, dp(8), MusicWidgetState.seatColors[seat]);
            // Panels at least 104 dp wide give room for a small domino mark, so the name area ends
            // further left.
            float labelRight = rect.right - dp(30);
            // wide slots also show the small domino mark
            if (rect.width() >= dp(104))
            {
                drawDomino(c, labelRight, rect.centerY() - dp(1),
                        dp(6.5F), 90, 0, 0, false, 1);
            }
            else
            {
                labelRight = rect.right - dp(18);
            }
            // tile count at the right edge; the name fits into the span left of it
            drawCenteredText(c, String.valueOf(((List) hands.get(seat)).size()), rect.right - dp(14), rect.centerY() - dp(1.5F), dp(14), textPrimary);
            String name = getPlayerName(seat);
            float textLeft = rect.left + dp(27);
            float textRight = labelRight - dp(8);
            float textBottom = rect.centerY() - dp(1.5F);
            float maxWidth = textRight - textLeft;
            float textSize = dp(13);
            textPaint.setTextSize(textSize);
            float fittedSize = dp(13);
            float fullWidth = textPaint.measureText(name);
            // Names that are too wide shrink in proportion, down to 9 dp. Example: a 120 px name
            // in an 80 px span at 13 dp becomes 13·80/120 ≈ 8.7, so 9 dp is used.
            if (fullWidth > maxWidth && maxWidth > 0)
                fittedSize = Math
                        .max(dp(9), fittedSize * maxWidth / fullWidth);
            textPaint.setTextSize(fittedSize);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(textPrimary);
            c.drawText(name, textLeft, Easing.centerBaseline(textPaint.descent(), 2, textBottom, textPaint), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        // The online prompt is rebuilt from live state each frame, and the view repaints every
        // second while the match runs, so connection and turn text stay current.
        if (onlineMode)
        {
            if (!roundOver && !resultShown && room.isConnected())
            {
                if (currentTurn == localSeat)
                {
                    String you = room.turnStatus(true);
                    // While a sent move is pending, only the turn text shows, with no play, draw
                    // or pass hint.
                    if (drawPending) statusText = you;
                    else if (playerHasPlayable(localSeat)) statusText = getFormattedString(new Object[] {
                            you
                    }, com.mh.apps.m.launcher.R.string.g_dominoes_your_turn);
                    else if (boneyard.isEmpty()) statusText = getFormattedString(new Object[] {
                            getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.lan_you)
                    }, com.mh.apps.m.launcher.R.string.g_dominoes_passes);
                    else statusText = getFormattedString(new Object[] {
                            you
                    }, com.mh.apps.m.launcher.R.string.g_dominoes_draw);
                }
                else if (room.isParty()) statusText = getFormattedString(new Object[] {
                        getPlayerName(currentTurn)
                }, com.mh.apps.m.launcher.R.string.ludo2_turn);
                else statusText = room.turnStatus(false);
            }
            if (!resultShown && !roundOver) postInvalidateDelayed(1000);
        }
        String status;
        // A selected tile replaces the status with the prompt to pick an end.
        if (selectedTile >= 0) status = getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_dominoes_pick_end);
        else status = statusText;
        CanvasDrawing.drawWrappedText(c, this, status, statusX, statusY, statusWidth, dp(wideLayout ? 13 : 14), passScreen ? textPrimary : textSecondary, 2);
        // The help text is only drawn in the wide layout, and only when it would not reach the
        // bottom edge.
        if (wideLayout && statusY + dp(44) < getHeight() - dp(20))
            CanvasDrawing.drawWrappedText(c, this, getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_dominoes_how), statusX, statusY + dp(44), statusWidth, dp(11), textSecondary, 7);
        drawHelper.drawShadow(c, boardRect, dp(18), dp(5));
        scrimPaint.setColor(night ? 0xff143a2c : 0xff1e6b4c);
        c.drawRoundRect(boardRect, dp(18), dp(18), scrimPaint);
        drawHelper.drawGlow(boardRect.centerX(), boardRect.centerY(), Math.max(boardRect.width(), boardRect.height()) * 0.6F, 0.6F, 0x33ffffff, c);
        cardRect.set(boardRect);
        cardRect.inset(dp(5), dp(5));
        strokePaint.setStrokeWidth(dp(1.2F));
        strokePaint.setColor(0x40ffffff);
        if (dashEffect == null) dashEffect = new DashPathEffect(new float[] {
                dp(5), dp(4)
        }, 0);
        strokePaint.setPathEffect(dashEffect);
        c.drawRoundRect(cardRect, dp(14), dp(14), strokePaint);
        strokePaint.setPathEffect(null);
        if (lineTiles.isEmpty() && !showingPassScreen && !onlineMode)
            drawCenteredText(c, getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_dominoes_first), boardRect.centerX(), boardRect.centerY(), dp(14), 0x99ffffff);
        // board tiles ease toward their computed targets (rotation eases the
        // short way round) before they are drawn
        tileHeight = Math.min(1, dt * 8) * (tileSize - tileHeight) + tileHeight;
        boolean animating = Math.abs(tileSize - tileHeight) > 0.2F;
        // 1 − e^(−9·dt) settles at the same speed at any frame rate: about 0.134 at dt 0.016, and
        // two 8 ms frames add up to the same total.
        float ease = 1 - (float) Math.exp(-dt * 9);
        for (Object item : lineTiles)
        {
            DominoTile tile = (DominoTile) item;
            // Wrapping to ±180 makes the turn go the short way. Example: angle 0 toward target 270
            // gives a difference of −90, not 270.
            float difference = tile.targetAngle - tile.angle;
            while (difference > 180) difference -= 360;
            while (difference < -180) difference += 360;
            tile.x = Easing.interpolate(tile.targetX, tile.x, ease, tile.x);
            tile.y = Easing.interpolate(tile.targetY, tile.y, ease, tile.y);
            tile.angle += difference * ease;
            tile.scale = Easing.interpolate(1, tile.scale, ease, tile.scale);
            // Any tile still short of its target keeps the frame loop running; within the
            // thresholds it counts as settled.
            if (Math.abs(tile.targetX - tile.x) > 0.5F || Math.abs(tile.targetY - tile.y) > 0.5F || Math.abs(difference) > 0.5F || Math.abs(1 - tile.scale) > 0.01F) animating = true;
        }
        boolean valid = selectedTile >= 0 && !lineTiles.isEmpty();
        // pulse swings between 0.2 and 0.9, which drives both the end glows and the ring alpha.
        float pulse = 0.55F + 0.35F * (float) Math.sin(nowMs / 220.0);
        if (valid)
        {
            computeLineEnd(true, leftEnd);
            computeLineEnd(false, rightEnd);
            drawHelper.drawGlow(leftEnd[0], leftEnd[1], tileHeight * 1.7F, pulse, MusicWidgetState.seatColors[currentTurn], c);
            drawHelper.drawGlow(rightEnd[0], rightEnd[1], tileHeight * 1.7F, pulse, MusicWidgetState.seatColors[currentTurn], c);
            animating = true;
        }
        for (int index = 0; index < lineTiles.size(); index++)
        {
            DominoTile tile = (DominoTile) lineTiles.get(index);
            drawDomino(c, tile.x, tile.y, tileHeight * tile.scale, tile.angle, tile.shownFirst, tile.shownSecond, true, 1);
        }
        if (valid)
        {
            strokePaint.setColor(ColorUtils.withAlpha(0.6F + 0.4F * pulse, 0xffffffff));
            strokePaint.setStrokeWidth(dp(2.5F));
            c.drawCircle(leftEnd[0], leftEnd[1], tileHeight * 0.75F, strokePaint);
            c.drawCircle(rightEnd[0], rightEnd[1], tileHeight * 0.75F, strokePaint);
        }
        int boneyardSize = boneyard.size();
        // the boneyard pulses when the local player has nothing to play and must draw
        if (!showingPassScreen && !passScreen && !roundOver && !resultShown && isHumanSeat(currentTurn) && getPlayableSeat() == currentTurn && boneyardSize > 0 && !playerHasPlayable(currentTurn) && (!onlineMode || !drawPending))
        {
            drawHelper.drawGlow(boneyardRect.centerX(), boneyardRect.centerY(), boneyardRect.width() * 0.8F, 0.5F + 0.3F * (float) Math.sin(nowMs / 260.0), MusicWidgetState.seatColors[currentTurn], c);
            postInvalidateDelayed(40);
        }
        // Up to eight tile backs are drawn as a loose pile, alternating flat and upright, with
        // jitter from Easing.noise of the index. An empty boneyard shows a dim outline instead.
        float backSpacing = Math.min(dp(11), boneyardRect.width() / 6);
        int visualCount = Math.min(boneyardSize, 8);
        for (int index = 0; index < visualCount; index++)
        {
            float jitterX = (Easing.noise(index * 7 + 3) - 0.5F) * 0.45F;
            float jitterY = (Easing.noise(index * 11 + 5) - 0.5F) * 0.35F;
            float angle = (index % 2) * 90 + (Easing.noise(index * 13 + 1) - 0.5F) * 70;
            drawDomino(c, boneyardRect.centerX() + boneyardRect.width() * jitterX, boneyardRect.centerY() - dp(8) + boneyardRect.height() * jitterY, backSpacing, angle, 0, 0, false, 1);
        }
        if (boneyardSize == 0)
        {
            cardRect.set(boneyardRect.centerX() - backSpacing * 1.4F, boneyardRect.centerY() - dp(8) - backSpacing, boneyardRect.centerX() + backSpacing * 1.4F, boneyardRect.centerY() - dp(8) + backSpacing);
            drawHelper.fillRoundRect(dp(6), 0x33000000, c, cardRect);
        }
        CanvasDrawing.drawFittedText(boneyardRect.centerX(), boneyardRect.bottom - dp(6), boneyardRect.width() + dp(8), dp(12), textPrimary, this, c, getFormattedString(new Object[] {
                boneyardSize
        }, com.mh.apps.m.launcher.R.string.g_dominoes_boneyard));
        int playableSeat = getPlayableSeat();
        if (playableSeat >= 0 && !showingPassScreen)
        {
            List hand = (List) hands.get(playableSeat);
            // Unplayable tiles are only dimmed to 0.55 when it is this seat's turn and something
            // does fit.
            boolean mine = playableSeat == currentTurn && !roundOver && !resultShown;
            boolean mustPlay = mine && playerHasPlayable(playableSeat);
            for (int index = 0; index < hand.size() && index < tilePositions.size(); index++)
            {
                int tile = (Integer) hand.get(index);
                float[] pos = (float[]) tilePositions.get(index);
                boolean canPlay = mine && (canPlayOnEnd(tile, true) || canPlayOnEnd(tile, false));
                // Tiles that fit are lifted 6 dp; the selected one is lifted 14 dp and glows.
                float lift = canPlay ? dp(6) : 0;
                if (tile == selectedTile)
                {
                    lift = dp(14);
                    drawHelper.drawGlow(pos[0], pos[1] - lift, handTileSize * 1.6F, 0.7F, MusicWidgetState.seatColors[playableSeat], c);
                }
                // a fresh draw lands with a small pop that settles
                float tileScale = handTileSize;
                // A freshly drawn tile grows from 0.6 to 1 of hand size over 360 ms after
                // lastMoveTime, and asks for frames until then.
                if (tile == newTile)
                {
                    long age = nowMs - lastMoveTime;
                    if (age < 360)
                    {
                        tileScale = handTileSize * (0.6F + 0.4F * ColorUtils.easeOut(age / 360F));
                        postInvalidateOnAnimation();
                    }
                }
                drawDomino(c, pos[0], pos[1] - lift, tileScale, 90, tile / 7, tile % 7, true, mustPlay && !canPlay ? 0.55F : 1);
                if (tile == selectedTile)
                {
                    strokePaint.setColor(MusicWidgetState.seatColors[playableSeat]);
                    strokePaint.setStrokeWidth(dp(2.5F));
                    // The outline is sized for an upright tile, which is 2·tileScale tall and
                    // tileScale wide, plus 3 dp padding.
                    cardRect.set(pos[0] - tileScale / 2 - dp(3), pos[1] - lift - tileScale - dp(3), pos[0] + tileScale / 2 + dp(3), pos[1] - lift + tileScale + dp(3));
                    c.drawRoundRect(cardRect, tileScale * 0.2F, tileScale * 0.2F, strokePaint);
                }
            }
        }
        else if (!showingPassScreen && game.countSeats(1) >= 2 && !passScreen)
        {
            drawCenteredText(c, getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_dominoes_hidden), passRect.centerX(), passRect.centerY(), dp(13), resolveColor(com.mh.apps.m.launcher.R.color.tg_text_secondary));
        }
        if (passScreen)
        {
            // The pass screen covers the whole board in a near-opaque scrim, so the previous
            // player's hand cannot be seen.
            scrimPaint.setColor(0xe6101820);
            c.drawRect(0, 0, getWidth(), getHeight(), scrimPaint);
            float width = Math.min(getWidth() - dp(48), dp(320));
            float height = dp(170);
            cardRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
            drawHelper.drawShadow(c, cardRect, dp(24), dp(6));
            scrimPaint.setColor(resolveColor(com.mh.apps.m.launcher.R.color.tg_sheet_group));
            c.drawRoundRect(cardRect, dp(24), dp(24), scrimPaint);
            CanvasDrawing.drawCircleOnBase(c, this, cardRect.centerX(), cardRect.top + dp(42), dp(18), MusicWidgetState.seatColors[currentTurn]);
            CanvasDrawing.drawFittedText(cardRect.centerX(), cardRect.top + dp(92), width - dp(28), dp(18), resolveColor(com.mh.apps.m.launcher.R.color.tg_text_primary), this, c, getFormattedString(new Object[] { game.playerName(this, currentTurn) }, com.mh.apps.m.launcher.R.string.g_dominoes_pass_to));
            CanvasDrawing.drawFittedText(cardRect.centerX(), cardRect.top + dp(128), width - dp(28), dp(14), resolveColor(com.mh.apps.m.launcher.R.color.tg_text_secondary), this, c, getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_dominoes_tap_ready));
        }
        // the setup panels paint above everything else
        if (showingPassScreen) game.drawSetup(this, c);
        // Frames are only requested while something moves. Otherwise lastFrameTime is reset, so
        // the next frame starts with a nominal step.
        if (animating) postInvalidateOnAnimation();
        else lastFrameTime = 0;
    }

    @Override
    public final void handleTouch(MotionEvent event)
    {
        // Only lifting the finger counts as a tap; every other action is ignored.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        // Layout first, so the hit rectangles and tile positions match what was last drawn.
        layoutBoard();
        float touchX = event.getX();
        float touchY = event.getY();
        if (!showingPassScreen)
        {
            if (levelButtons[3].contains(touchX, touchY))
            {
                playSound(SoundEffect.TAP);
                room.openOnline();
                return;
            }
            if (levelButtons[0].contains(touchX, touchY))
            {
                playSound(SoundEffect.TAP);
                // The players chip leaves an online room before opening setup. Bumping generation
                // cancels pending computer turns and result dialogs.
                if (onlineMode) room.leave();
                showingPassScreen = true;
                generation++;
                return;
            }
            for (int index = 1; index <= 2; index++)
            {
                if (levelButtons[index].contains(touchX, touchY))
                {
                    // A new level is saved at once. Tapping the current level does nothing, not
                    // even a sound.
                    if (level != index)
                    {
                        level = index;
                        prefs.edit().putInt("level", index).apply();
                        playSound(SoundEffect.TAP);
                    }
                    return;
                }
            }
            // After a round ends, only the chips respond until the board is reset.
            if (roundOver) return;

            // A tap anywhere dismisses the pass screen and records that this seat's player now
            // holds the device.
            if (passScreen)
            {
                playSound(SoundEffect.TAP);
                passScreen = false;
                lastPlayer = currentTurn;
                updateStatus();
                return;
            }

            // Only the human whose hand is shown may move. Online, a pending move, a shown result
            // or a lost connection block input too.
            if (!isHumanSeat(currentTurn) || getPlayableSeat() != currentTurn) return;
            if (onlineMode && (drawPending || resultShown || !room.isConnected())) return;
            // When nothing fits, only a tap on the boneyard (with 10 dp slop) does anything: it
            // draws, or sends "draw" online. Other taps buzz. With an empty boneyard taps are
            // ignored, because the pass is automatic.
            if (!playerHasPlayable(currentTurn))
            {
                float slop = dp(10);
                if (!boneyard.isEmpty() && touchX > boneyardRect.left - slop && touchX < boneyardRect.right + slop && touchY > boneyardRect.top - slop && touchY < boneyardRect.bottom + slop)
                {
                    if (onlineMode)
                    {
                        drawPending = true;
                        selectedTile = -1;
                        playSound(SoundEffect.TAP, 0.6F);
                        overlayController.sendMove("draw");
                        invalidate();
                    }
                    else applyMove(currentTurn, "draw");
                }
                else if (!boneyard.isEmpty())
                {
                    playSound(SoundEffect.WRONG, 0.5F);
                }
                return;
            }
            // With a tile selected, a tap within reach of an end plays it there, at the nearer of
            // the two ends; reach is at least 40 dp.
            if (selectedTile >= 0)
            {
                computeLineEnd(true, leftEnd);
                computeLineEnd(false, rightEnd);
                float leftDist = (float) Math.hypot(touchX - leftEnd[0], touchY - leftEnd[1]);
                float rightDist = (float) Math.hypot(touchX - rightEnd[0], touchY - rightEnd[1]);
                float reach = Math.max(dp(40), tileHeight * 1.6F);
                if (Math.min(leftDist, rightDist) < reach)
                {
                    playTile(selectedTile, leftDist < rightDist);
                    return;
                }
            }
            List hand = (List) hands.get(currentTurn);
            for (int index = 0; index < hand.size() && index < tilePositions.size(); index++)
            {
                float[] position = (float[]) tilePositions.get(index);
                // Hand tiles stand upright, 2·handTileSize tall, so the hit box is half a tile
                // wide and a full tile size above and below the center, plus padding.
                if (Math.abs(touchX - position[0]) < handTileSize / 2 + dp(3) && Math.abs(touchY - position[1]) < handTileSize + dp(8))
                {
                    int tile = (Integer) hand.get(index);
                    boolean leftPlayable = canPlayOnEnd(tile, true);
                    boolean rightPlayable = canPlayOnEnd(tile, false);
                    if (!leftPlayable && !rightPlayable)
                    {
                        playSound(SoundEffect.WRONG, 0.6F);
                        selectedTile = -1;
                        return;
                    }
                    if (selectedTile == tile)
                    {
                        selectedTile = -1;
                        return;
                    }
                    // An end is only asked for when the tile fits both ends and they differ.
                    // Example: ends 3 and 5 and tile 3-5 selects it, while ends 4 and 4 play 4-x
                    // at once.
                    if (leftPlayable && rightPlayable && !lineTiles.isEmpty() && leftValue() != rightValue())
                    {
                        selectedTile = tile;
                        playSound(SoundEffect.TAP, 0.7F);
                        return;
                    }
                    // Otherwise it plays immediately: on the left only when it fits the left end
                    // alone. Equal ends and the first tile go right.
                    playTile(tile, leftPlayable && !rightPlayable);
                    return;
                }
            }
            // A tap on nothing in the hand clears any selection.
            selectedTile = -1;
        }
        // while the setup panels show, they take the touch
        else if (game.handleSetupTap(this, touchX, touchY))
        {
            showingPassScreen = false;
            resetBoard();
        }
    }

    public final void drawDomino(Canvas canvas, float x, float y, float size, float angle, int first, int second,
                                 boolean faceUp, float alpha)
    {
        // Draws a tile centered at x, y and rotated by angle degrees. The body is 2·size long
        // along the unrotated x axis and size across, so 0 lies flat and 90 stands upright, with
        // first on the negative-x half. alpha scales every layer, and faceUp false draws a back
        // without pips.
        if (size <= 0) return;
        float half = size / 2;
        float corner = size * 0.18F;
        int opacity = Math.round(255 * alpha);
        // drop shadow, offset down and to the right
        canvas.save();
        float shadowDx = size * 0.06F;
        canvas.translate(x + shadowDx, y + size * 0.12F);
        canvas.rotate(angle);
        scrimPaint.setShader(null);
        scrimPaint.setColor(0x44000000);
        float left = -size;
        float top = -half;
        float bevel = size * 0.08F;
        // The shadow is drawn in its own save/restore, offset and slightly larger, so the tile
        // body covers all but its lower-right edge.
        cardRect.set(left - size * 0.04F, top - size * 0.02F, size + shadowDx, half + bevel);
        canvas.drawRoundRect(cardRect, corner, corner, scrimPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(angle);
        scrimPaint.setColor(faceUp ? 0xffd9cbae : 0xff16222f);
        // Alpha is set after the color because setColor replaces the paint's alpha.
        scrimPaint.setAlpha(opacity);
        cardRect.set(left, top, size, half);
        canvas.drawRoundRect(cardRect, corner, corner, scrimPaint);
        float edge = size * 0.05F;
        float inset = Math.max(1, edge);
        // The face is inset from the body, with more inset at the bottom so a bevel edge shows
        // there.
        cardRect.set(left + inset, top + inset, size - inset, half - inset * 1.6F);
        LinearGradient gradient;
        if (faceUp)
        {
            gradient = lightGradient;
            if (gradient == null)
            {
                gradient = new LinearGradient(0, 0, 0, 1, new int[] {
                        0xfffffdf7, 0xfffbf3e1, 0xffebddbf
                }, new float[] {
                        0, 0.5F, 1
                }, Shader.TileMode.CLAMP);
                lightGradient = gradient;
            }
        }
        else
        {
            gradient = darkGradient;
            if (gradient == null)
            {
                gradient = darkGradient = new LinearGradient(0, 0, 0, 1, new int[] {
                        ColorUtils.blend(0xff263a4f, 0.25F, 0xffffffff), 0xff263a4f, ColorUtils.blend(0xff263a4f, 0.25F, 0xff000000)
                }, new float[] {
                        0, 0.5F, 1
                }, Shader.TileMode.CLAMP);
            }
        }
        // the unit-height gradient is stretched over the face
        gradientMatrix.setScale(1, cardRect.height());
        // Translating by the face's top places the three gradient stops at its top, middle and
        // bottom for whatever size and rotation it has.
        gradientMatrix.postTranslate(0, cardRect.top);
        gradient.setLocalMatrix(gradientMatrix);
        // Solid black with the tile alpha makes the shader draw at the tile's opacity.
        scrimPaint.setColor(0xff000000);
        scrimPaint.setAlpha(opacity);
        scrimPaint.setShader(gradient);
        float innerCorner = corner * 0.85F;
        canvas.drawRoundRect(cardRect, innerCorner, innerCorner, scrimPaint);
        scrimPaint.setShader(null);
        if (!faceUp)
        {
            // back side: an inner outline and a center stud
            strokePaint.setStrokeWidth(Math.max(1, edge));
            strokePaint.setColor(0x40ffffff);
            cardRect.set(left * 0.72F, top * 0.6F, size * 0.72F, half * 0.6F);
            float outlineCorner = size * 0.3F;
            canvas.drawRoundRect(cardRect, outlineCorner, outlineCorner, strokePaint);
            scrimPaint.setColor(0xffcfa343);
            scrimPaint.setAlpha(opacity);
            canvas.drawCircle(0, 0, bevel, scrimPaint);
            canvas.restore();
            return;
        }
        // center divider: a dark groove with a light edge
        scrimPaint.setColor(0x55000000);
        scrimPaint.setAlpha(Math.round(85 * alpha));
        float dividerBottom = half * 0.78F;
        float dividerRight = size * 0.025F;
        float dividerTop = top * 0.78F;
        // The groove is drawn just left of center and its light edge just right of it, down to 78%
        // of the half height.
        canvas.drawRect(left * 0.025F, dividerTop, dividerRight, dividerBottom, scrimPaint);
        scrimPaint.setColor(0x99ffffff);
        scrimPaint.setAlpha(Math.round(153 * alpha));
        canvas.drawRect(dividerRight, dividerTop, edge, dividerBottom, scrimPaint);
        // Each half's pips are centered half a size from the middle: at −size/2 for first and
        // size/2 for second.
        drawPips(left / 2, size, alpha, first, canvas);
        drawPips(half, size, alpha, second, canvas);
        // center pin with a shadow and a highlight
        float pin = size * 0.1F;
        scrimPaint.setColor(ColorUtils.blend(0xffcfa343, 0.35F, 0xff000000));
        scrimPaint.setAlpha(opacity);
        canvas.drawCircle(0, pin * 0.15F, pin, scrimPaint);
        scrimPaint.setColor(0xffcfa343);
        scrimPaint.setAlpha(opacity);
        canvas.drawCircle(0, 0, pin * 0.85F, scrimPaint);
        scrimPaint.setColor(0xccfff6d5);
        scrimPaint.setAlpha(Math.round(204 * alpha));
        float highlight = -pin * 0.3F;
        canvas.drawCircle(highlight, highlight, pin * 0.3F, scrimPaint);
        canvas.restore();
    }

    // one pip with a soft shadow just below it
    public final void drawPip(Canvas canvas, float cx, float cy, float radius,
                              float pipAlpha)
    {
        scrimPaint.setColor(0x88ffffff);
        scrimPaint.setAlpha(Math.round(0x88 * pipAlpha));
        canvas.drawCircle(cx, cy + radius * 0.25F, radius, scrimPaint);
        scrimPaint.setColor(0xff1e1a16);
        scrimPaint.setAlpha(Math.round(255 * pipAlpha));
        canvas.drawCircle(cx, cy, radius, scrimPaint);
    }

    public final void drawPips(float x, float s, float a, int n,
                               Canvas g)
    {
        // A blank half (0) draws nothing. Odd counts add the center pip, 2 or more add one
        // diagonal pair, 4 or more the other diagonal, and 6 a middle pair. Example: 5 is the
        // center plus four corners, 3 the center plus one diagonal.
        if (n <= 0) return;
        float off = s * 0.24F;
        float r = s * 0.075F;
        if (n % 2 == 1) drawPip(g, x, 0, r, a);
        if (n >= 2)
        {
            drawPip(g, x - off, -off, r, a);
            drawPip(g, x + off, off, r, a);
        }
        if (n >= 4)
        {
            drawPip(g, x + off, -off, r, a);
            drawPip(g, x - off, off, r, a);
        }
        if (n == 6)
        {
            drawPip(g, x - off, 0, r, a);
            drawPip(g, x + off, 0, r, a);
        }
    }

    public final void layoutBoard()
    {
        float width = getWidth();
        float height = getHeight();
        // The wide layout is used when the view is more than 5% wider than it is tall.
        wideLayout = width > height * 1.05F;

        float margin = dp(12);
        float top;
        if (wideLayout)
        {
            // Wide: a left column of chips, a 2×2 grid of seat panels and the status, with the
            // board at the top right and the hand and boneyard beneath it.
            float panel = Math.min(dp(250), width * 0.30F);
            top = dp(8);
            for (RectF button : levelButtons)
            {
                button.set(margin, top, margin + panel, top + dp(34));
                top += dp(39);
            }
            float handWidth = (panel - dp(6)) / 2;
            for (int slot = 0; slot < 4; slot++)
            {
                float x = margin + (slot % 2) * (handWidth + dp(6));
                float y = top + dp(4) + (slot / 2) * dp(42);
                handSlots[slot].set(x, y, x + handWidth, y + dp(36));
            }
            statusX = margin + panel / 2;
            statusWidth = panel;
            statusY = top + dp(100);
            // The hand area is 28% of the height, kept between 74 and 96 dp.
            float controlsTop = height - Math.max(dp(74), Math.min(dp(96), height * 0.28F));
            passRect.set(margin + panel + dp(14), controlsTop - dp(6), width - dp(96), height - dp(6));
            boneyardRect.set(width - dp(88), controlsTop - dp(2), width - dp(10), height - dp(10));
            boardRect.set(passRect.left, dp(8), width - dp(10), passRect.top - dp(8));
        }
        else
        {
            float usableWidth = width - margin * 2;
            float levelWidth = (usableWidth - dp(6) * 3) / 4;
            for (int index = 0; index < levelButtons.length; index++)
            {
                float x = margin + index * (levelWidth + dp(6));
                levelButtons[index].set(x, dp(8), x + levelWidth, dp(46));
            }
            // Tall: the seat panels are sized by the number of active seats, at most 170 dp each,
            // and centered. Example: 336 dp of usable width and 4 seats gives (336 − 18) / 4 =
            // 79.5 dp each.
            int seats = Math.max(1, countActivePlayers());
            float handWidth = Math.min(dp(170), (usableWidth - dp(6) * (seats - 1)) / seats);
            float startX = (width - (handWidth * seats + dp(6) * (seats - 1))) / 2;
            for (int slot = 0; slot < 4; slot++)
            {
                float x = startX + slot * (handWidth + dp(6));
                handSlots[slot].set(x, dp(54), x + handWidth, dp(92));
            }
            statusX = width / 2;
            statusWidth = usableWidth;
            statusY = dp(112);
            float controlsTop = height - Math.max(dp(86), Math.min(dp(120), height * 0.17F));
            passRect.set(margin, controlsTop - dp(8), width - dp(98), height - dp(8));
            boneyardRect.set(width - dp(90), controlsTop - dp(4), width - margin, height - dp(12));
            boardRect.set(dp(8), dp(134), width - dp(8), passRect.top - dp(10));
        }
        // Hand positions are rebuilt on every call, even when the chain layout below is reused.
        tilePositions.clear();
        int playable = getPlayableSeat();
        if (playable >= 0)
        {
            List hand = (List) hands.get(playable);
            int handCount = Math.max(1, hand.size());
            float handWidth = passRect.width();
            float handHeight = passRect.height() - dp(12);
            float gap = dp(6);
            // when a single row would force narrow tiles, split into two rows
            boolean twoRows = Math.min(handHeight / 2, (handWidth - gap * (handCount - 1)) / handCount) < dp(22) && handCount > 1;
            int rows;
            if (twoRows) rows = 2;
            else rows = 1;
            // Rows take the ceiling of an even split. Example: 12 tiles in 300 px with a 6 px gap
            // fit only (300 − 66) / 12 = 19.5 px each, below 22 dp, so two rows of 6 are used,
            // each tile limited by (height − gap) / 4.
            int perRow = (handCount + rows - 1) / rows;
            // rotated hand tiles present a 2s:s footprint (2s long, s wide)
            float size = Math.min(dp(32), Math.min((handHeight - gap * (rows - 1)) / (rows * 2), (handWidth - gap * (perRow - 1)) / perRow));
            handTileSize = size;
            float pitchY = handTileSize * 2 + gap;
            // Rows are stacked upward from the bottom of passRect. Each y is a tile center, one
            // tile size below its row top, because the upright tile is two sizes tall.
            float firstRowTop = passRect.bottom - pitchY * rows + gap;
            for (int index = 0; index < hand.size(); index++)
            {
                int row = index / perRow;
                int column = index % perRow;
                int tilesInRow = Math.min(perRow, hand.size() - row * perRow);
                float rowWidth = size * tilesInRow + gap * (tilesInRow - 1);
                float x = passRect.centerX() - rowWidth / 2 + size / 2 + column * (handTileSize + gap);
                float y = firstRowTop + row * pitchY + handTileSize;
                tilePositions.add(new float[] { x, y });
            }
        }
        // The chain targets are only recomputed when the tile count or the view size changes, or
        // when layoutCount was reset to -1.
        if (layoutCount == lineTiles.size() && lastWidth == getWidth() && lastHeight == getHeight()) return;
        layoutCount = lineTiles.size();
        lastWidth = getWidth();
        lastHeight = getHeight();
        if (lineTiles.isEmpty())
        {
            // An empty chain only sets a reference tile size; nothing is placed.
            tileSize = Math.min(dp(26), boardRect.height() / 6);
            return;
        }
        // Starts at the largest size that fits, capped at 32 dp, and shrinks by 7% per try until
        // the snake fits the board height or the size drops to 7 dp. Example: 32, 29.8, 27.7, ...
        float size = Math.min(dp(32), Math.min(boardRect.width() / 9, boardRect.height() / 4));
        while (size > dp(7) && !layoutLine(size)) size *= 0.93F;
        // If even the smallest size fails, the chain is laid out at that size anyway, so every
        // tile still gets a target.
        if (!layoutLine(size)) layoutLine(size);
        tileSize = size;
        // tiles that never had a position snap to their target instead of
        // flying in, so only later plays animate
        for (Object item : lineTiles)
        {
            DominoTile tile = (DominoTile) item;
            if (tile.placed) continue;
            tile.placed = true;
            if (tile.x == 0 && tile.y == 0)
            {
                tile.x = tile.targetX;
                tile.y = tile.targetY;
                tile.angle = tile.targetAngle;
            }
        }
        // Only the very first layout sets tileHeight directly; after that drawScene eases it
        // toward tileSize.
        if (tileHeight == 0) tileHeight = tileSize;
    }

    public final boolean layoutLine(float size)
    {
        // Lays the chain out at tile size size around the anchor, then centers it in boardRect. It
        // returns false when the snake is too tall, leaving targets partly written. A double is
        // size long along the line and stands across it; any other tile is 2·size long.
        int total = lineTiles.size();
        int anchor = Math.max(0, Math.min(total - 1, anchorIndex));
        DominoTile anchorTile = (DominoTile) lineTiles.get(anchor);
        boolean bothDirections = anchorTile.first == anchorTile.second;
        anchorTile.targetX = 0;
        anchorTile.targetY = 0;
        anchorTile.targetAngle = bothDirections ? 90 : 0;
        anchorTile.shownFirst = anchorTile.first;
        anchorTile.shownSecond = anchorTile.second;
        // centerHalf is the anchor's half length along the line: size/2 for a crossing double,
        // size otherwise.
        float centerHalf = bothDirections ? size / 2 : size;
        float minY = -size;

        if (!bothDirections) minY /= 2;
        float maxY = -minY;
        float rightBefore = 0;
        float rightAfter = 0;
        // rightBefore and rightAfter sum the lengths of the tiles before and after the anchor.
        for (int index = 0; index < total; index++)
        {
            float length = ((DominoTile) lineTiles.get(index)).first == ((DominoTile) lineTiles.get(index)).second ? size : size * 2;
            if (index > anchor) rightAfter += length;
            else if (index < anchor) rightBefore += length;
        }
        // clamp the anchor so both end runs fit the board width, then let
        // either half turn and run back instead of overflowing a side
        float width = boardRect.width() - size * 0.6F - centerHalf * 2;
        float minAnchorX = Math.max(width / 2, width - rightBefore);
        // Rightward runs may travel centerHalf + anchorX and leftward runs width + centerHalf −
        // anchorX, so the two sides share the width. Example: width 300, 100 after and 400 before
        // gives anchorX = min(100, max(150, −100)) = 100, so 100 goes to the right side and 200 to
        // the left.
        float anchorX = Math.min(rightAfter, minAnchorX);
        float leftEdge = centerHalf + anchorX;
        float rightEdge = width + centerHalf - anchorX;
        for (int direction = 0; direction < 2; direction++)
        {
            // Direction 0 walks right from the anchor and turns its rows downward (positive y);
            // direction 1 walks left and turns upward.
            int unit = direction == 0 ? 1 : -1;
            float cursorX = unit * centerHalf;
            float tailHalf = bothDirections ? size : size / 2;
            float rowY = 0;
            int heading = unit;
            int index;
            index = direction == 0 ? anchor + 1 : anchor - 1;
            while (index >= 0 && index < total)
            {
                DominoTile tile = (DominoTile) lineTiles.get(index);
                boolean double_ = tile.first == tile.second;
                int low = tile.first;
                // The left run shows its halves swapped, so after its 180° turn the half nearer
                // the anchor still shows the value that joins the previous tile.
                if (direction != 0) low = tile.second;
                int high;
                if (direction == 0) high = tile.second;
                else high = tile.first;
                tile.shownFirst = low;
                tile.shownSecond = high;
                float length;
                if (double_) length = size;
                else length = size * 2;
                // A turn happens when the tile's far edge would pass the side limit by more than
                // half a pixel.
                if (heading * cursorX + length > (heading > 0 ? leftEdge : rightEdge) + 0.5F)
                {
                    // turn: this tile stands across the row change and the
                    // run continues the other way
                    float turnY = tailHalf * unit + rowY;
                    // The turn tile stands upright, pulled back half a size, and reaches one row
                    // further out. The run then continues in the opposite heading 1.5 sizes
                    // further out, and the vertical extent grows to cover it.
                    float turnX = heading * size;
                    tile.targetX = cursorX - turnX / 2;
                    tile.targetY = unit * size + turnY;
                    tile.targetAngle = unit > 0 ? 90 : 270;
                    rowY = unit * 1.5F * size + turnY;
                    cursorX -= turnX;
                    heading = -heading;
                    float turnEnd = unit * 2 * size + turnY;
                    minY = Math.min(minY, Math.min(turnY, turnEnd));
                    maxY = Math.max(maxY, Math.max(turnY, turnEnd));
                    tailHalf = size / 2;
                }
                else
                {
                    float traveled = heading * length;
                    tile.targetX = traveled / 2 + cursorX;
                    tile.targetY = rowY;
                    // Straight tiles lie at 0 going right and 180 going left; doubles always stand
                    // across at 90.
                    tile.targetAngle = double_ ? 90 : heading > 0 ? 0 : 180;
                    cursorX += traveled;
                    tailHalf = double_ ? size : size / 2;
                    minY = Math.min(minY, rowY - tailHalf);
                    maxY = Math.max(maxY, rowY + tailHalf);
                }
                index += direction == 0 ? 1 : -1;
            }
        }
        // Reports failure when the snake's height leaves less than 0.4 of a tile of margin on the
        // board.
        if (maxY - minY > boardRect.height() - size * 0.4F) return false;
        float leftmost = Float.MAX_VALUE;
        float rightmost = -Float.MAX_VALUE;
        for (Object item : lineTiles)
        {
            DominoTile tile = (DominoTile) item;
            // An upright tile spans size/2 to each side horizontally, a flat one spans size. This
            // gives the true left and right edges for centering.
            float half = (int) tile.targetAngle % 180 != 0 ? size / 2 : size;
            leftmost = Math.min(leftmost, tile.targetX - half);
            rightmost = Math.max(rightmost, tile.targetX + half);
        }
        // The whole shape is shifted so its bounding box is centered on the board.
        float horizontalShift = boardRect.centerX() - (leftmost + rightmost) / 2;
        float verticalShift = boardRect.centerY() - (minY + maxY) / 2;
        for (Object item : lineTiles)
        {
            DominoTile tile = (DominoTile) item;
            tile.targetX += horizontalShift;
            tile.targetY += verticalShift;
        }
        return true;
    }

    public final void computeLineEnd(boolean leftSide, float[] out)
    {
        // Writes the screen point of an open end into out, using the animated x, y and angle so
        // the glow and the tap test follow a moving tile. For a non-double the point is
        // tileHeight/2 from the center along the tile's axis, the middle of the open half; for a
        // double it is the center.
        DominoTile end = (DominoTile) lineTiles.get(leftSide ? 0 : lineTiles.size() - 1);
        DominoTile anchor = (DominoTile) lineTiles.get(Math.max(0, Math.min(lineTiles.size() - 1, anchorIndex)));
        boolean dbl = end.first == end.second;
        // the open left end of the starting tile points backwards
        float sign = 1;
        if ((lineTiles.size() == 1 || end == anchor) && leftSide) sign = -1;
        float d = 0;
        if (!dbl)
        {
            d = tileHeight / 2 * sign;
        }
        double rad = Math.toRadians(end.angle);
        out[0] = end.x + (float) Math.cos(rad) * d;
        out[1] = end.y + (float) Math.sin(rad) * d;
    }

    /**
     * The computer seat to move plays a tile. Easy picks any fitting tile and end; hard plays the
     * heaviest tile (doubles first) and prefers leaving an end that another seat could not match.
     */
    public final void computerPlay()
    {
        int seat = currentTurn;
        int bestTile = -1;
        boolean bestLeft = false;
        int bestValue = Integer.MIN_VALUE;
        for (int tile : (List<Integer>) hands.get(seat))
        {
            for (int side = 0; side < 2; side++)
            {
                boolean leftSide = side == 0;
                if (!canPlayOnEnd(tile, leftSide)) continue;
                // Easy keeps this random score, so the highest roll picks any fitting tile and
                // end.
                int value = random.nextInt(100);
                if (level == 2)
                {
                    // Hard scores doubles at 200 plus pips·10, and adds 50 for each other present
                    // seat blocked on the value left open. Example: left end 4 and tile 4-6 leave
                    // 6 open for 100, plus 50 per seat blocked on 6; 3-3 scores 260. On an empty
                    // chain the higher half counts as the end, so the lower half is left open.
                    int end = lineTiles.isEmpty() ? tile % 7 : leftSide ? leftValue() : rightValue();
                    int open = tile / 7 == end ? tile % 7 : tile / 7;
                    value = (tile / 7 == tile % 7 ? 200 : 0) + (tile / 7 + tile % 7) * 10;
                    for (int other = 0; other < 4; other++)
                        if (other != seat && hasPlayer(other) && sideBlocked[other][open]) value += 50;
                }
                // Only a strictly higher score replaces the best, so ties keep the first option
                // found in hand order.
                if (value > bestValue)
                {
                    bestValue = value;
                    bestTile = tile;
                    bestLeft = leftSide;
                }
            }
        }
        // Goes through applyMove like a human move, so the computer follows the same legality
        // checks and turn passing.
        if (bestTile >= 0) applyMove(seat, bestTile / 7 + "-" + bestTile % 7 + ":" + (bestLeft ? "L" : "R"));
    }

    public final void playTile(int tile, boolean leftSide)
    {
        if (onlineMode)
        {
            // Online the side is left out for the first tile, and the board only changes when the
            // server's state comes back.
            String path = tile / 7 + "-" + tile % 7 + (lineTiles.isEmpty() ? "" : leftSide ? ":L" : ":R");
            drawPending = true;
            selectedTile = -1;
            playSound(SoundEffect.TAP, 0.6F);
            overlayController.sendMove(path);
            invalidate();
            return;
        }
        // Local moves always carry a side; applyMove ignores it on an empty chain.
        applyMove(currentTurn, tile / 7 + "-" + tile % 7 + ":" + (leftSide ? "L" : "R"));
    }

    @Override
    public final void onDetachedFromWindow()
    {
        // Bumping generation stops every pending delayed callback once the view leaves the window.
        generation++;
        super.onDetachedFromWindow();
    }
}
