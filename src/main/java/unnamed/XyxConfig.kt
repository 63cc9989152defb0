/*
 * Finds an ad item by position, or null when there is none, and routes a click on it by the item's
 * open value.
 */
package unnamed

/** The program's API ads by position (asset xyx_config.json), and where a click on one goes. */
class XyxConfig(private val items: Map<String, IXYXItem> = emptyMap()) {
    fun find(position: String): IXYXItem? = items[position]

    fun handleClick(item: IXYXItem, listener: IXYXItem.IJumpListener) {
        // A null open value, or any value other than the three named, goes to onOpenApp with the
        // params.
        when (item.open) {
            "download" -> listener.onOpenDownload(item.url)
            "url" -> listener.onOpenUrl(item.url, item.params)
            "market" -> listener.openMarketPlus(item.url, item.params)
            else -> listener.onOpenApp(item.params)
        }
    }
}
