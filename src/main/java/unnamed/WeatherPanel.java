package unnamed;

import android.content.Context;

/**
 * The weather panel's holder: a tap opens WeatherSettings for a fetch at once (ActionClickListener2
 * 4, request 53). Only its context is read.
 */
public final class WeatherPanel {
    public Context context;
}
