/*
 * Only carries values: the debug flag, the preview drawable ids and an empty callback marker
 * interface.
 */
package unnamed

/** The lock-screen and wallpaper parameters an app hands to its delegate. */
class DDParams(val debug: Boolean, val wallpaperPreviews: WallpaperPreviews, val callback: Callback) {
    interface Callback
}

/** The drawables that preview the app's wallpapers. */
class WallpaperPreviews(vararg val drawableIds: Int)
