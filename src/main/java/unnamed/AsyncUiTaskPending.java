package unnamed;

// AsyncUiTask's first-commit lines that do not compile yet, moved here verbatim. Move them back
// into AsyncUiTask once they compile, and delete this file once it is empty.
// - case 0 and its constructor: the home's dock icon load needs MainActivity.appRecords,
//   loadAppIcon and sRunning and AppRecord (part homeB); its only caller is DesktopTask (part homeA).
final class AsyncUiTaskPending {
    private AsyncUiTaskPending() {
    }

/*
// ---- run(), case 0
            case 0:
                ImageView imageView = (ImageView) this.value;
                MainActivity mainActivity = (MainActivity) this.value4;
                int position = this.index;
                // A negative or out-of-range position, or a null list, falls through to the
                // fallback load below.
                AppRecord appRecord = (position < 0 || mainActivity.appRecords == null || position >= mainActivity.appRecords.size()) ? null : (AppRecord) mainActivity.appRecords.get(position);
                if (appRecord != null) {
                    String title = appRecord.title;
                    String packageName = appRecord.packageName;
                    String activityName = appRecord.activityName;
                    String iconKey = appRecord.iconKey;
                    boolean isApp = appRecord.isApp;
                    boolean running = MainActivity.sRunning;
                    mainActivity.loadAppIcon(title, packageName, activityName, imageView, iconKey, isApp);
                    return;
                }
                String fallbackPackage = (String) this.value2;
                String fallbackIcon = (String) this.value3;
                boolean runningFlag = MainActivity.sRunning;
                // The fallback passes an empty title and activity name and treats the entry as an
                // app, using the package and icon key given to the constructor.
                mainActivity.loadAppIcon("", fallbackPackage, "", imageView, fallbackIcon, true);
                return;

// ---- constructor of case 0
    public AsyncUiTask(MainActivity mainActivity, int i, ImageView imageView, String str, String str2) {
        this.taskType = (byte) 0;
        this.value4 = mainActivity;
        this.index = i;
        this.value = imageView;
        this.value2 = str;
        this.value3 = str2;
    }
*/
}
