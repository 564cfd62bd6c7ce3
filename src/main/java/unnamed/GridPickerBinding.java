/*
 * Binds the grid picker layout to typed fields: inflate builds the layout, and the private
 * constructor looks up each child view by its id once, so callers hold the views through this
 * object and attach the LinearLayout that getRoot returns themselves.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.settings.GridPreviewView;

/** View binding of the grid picker (layout grid_picker). */
public final class GridPickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final TextView title;
    public final GridPreviewView preview;
    public final HorizontalScrollView scroller;
    public final LinearLayout optionsContainer;
    public final TextView cancelButton;
    public final TextView applyButton;

    /**
     * If an id is missing from the layout, its field stays null, because findViewById returns null
     * when nothing matches.
     */
    private GridPickerBinding(LinearLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.grid_picker_back);
        title = root.findViewById(R.id.grid_picker_title);
        preview = root.findViewById(R.id.grid_picker_preview);
        scroller = root.findViewById(R.id.grid_picker_scroller);
        optionsContainer = root.findViewById(R.id.grid_picker_options);
        cancelButton = root.findViewById(R.id.grid_picker_cancel);
        applyButton = root.findViewById(R.id.grid_picker_apply);
    }

    public static GridPickerBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller places the root
        // itself; the cast requires the layout's top view to be a LinearLayout.
        return new GridPickerBinding((LinearLayout) inflater.inflate(R.layout.grid_picker, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
