package unnamed;

// MatchStateTask's call() role, moved verbatim from MatchStateTaskPending by widgetsP: Google datatransport's
// uploader rescheduling a failed upload (DataTransportInternals' SolverTask 13 constructs it with its
// EventStoreHolder's list). Nothing of the app calls it. Kept out of the build (README's library list).

abstract class MatchStateTaskInternals implements java.util.concurrent.Callable<Object> {
    public final Object owner = null;
    public final int index = 0;
    public final Object argument = null;

    @Override
    public Object call() {
        ((ItemList) ((ItemController) this.owner).list).place((ListEntry) this.argument, this.index + 1, false);
        return null;
    }
}
