/*
 * Wires a lottery wheel: the builder holds the view proxy, the listeners handed to it and a
 * LotteryViewModel. The model fetches the wheel and each draw from GameServer into LiveData, and
 * the three observers pass each value to viewProxy, which must be set before any value arrives. A
 * spin click draws, the drawn slot starts the view's spin, and the spin's end reports the slot to
 * listener.
 */
package lib.game.module.common.lottery.builder

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.mc.cpyr.account.data.user.UserData
import com.mc.cpyr.account.data.wallet.WalletRepository
import com.mc.cpyr.lib_common.utils.ScreenHelpers
import standin.GameServer
import unnamed.JsonUtils

/** A lottery: its view, its data and whom it tells each spin's result; the view gets the listeners held here. */
class LotteryBuilder {
    /** The position of the lottery's video ad. */
    @JvmField
    var videoAdPosition = ""

    /**
     * Read when each spin ends, so it can be set after the builder is wired.
     */
    @JvmField
    var listener: LotteryListener? = null

    /** Whether a spin starts as soon as the wheel is loaded. */
    @JvmField
    var autoStart = false

    lateinit var viewProxy: LotteryViewProxy
    lateinit var context: Context

    @JvmField
    var itemClickListener: View.OnClickListener? = null

    /** The wheel stopped on the drawn slot: that is the spin's result. */
    @JvmField
    val lotteryAnimListener = LotteryAnimListener { listener?.onLotteryResult(it) }

    /** A spin: a draw on the game server. */
    @JvmField
    val switchBtnClickListener = View.OnClickListener { viewModel.draw() }

    /**
     * Made directly on first use, not through a ViewModelProvider, so it lives as long as this
     * builder.
     */
    val viewModel by lazy { LotteryViewModel() }
}

/** What a lottery view shows and tells: the slots' awards, the spins left, a spin that stops on a slot (from 1). */
interface LotteryViewProxy {
    fun setItemAdapterOnClickListener(listener: View.OnClickListener?)
    fun setLotteryAnimListener(listener: LotteryAnimListener?)
    fun setSwitchBtnOnClickListener(listener: View.OnClickListener?)
    fun setLotteryInfo(info: LotteryInfo)
    fun setRemainCount(count: Int)
    fun startLottery(result: Int)
}

fun interface LotteryAnimListener {
    fun onAnimEnd(result: Int)
}

/** Gets each spin's result, the slot drawn. */
fun interface LotteryListener {
    fun onLotteryResult(result: Int)
}

/** The wheel as the game server answers it: the coins of each slot and the spins left. */
class LotteryInfo(@JvmField val awards: IntArray, @JvmField val remain: Int)

/**
 * The draw answer: the slot, the spins left and the value written to WalletRepository.coins.
 */
private class LotteryDraw(val slot: Int, val remain: Int, val coins: Int)

/** The signed-in user's wheel, loaded from and drawn on the game server; a refusal is shown as a toast. */
class LotteryViewModel : ViewModel() {
    @JvmField
    val lotteryInfo = MutableLiveData<LotteryInfo>()

    @JvmField
    val drawResult = MutableLiveData<Int>()

    @JvmField
    val remainCount = MutableLiveData<Int>()

    fun loadLotteryData() = call {
        val info = JsonUtils.fromJson(GameServer.lottery(it), LotteryInfo::class.java)!!
        lotteryInfo.value = info
        remainCount.value = info.remain
    }

    fun draw() = call {
        // Spins left and coins are set before the slot, so they update before the wheel starts
        // turning.
        val draw = JsonUtils.fromJson(GameServer.lotteryDraw(it), LotteryDraw::class.java)!!
        remainCount.value = draw.remain
        WalletRepository.coins.value = draw.coins
        drawResult.value = draw.slot
    }

    /**
     * Runs the block with the signed-in user's id. No user, or any IllegalArgumentException the
     * block throws, is toasted with its message. Other exceptions, such as one from a null parse,
     * are not caught here.
     */
    private fun call(block: (String) -> Unit) = try {
        block(UserData.currentUser?.userId ?: throw IllegalArgumentException("请先登录"))
    } catch (e: IllegalArgumentException) {
        ScreenHelpers.toast(e.message)
    }
}

class LotteryInfoObserver(private val builder: LotteryBuilder) : Observer<LotteryInfo> {
    override fun onChanged(value: LotteryInfo) {
        builder.viewProxy.setLotteryInfo(value)
        // With autoStart every wheel load also draws, so each reload spins again.
        if (builder.autoStart) builder.viewModel.draw()
    }
}

class DrawResultObserver(private val builder: LotteryBuilder) : Observer<Int> {
    override fun onChanged(value: Int) = builder.viewProxy.startLottery(value)
}

class RemainCountObserver(private val builder: LotteryBuilder) : Observer<Int> {
    override fun onChanged(value: Int) = builder.viewProxy.setRemainCount(value)
}
