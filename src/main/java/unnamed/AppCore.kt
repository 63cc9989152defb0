/*
 * core is lateinit, so reading it before AppPlatformCoreDelegate.onCreate sets it throws.
 */
package unnamed

/** The program's core delegate, set when it starts. */
object AppCore {
    @JvmStatic
    lateinit var core: AppCoreDelegate
}
