/*
 * Shows the saved note text for the launcher page currently selected in MainActivity's view pager.
 * The text is read once, at construction, from Prefs. The lookup is keyed by the fixed widget
 * number 100017 and the page index, both as strings.
 */
package desktop.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.util.Prefs;

public class MaterialNotesWidget {

    private final View viewContainer;

    public MaterialNotesWidget(final Context context) {
        this.viewContainer = LayoutInflater.from(context).inflate(R.layout.material_notes_layout, null, false);

        final TextView tv_note = (TextView) viewContainer.findViewById(R.id.tv_note);

        MainActivity mainActivity = (MainActivity) context;
        // The context must be a MainActivity. The page index makes each page keep its own note.
        int selectedPage = mainActivity.viewPager.getCurrentItem();

        tv_note.setText(Prefs.getMaterialNotesWidgetText(context, String.valueOf(100017), String.valueOf(selectedPage)));
    }

    public View getViewContainer() {
        return viewContainer;
    }

}
