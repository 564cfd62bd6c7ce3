// Test-only stand-in for android.app.wallpaper.WallpaperDescription (API 36): Robolectric 4.18.1's
// ShadowWallpaperManager names it in a method signature, and SDK 35's android-all lacks it, so
// WallpaperManager could not load under Robolectric. Only its name is needed.
package android.app.wallpaper;

public final class WallpaperDescription {
}
