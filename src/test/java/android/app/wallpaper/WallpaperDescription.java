package android.app.wallpaper;

/**
 * Not the framework's class: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in its
 * method signatures, and SDK 35 has none, so WallpaperManager fails to load without it.
 */
public final class WallpaperDescription {
}
