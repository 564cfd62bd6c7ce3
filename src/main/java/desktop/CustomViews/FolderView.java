package desktop.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The folder's content inside the desktop folder layout (apps_folder). */
public class FolderView extends LinearLayout {
    public FolderView(Context context) {
        super(context);
    }

    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
