package unnamed;

import java.io.File;

/**
 * A photo kit page that edits one working file (BackgroundTask3's default case): a picked photo,
 * copied to a temporary file, replaces the working file, marks the edit state (EditFlags) modified,
 * and the page reloads its image and updates its controls. Where the working file lies and how the
 * page reloads and redraws show in no file, so those stay abstract.
 */
public abstract class PhotoKitFileManager {
    /** The page's edit state; BackgroundTask3 reads it as EditFlags. */
    public Object state;

    public abstract File workingFile();

    public abstract void reloadImage();

    public abstract void updateUi();
}
