package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of WorkManager (androidx.work's
// cancelling work by id and by query, and launchOperation: the operation's block run under a trace section, its result posted to the state holder and
// the future's completer; WorkDatabase's no-backup open-helper factory), moved verbatim out of their *Pending files; nothing of the app posts them, and the
// library serves its own code. Kept out of the build (README's library list).

import android.os.Trace;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class WorkManagerInternals {
    Object first, second, third, fourth, fifth;
    byte kind;

    void run(byte kind) {
        switch (kind) {
            // ActionRunnable2 case 15
            case 15: {
                final AdRequestFactory2 adRequestFactory2 = (AdRequestFactory2)this.first;
                final String s3 = (String)this.second;
                final ValueSupplier valueSupplier = (ValueSupplier)this.third;
                final ResultSink resultSink = (ResultSink)this.fourth;
                final CompletionListener completionListener = (CompletionListener)this.fifth;
                // The tracing flag is read once so that beginSection and endSection stay paired
                // even if tracing changes during the run.
                final boolean e = Tracing.isEnabled();
                try {
                    if (e) {
                        Trace.beginSection(Tracing.sectionName(s3));
                    }
                    try {
                        // The supplied value is discarded; only whether get() returns or throws
                        // matters. Any Throwable counts as failure, and the sink is completed
                        // before the listener is told.
                        valueSupplier.get();
                        final TaskResult b = Results.SUCCESS;
                        resultSink.complete(b);
                        completionListener.onSuccess(b);
                    }
                    catch (final Throwable t) {
                        resultSink.complete(new FailureResult(t));
                        completionListener.onFailure(t);
                    }
                }
                finally {
                    if (e) {
                        Trace.endSection();
                    }
                }
                return;
            }
        }
    }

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

    // ApiTask's createOpenHelper (from ApiTaskPending): WorkDatabase's open-helper factory for the
    // no-backup directory
    public android.content.Context context;

    public OpenHelper createOpenHelper(OpenHelperConfig config) {
        String name = (String) config.name;
        AlertDialogBuilder builder = (AlertDialogBuilder) config.builder;
        // Dereferences builder so that a null builder fails here with NullPointerException.
        builder.getClass();
        // A null or empty name is rejected before any helper is created.
        if (name != null && name.length() != 0) {
            return new NoBackupOpenHelper(context, name, builder, true, true);
        }
        ThrowHelper.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }
}
