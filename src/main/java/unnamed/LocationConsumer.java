package unnamed;

import android.content.Context;
import android.location.Location;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

/** Saves the best available fix as the prayer place and runs {@code onDone}; when even the
 *  {@link #fallbackLocation} is null, shows the toast instead. */
public final class LocationConsumer implements ValueConsumer {

    public final Location fallbackLocation;
    public final Context context;
    public final Runnable onDone;

    public LocationConsumer(Location fallbackLocation, Context context, Runnable onDone) {
        this.fallbackLocation = fallbackLocation;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public final void accept(Object obj) {
        Location location = (Location) obj;
        // A null fix falls back to the earlier location. Only when both are null does the toast
        // show.
        if (location == null) location = fallbackLocation;
        Context context = this.context;
        if (location != null) {
            CompatUtils.savePrayerPlace(context, "", location.getLatitude(),
                    location.getLongitude(), true);
            // onDone runs only after a place is saved. The failure path never calls it.
            onDone.run();
        } else {
            Toast.makeText(context, R.string.ap_prayer_place_location_failed,
                    Toast.LENGTH_LONG).show();
        }
    }
}
