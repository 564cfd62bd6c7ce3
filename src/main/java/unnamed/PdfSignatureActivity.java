package unnamed;

import android.app.Activity;

/** A screen waiting for a picked app (UiTaskRunnable kind 2): the answer is dropped when stale or once closed. */
public abstract class PdfSignatureActivity extends Activity {
    public int requestSerial;
    public boolean closed;

    public abstract void deliverResult(int resultCode, String appName, String packageId, SoundEffect sound);
}
