/*
 * Builds random bridges puzzles and holds their arrays. generate lays a connected network of
 * islands joined by planks and takes each island's count from the planks laid at it. It then lists
 * every possible bridge from each island to its nearest island to the right and below and, for
 * each bridge, the perpendicular bridges it would cross. Each attempt goes to the view's
 * countSolutions, and the first attempt with exactly one solution is returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * A bridges (hashi) puzzle on a size × size grid: islands (rows, cols, counts = the planks each
 * needs) and the possible bridges between neighbouring islands (from, to, horizontal, and for each
 * the bridges it would cross).
 */
public final class BridgePuzzle {
    public final int size;
    public final int[] rows;
    public final int[] cols;
    public final int[] counts;
    public final int[] from;
    public final int[] to;
    public final boolean[] horizontal;
    /**
     * For each bridge index, the indices of the perpendicular bridges it would cross; the relation
     * is symmetric, since both bridges of a crossing pair list each other.
     */
    public final int[][] crossings;

    public BridgePuzzle(int size, int[] rows, int[] cols, int[] counts, int[] from, int[] to,
                        boolean[] horizontal, int[][] crossings) {
        // Stores the given arrays as they are, so the puzzle and the caller share them.
        this.size = size;
        this.rows = rows;
        this.cols = cols;
        this.counts = counts;
        this.from = from;
        this.to = to;
        this.horizontal = horizontal;
        this.crossings = crossings;
    }

    /**
     * Grows a connected network of islands by walking out of an existing island and laying 1 or 2
     * planks to the new one; the islands' counts are that network's plank totals. Tries again
     * (up to 40 times) until the view's solver finds exactly one solution.
     */
    public static BridgePuzzle generate(BridgesView view, int size, int islands, Random rng) {
        BridgePuzzle best = null;
        for (int attempt = 0; attempt < 40; attempt++) {
            int[][] cell = new int[size][size];
            for (int[] r : cell) Arrays.fill(r, -1);
            // Marks every cell taken by an island or a laid plank, so later islands never land on
            // or walk across an earlier bridge, and the laid network has no crossings.
            boolean[][] used = new boolean[size][size];
            ArrayList<int[]> pos = new ArrayList<>();
            ArrayList<int[]> laid = new ArrayList<>();
            int r0 = rng.nextInt(size), c0 = rng.nextInt(size);
            cell[r0][c0] = 0;
            used[r0][c0] = true;
            pos.add(new int[]{r0, c0});
            // Stops after islands * 200 tries, so a crowded grid can yield fewer islands than were
            // asked for.
            for (int tries = 0; pos.size() < islands && tries < islands * 200; tries++) {
                int a = rng.nextInt(pos.size());
                int dir = rng.nextInt(4);
                // A walk of at least 2 leaves an empty cell between islands. On a 7 × 7 grid the
                // walk is 2 to 4 cells, and below size 4 it is always 2.
                int dist = 2 + rng.nextInt(Math.max(1, size / 2));
                int r = pos.get(a)[0], c = pos.get(a)[1];
                boolean free = true;
                for (int k = 1; k <= dist && free; k++) {
                    int rr = r + BridgesView.DIR_ROW[dir] * k, cc = c + BridgesView.DIR_COL[dir] * k;
                    free = rr >= 0 && cc >= 0 && rr < size && cc < size && !used[rr][cc];
                }
                if (!free) continue;
                int tr = r + BridgesView.DIR_ROW[dir] * dist, tc = c + BridgesView.DIR_COL[dir] * dist;
                for (int k = 1; k <= dist; k++) used[r + BridgesView.DIR_ROW[dir] * k][c + BridgesView.DIR_COL[dir] * k] = true;
                cell[tr][tc] = pos.size();
                // Each laid bridge records its start island, its new island, and 1 or 2 planks.
                laid.add(new int[]{a, pos.size(), 1 + rng.nextInt(2)});
                pos.add(new int[]{tr, tc});
            }
            int n = pos.size();
            int[] rows = new int[n], cols = new int[n], counts = new int[n];
            for (int i = 0; i < n; i++) {
                rows[i] = pos.get(i)[0];
                cols[i] = pos.get(i)[1];
            }
            for (int[] b : laid) {
                // Both ends count the planks: a 2-plank bridge between islands 0 and 3 adds 2 to
                // each.
                counts[b[0]] += b[2];
                counts[b[1]] += b[2];
            }
            // Possible bridges: each island to its nearest island to the right and below.
            ArrayList<int[]> edges = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                for (int dir = 1; dir <= 2; dir++) {
                    int rr = rows[i], cc = cols[i];
                    while (true) {
                        rr += BridgesView.DIR_ROW[dir];
                        cc += BridgesView.DIR_COL[dir];
                        // Only the right and lower edges are tested, since this walk only moves
                        // right or down.
                        if (rr >= size || cc >= size) break;
                        // Plank cells stay -1 in cell, so the walk passes over them and stops only
                        // at an island. Every laid bridge therefore shows up here too, because
                        // nothing can sit between its ends.
                        if (cell[rr][cc] >= 0) {
                            edges.add(new int[]{i, cell[rr][cc], dir == 1 ? 1 : 0});
                            break;
                        }
                    }
                }
            }
            int m = edges.size();
            int[] from = new int[m], to = new int[m];
            boolean[] horizontal = new boolean[m];
            for (int e = 0; e < m; e++) {
                from[e] = edges.get(e)[0];
                to[e] = edges.get(e)[1];
                horizontal[e] = edges.get(e)[2] == 1;
            }
            int[][] crossings = new int[m][];
            for (int e = 0; e < m; e++) {
                ArrayList<Integer> list = new ArrayList<>();
                for (int f = 0; f < m; f++) {
                    if (horizontal[e] == horizontal[f]) continue;
                    int h = horizontal[e] ? e : f, v = horizontal[e] ? f : e;
                    int hr = rows[from[h]], vc = cols[from[v]];
                    // The vertical bridge's column must lie strictly between the horizontal
                    // bridge's ends, and the horizontal row strictly between the vertical bridge's
                    // ends. A bridge along row 2 from column 1 to 5 crosses one down column 3 from
                    // row 0 to 4, while bridges meeting at an island do not.
                    if (vc > cols[from[h]] && vc < cols[to[h]] && hr > rows[from[v]] && hr < rows[to[v]]) list.add(f);
                }
                crossings[e] = new int[list.size()];
                for (int k = 0; k < list.size(); k++) crossings[e][k] = list.get(k);
            }
            BridgePuzzle p = new BridgePuzzle(size, rows, cols, counts, from, to, horizontal, crossings);
            // capRem starts as the number of possible bridges at each island.
            int[] capRem = new int[n];
            for (int e = 0; e < m; e++) {
                capRem[from[e]]++;
                capRem[to[e]]++;
            }
            // Resets the solver's node counter so that each attempt is counted on its own.
            view.searchNodes_ = 0;
            if (n > 1 && view.countSolutions(p, 0, new int[m], new int[n], capRem, 0) == 1) return p;
            // Otherwise remembers the attempt with the most islands, the earliest on ties. The
            // first attempt always sets it, so the result is never null.
            if (best == null || n > best.counts.length) best = p;
        }
        return best;
    }
}
