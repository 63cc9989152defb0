/*
 * Holds a nullable public control whose four switches default to false when not given.
 */
package unnamed

/** The online config as the screens read it: the public control's game switches. */
open class OnlineConf(var publicCtl: PublicCtl? = null) {
    class PublicCtl(
        var isPhraseOpen: Boolean = false,
        var isLotteryOpen: Boolean = false,
        var isLotteryCardOpen: Boolean = false,
        var isPhoneOpen: Boolean = false
    )
}
