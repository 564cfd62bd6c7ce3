package unnamed;

// ThemeFragment's first-commit lines that do not compile yet, moved here verbatim. Move each back
// once it compiles; delete this file once it is empty. (marketTheme and themeHelper are back; the remote
// config field and fetch, Firebase Remote Config's, went to FirebaseRemoteConfigInternals.) What stays:
// - resultLauncher: registered with ResultCallback kind 10 and ResultContract kind 3; the built ResultCallback
//   is an interface of another shape (onAnswer/onCancel/onRetry), and no file shows what kind 10 does with the result
//   (nothing launches it), so its body would be invented.
// - the row highlight while choosing: ChooseActionActivity.isChoosing and a DispatchTask kind 7 of another
//   rendering (DispatchTask.2.java's 7 highlights ThemeFragment's row and posts ThemeRunnable 1, whose body no
//   file shows); the built DispatchTask's case 7 is the world clock's zone search, so the label is taken.
final class ThemeFragmentPending {
    private ThemeFragmentPending() {
    }

/*
// ----
    public final ResultLauncher resultLauncher = (ResultLauncher) registerForActivityResult(new ResultCallback(this, (byte) 10), new ResultContract((byte) 3));

// ----
            // This cast throws unless the host is a ChooseActionActivity.
            if (((ChooseActionActivity) activity).isChoosing) {
                recyclerView.postDelayed(new DispatchTask(this, manager, false, (byte) 7), 500L);
            }

*/
}
