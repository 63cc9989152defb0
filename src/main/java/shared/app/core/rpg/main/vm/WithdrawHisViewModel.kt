/*
 * Loads the signed-in user's withdraw records, parsed from GameServer's JSON array, into a
 * LiveData list. The load block lets Java run load as a suspend block, and the factory adds
 * nothing to the default.
 */
package shared.app.core.rpg.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.mc.cpyr.account.data.user.UserData
import com.mc.cpyr.lib_common.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import shared.app.core.data.user.model.WithdrawRecord
import standin.GameServer
import unnamed.JsonUtils

/** The withdraw history screen's data: the signed-in user's withdraw records from the game server. */
class WithdrawHisViewModel : BaseViewModel() {
    @JvmField
    val withdrawHistory = MutableLiveData<List<WithdrawRecord>>()

    fun load() {
        val user = UserData.currentUser
        // No user posts an empty list, not an error, so the screen shows no rows. A null parse
        // throws at the !!.
        withdrawHistory.value = if (user == null) emptyList() else
            JsonUtils.fromJson(GameServer.withdrawHistory(user.userId), Array<WithdrawRecord>::class.java)!!.toList()
    }
}

/** Makes the rpg screens' view models. */
class ViewModelFactory : ViewModelProvider.NewInstanceFactory()

/** The history load, run in its view model (a suspend block). */
class WithdrawHisLoadBlock(private val viewModel: WithdrawHisViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}
