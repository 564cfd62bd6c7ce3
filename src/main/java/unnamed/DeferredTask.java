/*
 * A Runnable that carries one payload and one boolean, and in run acts on that payload according
 * to kind. Depending on kind it runs a wrapped Runnable, passes the flag to a consumer, shows a
 * microphone message, records a coin flip, logs a pro-view analytics event or finishes a wallpaper
 * screen. The payload's type is fixed by kind, so a kind paired with the wrong payload fails with
 * ClassCastException only when run executes.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;

public final class DeferredTask implements Runnable {

    public final Object payload;

    public final boolean flag;

    public final byte kind;

    /**
     * A kind with no case of its own, such as 0, 2 or 7, reaches the default branch, which treats
     * payload as a WallpapersActivity.
     */
    public DeferredTask(final byte kind, final Object payload, final boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    public DeferredTask(final Runnable payload, final boolean flag) {
        // Kind 3 runs the wrapped Runnable only when flag is false.
        this.kind = 3;

        this.flag = flag;
        this.payload = payload;
    }

    /** Runs the task now (SwitchRunnable kind 17 hands one on through it); no file shows more than run. */
    public static void execute(DeferredTask task) {
        task.run();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3 -> {
                boolean flag2 = flag;
                Runnable runnable = (Runnable) payload;
                if (!flag2) runnable.run();
            }

            case 1 -> {
                ((BooleanConsumer) payload).accept(flag);
            }
            case 5 -> {
                StorageEnv env = (StorageEnv) payload;
                boolean flag2 = flag;
                // Kinds 5 and 8 behave the same. The flag picks the busy or the failed microphone
                // text, and 0 is View.VISIBLE, which shows the message.
                var history = (SoundLevelHistory) env.host;
                TextView textView = history.messageView;
                textView.setText(flag2 ? R.string.tl_sensors_mic_busy : R.string.tl_sensors_mic_failed);
                textView.setVisibility(0);
            }
            case 8 -> {

                StorageEnv repository = (StorageEnv) payload;
                boolean flag2 = flag;
                TextView textView = ((SoundLevelHistory) repository.host).messageView;
                textView.setText(flag2 ? R.string.tl_sensors_mic_busy : R.string.tl_sensors_mic_failed);
                textView.setVisibility(0);
            }
            case 4 -> {
                CoinFlip coinFlip = (CoinFlip) payload;
                boolean flag2 = flag;
                // The counter is updated before the tally text is built, so the shown tally
                // includes this flip.
                if (flag2) coinFlip.heads++;
                else coinFlip.tails++;
                coinFlip.resultView.setText(flag2 ? R.string.tl_random_heads : R.string.tl_random_tails);
                coinFlip.coinView.performHapticFeedback(1);
                coinFlip.tallyView.setText(coinFlip.getContext().getString(R.string.tl_random_coin_tally, coinFlip.heads, coinFlip.tails));
            }
            case 6 -> {
                String source = (String) payload;
                boolean offer = flag;
                // The source and the current time are saved to preferences before the event is
                // logged. group_id falls back to "none" when no last feature is stored.
                Analytics.prefs().edit().putString("pro_source", source).putLong("pro_source_at", System.currentTimeMillis()).apply();
                Bundle bundle = Analytics.buildParams(offer ? "offer" : "regular", source, Analytics.commonParams());
                bundle.putString("group_id", Analytics.prefs().getString("last_feature", "none"));
                Analytics.logEvent(bundle, "pro_view");
            }
            default -> {
                WallpapersActivity activity = (WallpapersActivity) payload;
                boolean flag2 = flag;
                // Nothing happens once the activity is finishing or destroyed. With flag false the
                // wallpaper button is enabled again; with flag true a toast is shown, result -1
                // (RESULT_OK) is set with isWallpaperApplied, and the activity finishes.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (!flag2) {
                        activity.wallpaperButton.setEnabled(true);
                    } else {
                        ToastMaker.makeText(activity.hostContext, R.string.default_wallpaper_restored, 0).show();
                        activity.setResult(-1, new Intent().putExtra("isWallpaperApplied", true));
                        activity.finish();
                    }
                }
            }
        }
    }
}
