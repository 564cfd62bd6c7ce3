/*
 * Runs a confirmed grades-page action chosen by kind; any kind other than 2 does nothing.
 */
package unnamed;

/** A confirmed action of the grades page; kind 2 clears every row. */
public final class GradesClearListener implements Runnable {
    public final GradesView view;
    public final byte kind;

    public GradesClearListener(GradesView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                view.rows.clear();
                // One blank row is put back so the page always has a row to type into, as the
                // constructor does; updateTotals then also saves the cleared list.
                view.rows.add(new GradeRow());
                view.rebuildRows();
                view.updateTotals();
                return;
        }
    }
}
