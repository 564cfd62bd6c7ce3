package unnamed;

import java.util.Random;
import java.util.concurrent.Callable;

/**
 * The computer's chess move: a material alpha-beta search of depth difficulty + 1 (ties broken
 * by seed). A move that repeats an earlier position (hashes) counts as a draw. Returns 0 when the
 * side to move has no legal move.
 */
public final class MoveSearchTask implements Callable<Integer> {
    public static final int[] VALUES = {0, 100, 320, 330, 500, 900, 0};
    public static final int MATE = 100000;

    public final ChessBoard board;
    public final int difficulty;
    public final long[] hashes;
    public final long seed;

    public MoveSearchTask(ChessBoard board, int difficulty, long[] hashes, long seed) {
        this.board = board;
        this.difficulty = difficulty;
        this.hashes = hashes;
        this.seed = seed;
    }

    @Override
    public Integer call() {
        Random random = new Random(seed);
        int[] moves = new int[256];
        int n = board.generateMoves(moves);
        int best = 0, bestScore = Integer.MIN_VALUE;
        int depth = Math.max(0, Math.min(2, difficulty));
        for (int i = 0; i < n; i++) {
            ChessBoard next = board.copy();
            next.play(moves[i]);
            int score = repeats(next.hash) ? 0 : -search(next, depth, -MATE, MATE);
            // A little noise keeps equal moves from always being picked in the same order.
            score = score * 4 + random.nextInt(4);
            if (score > bestScore) {
                bestScore = score;
                best = moves[i];
            }
        }
        return best;
    }

    public boolean repeats(long hash) {
        for (long h : hashes) {
            if (h == hash) return true;
        }
        return false;
    }

    /** Negamax score of b for the side to move. */
    public int search(ChessBoard b, int depth, int alpha, int beta) {
        board.searchNodes++;
        int[] moves = new int[256];
        int n = b.generateMoves(moves);
        if (n == 0) return b.inCheck() ? -MATE + 10 - depth : 0;
        if (depth == 0) return evaluate(b);
        for (int i = 0; i < n; i++) {
            ChessBoard next = b.copy();
            next.play(moves[i]);
            int score = -search(next, depth - 1, -beta, -alpha);
            if (score >= beta) return score;
            if (score > alpha) alpha = score;
        }
        return alpha;
    }

    /** Material, plus a small bonus for central pieces, seen from the side to move. */
    public static int evaluate(ChessBoard b) {
        int score = 0;
        for (int sq = 0; sq < 64; sq++) {
            int p = b.squares[sq];
            if (p == 0) continue;
            int r = sq >> 3, c = sq & 7;
            int centre = 6 - Math.abs(2 * r - 7) / 2 - Math.abs(2 * c - 7) / 2;
            int v = VALUES[Math.abs(p)] + (Math.abs(p) == 6 ? 0 : centre * 3);
            score += p > 0 ? v : -v;
        }
        return score * b.side;
    }
}
