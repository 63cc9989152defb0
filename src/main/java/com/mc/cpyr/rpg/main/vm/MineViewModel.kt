/*
 * Holds the mine screen's menu rows and user for the screen to observe. refresh publishes the
 * signed-in user and has WalletRepository refresh that user's coins, and RefreshBlock runs refresh
 * as a suspend block.
 */
package com.mc.cpyr.rpg.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.mc.cpyr.account.data.user.UserData
import com.mc.cpyr.account.data.user.UserInfo
import com.mc.cpyr.account.data.wallet.WalletRepository
import com.mc.cpyr.lib_common.base.BaseViewModel
import com.mc.cpyr.rpg.main.ui.mine.model.MineItem
import kotlinx.coroutines.CoroutineScope

/** The mine screen's data: its menu rows, the signed-in user and (in WalletRepository) the user's coins. */
class MineViewModel : BaseViewModel() {
    @JvmField
    val menuList = MutableLiveData<List<MineItem>>()

    @JvmField
    val userInfo = MutableLiveData<UserInfo>()

    fun refresh() {
        // With nobody signed in it returns at once, leaving userInfo and the coins as they were.
        val user = UserData.currentUser ?: return
        userInfo.value = user
        WalletRepository.refreshCoins(user.userId)
    }
}

class MineViewModelFactory : ViewModelProvider.NewInstanceFactory()

/** The mine screen's refresh, run in its view model (a suspend block). */
class RefreshBlock(private val viewModel: MineViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refresh()
}
