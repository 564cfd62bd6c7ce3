package unnamed;

/** The config ContextHolder2 may be given after it is made (no caller reads a member of it yet). */
public final class WallpaperConfig {
}
