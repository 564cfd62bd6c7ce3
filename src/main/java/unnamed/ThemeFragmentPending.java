package unnamed;

// ThemeFragment's first-commit lines that do not compile yet, moved here verbatim. Move each back
// once it compiles; delete this file once it is empty.
// - remoteConfig (RemoteConfig, Firebase's, not in the build; marketTheme and themeHelper are back); the
//   remote config lookup and fetch (Firebase Remote Config's getInstance/fetch(3600) with Play services
//   Tasks' addOnSuccessListener(activity, ...) inlined) went to FirebaseRemoteConfigInternals.
// - resultLauncher: ResultCallback kind 10 and ResultContract kind 3 are held by no file.
// - the row highlight while choosing: ChooseActionActivity.isChoosing and DispatchTask kind 7 (in
//   DispatchTask.2.java, out of the build; its ThemeRunnable is held by no file).
final class ThemeFragmentPending {
    private ThemeFragmentPending() {
    }

/*
// ----
    public RemoteConfig remoteConfig;

// ----
    public final ResultLauncher resultLauncher = (ResultLauncher) registerForActivityResult(new ResultCallback(this, (byte) 10), new ResultContract((byte) 3));

// ----
            // This cast throws unless the host is a ChooseActionActivity.
            if (((ChooseActionActivity) activity).isChoosing) {
                recyclerView.postDelayed(new DispatchTask(this, manager, false, (byte) 7), 500L);
            }

*/
}
