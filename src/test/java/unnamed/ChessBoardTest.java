/*
 * Checks ChessBoard's move generator: perft counts every leaf of the move tree to a given depth,
 * and a four-move line must end in checkmate.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The chess game's rules: legal-move counts from the start (perft) and a checkmate. */
public class ChessBoardTest {
    /**
     * Each move is played on a copy, so sibling moves all start from the same position. Depth 0
     * counts as one leaf, and 256 slots hold the generated moves.
     */
    private static long perft(ChessBoard b, int depth) {
        if (depth == 0) return 1;
        int[] moves = new int[256];
        int n = b.generateMoves(moves);
        long total = 0;
        for (int i = 0; i < n; i++) {
            ChessBoard next = b.copy();
            next.play(moves[i]);
            total += perft(next, depth - 1);
        }
        return total;
    }

    @Test
    public void startPositionHasTheKnownMoveCounts() {
        // 20, 400 and 8902 are the standard perft counts for the start position at depths 1 to 3.
        assertEquals(20, perft(ChessBoard.initial(), 1));
        assertEquals(400, perft(ChessBoard.initial(), 2));
        assertEquals(8902, perft(ChessBoard.initial(), 3));
    }

    @Test
    public void foolsMateLeavesWhiteNoMoveInCheck() {
        ChessBoard b = ChessBoard.initial();
        // f3 e5 g4 Qh4#: squares are row * 8 + col, row 0 = black's back rank.
        int[][] line = {{53, 45}, {12, 28}, {54, 38}, {3, 39}};
        for (int[] m : line) {
            int[] moves = new int[256];
            int n = b.generateMoves(moves);
            int move = -1;
            // The low six bits of a move hold its from-square, and to() gives its destination.
            for (int i = 0; i < n; i++) if ((moves[i] & 0x3f) == m[0] && ChessBoard.to(moves[i]) == m[1]) move = moves[i];
            assertTrue(move >= 0);
            b.play(move);
        }
        // No legal moves while in check means checkmate.
        assertEquals(0, b.generateMoves(new int[256]));
        assertTrue(b.inCheck());
    }
}
