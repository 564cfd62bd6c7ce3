/*
 * Inflates the white analog clock layout once and hands the resulting view to callers through a
 * getter, with no later updates.
 */
package desktop.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mh.xiaomilauncher.R;

public class AnalogClockWidget {

    private final View viewContainer;

    public AnalogClockWidget(final Context context) {

        LayoutInflater inflater= LayoutInflater.from(context);
        viewContainer = inflater.inflate(R.layout.analog_clock_white_layout,null,false);

    }

    public View getViewContainer() {
        return viewContainer;
    }
}
