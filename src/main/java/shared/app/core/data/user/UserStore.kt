/*
 * Coins.amount is WalletRepository.coins itself, the same LiveData object, so updates through
 * either show in both.
 */
package shared.app.core.data.user

import com.mc.cpyr.account.data.wallet.WalletRepository

/** The signed-in user's data under the award screen's names. */
object UserStore {
    object Coins {
        /** The same coins as the mine and wallet screens show. */
        @JvmField
        val amount = WalletRepository.coins
    }
}
