package unnamed;

import android.app.Activity;

/** A screen waiting for a picked app (UiTaskRunnable kind 1): only the answer to its latest request (requestSerial) is delivered. */
public abstract class WatermarkEditorActivity extends Activity {
    public int requestSerial;
    public boolean loading;

    public abstract void deliverResult(int resultCode, String appName, String packageId, SoundEffect sound);
}
