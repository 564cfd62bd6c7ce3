package unnamed;

// The default case of RunnableClickListener.onClick, kept verbatim but out of the build (on the
// exclusion list): its class-init read needs the missing weather settings screen (WeatherSettings).
// No caller uses a type outside 0 to 5.
import com.mh.xiaomilauncher.activity.WeatherSettings;

final class RunnableClickListenerPending {
    void onClick(byte b, Runnable runnable) {
        switch (b) {
            default: {
                int mode = WeatherSettings.mode;
                runnable.run();
                break;
            }
        }
    }
}
