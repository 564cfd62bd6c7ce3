package unnamed;

// Members of LauncherViewUtils kept verbatim but out of the build (on the exclusion list): nothing calls
// them, and they need classes no file holds (ax3, whose v() no file shows; the coroutine launch helpers
// TaskScope, StateSource, StateCallback, LaunchBlock, TaskLaunchers, StartMode).

final class LauncherViewUtilsPending {
    // Returns the absolute value of the combined term; 0 when fewer than six values are given.
    public static float affineScale(float[] matrix) {
        if (matrix.length < 6) return 0.0f;
        // Only the first six entries are read; any extra entries are ignored.
        float a = matrix[0];
        float b = matrix[1];
        float c = matrix[2];
        float d = matrix[3];
        float e = matrix[4];
        float f = matrix[5];
        float scale = ax3.v(a, f, c * f + (b * e + a * d) - d * e - b * c, 0.5f);
        return scale < 0.0f ? -scale : scale;
    }

    public static final void launchUndispatched(TaskScope scope, StateSource source, StateCallback callback) {
        LaunchBlock block = new LaunchBlock(source, callback, null, (byte) 10);
        TaskLaunchers.launch(scope, StartMode.UNDISPATCHED, block, 1);
    }
}
