/*
 * A posted task whose kind picks the work. Kind 1 goes through the DatabaseManager in target: it
 * takes the first stored row of page second and copies a set of its fields onto the first stored
 * row of page first. It then saves that row and deletes the source row. If either page has no
 * rows, nothing changes. Any other kind does nothing here.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/*
 * WidgetSyncRunnable's cases whose classes no file holds: 1 copies a row of the newer home's
 * table (DesktopRow's obfuscated columns b, j, g, ... have no match in ViewItemTable); 2 and the
 * default (scrolls forwarded to a ScrollingView's / ScrollingContainer's listener) came back (widgetsP).
 * Moved verbatim; kept out of the build.
 */
public final class WidgetSyncRunnablePending implements Runnable {
    /**
     * Selects the case in run; only 1 acts, and any other value leaves the switch without effect.
     */
    public final byte kind;
    public final Object target;
    /**
     * For kind 1, first is the page whose row receives the values and second the page whose row
     * supplies them and is then deleted.
     */
    public final int first;
    public final int second;

    public WidgetSyncRunnablePending(Object target, int first, int second, byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                DatabaseManager rowManager = (DatabaseManager) this.target;
                int sourcePage = this.second;
                List<DesktopRow> targetRows = rowManager.rowsForPage(this.first);
                List<DesktopRow> sourceRows = rowManager.rowsForPage(sourcePage);
                // Both pages need a row; with either list empty neither the update nor the delete
                // runs, so the source row stays. Only index 0 of each list is touched; later rows
                // on either page are left as they are.
                if (!targetRows.isEmpty() && !sourceRows.isEmpty()) {
                    DesktopRow desktopRow = targetRows.get(0);
                    DesktopRow desktopRow2 = sourceRows.get(0);
                    ThreadPoolExecutor executor = ThreadPools.executor;
                    desktopRow.b = desktopRow2.b;
                    desktopRow.j = desktopRow2.j;
                    desktopRow.g = desktopRow2.g;
                    desktopRow.I = desktopRow2.I;
                    desktopRow.i = desktopRow2.i;
                    desktopRow.l = desktopRow2.l;
                    desktopRow.k = desktopRow2.k;
                    desktopRow.F = desktopRow2.F;
                    desktopRow.G = desktopRow2.G;
                    desktopRow.m = desktopRow2.m;
                    desktopRow.p = desktopRow2.p;
                    desktopRow.q = desktopRow2.q;
                    desktopRow.r = desktopRow2.r;
                    desktopRow.o = desktopRow2.o;
                    desktopRow.n = desktopRow2.n;
                    desktopRow.s = desktopRow2.s;
                    desktopRow.y = desktopRow2.y;
                    desktopRow.t = desktopRow2.t;
                    desktopRow.u = desktopRow2.u;
                    desktopRow.v = desktopRow2.v;
                    desktopRow.w = desktopRow2.w;
                    desktopRow.x = desktopRow2.x;
                    desktopRow.z = desktopRow2.z;
                    desktopRow.A = desktopRow2.A;
                    desktopRow.H = desktopRow2.H;
                    desktopRow.J = desktopRow2.J;
                    // The update runs before the delete, so the copied values are stored before
                    // their source row goes. For example, with first=2 and second=5, page 2's
                    // first row takes page 5's values, then page 5's first row is removed.
                    rowManager.updateRow(desktopRow);
                    rowManager.deleteRow(sourceRows.get(0));
                    break;
                }
                break;
        }
    }
}
