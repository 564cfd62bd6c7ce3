package unnamed;

// ThemeFragment's first-commit lines that do not compile yet, moved here verbatim. Move each back
// once it compiles; delete this file once it is empty. (marketTheme, themeHelper and resultLauncher are back (ResultCallback 10 is ThemeResultCallback, the
// name being the built quiz interface; ResultContract 3 is StartActivityForResult as c5/w4 3 in HomeScreenSettingsActivity); the remote
// config field and fetch, Firebase Remote Config's, went to FirebaseRemoteConfigInternals.) What stays:
// - the row highlight while choosing: ChooseActionActivity.isChoosing and a DispatchTask kind 7 of another
//   rendering (DispatchTask.2.java's 7 highlights ThemeFragment's row and posts ThemeRunnable 1, whose body no
//   file shows); the built DispatchTask's case 7 is the world clock's zone search, so the label is taken.
final class ThemeFragmentPending {
    private ThemeFragmentPending() {
    }

/*
// ----
            // This cast throws unless the host is a ChooseActionActivity.
            if (((ChooseActionActivity) activity).isChoosing) {
                recyclerView.postDelayed(new DispatchTask(this, manager, false, (byte) 7), 500L);
            }

*/
}
