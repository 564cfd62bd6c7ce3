package unnamed;

// Members of the app's merged dispatcher classes that are decompiled internals of AndroidX WorkManager (androidx.work: cancelling work by id and by query),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

final class WorkManagerInternals {
    // TaskRunnable2.run() (from TaskRunnable2Pending)
    void runTaskRunnable2() {
        switch (this.kind) {
            // TaskRunnable2 case 5
            case 5:
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                WorkController workController = (WorkController) this.second;
                WorkSpecQueries workSpecQueries = workDatabase.z();
                workSpecQueries.getClass();
                // Cancels work for every id the query returns. An empty result cancels nothing.
                Iterator it = ((List) ToastMaker.execute(workSpecQueries.database, true, false, new WorkIdQuery((byte) 3))).iterator();
                while (it.hasNext()) {
                    WorkCanceller.cancel(workController, (String) it.next());
                }
                return;
            // TaskRunnable2 case 6
            case 6:
                WorkCanceller.cancel((WorkController) this.first, ((UUID) this.second).toString());
                return;
        }
    }
}
