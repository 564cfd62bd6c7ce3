package unnamed;

import java.io.File;

/**
 * A theme step waiting for its theme file (DeferredTaskRunner 19 hands the file over and lets it go
 * on); no file shows what it goes on to do, so each task says.
 */
public abstract class ThemeFileTask {
    public File themeFile;

    public abstract void proceed();
}
