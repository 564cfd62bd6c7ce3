/*
 * Holds a chess position and plays it forward. generateMoves lists pseudo-legal moves piece by
 * piece, then keeps only those after which the mover's king is unattacked, testing each with play
 * on a copy. play applies a packed move in place, updating the en passant square, castling rights,
 * halfmove clock, side and hash. attacked is the shared test behind check, castling and that
 * legality filter; initial sets up the start position.
 */
package unnamed;

import java.util.Random;

/**
 * A chess position: squares[row * 8 + col] holds a piece (1 pawn, 2 knight, 3 bishop, 4 rook,
 * 5 queen, 6 king; positive white, negative black), row 0 is black's back rank. side is +1 when
 * white moves. A move packs from (bits 0-5), to (6-11), flag (12-13: 1 en passant, 2 castling)
 * and the promotion piece (14-16). generateMoves lists the legal moves only.
 */
public final class ChessBoard {
    /**
     * Offsets of the eight knight jumps; callers reject wraps by requiring the target's column to
     * lie within two of the source's.
     */
    public static final int[] KNIGHT = {-17, -15, -10, -6, 6, 10, 15, 17};
    /**
     * The first four are orthogonal (rook rays), the last four diagonal (bishop rays); queen and
     * king use all eight.
     */
    public static final int[][] DIRS = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}, {-1, -1}, {-1, 1}, {1, -1}, {1, 1}};
    /**
     * One key per piece code + 6 (−6..6 maps to 0..12) and square; row 6, the empty square, is
     * never used.
     */
    public static final long[][] KEYS = new long[13][64];
    public static final long SIDE_KEY;

    static {
        // A fixed seed makes the keys, and so every hash, the same on each run.
        Random random = new Random(0x5EEDL);
        for (long[] row : KEYS) for (int i = 0; i < 64; i++) row[i] = random.nextLong();
        SIDE_KEY = random.nextLong();
    }

    public final int[] squares = new int[64];
    public int side = 1;
    /** Castling rights: 1 white king side, 2 white queen side, 4 black king side, 8 black queen side. */
    public int castling;
    public int epSquare = -1;
    public int halfmoveClock;
    public long hash;
    public int searchNodes;

    public static int to(int move) {
        return move >> 6 & 0x3f;
    }

    public static int flag(int move) {
        return move >> 12 & 3;
    }

    public static int promotion(int move) {
        return move >> 14 & 7;
    }

    public static ChessBoard initial() {
        ChessBoard b = new ChessBoard();
        // Rook, knight, bishop, queen, king, bishop, knight, rook from column 0; black gets the
        // negatives on row 0, white the positives on row 7.
        int[] back = {4, 2, 3, 5, 6, 3, 2, 4};
        for (int c = 0; c < 8; c++) {
            b.squares[c] = -back[c];
            b.squares[8 + c] = -1;
            b.squares[48 + c] = 1;
            b.squares[56 + c] = back[c];
        }
        b.castling = 15;
        b.hash = b.computeHash();
        return b;
    }

    public ChessBoard copy() {
        ChessBoard b = new ChessBoard();
        System.arraycopy(squares, 0, b.squares, 0, 64);
        b.side = side;
        b.castling = castling;
        b.epSquare = epSquare;
        b.halfmoveClock = halfmoveClock;
        b.hash = hash;
        return b;
    }

    /** Pieces and side to move (castling and en passant rights are left out). */
    public long computeHash() {
        // With black to move the hash starts from SIDE_KEY, so the same pieces with different
        // sides to move hash differently.
        long h = side > 0 ? 0L : SIDE_KEY;
        for (int sq = 0; sq < 64; sq++) {
            if (squares[sq] != 0) h ^= KEYS[squares[sq] + 6][sq];
        }
        return h;
    }

    public int kingSquare(int color) {
        for (int sq = 0; sq < 64; sq++) {
            if (squares[sq] == 6 * color) return sq;
        }
        return -1;
    }

    public boolean inCheck() {
        int k = kingSquare(side);
        // A position with no king for the side to move counts as not in check.
        return k >= 0 && attacked(k, -side);
    }

    /** Whether a piece of color by attacks sq. */
    public boolean attacked(int sq, int by) {
        int r = sq >> 3, c = sq & 7;
        // A white pawn attacks upwards (towards row 0), so it stands one row below.
        int pr = r + by;
        if (pr >= 0 && pr < 8) {
            // A pawn of color by has the value by itself, so this compares against 1 or −1.
            if (c > 0 && squares[pr * 8 + c - 1] == by) return true;
            if (c < 7 && squares[pr * 8 + c + 1] == by) return true;
        }
        for (int d : KNIGHT) {
            int t = sq + d;
            // For example, a jump of +10 from column 7 lands on column 1 of the next row, and the
            // column check rejects it.
            if (t >= 0 && t < 64 && Math.abs((t & 7) - c) <= 2 && squares[t] == 2 * by) return true;
        }
        for (int i = 0; i < 8; i++) {
            int rr = r + DIRS[i][0], cc = c + DIRS[i][1];
            boolean first = true;
            while (rr >= 0 && rr < 8 && cc >= 0 && cc < 8) {
                int p = squares[rr * 8 + cc];
                if (p != 0) {
                    if (p * by > 0) {
                        int t = Math.abs(p);
                        // Orthogonal rays (i < 4) are hit by rooks, diagonal rays by bishops, any
                        // ray by a queen, and only its first square by a king; any other piece
                        // blocks the ray.
                        if (t == 5 || (i < 4 ? t == 4 : t == 3) || (first && t == 6)) return true;
                    }
                    break;
                }
                first = false;
                rr += DIRS[i][0];
                cc += DIRS[i][1];
            }
        }
        return false;
    }

    /** Fills out with the legal moves of the side to move and returns how many there are. */
    public int generateMoves(int[] out) {
        int[] pseudo = new int[256];
        int n = 0;
        for (int sq = 0; sq < 64; sq++) {
            // Multiplying by side makes the mover's pieces positive, so p is the piece type and
            // empty or enemy squares are skipped.
            int p = squares[sq] * side;
            if (p <= 0) continue;
            int r = sq >> 3, c = sq & 7;
            if (p == 1) {
                // White (side 1) moves toward row 0, black toward row 7.
                int fwd = sq - 8 * side;
                boolean promo = (fwd >> 3) == 0 || (fwd >> 3) == 7;
                if (squares[fwd] == 0) {
                    n = addPawn(pseudo, n, sq, fwd, 0, promo);
                    int start = side > 0 ? 6 : 1;
                    if (r == start && squares[fwd - 8 * side] == 0) pseudo[n++] = sq | (fwd - 8 * side) << 6;
                }
                for (int dc = -1; dc <= 1; dc += 2) {
                    if (c + dc < 0 || c + dc > 7) continue;
                    int t = fwd + dc;
                    // A diagonal step goes only onto an enemy piece or onto epSquare, flagged 1 so
                    // that play removes the passed pawn.
                    if (squares[t] * side < 0) n = addPawn(pseudo, n, sq, t, 0, promo);
                    else if (t == epSquare) pseudo[n++] = sq | t << 6 | 1 << 12;
                }
            } else if (p == 2) {
                for (int d : KNIGHT) {
                    int t = sq + d;
                    if (t >= 0 && t < 64 && Math.abs((t & 7) - c) <= 2 && squares[t] * side <= 0) pseudo[n++] = sq | t << 6;
                }
            } else {
                // Bishops use DIRS 4..7, rooks 0..3, queens and kings all eight.
                int from = p == 3 ? 4 : 0, until = p == 4 ? 4 : 8;
                for (int i = from; i < until; i++) {
                    int rr = r + DIRS[i][0], cc = c + DIRS[i][1];
                    while (rr >= 0 && rr < 8 && cc >= 0 && cc < 8) {
                        int t = rr * 8 + cc;
                        if (squares[t] * side > 0) break;
                        pseudo[n++] = sq | t << 6;
                        // A ray ends at the first piece, and a king stops after one step.
                        if (squares[t] != 0 || p == 6) break;
                        rr += DIRS[i][0];
                        cc += DIRS[i][1];
                    }
                }
                if (p == 6) n = addCastling(pseudo, n, sq);
            }
        }
        int count = 0;
        for (int i = 0; i < n; i++) {
            ChessBoard next = copy();
            next.play(pseudo[i]);
            // side is still the mover's here because only next was played, so the mover's king
            // must not be attacked by the opponent.
            int k = next.kingSquare(side);
            if (k >= 0 && !next.attacked(k, -side)) out[count++] = pseudo[i];
        }
        return count;
    }

    private int addPawn(int[] moves, int n, int from, int to, int flag, boolean promo) {
        if (!promo) {
            moves[n++] = from | to << 6 | flag << 12;
        } else {
            // One move for each promotion piece 5, 4, 3, 2 (queen, rook, bishop, knight).
            for (int piece = 5; piece >= 2; piece--) moves[n++] = from | to << 6 | piece << 14;
        }
        return n;
    }

    private int addCastling(int[] moves, int n, int king) {
        int home = side > 0 ? 60 : 4;
        // Castling needs the king on its start square (60 for white, 4 for black) and not in
        // check.
        if (king != home || attacked(king, -side)) return n;
        int shortRight = side > 0 ? 1 : 4, longRight = side > 0 ? 2 : 8;
        // Only the crossed square is tested here; the king's landing square is tested by the
        // legality filter in generateMoves.
        if ((castling & shortRight) != 0 && squares[king + 1] == 0 && squares[king + 2] == 0
                && squares[king + 3] == 4 * side && !attacked(king + 1, -side)) {
            moves[n++] = king | (king + 2) << 6 | 2 << 12;
        }
        // The long side also needs king−3 empty, though the king crosses only king−1.
        if ((castling & longRight) != 0 && squares[king - 1] == 0 && squares[king - 2] == 0 && squares[king - 3] == 0
                && squares[king - 4] == 4 * side && !attacked(king - 1, -side)) {
            moves[n++] = king | (king - 2) << 6 | 2 << 12;
        }
        return n;
    }

    public void play(int move) {
        int from = move & 0x3f, to = to(move);
        int piece = squares[from];
        boolean capture = squares[to] != 0;
        if (flag(move) == 1) {
            // The captured pawn stands on the mover's start row in the target's column: for
            // example, a move from 27 to 18 clears 24 | 2 = 26.
            squares[from & 0x38 | to & 7] = 0;
            capture = true;
        } else if (flag(move) == 2) {
            // On the short side the rook goes from king+3 to king+1; on the long side from king−4
            // to king−1.
            int rookFrom = to > from ? from + 3 : from - 4;
            int rookTo = to > from ? from + 1 : from - 1;
            squares[rookTo] = squares[rookFrom];
            squares[rookFrom] = 0;
        }
        // This uses side before it flips below, so a promoted piece takes the mover's color.
        squares[to] = promotion(move) != 0 ? promotion(move) * side : piece;
        squares[from] = 0;
        // For example, a pawn moving from 52 to 36 leaves epSquare 44, the skipped square; any
        // other move clears it.
        epSquare = Math.abs(piece) == 1 && Math.abs(to - from) == 16 ? (from + to) / 2 : -1;
        if (Math.abs(piece) == 6) castling &= side > 0 ? ~3 : ~12;
        // Both squares are checked, so a rook loses its right whether it leaves its corner or is
        // captured there; corners 63, 56, 7 and 0 map to rights 1, 2, 4 and 8.
        for (int sq : new int[]{from, to}) {
            if (sq == 63) castling &= ~1;
            if (sq == 56) castling &= ~2;
            if (sq == 7) castling &= ~4;
            if (sq == 0) castling &= ~8;
        }
        halfmoveClock = Math.abs(piece) == 1 || capture ? 0 : halfmoveClock + 1;
        // side flips before the hash is rebuilt because computeHash reads it.
        side = -side;
        hash = computeHash();
    }
}
