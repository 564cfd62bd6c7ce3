package desktop.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mh.xiaomilauncher.R;

public class ClockWidget {

    private final View viewContainer;

    public ClockWidget(final Context context) {

        LayoutInflater inflater= LayoutInflater.from(context);
        // Inflating without a root drops the layout's layout_ attributes; the eventual parent
        // decides its params.
        viewContainer = inflater.inflate(R.layout.clock_widget,null,false);
        // Drawn in the look picked in the clock settings, and redrawn when it changes there.
        unnamed.ClockWidgetHelper.register(context, viewContainer);

    }

    public View getViewContainer() {
        return viewContainer;
    }
}
