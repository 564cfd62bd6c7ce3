package unnamed;

// kotlinx.coroutines (kept out of the build, on the exclusion list): a member R8 merged into LauncherViewUtils,
// moved verbatim. It is the library's launch(scope, start = CoroutineStart.UNDISPATCHED, block) (TaskLaunchers.launch
// is BuildersKt.launch$default with mask 1, the default context; StartMode is CoroutineStart, TaskScope a
// CoroutineScope) over a suspend lambda (LaunchBlock kind 10) that no file shows; nothing of the app calls it.

final class KotlinxCoroutinesInternals {
    public static final void launchUndispatched(TaskScope scope, StateSource source, StateCallback callback) {
        LaunchBlock block = new LaunchBlock(source, callback, null, (byte) 10);
        TaskLaunchers.launch(scope, StartMode.UNDISPATCHED, block, 1);
    }
}
