/*
 * Loads the signed-in user's award: GameServer's JSON is parsed into AwardInfo, and the wallet's
 * coins are refreshed before success is posted. PlayAwardLoadBlock wraps load as a suspend
 * function so Java can pass it to the view model's launch.
 */
package shared.app.core.rpg.main.vm

import androidx.lifecycle.MutableLiveData
import com.mc.cpyr.account.data.user.UserData
import com.mc.cpyr.account.data.wallet.WalletRepository
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.net.core.api.result.state.ResultState
import kotlinx.coroutines.CoroutineScope
import shared.app.core.data.user.model.AwardInfo
import standin.GameServer
import unnamed.JsonUtils

/** The award screen's data: the signed-in user's last lottery award from the game server, with the coins refreshed. */
class PlayAwardViewModel : BaseViewModel() {
    @JvmField
    val awardResult = MutableLiveData<ResultState<AwardInfo>>()

    fun load() {
        awardResult.value = try {
            // No user, or any IllegalArgumentException in the call, the parse or the refresh,
            // posts an error state with its message instead.
            val userId = UserData.currentUser?.userId ?: throw IllegalArgumentException("请先登录")
            val award = JsonUtils.fromJson(GameServer.lotteryAward(userId), AwardInfo::class.java)
            WalletRepository.refreshCoins(userId)
            ResultState.success(award)
        } catch (e: IllegalArgumentException) {
            ResultState.error(e.message)
        }
    }
}

/** The award load, run in its view model (a suspend block). */
class PlayAwardLoadBlock(private val viewModel: PlayAwardViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}
