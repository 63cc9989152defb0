/*
 * Carries one API ad's fields, all of them nullable. XyxConfig.handleClick chooses which
 * IJumpListener method to call from the open field, passing url and params through.
 */
package unnamed

/** An API ad: its title, what a click opens ("download", "url", "market", else the app) and where. */
class IXYXItem(val title: String?, val open: String?, val url: String?, val params: String?) {
    /** Opens what an API ad's click asks for. */
    interface IJumpListener {
        fun onOpenApp(param: String?)
        fun openMarketPlus(uri: String?, params: String?)
        fun onOpenDownload(url: String?)
        fun onOpenUrl(url: String?, params: String?)
        fun onOpenDraw(param: String?)
        fun onOpenMarket(param: String?)
        fun onOpenMiniProgram(userName: String?, path: String?)
    }
}
