package unnamed;

// Members of com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity, kept verbatim but out of the
// build (on the exclusion list). Back in the activity: the "hyper" restyle (LauncherViewUtils), the toggle rows'
// ToggleClickListener 1 and CheckChangeListener 4. What stays: SettingsLoader (new'd with the standalone section and
// load()ed; no file shows what it loads or shows there, a whole section's behaviour) and the picker launchers:
// InsetsListener 5/6/7 and HiddenAppsResultCallback are activity-result callbacks no file shows the bodies of (which
// result sets which preference), registered through the ActivityResult internals c5/w4.

final class HomeScreenSettingsActivityPending {
    public SettingsLoader settingsLoader;
    public final c5 itemPickerLauncher;
    public final c5 folderLauncher;
    public final c5 iconPickerLauncher;

    public HomeScreenSettingsActivity() {
        itemPickerLauncher = (c5) w(new InsetsListener((byte) 5), new w4((byte) 3));
        folderLauncher = (c5) w(new InsetsListener((byte) 6), new w4((byte) 3));
        iconPickerLauncher = (c5) w(new InsetsListener((byte) 7), new w4((byte) 3));
        hiddenAppsLauncher = (c5) w(new HiddenAppsResultCallback(this), new w4((byte) 3));
    }

    // onCreate, after the banner:
    //     settingsLoader = new SettingsLoader(this, binding.standaloneSection);
    //     settingsLoader.load();

    // onResume, at the end:
    //     settingsLoader.load();
}
