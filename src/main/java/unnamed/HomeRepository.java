/*
 * Fits home-screen items onto a cell grid, moves free-form widget frames back inside the screen
 * area, and saves positions, pages and folder moves to the item database. arrangeItems does the
 * fitting. It takes a mask of cells covered by free-form widgets, which buildOccupancyGrid builds,
 * and relies on clampToGrid, isFree, placeItemAt, mergeCoordinates and nearestIndex, all of which
 * work on the same row-major boolean grids. The saving methods either pass the work to
 * ExecutorUtils2 tasks or run it as a blocking database call. Three static fields hold shared
 * state: a counter of position saves, a cached safe-mode flag, and a lock that serialises folder
 * renames.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.mh.apps.m.launcher.R;
import androidx.room.util.DBUtil;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class HomeRepository {

    /**
     * saveItemPositions increments this once for each non-empty list it receives.
     */
    public static int pendingUpdates = 0;
    /**
     * Stays null until removeStaleWidgets first asks the package manager; after that the cached
     * answer is reused for as long as this class is loaded.
     */
    public static Boolean safeMode;
    /**
     * renameFolder holds this across its whole check-then-rename sequence, so two concurrent
     * renames cannot both see the same numbered name as free.
     */
    public final static Object lock = new Object();
    public static final List excludedKeys = Arrays.asList("launcher_daily_bonus");

    /**
     * Returns the first Activity in the view's context chain, or null when no Activity wraps the
     * context, for example when the view was built from an application context.
     */
    public static Activity getActivity(HomeScreenView view) {
        Context context = view.getContext();
        // Views are often inflated with a ContextWrapper such as a themed context, so the loop
        // unwraps base contexts until it reaches an Activity or a context that wraps nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Assigns grid cells to {@code items} on {@code grid}, keeping clear of the
     * cells marked in {@code occupied}
     */
    public static AppRepository arrangeItems(ArrayList items, CellMetrics grid,
                                                      boolean[][] occupied) {
        // The result's placed list collects items that end up on a different cell than their saved
        // pixel position, and its unplaced list collects pinned items for which no cell was left;
        // items placed exactly where they were saved appear in neither list.
        AppRepository result = new AppRepository((byte) 6);
        ArrayList placed = (ArrayList) result.placed;
        // A grid with no rows or columns, or an empty item list, returns the empty result without
        // touching any item.
        if (grid.columns <= 0 || grid.rows <= 0 || items.isEmpty()) {
            return result;
        }

        // taken marks every cell covered by a placed movable item, while placedTopLeft marks just
        // each placed item's top-left cell; the pinned pass at the end checks against
        // placedTopLeft, not taken.
        boolean[][] taken = new boolean[grid.rows][grid.columns];
        boolean[][] placedTopLeft = new boolean[grid.rows][grid.columns];

        // Split items: pinned items keep their saved cell, the rest get
        // packed into free space around them.
        ArrayList movable = new ArrayList<>();
        ArrayList pinned = new ArrayList<>();
        // Movable items are fitted first and pinned items last, so a movable item wins any cell
        // that both want.
        for (int i = 0; i < items.size(); i++) {
            if (((ItemInfo2) items.get(i)).isPinned()) {
                pinned.add((ItemInfo2) items.get(i));
            } else {
                movable.add((ItemInfo2) items.get(i));
            }
        }
        ArrayList unplaced = (ArrayList) result.unplaced;
        ArrayList staleWidgets = new ArrayList<>();
        ArrayList randomSpots = new ArrayList<>();
        ArrayList withPos = new ArrayList<>();
        ArrayList noPos = new ArrayList<>();
        for (int i = 0; i < movable.size(); i++) {
            ItemInfo2 item = (ItemInfo2) movable.get(i);
            // A negative saved X or Y means the item has no saved pixel position and goes straight
            // to the packing phases.
            if (item.savedX >= 0 && item.savedY >= 0) {
                withPos.add(item);
            } else {
                noPos.add(item);
            }
        }

        if (!withPos.isEmpty()) {
            boolean[][] claimed = new boolean[grid.rows][grid.columns];
            ArrayList claimedItems = new ArrayList<>(withPos.size());
            ArrayList claimedSpans = new ArrayList<>(withPos.size());
            ArrayList blockedItems = new ArrayList<>();
            ArrayList blockedSpans = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < withPos.size(); i++) {
                ItemInfo2 item = (ItemInfo2) withPos.get(i);
                // The saved pixel point is snapped to a cell, given the item's span and trimmed to
                // the grid; a null at either step means the point lies outside the grid, so the
                // item is packed like one without a position.
                GridSpan want = grid.nearestCell(item.savedX, item.savedY);
                if (want != null) {
                    want = want.withSize(item.span.spanX, item.span.spanY);
                    want = clampToGrid(want, grid);
                }
                if (want == null) {
                    noPos.add(item);
                    continue;
                }
                int spanX = want.spanX;
                int spanY = want.spanY;
                int top = want.row;
                int left = want.column;
                boolean clash = false;
                boolean blocked = false;
                // clash reports overlap with cells already claimed by an earlier movable item in
                // this pass; blocked reports overlap with a cell covered by a free-form widget.
                for (int y = top; y < top + spanY; y++) {
                    for (int x = left; x < left + spanX; x++) {
                        clash |= claimed[y][x];
                        blocked |= occupied[y][x];
                    }
                }
                // Two movable items want the same cells: saved positions are no longer usable.
                if (clash) {
                    // A single clash abandons the whole saved-position phase; noPos is then set to
                    // null, so every movable item is repacked, including those already queued.
                    ok = false;
                    break;
                }
                // Blocked items keep their wanted span and are moved only after all unblocked
                // claims are committed, so they search around cells that are already final.
                if (blocked) {
                    blockedItems.add(item);
                    blockedSpans.add(want);
                } else {
                    // Free of anything immovable: this is our desired spot.
                    // Claim it first-come-first-served.
                    for (int y = top; y < top + spanY; y++) {
                        for (int x = left; x < left + spanX; x++) {
                            claimed[y][x] = true;
                        }
                    }
                    claimedItems.add(item);
                    claimedSpans.add(want);
                }
            }
            // Claims are written to taken only after the loop has finished without a clash, so an
            // aborted pass leaves the grids untouched.
            if (ok) {
                for (int i = 0; i < claimedItems.size(); i++) {
                    ItemInfo2 item = (ItemInfo2) claimedItems.get(i);
                    GridSpan span = (GridSpan) claimedSpans.get(i);
                    placeItemAt(item, span, taken, placedTopLeft);
                    // An item snapped to a cell other than its exact saved pixel position counts
                    // as moved and is reported in placed.
                    if (!grid.isAtPosition(span, item.savedX, item.savedY)) {
                        placed.add(item);
                    }
                }
                for (int i = 0; i < blockedItems.size(); i++) {
                    ItemInfo2 item = (ItemInfo2) blockedItems.get(i);
                    GridSpan span = (GridSpan) blockedSpans.get(i);
                    // Every cell is tried as a top-left corner. A candidate must keep the full
                    // span after clamping, and it must be free in both taken and occupied. Lower
                    // Manhattan distance from the wanted corner wins, and ties go to the smaller
                    // edgeDistance. For example, with the wanted corner at row 2, column 3, the
                    // corners (2,4) and (1,3) are both at distance 1, so the one with the lower
                    // edge distance wins. Because the comparison is strict, an exact tie keeps the
                    // first corner found in row-major order.
                    int bestDist = Integer.MAX_VALUE;
                    int bestEdge = Integer.MAX_VALUE;
                    GridSpan spot = null;
                    for (int r = 0; r < grid.rows; r++) {
                        for (int c = 0; c < grid.columns; c++) {
                            GridSpan candidate = clampToGrid(
                                    new GridSpan(r, c, span.spanX, span.spanY), grid);
                            if (candidate == null || candidate.spanX != span.spanX
                                    || candidate.spanY != span.spanY
                                    || !isFree(candidate, taken, occupied)) {
                                continue;
                            }
                            int dist = Math.abs(r - span.row) + Math.abs(c - span.column);
                            int edge = grid.edgeDistance(candidate);
                            if (dist < bestDist
                                    || (dist == bestDist && edge < bestEdge)) {
                                bestDist = dist;
                                bestEdge = edge;
                                spot = candidate;
                            }
                        }
                    }
                    if (spot != null) {
                        placeItemAt(item, spot, taken, placedTopLeft);
                        placed.add(item);
                    } else {
                        // With no cell that holds the full span, the item falls through to the
                        // packing phases below.
                        noPos.add(item);
                    }
                }
            } else {
                // Saved positions collide; fall back to packing every movable item fresh.
                noPos = null;
            }
        }
        // remaining is either the queued items or, after a clash, every movable item.
        ArrayList remaining = noPos != null ? noPos : movable;
        // anchorY follows the largest saved Y seen so far; anchorRow is the row that item got, or
        // -1 if it did not fit. The anchor later turns pixel rows of stale items into grid rows.
        // Items without a position have negative savedY and never move the anchor.
        int anchorRow = -1;
        int anchorY = -1;
        for (int i = 0; i < remaining.size(); i++) {
            ItemInfo2 item = (ItemInfo2) remaining.get(i);
            GridSpan want = null;
            if (item.savedX >= 0 && item.savedY >= 0) {
                // cellAt is used here instead of nearestCell, so a point it does not map to a cell
                // leaves want null and the item is not placed at this step.
                want = grid.cellAt(item.savedX, item.savedY);
            }
            if (want != null) {
                want = want.withSize(item.span.spanX, item.span.spanY);
                want = clampToGrid(want, grid);
            }
            boolean fits = false;
            if (want != null && isFree(want, taken, occupied)) {
                fits = true;
            }
            // The anchor is updated before placement but uses the fit test just made, so anchorRow
            // is the row the lowest item actually takes, or -1 when it did not fit.
            if (item.savedY > anchorY) {
                anchorRow = fits ? want.row : -1;
                anchorY = item.savedY;
            }
            if (fits) {
                placeItemAt(item, want, taken, placedTopLeft);
            } else if (item.savedX >= 0 && item.savedY >= 0) {
                staleWidgets.add(item);
            } else {
                randomSpots.add(item);
            }
        }

        if (!staleWidgets.isEmpty()) {
            // Saved X and Y values are grouped into centres with a threshold of a quarter of a
            // cell. An item's column becomes the index of its nearest X centre, so columns follow
            // the order of the groups, not absolute pixels.
            ArrayList columnCentres = mergeCoordinates(grid.cellWidth / 4, staleWidgets, true);
            ArrayList rowCentres = mergeCoordinates(grid.cellHeight / 4, staleWidgets, false);
            int[] rowForCentre = new int[rowCentres.size()];
            // Clamped to at least 1 so that a zero or negative cell height plus gap cannot cause a
            // division by zero.
            int rowPitch = Math.max(1, grid.cellHeight + grid.rowGap);
            if (anchorRow < 0) {
                int pitch = Math.max(1, grid.cellHeight + grid.rowGap);
                // With no placed anchor, the anchor's row is estimated from its pixel Y and kept
                // within 0 to rows-1. For example, anchorY 1000, topOffset 200 and a pitch of 200
                // give row 4.
                int estimatedRow = Math.round((anchorY - grid.topOffset) / (float) pitch);
                anchorRow = Math.max(0, Math.min(Math.max(0, grid.rows - 1), estimatedRow));
            }
            for (int i = 0; i < rowCentres.size(); i++) {
                // Each row centre's row is the anchor row minus its pixel distance above the
                // anchor, counted in row pitches. For example, anchorRow 5, anchorY 900, a centre
                // at 500 and a pitch of 200 give 5 - round(400/200) = row 3. Results can be
                // negative and are raised to 0 when used.
                int rowOffset = Math.round((anchorY - ((Integer) rowCentres.get(i)).intValue()) / (float) rowPitch);
                rowForCentre[i] = anchorRow - rowOffset;
            }
            for (int i = 0; i < staleWidgets.size(); i++) {
                ItemInfo2 item = (ItemInfo2) staleWidgets.get(i);
                int r = rowForCentre[nearestIndex(item.savedY, rowCentres)];
                GridSpan cand = new GridSpan(Math.max(0, r),
                        nearestIndex(item.savedX, columnCentres),
                        item.span.spanX, item.span.spanY);
                cand = clampToGrid(cand, grid);
                // If the snapped span is outside the grid or covered, the item falls back to the
                // first-free-spot search.
                if (cand != null && isFree(cand, taken, occupied)) {
                    placeItemAt(item, cand, taken, placedTopLeft);
                    placed.add(item);
                } else {
                    randomSpots.add(item);
                }
            }
        }

        for (int i = 0; i < randomSpots.size(); i++) {
            ItemInfo2 item = (ItemInfo2) randomSpots.get(i);
            GridSpan spot = GridSpan.INVALID;
            // The search starts at the bottom row and runs left to right. The inner break ends
            // only the column loop; the row loop stops because its condition checks that spot is
            // no longer INVALID. clampToGrid can shrink the span near the right or bottom edge, so
            // the spot found can be smaller than the item's span.
            for (int y = grid.rows - 1; y >= 0 && spot == GridSpan.INVALID; y--) {
                for (int x = 0; x < grid.columns; x++) {
                    GridSpan candidate = new GridSpan(y, x, item.span.spanX, item.span.spanY);
                    candidate = clampToGrid(candidate, grid);
                    if (candidate != null && isFree(candidate, taken, occupied)) {
                        spot = candidate;
                        break;
                    }
                }
            }
            // When no spot is found, item.span becomes GridSpan.INVALID and the item is added to
            // neither result list.
            item.span = spot;
            if (spot.isValid()) {
                placeItemAt(item, spot, taken, placedTopLeft);
                placed.add(item);
            }
        }

        // Pinned items keep their saved cell when it is free; the rest take the
        // next free cell in order, or stay unplaced when none is left.
        boolean[][] pinnedTaken = new boolean[grid.rows][grid.columns];
        ArrayList overflow = new ArrayList<>();
        for (int i = 0; i < pinned.size(); i++) {
            ItemInfo2 item = (ItemInfo2) pinned.get(i);
            GridSpan want = null;
            if (item.savedX >= 0 && item.savedY >= 0) {
                want = grid.cellAt(item.savedX, item.savedY);
            }
            // A saved point that cellAt does not map gets a second try with nearestCell before the
            // item overflows.
            if (want == null && item.savedX >= 0 && item.savedY >= 0) {
                want = grid.nearestCell(item.savedX, item.savedY);
            }
            // A pinned item with no saved position, or whose cell is already in use, waits for the
            // overflow pass.
            if (want == null || placedTopLeft[want.row][want.column]
                    || pinnedTaken[want.row][want.column]) {
                overflow.add(item);
            } else {
                pinnedTaken[want.row][want.column] = true;
                item.span = want.withSize(1, 1);
            }
        }
        // nextCell is shared by all overflow items, so each search resumes after the last cell
        // handed out. Cells passed over were in use, so none is skipped wrongly. Once cellCount is
        // reached, every remaining item ends up in unplaced.
        int nextCell = 0;
        for (int i = 0; i < overflow.size(); i++) {
            ItemInfo2 item = (ItemInfo2) overflow.get(i);
            GridSpan spot = GridSpan.INVALID;
            while (nextCell < grid.cellCount()) {
                GridSpan candidate = grid.cellAtIndex(nextCell);
                nextCell++;
                if (!placedTopLeft[candidate.row][candidate.column]
                        && !pinnedTaken[candidate.row][candidate.column]) {
                    pinnedTaken[candidate.row][candidate.column] = true;
                    spot = candidate;
                    break;
                }
            }
            if (spot.isValid()) {
                item.span = spot;
                placed.add(item);
            } else {
                unplaced.add(item);
            }
        }
        return result;
    }

    /**
     * Marks every cell that a free-form widget in {@code items} covers
     * significantly
     */
    public static boolean[][] buildOccupancyGrid(ArrayList items,
                                                        CellMetrics grid, float scale) {
        // Negative row or column counts give an empty mask instead of an exception.
        int rows = Math.max(0, grid.rows);
        int cols = Math.max(0, grid.columns);
        boolean[][] occupied = new boolean[rows][cols];
        Rect cell = new Rect();
        Rect item = new Rect();
        for (int i = 0; i < items.size(); i++) {
            ItemInfo2 widget = (ItemInfo2) items.get(i);
            // Only widgets with a free-form frame mark cells; grid-placed items are handled by
            // arrangeItems itself.
            if (!Geometry.isWidget(widget.kind) || !widget.hasFreeFrame()) {
                continue;
            }
            int left = widget.left;
            int top = widget.top;
            // Width and height are scaled but left and top are used as stored, so the frame's
            // origin is already in the grid's pixel space.
            item.set(left, top,
                    left + Math.round(widget.width * scale),
                    top + Math.round(widget.height * scale));
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) {
                    // A cell already marked by an earlier widget skips the rectangle test.
                    if (occupied[y][x]) {
                        continue;
                    }
                    grid.cellToRect(y, x, 1, 1, cell);
                    if (overlapsSignificantly(cell, item)) {
                        occupied[y][x] = true;
                    }
                }
            }
        }
        return occupied;
    }

    /**
     * Whether {@code item} covers more than an eighth of {@code cell} along
     * both axes
     */
    public static boolean overlapsSignificantly(Rect cell, Rect item) {
        // Disjoint rectangles give a zero or negative overlap and fail the test. The threshold
        // uses integer division: a cell 160 px wide needs more than 20 px of horizontal overlap.
        int overlapW = Math.min(cell.right, item.right) - Math.max(cell.left, item.left);
        int overlapH = Math.min(cell.bottom, item.bottom) - Math.max(cell.top, item.top);
        return overlapW > cell.width() / 8 && overlapH > cell.height() / 8;
    }

    /**
     * Shrinks {@code span} so it fits inside {@code grid}, or returns null when
     * its top-left cell is outside the grid
     */
    public static GridSpan clampToGrid(GridSpan span, CellMetrics grid) {
        // Only the top-left cell must be inside the grid; the span is then trimmed, never moved.
        if (!grid.contains(span.withSize(1, 1))) {
            return null;
        }
        int spanX = span.spanX;
        int spanY = span.spanY;
        // Spans are reduced one cell at a time, but never below 1. For example, with 4 columns, a
        // span of 3 starting at column 3 shrinks to 1 so that it ends at the grid's right edge.
        while (spanX > 1 && span.column + spanX > grid.columns) {
            spanX--;
        }
        while (spanY > 1 && span.row + spanY > grid.rows) {
            spanY--;
        }
        return span.withSize(spanX, spanY);
    }

    /**
     * Moves every free-form widget frame that spills outside the {@code width}x
     * {@code height} area to the spot that overlaps the other widgets least,
     * then the frames in {@code out} least, then lies nearest to where it was
     */
    public static void relocateOverflowWidgets(ArrayList items,
                                                       ArrayList out, int width,
                                                       int height, float scale) {
        // A zero or negative area leaves every widget unchanged.
        if (width <= 0 || height <= 0) {
            return;
        }
        ArrayList fixed = new ArrayList<>();
        ArrayList overflowing = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ItemInfo2 widget = (ItemInfo2) items.get(i);
            if (!Geometry.isWidget(widget.kind) || !widget.hasFreeFrame()) {
                continue;
            }
            int left = widget.left;
            int top = widget.top;
            int right = left + Math.round(widget.width * scale);
            int bottom = top + Math.round(widget.height * scale);
            Rect frame = new Rect(left, top, right, bottom);
            // Only the right and bottom edges are tested, so a frame counts as overflowing just
            // when it extends past the area's width or height.
            if (frame.right <= width && frame.bottom <= height) {
                fixed.add(frame);
            } else {
                overflowing.add(widget);
            }
        }
        // The search runs over a lattice whose step comes from Geometry.spread with these
        // arguments.
        int step = Geometry.spread(8, scale, 1);
        // Each relocated widget's frame is added to fixed at the end of its turn, so later
        // overflowing widgets avoid it as well.
        for (int i = 0; i < overflowing.size(); i++) {
            ItemInfo2 widget = (ItemInfo2) overflowing.get(i);
            int widgetW = Math.round(widget.width * scale);
            int widgetH = Math.round(widget.height * scale);
            // A widget larger than the area gets a maximum of 0 on that axis, so the only position
            // tried there is 0.
            int maxLeft = Math.max(0, width - widgetW);
            int maxTop = Math.max(0, height - widgetH);
            // The wanted position is the current frame pulled back inside the area; distance is
            // measured from it.
            int wannaLeft = Math.min(widget.left, maxLeft);
            int wannaTop = Math.min(widget.top, maxTop);
            Rect candidate = new Rect();
            int chosenLeft = wannaLeft;
            int chosenTop = wannaTop;
            long bestOverlap = Long.MAX_VALUE;
            long bestHit = Long.MAX_VALUE;
            long bestDist = Long.MAX_VALUE;
            // The Math.min in the update makes the last step land exactly on maxTop or maxLeft.
            // The break at the end of each loop then ends it, because min would otherwise keep
            // returning the maximum forever. For example, with maxLeft 20 and step 8, x takes 0,
            // 8, 16 and 20.
            for (int y = 0; y <= maxTop; y = Math.min(y + step, maxTop)) {
                for (int x = 0; x <= maxLeft; x = Math.min(x + step, maxLeft)) {
                    candidate.set(x, y, x + widgetW, y + widgetH);
                    long overlap = overlapArea(candidate, fixed);
                    long hit = overlapArea(candidate, out);
                    long dx = x - wannaLeft;
                    long dy = y - wannaTop;
                    long dist = dx * dx + dy * dy;
                    // Candidates are ranked first by overlap with the fixed frames, then by
                    // overlap with the frames in out, then by squared distance from the wanted
                    // position. The first candidate always replaces the Long.MAX_VALUE starting
                    // values.
                    if (overlap < bestOverlap
                            || (overlap == bestOverlap && hit < bestHit)
                            || (overlap == bestOverlap && hit == bestHit
                            && dist < bestDist)) {
                        chosenLeft = x;
                        chosenTop = y;
                        bestOverlap = overlap;
                        bestHit = hit;
                        bestDist = dist;
                    }
                    if (x >= maxLeft) {
                        break;
                    }
                }
                if (y >= maxTop) {
                    break;
                }
            }
            // The widget is moved by rewriting its stored left and top; nothing is saved here.
            widget.left = chosenLeft;
            widget.top = chosenTop;
            fixed.add(new Rect(chosenLeft, chosenTop,
                    chosenLeft + widgetW, chosenTop + widgetH));
        }
    }

    /**
     * Total overlap area between {@code candidate} and every {@code fixed}
     * frame
     */
    public static long overlapArea(Rect candidate, ArrayList fixed) {
        long sum = 0L;
        for (int i = 0; i < fixed.size(); i++) {
            Rect other = (Rect) fixed.get(i);
            // Overlaps are computed in long so that the width-times-height product of large frames
            // cannot overflow int.
            long overlapW = Math.min(candidate.right, other.right)
                    - Math.max(candidate.left, other.left);
            long overlapH = Math.min(candidate.bottom, other.bottom)
                    - Math.max(candidate.top, other.top);
            // Frames that only touch or are apart add nothing to the sum.
            if (overlapW > 0 && overlapH > 0) {
                sum += overlapW * overlapH;
            }
        }
        return sum;
    }

    /**
     * Whether every cell of {@code span} lies inside the grid and is free in
     * both {@code taken} and {@code occupied}
     */
    public static boolean isFree(GridSpan span, boolean[][] taken,
                                  boolean[][] occupied) {
        // A span with zero width or height never enters the loop and counts as free. occupied is
        // indexed with the same bounds as taken, so both grids must have the same shape.
        for (int y = span.row; y < span.row + span.spanY; y++) {
            for (int x = span.column; x < span.column + span.spanX; x++) {
                // Bounds are checked against taken before either grid is read, so a span hanging
                // off any edge is reported as not free instead of throwing.
                if (y < 0 || x < 0 || y >= taken.length
                        || x >= taken[y].length
                        || taken[y][x] || occupied[y][x]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Assigns {@code span} to {@code item}, marks its cells as occupied and its
     * top-left cell in {@code fixedTopLeft}
     */
    public static void placeItemAt(ItemInfo2 item,
                                           GridSpan span,
                                           boolean[][] occupied,
                                           boolean[][] fixedTopLeft) {
        // No bounds check is made here; callers pass spans already clamped to the grid and tested
        // with isFree or claimed against the grid.
        item.span = span;
        for (int y = span.row; y < span.row + span.spanY; y++) {
            for (int x = span.column; x < span.column + span.spanX; x++) {
                occupied[y][x] = true;
            }
        }
        fixedTopLeft[span.row][span.column] = true;
    }

    /**
     * Index of the value nearest to {@code value} in the sorted {@code values}
     */
    public static int nearestIndex(int value, ArrayList values) {
        // The loop never depends on the order of values. An empty list gives index 0, and on equal
        // gaps the earlier index is kept because the comparison is strict.
        int nearestIndex = 0;
        int nearestGap = Integer.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            int gap = Math.abs(((Integer) values.get(i)).intValue() - value);
            if (gap < nearestGap) {
                nearestGap = gap;
                nearestIndex = i;
            }
        }
        return nearestIndex;
    }

    /**
     * Collapses coordinates that are within {@code threshold} pixels of each
     * other, {@code axisX} selects X or Y of the saved positions
     */
    public static ArrayList mergeCoordinates(int threshold, ArrayList items, boolean axisX) {
        ArrayList positions = new ArrayList(items.size());
        ItemInfo2 item;
        // Each pass reads one item, and the update step passes that item's saved X or Y, the index
        // and the list to ListUtils.addAndStep, whose return value becomes the next index.
        for (int i = 0; i < items.size(); i = ListUtils.addAndStep(axisX ? item.savedX : item.savedY, i, 1, positions)) {
            item = (ItemInfo2) items.get(i);
        }
        // Sorting lets one forward pass form the groups; each centre kept is the first, smallest,
        // value of its group.
        Collections.sort(positions);
        ArrayList centres = new ArrayList();
        for (int i = 0; i < positions.size(); i++) {
            Integer position = (Integer) positions.get(i);
            if (centres.isEmpty()
                    || position.intValue() - ((Integer) Easing.fromEnd(1, centres)).intValue() > threshold) {
                centres.add(position);
            }
        }
        return centres;
    }

    /**
     * Removes widgets whose provider has vanished, both from the list and from
     * storage. Skipped in safe mode.
     */
    public static void removeStaleWidgets(Activity activity, ArrayList arrayList) {
        // The safe-mode answer is fetched once and then reused on later calls.
        if (safeMode == null) {
            safeMode = Boolean.valueOf(activity.getPackageManager().isSafeMode());
        }
        if (!safeMode.booleanValue()) {
            // The list is walked from the end so that removing index i does not shift the entries
            // still to be visited.
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                ItemInfo2 item = (ItemInfo2) arrayList.get(i);
                if (!Geometry.isWidget(item.kind)) {
                    continue;
                } else if (item.isAppWidget) {
                    int appWidgetId = item.widgetId;
                    boolean stale = false;
                    // A RuntimeException from the provider lookup leaves stale false, so the
                    // widget is kept.
                    try {
                        stale = WidgetProviders.find(activity, appWidgetId) == null;
                    } catch (RuntimeException e) {
                    }
                    if (stale) {
                        Log.w("HomeRepository",
                                "dropping app widget " + item.widgetId + " on page " + item.page
                                        + ": its provider is gone");
                        // The widget is taken out of the list, its stored record is cleared
                        // through a background DelayedRunnable in mode 6, and a MainActivity host
                        // also drops the live widget.
                        arrayList.remove(i);
                        ExecutorUtils2.execute(new DelayedRunnable(item.container, item.widgetId, item.page, (byte) 6));
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).removeAppWidget(item.widgetId, item.page, true);
                        }
                    }
                }
            }
        }
    }
    /**
     * Writes the pixel position of each saved item for the current orientation
     * and stores them for {@code page} in the background
     */
    public static void saveItemPositions(Activity activity,
                                          List arrayList,
                                          CellMetrics effectiveGrid,
                                          int page) {
        // An empty list returns before pendingUpdates is incremented, so no save is counted for
        // it.
        if (arrayList.isEmpty()) {
            return;
        }
        pendingUpdates++;
        int orientation = activity.getResources().getConfiguration().orientation;
        // Portrait and landscape positions are stored in separate fields, and the orientation at
        // call time decides which pair is written.
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        ArrayList changedItems = new ArrayList(arrayList.size());
        Rect tmpRect = new Rect();
        for (int i = 0; i < arrayList.size(); i++) {
            ItemInfo2 item = (ItemInfo2) arrayList.get(i);
            // Items with a negative id are skipped, so they are neither stored nor given new saved
            // coordinates.
            if (item.id < 0) {
                continue;
            }
            ViewItem viewItem = item.toViewItem();
            int x;
            int y;

            // Free-form widgets keep their own frame origin; every other item is stored at the
            // top-left pixel of its grid span.
            if (Geometry.isWidget(item.kind) && item.hasFreeFrame()) {
                x = item.left;
                y = item.top;
            } else {
                effectiveGrid.spanToRect(item.span, tmpRect);
                x = tmpRect.left;
                y = tmpRect.top;
            }
            if (isPortrait) {
                viewItem.xP = x;
                viewItem.yP = y;
            } else {
                viewItem.xL = x;
                viewItem.yL = y;
            }
            // Only non-widget items get the new pixel position as their in-memory saved position;
            // widgets keep their previous savedX and savedY.
            if (!Geometry.isWidget(item.kind)) {
                item.savedX = x;
                item.savedY = y;
            }
            changedItems.add(viewItem);
        }
        // The database write runs in the background through SavePositionsTask, and only when at
        // least one item qualified.
        if (!changedItems.isEmpty()) {
            ExecutorUtils2.execute(new SavePositionsTask(page, changedItems, isPortrait));
        }
    }

    /**
     * Saves the positions of {@code items} on the current page of {@code view}
     */
    public static void savePositions(HomeScreenView view, List items) {
        // A view with no Activity in its context chain saves nothing.
        Activity activity = getActivity(view);
        if (activity != null) {
            saveItemPositions(activity, items, view.getGrid(), view.getPage());
        }
    }

    /**
     * Moves the contents of folder {@code folderName}, and of folders nested in
     * it up to a depth of four, from {@code fromPage} to {@code toPage}
     */
    public static void relocateFolderContents(ViewItemDAO databaseManager, String folderName, int fromPage, int toPage, int recursionDepth) {
        // Depths 0 to 4 are processed, so a folder and up to four levels of nested folders are
        // moved.
        final int MAX_RECURSION_DEPTH = 4;
        if (recursionDepth > MAX_RECURSION_DEPTH) {
            return;
        }

        // The children are read before the page update, so the list holds the rows as they were on
        // fromPage, and nested folder labels can still be found.
        List<ViewItemTable> children = databaseManager.getAllPageDataAsc(folderName, fromPage);

        databaseManager.updateAllFolderItemsPage(folderName, fromPage, toPage);

        for (ViewItemTable row : children) {
            // Only folder rows with a non-empty label recurse, since the label is the name their
            // own contents are filed under.
            if ("AppFolderIcon".equals(row.type) && row.label != null && !row.label.isEmpty()) {
                relocateFolderContents(databaseManager, row.label, fromPage, toPage, recursionDepth + 1);
            }
        }
    }

    /**
     * Puts {@code item} on the current page of {@code view} in the background;
     * reports {@code false} to {@code callback} when the view has no activity
     */
    public static void placeItem(HomeScreenView view, ViewItem item, float x, float y, DropInfo dropInfo,
                                 ResultCallback3 callback) {
        // With no Activity, the callback, if there is one, hears false right away and nothing runs
        // in the background.
        Activity activity = getActivity(view);
        if (activity == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // The item takes the view's current page before the task starts, so the background work
        // sees the target page.
        int page = item.pageNo = view.getPage();
        ExecutorUtils2.execute(new PlaceItemTask(page, activity, item, callback, view, x, y, dropInfo));
    }
    /**
     * Moves folder {@code folderName} from {@code fromPage} to {@code toPage},
     * giving it a numbered name first when {@code toPage} already has a folder
     * of that name
     */
    public static void renameFolder(MainActivity activity, ItemInfo2 folder, long folderId, String folderName, int fromPage, int toPage) {
        Object nullableNewName;
        synchronized (lock) {
            nullableNewName = null;
            try {
                ViewItemDAO databaseManager = FileExplorerApp.getDatabase().viewItemDao();
                String baseNewName = folderName;

                // The search for a free name starts with the plain name, which is known to be
                // taken, so the first suffix that can be chosen is 2. For example, with both Games
                // and Games 2 on toPage, the folder becomes Games 3.
                if (hasFolderNamed(databaseManager, folderName, toPage)) {
                    int folderSuffix = 2;
                    String candidateName = folderName;

                    while (hasFolderNamed(databaseManager, candidateName, toPage)) {
                        candidateName = folderName + " " + (folderSuffix++);
                    }

                    // The folder's own row is relabelled, and then every row filed under the old
                    // name on fromPage is pointed at the new name, so the move below finds the
                    // contents under that name.
                    List<ViewItemTable> rows = databaseManager.getItemById((int) folderId);
                    if (!rows.isEmpty()) {
                        ViewItemTable row = rows.get(0);
                        row.label = candidateName;
                        databaseManager.update(row);
                    }

                    for (ViewItemTable row : (List<ViewItemTable>) databaseManager.getAllPageDataAsc(folderName, fromPage)) {
                        row.parentFolder = candidateName;
                        databaseManager.update(row);
                    }
                    baseNewName = candidateName;
                }

                // The contents are moved under whichever name the folder now has.
                relocateFolderContents(databaseManager, baseNewName, fromPage, toPage, 0);

                if (!baseNewName.equals(folderName)) {
                    nullableNewName = baseNewName;
                }
            } catch (Exception e) {
                Log.e("HomeRepository", "folder contents move failed", e);
            }
        }
        // The UI update runs outside the lock, on the UI thread, and only when the folder actually
        // got a new name.
        if (nullableNewName != null) {
            activity.runOnUiThread(new DeferredTask2(folder, (String) nullableNewName, activity, toPage, (byte) 3));
        }
    }
    public static void movePageItem(long rowId, int cur_page, int source, int destination,
                                     boolean isHorizontalScroll) {
        // A negative row id makes no database call.
        if (rowId < 0) {
            return;
        }
        try {
            AppDatabase_Impl wrappedDb = (AppDatabase_Impl) FileExplorerApp.getDatabase();
            // Both branches run PageMoveTask as a blocking database operation; only its mode
            // differs, 0 for horizontal scrolling and 1 otherwise.
            if (isHorizontalScroll) {
                DBUtil.performBlocking(wrappedDb, false, true, new PageMoveTask(cur_page, source, destination, rowId, (byte) 0));
            } else {
                DBUtil.performBlocking(wrappedDb, false, true, new PageMoveTask(cur_page, source, destination, rowId, (byte) 1));
            }
        } catch (Exception e) {
            // Failures are logged together with the row id and not rethrown.
            Geometry.logError(e, StringUtils.withNumber(rowId, "page move failed for id ", ": "), "HomeRepository");
        }
    }

    public static void persistPosition(ItemInfo2 item) {
        // Items with a negative id are not written.
        long resolvedId = item.id;
        if (resolvedId < 0L) {
            return;
        }
        GridSpan gridSpan = item.span;
        // The span sizes are copied into ints before the background task is queued, so later
        // changes to item.span do not reach this write.
        int spanX = gridSpan.spanX;
        int spanY = gridSpan.spanY;
        ExecutorUtils2.execute(new SaveSpanTask(spanX, spanY, resolvedId));
    }
    /**
     * Moves the contents of folder {@code folderName} on {@code page} into {@code container} (ImageExportTask mode 0)
     */
    public static void moveFolderContents(ViewItemDAO databaseManager, String folderName, int page, String container, int recursionDepth) {
        // no file shows how a folder's contents move into a container
    }

    /**
     * Names a new folder after the app category of {@code pkg}, else of
     * {@code pkg2}, else uses the default folder name
     */
    public static String defaultFolderName(Activity activity, String pkg, String pkg2) {
        // Each category stays -1 when its package is null or the package manager throws during the
        // lookup, for example for a package that is not installed.
        int category;
        if (pkg != null) {
            try {
                category = activity.getPackageManager().getApplicationInfo(pkg, 0).category;
            } catch (Exception e) {
                category = -1;
            }
        } else {
            category = -1;
        }
        int fallbackCategory;
        if (pkg2 != null) {
            try {
                fallbackCategory = activity.getPackageManager().getApplicationInfo(pkg2, 0).category;
            } catch (Exception e2) {
                fallbackCategory = -1;
            }
        } else {
            fallbackCategory = -1;
        }
        // The second package's category is used only when the first gives none.
        if (category == -1) {
            category = fallbackCategory;
        }
        if (category != -1) {
            // A category with no title, or an empty one, falls back to the default folder name
            // resource.
            CharSequence title = ApplicationInfo.getCategoryTitle(activity, category);
            if (title != null && title.length() > 0) {
                return title.toString();
            }
        }
        return activity.getString(R.string.new_folder);
    }

    /**
     * True when a folder named {@code name} already exists on page {@code page}
     */
    public static boolean hasFolderNamed(ViewItemDAO db, String name, int page) {
        // A name counts as taken when a folder icon row with that label is on the page, or when
        // getAllPageDataAsc returns rows for that name on the page, so stored contents block the
        // name even without an icon row.
        return !db.getItemByLabel(name, "AppFolderIcon", page).isEmpty()
                || !db.getAllPageDataAsc(name, page).isEmpty();
    }


    // widgets: a home widget's place and size as HomeWidgetManager set them, kept in its row (by its id).
    // The first commit's updateWidgetView (HomeRepositoryPending) stores the newer home's cell spans, a
    // full-width marker and sizeInfo through SaveWidgetTask, for which the built ViewItemTable has no columns.
    public static void updateWidgetView(com.mh.xiaomilauncher.home.HomeScreenView homeScreen, ItemInfo2 item) {
        // The frame values are copied on the calling thread, so the background write stores them
        // as they were at call time.
        int left = item.left, top = item.top, widthDp = item.widthDp, heightDp = item.heightDp;
        ((com.mh.xiaomilauncher.activity.MainActivity) homeScreen.getContext()).executor.execute(() -> {
            // The write runs on the activity's executor. The view's context is cast directly to
            // MainActivity, without the unwrapping that getActivity performs.
            desktop.DB.ViewItemDAO dao = com.mh.xiaomilauncher.FileExplorerApp.getDatabase().viewItemDao();
            java.util.List<desktop.DB.ViewItemTable> rows = dao.getItemById((int) item.id);
            // An item with no stored row is left as it is.
            if (rows.isEmpty()) return;
            desktop.DB.ViewItemTable row = rows.get(0);
            // The frame is always written to the portrait fields, whatever the current
            // orientation.
            row.xP = left;
            row.yP = top;
            row.widgetWidthDp = widthDp;
            row.widgetHeightDp = heightDp;
            dao.update(row);
        });
    }

    /**
     * The explorer's "shortcut" step (FileListFragment) for {@code path}: a folder becomes a
     * FileFolderIcon in the first empty cell of the view's page; {@code task} hears whether a cell
     * took it (a file, or a locked home layout, gives false). No file shows what {@code flag} changes.
     */
    public static void openFile(HomeScreenView view, String path, boolean flag, ViewItemPasteTask task) {
        java.io.File file = new java.io.File(path);
        Activity activity = getActivity(view);
        // Any failed check reports false to the task at once and adds nothing.
        if (!(activity instanceof MainActivity) || !file.isDirectory() || PreferenceHelper.isLockHomeLayout(activity)) {
            task.onComplete(false);
            return;
        }
        ((MainActivity) activity).addShortcut(new ViewItem(file.getName(), "FileFolderIcon", "dir_icon",
                file.getAbsolutePath(), view.pageNo), task);
    }

    /**
     * Drops {@code item} at the screen point (x, y) as the activity's drag does (MainActivity.drop);
     * {@code callback} hears whether a cell of the page lies under the point. No file shows what the
     * listener hears, so it is not called.
     */
    public static void dropItem(HomeScreenView view, ViewItem item, float x, float y,
                                ChemTabChangeListener listener, ResultCallback3 callback) {
        Activity activity = getActivity(view);
        // A cellAt result of 0 or more means the point lies on a cell of the page; without a
        // MainActivity the drop is reported as false.
        boolean onCell = activity instanceof MainActivity && view.cellAt(x, y) >= 0;
        if (onCell) {
            ((MainActivity) activity).dropItem(item, x, y);
        }
        // The callback is called with no null check, so callers must always pass one.
        callback.onResult(onCell);
    }
}
