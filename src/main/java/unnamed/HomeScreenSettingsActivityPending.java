package unnamed;

// Members of com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity, kept verbatim but out of the
// build (on the exclusion list): the swipe-down / control-centre section of the home-screen settings
// (SettingsLoader, the picker launchers' InsetsListener callbacks; the "hyper" restyle, ArrayBase, is
// back in the activity as LauncherViewUtils' applyHyperBackdrop, applyHyperStyle, containsViewOfType,
// styleTitle and bindScrollFade),
// whose classes no file holds yet. Bring them back into the activity once they compile.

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

    // onCreate: bindToggleRow's switch listener (its row's ToggleClickListener 1 is back)
    //     toggle.setOnCheckedChangeListener(new CheckChangeListener(this, listener, (byte) 4));

    // onResume, at the end:
    //     settingsLoader.load();
}
