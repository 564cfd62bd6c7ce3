/*
 * Runs Chinese checkers on a 121-cell star. Human seats move by tapping, and computer seats pick
 * their moves on a worker thread. A static block builds the axial grid, the neighbour table and
 * the six home points once. resetBoard fills the home points of the seated players. Every turn
 * ends in endTurn, which checks for a win or the move limit and hands play to the next seat that
 * has a move; computer moves go startAiTurn, aiMove, then stepJump, which replays the chosen path
 * hop by hop on the UI thread. gameId rises on each reset and when the setup overlay opens, so
 * posted callbacks from an older game do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

// Chinese checkers on a 121-cell star: a token steps to an adjacent free cell
// or chains jumps over neighbouring tokens. A player wins once the opposite
// point of the star is full and holds at least one of their tokens.
public final class StarHopView extends GameView {
    public final Paint paint = this.fillPaint;
    /**
     * Axial coordinates of each cell, set by the static block; the third axial coordinate is
     * always -col-row.
     */
    public static final int[] cellCol = new int[121];
    public static final int[] cellRow = new int[121];
    /**
     * Index of the adjacent cell in each of the six directions of dirCol/dirRow, or -1 where the
     * step would leave the star.
     */
    public static final int[][] neighbors = new int[121][6];
    /**
     * The ten cells of each star point, ordered by the point's angle around the centre, so index
     * (i + 3) % 6 is the point straight across from point i.
     */
    public static final int[][] sideCells = new int[6][10];
    /**
     * Tip cell of each point, the one farthest from the centre; moveScore and the win burst aim at
     * the tip of the opposite point.
     */
    public static final int[] cornerCells = new int[6];
    /**
     * Point index of each cell, or -1 for the 61 cells of the central hexagon.
     */
    public static final int[] cellSide = new int[121];

    /**
     * A jump reuses the same direction index from the jumped cell to its landing cell.
     */
    public static final int[] dirCol = {1, 1, 0, -1, -1, 0};
    public static final int[] dirRow = {0, -1, -1, 0, 1, 1};
    public static final int[] playerColors = {0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff1e88e5, 0xff8e24aa};
    public static final int[] playerNameIds = {
        R.string.g_board3_red, R.string.g_board3_orange, R.string.g_board3_yellow,
        R.string.g_board3_green, R.string.g_board3_blue, R.string.g_board3_purple
    };

    public final GameState2 gameState;
    /**
     * Point indices of the seated players in turn order; each starts on sideCells[owner] and aims
     * for sideCells[(owner + 3) % 6].
     */
    public int[] activePlayers = {0, 3};
    /**
     * -1 marks an empty cell; otherwise the value is the point index of the player whose token
     * stands there.
     */
    public final int[] cellOwner = new int[121];

    /**
     * Index into activePlayers, also passed to gameState.isAi as the seat index.
     */
    public int currentPlayerIndex;
    /**
     * Counts single turns of all players together, so one round with two players adds 2.
     */
    public int moveCount;
    public int winCount;
    /**
     * Generation number that callbacks capture; they do nothing once it has changed.
     */
    public int gameId;
    public boolean gameOver;
    public boolean aiThinking;
    public boolean overlayOpen;
    public int selectedCell = -1;

    /**
     * Cells the current human chain started from or landed on.
     */
    public final boolean[] chainVisited = new boolean[121];

    /**
     * True once a human has jumped this turn and may still jump again or press done.
     */
    public boolean chainActive;
    public final boolean[] targetCells = new boolean[121];
    /**
     * True when targetCells holds at least one cell, so it also means the selected token has some
     * move.
     */
    public boolean canContinueJump;

    /**
     * Cells of the computer move that stepJump is replaying; while it is non-null, human input and
     * the players button are blocked.
     */
    public int[] jumpPath;
    public int jumpStep;
    /**
     * Source and destination of the last hop, kept after it ends; drawScene animates them only
     * during the first 170 ms after moveStartTime.
     */
    public int jumpFrom = -1;
    public int jumpTo = -1;
    public long moveStartTime;

    public int lastWidth;
    public int lastHeight;
    public float cellRadius;
    public boolean wideLayout;
    public final float[] cellXs = new float[121];
    public final float[] cellYs = new float[121];
    public final Path boardPath = new Path();
    public final Path borderPath = new Path();
    public final Path[] playerTriangles = new Path[6];
    public final RectF boardBounds = new RectF();
    public final RectF[] panelRects = {new RectF(), new RectF()};
    public final RectF infoRect = new RectF();

    public final Random random = new Random();
    public final TileBoardUi renderer;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    public StarHopView(GameActivity activity) {
        super(activity);
        renderer = new TileBoardUi(this, drawHelper);
        // The counts 2, 3 and 6 are the ones playersForCount lays out. overlayOpen starts from
        // setupPending so that a pending setup is shown before play.
        gameState = new GameState2(activity, "game_starhop", new int[]{2, 3, 6});
        overlayOpen = gameState.setupPending;
        for (int i = 0; i < playerTriangles.length; i++) playerTriangles[i] = new Path();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void resetBoard() {
        // Raising gameId drops any pending computer move, hop replay or result dialog from the
        // previous game.
        gameId++;
        activePlayers = playersForCount(gameState.playerCount);
        Arrays.fill(cellOwner, -1);
        // Only the seated players' home points get tokens, ten each; all other cells stay empty.
        for (int owner : activePlayers)
            for (int cell : sideCells[owner]) cellOwner[cell] = owner;
        currentPlayerIndex = 0;
        moveCount = 0;
        aiThinking = false;
        gameOver = false;
        chainActive = false;
        selectedCell = -1;
        jumpPath = null;
        jumpFrom = jumpTo = -1;
        Arrays.fill(targetCells, false);
        canContinueJump = false;
        post(() -> commitScore(winCount));
        // While the overlay is up, the first computer turn waits; handleTouch calls startAiTurn
        // when the overlay closes.
        if (!overlayOpen) startAiTurn();
    }

    @Override
    public final void drawScene(Canvas canvas) {
        // layoutBoard returns at once unless the view size changed, so calling it every frame
        // costs little.
        layoutBoard();
        boolean dm = isNightMode();
        long now = SystemClock.uptimeMillis();

        renderer.drawBackground(canvas, getWidth(), getHeight());

        // The players button works only when no computer path is replaying and the game is
        // running; the done button is highlighted during a chain and works only when the human may
        // end it.
        renderer.drawButton(canvas, panelRects[0], getFormattedString(new Object[0], R.string.g_board3_players), false,
            jumpPath == null && !gameOver);
        renderer.drawButton(canvas, panelRects[1], getFormattedString(new Object[0], R.string.g_starhop_done), chainActive,
            chainActive && canPlayerMove());

        // Drawing the outline shifted 7 dp down gives the board its drop shadow.
        canvas.save();
        canvas.translate(0, dp(7));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x55000000);
        canvas.drawPath(boardPath, paint);
        canvas.restore();

        canvas.save();
        canvas.clipPath(boardPath);
        drawHelper.fillTexture(canvas, boardBounds, 0, dm ? 0xffc4945a : 0xffddb070, 5);
        canvas.restore();
        linePaint.setStrokeWidth(dp(3));
        linePaint.setColor(0x66000000);
        canvas.drawPath(boardPath, linePaint);
        linePaint.setStrokeWidth(Math.max(1.2f, dp(1.4f)));
        linePaint.setColor(0xffe9c77b);
        canvas.drawPath(borderPath, linePaint);

        for (int owner : activePlayers) {
            paint.setColor(ColorUtils.withAlpha(0.30f, playerColors[owner]));
            canvas.drawPath(playerTriangles[owner], paint);
        }

        linePaint.setStrokeWidth(Math.max(1f, dp(1)));
        linePaint.setColor(dm ? 0x40301a08 : 0x50402810);
        for (int cell = 0; cell < 121; cell++) {
            // Directions 3..5 reverse directions 0..2, so drawHelper only 0..2 draws each edge once.
            for (int dir = 0; dir < 3; dir++) {
                int to = neighbors[cell][dir];
                if (to >= 0) canvas.drawLine(cellXs[cell], cellYs[cell], cellXs[to], cellYs[to], linePaint);
            }
        }

        float r = cellRadius * .2f;
        for (int cell = 0; cell < 121; cell++) {
            paint.setColor(0x55ffffff);
            canvas.drawCircle(cellXs[cell], cellYs[cell] + dp(1), r, paint);
            paint.setColor(dm ? 0xff3a2414 : 0xff5a3a1e);
            canvas.drawCircle(cellXs[cell], cellYs[cell], r, paint);
        }

        // jumpAnim goes from 0 to 1 over 170 ms after a hop starts. It is 1 when no hop has
        // happened and stays 1 after the hop ends.
        float jumpAnim = jumpTo >= 0 ? ColorUtils.clamp01((now - moveStartTime) / 170f) : 1f;
        boolean animating = jumpAnim < 1f;
        float pieceRadius = cellRadius * .42f;
        for (int cell = 0; cell < 121; cell++) {
            int owner = cellOwner[cell];
            if (owner < 0) continue;
            float x = cellXs[cell];
            float y = cellYs[cell];
            if (cell == jumpTo && jumpAnim < 1f) {
                float t = ColorUtils.ease(jumpAnim);
                x = Easing.subMulAdd(x, cellXs[jumpFrom], t, cellXs[jumpFrom]);
                y = Easing.subMulAdd(y, cellYs[jumpFrom], t, cellYs[jumpFrom]);
                // sin(jumpAnim·π) is 0 at both ends of the hop and 1 halfway, so the arc is
                // highest mid-hop and the token lands exactly on its cell.
                y = Easing.mulSub((float) Math.sin(jumpAnim * Math.PI), cellRadius, 0.5f, y);
            } else if (cell == selectedCell) {
                // The selected token is drawn 3 dp higher.
                y -= dp(3);
            }
            drawHelper.drawBall(x, y, pieceRadius, playerColors[owner], canvas, true);
            if (cell == selectedCell) renderer.drawSelection(canvas, x, y, pieceRadius * 1.2f, dp(2));
        }

        // Targets show only on a human turn. The pulse swings between 0.2 and 1.0 with a period of
        // about 1.26 s, and setting animating keeps frames coming while targets are visible.
        if (canPlayerMove() && canContinueJump) {
            float pulse = 0.6f + (float) Math.sin(now / 200.0) * 0.4f;
            for (int cell = 0; cell < 121; cell++) {
                if (!targetCells[cell]) continue;
                drawHelper.drawGlow(cellXs[cell], cellYs[cell], cellRadius * .5f, pulse, 0xffffe08a, canvas);
                paint.setColor(0xccffe08a);
                canvas.drawCircle(cellXs[cell], cellYs[cell], r * 0.9f, paint);
            }
            animating = true;
        }

        float cx = infoRect.centerX();
        float width = infoRect.width();
        float top = infoRect.top + dp(16);
        if (!gameOver && !overlayOpen) {
            int currentPlayer = activePlayers[currentPlayerIndex];
            // A computer seat is named by its colour. If there is one human, that human sees "your
            // turn"; with several humans, each sees their colour.
            String turn = gameState.isAi(currentPlayerIndex)
                ? getFormattedString(new Object[]{getFormattedString(new Object[0], playerNameIds[currentPlayer])}, R.string.g_board3_turn)
                : gameState.humanCount() == 1 ? getFormattedString(new Object[0], R.string.g_board3_your_turn)
                : getFormattedString(new Object[]{getFormattedString(new Object[0], playerNameIds[currentPlayer])}, R.string.g_board3_turn);
            textPaint.setTextSize(dp(18));
            float tw = Math.min(width - dp(30), textPaint.measureText(turn));
            drawHelper.drawBall(cx - tw / 2f - dp(14), top, dp(8), playerColors[currentPlayer], canvas, false);
            renderer.drawTitle(canvas, turn, cx + dp(6), top, dp(18), width - dp(30));
            String hint = gameState.isAi(currentPlayerIndex)
                ? getFormattedString(new Object[0], R.string.game_phone_thinking)
                : chainActive ? getFormattedString(new Object[0], R.string.g_starhop_more) : getFormattedString(new Object[0], R.string.g_starhop_pick);
            renderer.drawSubtitle(canvas, hint, cx, top + dp(24), dp(13), width);
            // The how-to text shows only in the first round, while moveCount is below the number
            // of players.
            if (moveCount < activePlayers.length)
                renderer.drawWrappedText(canvas, getFormattedString(new Object[0], R.string.g_starhop_how), cx, top + dp(46), width, dp(12), 0xffd8c3a0, wideLayout ? 6 : 2);
        }

        if (overlayOpen) gameState.drawOverlay(canvas, this, renderer);
        if (aiThinking) postInvalidateDelayed(120);
        if (animating) postInvalidateOnAnimation();
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only finger-up events act, so each tap is handled once.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        layoutBoard();
        float x = event.getX();
        float y = event.getY();

        if (overlayOpen) {
            // Action 1 restarts the game. Action 2 closes the overlay only if no setup is pending,
            // and any other action keeps it open.
            int action = gameState.handleOverlayTap(this, x, y);
            if (action != 1 && (action != 2 || gameState.setupPending)) return;
            boolean restart = action == 1;
            overlayOpen = false;
            // A changed player count needs a new board, because activePlayers and token placement
            // depend on it.
            if (restart || activePlayers.length != gameState.playerCount) {
                resetBoard();
                return;
            }
            startAiTurn();
            return;
        }
        if (gameOver) return;

        // Button hit areas are grown by 2 dp sideways and 4 dp up and down. Button 0 opens the
        // overlay, raising gameId so a pending computer move is dropped; button 1 ends a chain.
        for (int i = 0; i < 2; i++) {
            RectF rect = tmpRect;
            rect.set(panelRects[i]);
            rect.inset(-dp(2), -dp(4));
            if (!rect.contains(x, y)) continue;
            if (i == 0 && jumpPath == null) {
                playSound(SoundEffect.TAP);
                gameId++;
                aiThinking = false;
                overlayOpen = true;
            } else if (chainActive && canPlayerMove()) {
                playSound(SoundEffect.TAP);
                endTurn();
            }
            return;
        }
        // Board taps are ignored unless a human seat may act right now.
        if (!canPlayerMove()) return;

        int closest = -1;
        // Picks the nearest cell within max(0.55·cellRadius, 20 dp), comparing squared distances.
        // For example, with cellRadius 30 px and dp(20) = 40 px, only taps within 40 px count
        // (squared limit 1600).
        float bestDistance = Math.max(cellRadius * .55f, dp(20));
        bestDistance *= bestDistance;
        for (int cell = 0; cell < 121; cell++) {
            float dx = cellXs[cell] - x;
            float dy = cellYs[cell] - y;
            float distSq = dx * dx + dy * dy;
            if (distSq < bestDistance) {
                bestDistance = distSq;
                closest = cell;
            }
        }
        if (closest < 0) return;
        int player = activePlayers[currentPlayerIndex];

        // tapped a highlighted target of the selected token
        if (targetCells[closest] && selectedCell >= 0) {
            // A hex distance of 2 means a jump and 1 a step; only a jump can lead to further hops.
            boolean two = cellDistance(selectedCell, closest) == 2;
            int from = selectedCell;
            cellOwner[closest] = player;
            cellOwner[from] = -1;
            jumpFrom = from;
            jumpTo = closest;
            moveStartTime = SystemClock.uptimeMillis();
            playSound(two ? SoundEffect.JUMP : SoundEffect.TOKEN);

            // The moved token stays selected, so updateTargets looks for the next jump from its
            // new cell.
            selectedCell = closest;
            if (!two) {
                // single step, turn over
                endTurn();
                return;
            }
            // chainVisited is cleared only when a chain begins, and the start cell is marked so
            // the token cannot jump back onto it.
            if (!chainActive) {
                Arrays.fill(chainVisited, false);
                chainVisited[from] = true;
                chainActive = true;
            }
            chainVisited[closest] = true;
            // With chainActive set, updateTargets offers only further jumps.
            updateTargets();
            // stay in the chain while a further jump is available and the game is not won
            if (!canContinueJump || isTargetFilled(cellOwner, player)) endTurn();
            return;
        }
        // During a chain the token cannot be changed; only a target cell or the done button does
        // anything.
        if (chainActive) return;

        // own token: selection
        if (cellOwner[closest] == player) {
            // Tapping the selected token again clears the selection.
            selectedCell = selectedCell == closest ? -1 : closest;
            updateTargets();
            // A token with no step and no jump is refused with the wrong sound and left
            // unselected.
            if (selectedCell >= 0 && !canContinueJump) {
                playSound(SoundEffect.WRONG);
                selectedCell = -1;
                return;
            }
            playSound(SoundEffect.TAP);
            return;
        }
        // any other cell: deselect
        selectedCell = -1;
        Arrays.fill(targetCells, false);
        canContinueJump = false;
    }

    /**
     * Fills targetCells from selectedCell. An empty neighbour is a step target unless a chain is
     * under way. An occupied neighbour with an empty cell beyond it in the same direction makes
     * that cell a jump target. For example, a token at (0,0) with (1,0) occupied and (2,0) empty
     * gets (2,0) as a target.
     */
    public final void updateTargets() {
        Arrays.fill(targetCells, false);
        canContinueJump = false;
        if (selectedCell < 0) return;
        for (int dir = 0; dir < 6; dir++) {
            int mid = neighbors[selectedCell][dir];
            if (mid < 0) continue;
            if (cellOwner[mid] < 0) {
                // step to an adjacent free cell (not mid chain)
                if (!chainActive) {
                    targetCells[mid] = true;
                    canContinueJump = true;
                }
            } else {
                int land = neighbors[mid][dir];
                // chainVisited stops a chain from landing again on its start or an earlier
                // landing, which would allow endless hops. It holds the last chain's cells until
                // a new chain starts, so it counts only inside a chain.
                if (land >= 0 && cellOwner[land] < 0 && !(chainActive && chainVisited[land])) {
                    targetCells[land] = true;
                    canContinueJump = true;
                }
            }
        }
    }

    /**
     * Clears the selection and chain state before the checks, so the next seat starts clean.
     */
    public final void endTurn() {
        int player = activePlayers[currentPlayerIndex];
        selectedCell = -1;
        chainActive = false;
        Arrays.fill(targetCells, false);
        canContinueJump = false;
        moveCount++;
        // Win check for the player who just moved, after a step and after a chain alike.
        if (isTargetFilled(cellOwner, player)) {
            endGame(player);
            return;
        }
        // move limit reached: the player with most tokens in the opposite point wins
        if (moveCount > activePlayers.length * 220) {
            int winner = activePlayers[0];
            int winnerScore = -1;
            for (int owner : activePlayers) {
                int count = 0;
                for (int cell : sideCells[(owner + 3) % 6]) if (cellOwner[cell] == owner) count++;
                if (count > winnerScore) {
                    winner = owner;
                    winnerScore = count;
                }
            }
            endGame(winner);
            return;
        }
        // Tries each seat in turn, the current one last, and gives the turn to the first seat with
        // any step or jump; seats without moves are skipped.
        for (int i = 0; i < activePlayers.length; i++) {
            currentPlayerIndex = (currentPlayerIndex + 1) % activePlayers.length;
            if (!findJumpChains(cellOwner, activePlayers[currentPlayerIndex]).isEmpty()) {
                startAiTurn();
                invalidate();
                return;
            }
        }
        // Reached only when no seat, the mover included, has a move; the mover is then passed as
        // the winner.
        endGame(player);
    }

    public final void endGame(int winner) {
        gameOver = true;
        int winnerIndex = 0;
        // Maps the winner's point index back to a seat index for gameState.isAi.
        for (int i = 0; i < activePlayers.length; i++) if (activePlayers[i] == winner) winnerIndex = i;
        boolean ai = gameState.isAi(winnerIndex);
        // True when there are fewer humans than seats, meaning at least one computer seat; only
        // then does a human win add to winCount.
        boolean humanParticipant = gameState.humanCount() < gameState.playerCount;
        if (!ai && humanParticipant) winCount++;
        // With one human playing the computer, the message reads as "you win" or "the phone wins";
        // otherwise it names the winner's colour.
        String message = gameState.humanCount() == 1 && humanParticipant
            ? getFormattedString(new Object[0], ai ? R.string.game_phone_wins : R.string.game_you_win)
            : getFormattedString(new Object[]{getFormattedString(new Object[0], playerNameIds[winner])}, R.string.g_board3_wins);
        SoundEffect sound = ai ? SoundEffect.LOSE : SoundEffect.WIN;
        commitScore(winCount);
        int cell = cornerCells[(winner + 3) % 6];
        effects.burst(cellXs[cell], cellYs[cell], 260f, playerColors[winner], 40);
        int id = gameId;
        int wins = winCount;
        // Moves per player are rounded up: 7 turns among 2 players gives (7 + 1) / 2 = 4.
        String moves = getFormattedString(new Object[]{(moveCount + activePlayers.length - 1) / activePlayers.length}, R.string.g_starhop_moves);
        // The result appears 1100 ms later and is skipped if a new game has started in the
        // meantime.
        postDelayed(() -> { if (id == gameId) showResult(wins, message, moves, sound); }, 1100);
        invalidate();
    }

    public final void startAiTurn() {
        int playerIndex = currentPlayerIndex;
        // Returns unless the current seat is a computer and the board is live, so endTurn and
        // resetBoard can call it on every turn.
        if (!gameState.isAi(playerIndex) || gameOver || !isAttachedToWindow() || overlayOpen) return;
        aiThinking = true;
        int id = gameId;
        // The worker searches a copy of cellOwner, so the live board can keep changing and drawing
        // while it runs.
        int[] snapshot = cellOwner.clone();
        int player = activePlayers[currentPlayerIndex];
        int depth = gameState.difficulty;
        long seed = SystemClock.uptimeMillis();
        Thread ai = new Thread(() -> aiMove(snapshot, player, depth, seed, id), "starhop-ai");
        ai.setPriority(Thread.NORM_PRIORITY - 1);
        ai.start();
    }

    /**
     * Worker thread: the phone's move on its copy of the board, the step or chain that leaves its
     * tokens nearest the opposite point (a winning move first; ties broken by seed).
     */
    public final void aiMove(int[] grid, int player, int depth, long seed, int id) {
        Random rnd = new Random(seed);
        JumpPath best = null;
        int bestScore = Integer.MAX_VALUE;
        int ties = 0;
        // Each candidate is applied to grid, scored, then undone. Undoing works because the
        // destination was empty and is never the start cell. A winning move scores
        // Integer.MIN_VALUE, so it beats every other move.
        for (JumpPath path : findJumpChains(grid, player)) {
            int from = path.cells[0];
            int to = path.cells[path.cells.length - 1];
            grid[to] = player;
            grid[from] = -1;
            int score = isTargetFilled(grid, player) ? Integer.MIN_VALUE : moveScore(grid, player);
            grid[from] = player;
            grid[to] = -1;
            if (score < bestScore) {
                best = path;
                bestScore = score;
                ties = 1;
            } else if (score == bestScore && rnd.nextInt(++ties) == 0) {
                best = path;
            }
        }
        JumpPath chosen = best;
        post(() -> {
            // A result from an older game is dropped. A null choice means the seat had no move,
            // and the turn passes on.
            if (id != gameId) return;
            aiThinking = false;
            if (chosen == null) {
                endTurn();
                return;
            }
            // The path plays hop by hop; stepJump ends the turn after its last cell.
            jumpPath = chosen.cells;
            jumpStep = 0;
            stepJump(id);
        });
    }

    /**
     * Replays jumpPath one hop per call, 230 ms apart, which outlasts the 170 ms hop animation;
     * jumpStep is the index of the cell the token stands on. For a two-cell path, the first call
     * moves the token and the next call clears jumpPath and calls endTurn.
     */
    public final void stepJump(int id) {
        if (id != gameId || jumpPath == null) return;
        int next = jumpStep + 1;
        if (next >= jumpPath.length) {
            jumpPath = null;
            endTurn();
            invalidate();
            return;
        }
        int from = jumpPath[next - 1];
        int to = jumpPath[next];
        cellOwner[to] = cellOwner[from];
        cellOwner[from] = -1;
        jumpFrom = from;
        jumpTo = to;
        moveStartTime = SystemClock.uptimeMillis();
        playSound(cellDistance(from, to) == 2 ? SoundEffect.JUMP : SoundEffect.TOKEN);
        jumpStep++;
        invalidate();
        postDelayed(() -> stepJump(id), 230);
    }

    /**
     * True only on a human seat's turn, with no overlay, no computer search or replay, and the
     * game still running.
     */
    public final boolean canPlayerMove() {
        return !overlayOpen && !aiThinking && !gameOver && jumpPath == null && isAttachedToWindow()
            && !gameState.isAi(currentPlayerIndex);
    }

    public final void layoutBoard() {
        int width = getWidth();
        int height = getHeight();
        // Cached by view size; the cellRadius check forces a first layout even if the size matches
        // the initial zero fields.
        if (width == lastWidth && height == lastHeight && cellRadius > 0f) return;
        lastWidth = width;
        lastHeight = height;
        // If the width exceeds 1.1 times the height, buttons and info go in a right-hand column;
        // otherwise the two buttons sit side by side above the board.
        wideLayout = width > height * 1.1f;
        float margin = dp(8);
        float panelWidth;
        float boardWidthAvailable;
        float boardHeightAvailable;
        float boardLeft;
        float boardTop;
        if (wideLayout) {
            panelWidth = Math.min(dp(240), width * .32f);
            float boardZoneWidth = width - panelWidth;
            boardWidthAvailable = boardZoneWidth - margin * 3;
            boardHeightAvailable = height - margin * 2;
            boardLeft = margin;
            boardTop = margin;
            float panelX = boardZoneWidth - margin;
            float panelY = Math.max(margin, height / 2f - dp(110));
            panelRects[0].set(panelX, panelY, panelX + panelWidth, panelY + dp(44));
            panelRects[1].set(panelX, panelY + dp(54), panelX + panelWidth, panelY + dp(98));
            infoRect.set(panelX, panelY + dp(110), panelX + panelWidth, height - margin);
        } else {
            boardWidthAvailable = width - margin * 2;
            panelWidth = Math.min(boardWidthAvailable, dp(360));
            float panelX = (width - panelWidth) / 2f;
            float panelTop = margin;
            float panelWidth2 = (panelWidth - margin) / 2f;
            panelRects[0].set(panelX, panelTop, panelX + panelWidth2, panelTop + dp(44));
            panelRects[1].set(panelX + panelWidth2 + margin, panelTop, panelX + panelWidth, panelTop + dp(44));
            boardLeft = margin;
            boardTop = margin * 2 + dp(44);
            boardHeightAvailable = height - boardTop - dp(84);
            infoRect.set(margin, 0, width - margin, height);
        }
        // cellRadius is the spacing between adjacent cell centres: one column moves x by
        // cellRadius and one row by half of it. It takes the smaller of the height and width fits
        // and never drops below 8 dp.
        cellRadius = Math.max(dp(8), Math.min(boardHeightAvailable / 16.456406f, boardWidthAvailable / 14.4f));
        float centreX = boardLeft + boardWidthAvailable / 2f;
        float centreY = boardTop + boardHeightAvailable / 2f;
        if (!wideLayout) {
            float actualHeight = Math.min(boardHeightAvailable, cellRadius * 16.456406f);
            // In the narrow layout, 30% of any spare height goes above the board, and the info
            // area starts just below the board.
            centreY = boardTop + actualHeight / 2f + Math.max(0, boardHeightAvailable - cellRadius * 16.456406f) * .3f;
            infoRect.top = Easing.addProduct(cellRadius, 16.456406f, 0.5f, centreY) + dp(4);
        }
        for (int cell = 0; cell < 121; cell++) {
            cellXs[cell] = centreX + cellRadius * (cellCol[cell] + cellRow[cell] / 2f);
            cellYs[cell] = Easing.addProduct(cellRow[cell], 0.8660254f, cellRadius, centreY);
        }
        boardPath.reset();
        borderPath.reset();
        // The outline joins the six tips in sideCells order, which runs around the centre, so the
        // hexagon never crosses itself. boardPath lies 1.15 spacings beyond each tip and
        // borderPath 0.75.
        for (int i = 0; i < 6; i++) {
            int corner = cornerCells[i];
            float dx = cellXs[corner] - centreX;
            float dy = cellYs[corner] - centreY;
            float distance = (float) Math.hypot(dx, dy);
            float outerScale = (distance + cellRadius * 1.15f) / distance;
            float innerScale = (distance + cellRadius * .75f) / distance;
            if (i == 0) {
                boardPath.moveTo(centreX + dx * outerScale, centreY + dy * outerScale);
                borderPath.moveTo(centreX + dx * innerScale, centreY + dy * innerScale);
            } else {
                boardPath.lineTo(centreX + dx * outerScale, centreY + dy * outerScale);
                borderPath.lineTo(centreX + dx * innerScale, centreY + dy * innerScale);
            }
        }
        boardPath.close();
        borderPath.close();
        boardPath.computeBounds(boardBounds, true);
        // Each home point gets a tinted triangle. Its corners are the tip and the two cells that
        // are 3 apart from the tip and from each other, each pushed 0.62 spacings outward from the
        // point's centroid.
        for (int player = 0; player < 6; player++) {
            float meanX = 0f;
            float meanY = 0f;
            for (int cell : sideCells[player]) {
                meanX += cellXs[cell];
                meanY += cellYs[cell];
            }
            meanX /= sideCells[player].length;
            meanY /= sideCells[player].length;
            Path triangle = playerTriangles[player];
            triangle.reset();
            int corner = cornerCells[player];
            int second = corner;
            int third = corner;
            for (int candidateSecond : sideCells[player]) {
                for (int candidateThird : sideCells[player]) {
                    if (cellDistance(candidateSecond, corner) == 3
                        && cellDistance(candidateThird, corner) == 3
                        && cellDistance(candidateSecond, candidateThird) == 3) {
                        second = candidateSecond;
                        third = candidateThird;
                    }
                }
            }
            int[] tips = {corner, second, third};
            for (int i = 0; i < tips.length; i++) {
                int tip = tips[i];
                float dx = cellXs[tip] - meanX;
                float dy = cellYs[tip] - meanY;
                float distance = (float) Math.hypot(dx, dy);
                float scale = (distance + cellRadius * .62f) / distance;
                if (i == 0) triangle.moveTo(meanX + dx * scale, meanY + dy * scale);
                else triangle.lineTo(meanX + dx * scale, meanY + dy * scale);
            }
            triangle.close();
        }
    }

    /** A move: the cells the token stands on, from its start to where it stops. */
    public static final class JumpPath {
        public final int[] cells;

        public JumpPath(int[] cells) {
            this.cells = cells;
        }
    }

    /**
     * Seats are spread evenly around the star, and any count other than 2 or 3 gives all six. With
     * two players, each home is the other's target; with three, targets 3, 5 and 1 start empty.
     */
    public static int[] playersForCount(int players) {
        if (players == 2) return new int[]{0, 3};
        if (players == 3) return new int[]{0, 2, 4};
        return new int[]{0, 1, 2, 3, 4, 5};
    }

    // The opposite point is full and holds at least one of the player's tokens.
    public static boolean isTargetFilled(int[] grid, int player) {
        boolean hasOwn = false;
        for (int cell : sideCells[(player + 3) % 6]) {
            // Any empty cell fails at once. Nine own tokens plus one opponent token still parked
            // there counts as filled.
            if (grid[cell] < 0) return false;
            hasOwn |= grid[cell] == player;
        }
        return hasOwn;
    }

    /**
     * Hex distance of the cell from the centre; the six tips are the only cells at 8.
     */
    public static int ringOf(int cell) {
        return Math.max(Math.abs(cellCol[cell]), Math.max(Math.abs(cellRow[cell]), Math.abs(cellCol[cell] + cellRow[cell])));
    }

    /**
     * Hex distance in axial coordinates. For example, (0,0) to (2,-1) gives dx -2, dy 1 and dx+dy
     * -1, so the distance is 2.
     */
    public static int cellDistance(int a, int b) {
        int dx = cellCol[a] - cellCol[b];
        int dy = cellRow[a] - cellRow[b];
        return Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dx + dy)));
    }

    /**
     * Lower is better: four times the summed hex distance of the player's tokens to the opposite
     * tip, plus the largest single distance. For example, distances 3 and 5 give 8·4 + 5 = 37.
     */
    public static int moveScore(int[] grid, int player) {
        int target = cornerCells[(player + 3) % 6];
        int sum = 0;
        int farthest = 0;
        for (int cell = 0; cell < 121; cell++) {
            if (grid[cell] != player) continue;
            int distance = cellDistance(cell, target);
            sum += distance;
            farthest = Math.max(farthest, distance);
        }
        return sum * 4 + farthest;
    }

    // All single steps plus every jump chain found by a breadth-first search.
    public static ArrayList<JumpPath> findJumpChains(int[] grid, int player) {
        ArrayList<JumpPath> paths = new ArrayList<>();
        // previous is -2 for unreached cells, -1 for the start, and otherwise the cell a landing
        // was jumped from; each cell enters the queue at most once, so 121 slots suffice.
        int[] previous = new int[121];
        int[] queue = new int[121];
        for (int start = 0; start < 121; start++) {
            if (grid[start] != player) continue;
            for (int dir = 0; dir < 6; dir++) {
                int mid = neighbors[start][dir];
                if (mid >= 0 && grid[mid] < 0) paths.add(new JumpPath(new int[]{start, mid}));
            }
            Arrays.fill(previous, -2);
            previous[start] = -1;
            queue[0] = start;
            for (int q = 0, tail = 1; q < tail; q++) {
                int cell = queue[q];
                for (int dir = 0; dir < 6; dir++) {
                    int mid = neighbors[cell][dir];
                    // A hop needs an occupied middle cell other than the start, since the start's
                    // token is the one moving.
                    if (mid < 0 || grid[mid] < 0 && mid != start || mid == start) continue;
                    int land = neighbors[mid][dir];
                    // A landing must be on the board, empty and not yet reached, so breadth-first
                    // order keeps the path with the fewest hops to each landing.
                    if (land < 0 || grid[land] >= 0 || previous[land] != -2) continue;
                    previous[land] = cell;
                    queue[tail++] = land;
                    int length = 1;
                    // Counts the cells back to the start. A single jump from S to A gives length 2
                    // and path [S, A].
                    for (int cursor = land; cursor != start; cursor = previous[cursor]) length++;
                    int[] path = new int[length];
                    for (int write = length - 1, cursor = land; cursor != -1; cursor = previous[cursor], write--)
                        path[write] = cursor;
                    paths.add(new JumpPath(path));
                }
            }
        }
        return paths;
    }

    static {
        // cells of the star in axial coordinates
        int count = 0;
        // Cells with all three coordinates at least -4 form one triangle, and cells with all three
        // at most 4 form the other. Their union is the 61-cell hexagon plus six 10-cell points,
        // 121 cells in all.
        for (int row = -8; row <= 8; row++) {
            for (int col = -8; col <= 8; col++) {
                int third = -col - row;
                boolean top = col >= -4 && row >= -4 && third >= -4;
                boolean bottom = col <= 4 && row <= 4 && third <= 4;
                if (!top && !bottom) continue;
                cellCol[count] = col;
                cellRow[count] = row;
                count++;
            }
        }
        int[][] groups = new int[6][10];
        int[] fill = new int[6];
        for (int i = 0; i < 121; i++) {
            int col = cellCol[i];
            int row = cellRow[i];
            int third = -col - row;
            // A point cell has exactly one coordinate beyond ±4 because the three coordinates sum
            // to zero, so the order of the tests does not change the result.
            int owner =
                col > 4 ? 0 :
                row > 4 ? 1 :
                third > 4 ? 2 :
                col < -4 ? 3 :
                row < -4 ? 4 :
                third < -4 ? 5 : -1;
            if (owner >= 0) groups[owner][fill[owner]++] = i;
        }
        // Angles start from the downward screen direction, where y grows, so the point below the
        // centre gets 0 and the others follow in 60° steps.
        double[] angle = new double[6];
        for (int owner = 0; owner < 6; owner++) {
            float meanX = 0;
            float meanY = 0;
            for (int cell : groups[owner]) {
                meanX += cellCol[cell] + cellRow[cell] / 2f;
                meanY += cellRow[cell] * 0.8660254f;
            }
            angle[owner] = (Math.toDegrees(Math.atan2(meanY, meanX)) - 90 + 360) % 360;
        }
        // order the six points by their angle around the centre
        boolean[] used = new boolean[6];
        for (int i = 0; i < 6; i++) {
            int best = -1;
            for (int owner = 0; owner < 6; owner++) {
                if (!used[owner] && (best < 0 || angle[owner] < angle[best])) best = owner;
            }
            used[best] = true;
            sideCells[i] = groups[best];
        }
        // Each neighbour is found by a linear search for the shifted coordinates; no match leaves
        // -1.
        for (int cell = 0; cell < 121; cell++) {
            for (int dir = 0; dir < 6; dir++) {
                int to = -1;
                int col = cellCol[cell] + dirCol[dir];
                int row = cellRow[cell] + dirRow[dir];
                if (col >= -8 && col <= 8 && row >= -8 && row <= 8) {
                    for (int candidate = 0; candidate < 121; candidate++)
                        if (cellCol[candidate] == col && cellRow[candidate] == row) {
                            to = candidate;
                            break;
                        }
                }
                neighbors[cell][dir] = to;
            }
        }
        Arrays.fill(cellSide, -1);
        // Each point's tip is its cell with the largest ringOf.
        for (int owner = 0; owner < 6; owner++) {
            int corner = sideCells[owner][0];
            for (int cell : sideCells[owner]) {
                cellSide[cell] = owner;
                if (ringOf(cell) > ringOf(corner)) corner = cell;
            }
            cornerCells[owner] = corner;
        }
    }

}
