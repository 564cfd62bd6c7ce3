package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The search widget's buttons: 0 the bar's search (the Google app), 1 voice search, 2 Lens. The bar
 * swells, then the search opens (ApiTask.launchGoogleApp, kinds 13, 14 and 15).
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchWidgetController controller;
    public final Context context;
    public final byte kind;

    public SearchClickListener(SearchWidgetController controller, Context context, byte kind) {
        this.controller = controller;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        controller.expand(new ApiTask(context, (byte) (13 + kind)));
    }
}
