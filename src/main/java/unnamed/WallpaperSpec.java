package unnamed;

/** What a WallpaperTool renders (SolverTask kind 18); no file reads a member of it. */
public class WallpaperSpec {
}
