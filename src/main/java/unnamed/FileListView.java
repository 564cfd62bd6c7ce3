package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view listing files by path (TaskRunnable 9 adds the found paths and rebuilds the list when it
 * is showing). How a path is added and the list drawn shows in no file, so both stay abstract.
 */
public abstract class FileListView extends FrameLayout {
    public View listContainer;

    public FileListView(Context context) {
        super(context);
    }

    public abstract void addFile(String path);

    public abstract void refreshList();
}
