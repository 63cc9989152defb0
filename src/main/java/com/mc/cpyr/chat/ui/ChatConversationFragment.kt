/*
 * Shows one chat conversation in a RecyclerView whose list data and adapter live in
 * ChatConversationModel. initData injects the routed session id, registers with EventBus and calls
 * loadSessionId. That method either fetches the session list and takes the first id, or switches
 * the model to the given session, scrolls to the returned index and only then subscribes
 * NewMessageConsumer to IMWork's event bus. The companion helpers take the fragment as an argument
 * and expose its binding, view model and child fragment manager to collaborators such as
 * EventOnScrollListener, AdResultConsumer and RedPacketDetailListener. EventBus registration in
 * initData is paired with unregistering in onDestroy.
 */
package com.mc.cpyr.chat.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.function.Consumer
import com.mc.cpyr.lib_common.base.BaseViewModel
import app.base.mvvm.util.ToastUtil
import app.common.core.stat.StatAgent
import unnamed.Logs
import app.rpg.core.chat.R
import app.rpg.core.chat.base.BaseFragment
import app.list.RpgFragmentChatConversationBinding
import com.mc.cpyr.rgp.model.data.GroupChatEntity
import app.rpg.core.chat.entity.ChatListMsgEntity
import app.rpg.core.chat.event.RedPackageReceiveMsgStatusResultReq
import app.rpg.core.chat.view.AdResultConsumer
import app.rpg.core.chat.view.EventOnScrollListener
import app.rpg.core.chat.view.NewMessageConsumer
import app.rpg.core.chat.view.OpenRedPacketDetailDialogFragment
import app.rpg.core.chat.view.OpenRedPacketListener
import app.rpg.core.chat.view.RedPacketDetailListener
import app.rpg.core.chat.viewmodel.ChatConversationModel
import app.rpg.core.common.base.helper.AdHelper
import app.rpg.core.common.base.helper.ConsumerObserver
import app.rpg.core.common.base.model.ChatRedPacketStatusEnum
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.mc.cpyr.chat.work.IMWork
import com.mc.cpyr.lib_common.utils.ScreenHelpers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/chat/fragment/chat/list")
class ChatConversationFragment : BaseFragment<ChatConversationModel, RpgFragmentChatConversationBinding>() {

    companion object {
        @JvmStatic
        fun hideNewMessageTipIfAtBottom(fragment: ChatConversationFragment) {
            fragment.getBinding().rvChatMsgList.apply {
                val mLayoutManager = (layoutManager as LinearLayoutManager)
                // toBottom is cleared only when the last visible row is the model's last position;
                // otherwise it is left unchanged. The cast assumes a LinearLayoutManager is set,
                // and any other manager throws ClassCastException.
                if (mLayoutManager.findLastVisibleItemPosition() == fragment.getViewModel<ChatConversationModel>().getLastPosition()) {
                    fragment.getViewModel<ChatConversationModel>().toBottom.set(false)
                }
            }
        }

        @JvmStatic
        fun getViewModel(fragment: ChatConversationFragment): ChatConversationModel = fragment.getViewModel<ChatConversationModel>()

        @JvmStatic
        fun isLastItemVisible(fragment: ChatConversationFragment): Boolean {
            fragment.getBinding().rvChatMsgList.apply {
                val mLayoutManager = (layoutManager as LinearLayoutManager)
                // With a last position of 19, visible rows 12..19 give true and rows 12..18 give
                // false.
                return mLayoutManager.findLastVisibleItemPosition() == fragment.getViewModel<ChatConversationModel>().getLastPosition()
            }
        }

        @JvmStatic
        fun getBinding(fragment: ChatConversationFragment): RpgFragmentChatConversationBinding = fragment.getBinding()

        @JvmStatic
        fun bindIMWork(fragment: ChatConversationFragment) {
            IMWork.eventBus.observe(fragment, ConsumerObserver(NewMessageConsumer(fragment)))
        }

        @JvmStatic
        fun showAdOfType(fragment: ChatConversationFragment, message: ChatListMsgEntity.RedPackageMsg) {
            val childFragmentManager = fragment.childFragmentManager
            val adConsumer = AdResultConsumer(fragment, message)
            // The when is an expression with no else, so it must cover every AdHelper.AdType
            // constant, and adding a constant stops it from compiling.
            val type = when (AdHelper.currentAdType()) {
                AdHelper.AdType.VIDEO -> {
                    "djhb_video"
                }
                AdHelper.AdType.PLAQUE -> {
                    "djhb_plaque"
                }
                AdHelper.AdType.SPLASH -> {
                    "djhb_splash"
                }
            }
            // The ad outcome goes to AdResultConsumer, which holds this fragment and the tapped
            // red packet message.
            AdHelper.showAd(type, childFragmentManager, adConsumer)
        }

        @JvmStatic
        fun showRedPacketDetail(fragment: ChatConversationFragment, slot: Int, isOk: Boolean, message: ChatListMsgEntity.RedPackageMsg) {
            // When isOk is false, no dialog opens and only the not-enough-time toast is shown.
            if (isOk) {
                OpenRedPacketDetailDialogFragment().apply {
                    this.slot = slot
                    redPacketMessage = message
                    // The listener is built after slot and message are set on the dialog, and it
                    // is given the dialog itself along with the fragment.
                    onDetailListener = RedPacketDetailListener(this, fragment, slot, message)
                    show(fragment.childFragmentManager, "OpenRedPacketDetailDialogFragment")
                }
            } else {
                ToastUtil.show(fragment.getString(R.string.rpg_watch_no_enough_time))
            }
        }
    }

    /**
     * Set by ARouter injection in initData from the "param_sessionId" argument; when it is null or
     * blank, loadSessionId falls back to the first session from the model.
     */
    @Autowired(name = "param_sessionId")
    @JvmField
    var sessionId: String? = null

    @JvmField
    var ratio = 0.432f

    /**
     * Lazy, so every loadSessionId call adds the same IMWork instance, and the lifecycle registry
     * ignores an observer it already holds.
     */
    private val imWork by lazy { IMWork() }

    /**
     * 获取会话
     */
    fun loadSessionId(){
        lifecycle.addObserver(imWork)
        if (sessionId.isNullOrBlank()){
            if (ScreenHelpers.isLoggable(1)){
                Logs.logger(
                        ChatConversationFragment::class.java,
                        Logs.tag("rpGroup:model:")
                ).log("mConversationSessionID is null")
            }
            // Runs asynchronously. A non-empty list assigns the first session's id and recurses
            // into the else branch, while an empty list only shows a toast and leaves the
            // conversation unloaded.
            getViewModel<ChatConversationModel>().getSessionList(lifecycleScope, Consumer<List<GroupChatEntity>> { sessionInfos ->
                if (sessionInfos.isNotEmpty()) {
                    sessionId = sessionInfos[0].sessionId
                    loadSessionId()
                } else {
                    ScreenHelpers.toast("没有查询到会话列表")
                }
            })
        }else{
            // The !! cannot fail here because this branch runs only when sessionId is non-blank.
            getViewModel<ChatConversationModel>().conversationSessionChange(lifecycleScope, sessionId!!, Consumer<Int> { index ->
                if (index > 0) {
                    getBinding().rvChatMsgList.scrollToPosition(index-1)
                }
                bindIMWork(this)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.rpg_fragment_chat_conversation
    }

    override fun createViewModel(): BaseViewModel {
        return ChatConversationModel()
    }

    override fun initData() {
        // Must run before loadSessionId so that sessionId holds the routed argument.
        ARouter.getInstance().inject(this)
        EventBus.getDefault().apply {
            // EventBus throws if a subscriber registers twice, so the check lets initData run
            // again without failing.
            if (!isRegistered(this@ChatConversationFragment)) {
                register(this@ChatConversationFragment)
            }
        }
        getBinding().setVariable(13, getViewModel<ChatConversationModel>())
        // The list starts flagged to follow the bottom until the scroll helpers clear the flag.
        getViewModel<ChatConversationModel>().toBottom.set(true)
        // 加载会话 id
        loadSessionId()
    }

    override fun initScrollListener() {

        getBinding().rvChatMsgList.addOnScrollListener(EventOnScrollListener(this@ChatConversationFragment))
    }


    override fun observeViewModel() {
        super.observeViewModel()
        // Every emitted message logs the click stat, but the open dialog is shown only when the
        // packet's status is not CLICK.value.
        getViewModel<ChatConversationModel>().reqRedPackageResultMessageListBean.observe(this, object : Observer<ChatListMsgEntity.RedPackageMsg> {
            override fun onChanged(message: ChatListMsgEntity.RedPackageMsg) {
                StatAgent.onEvent("Z_chat_hb_click", mapOf("type_id" to "同城群_红包"))
                if (message.redPacket.status != ChatRedPacketStatusEnum.CLICK.value) {
                    StatAgent.onEvent("Z_chat_hb_pop_show")
                    val fragment = OpenRedPacketDialogFragment()
                    fragment.redPacketMessage = message
                    fragment.dismissCallback = OpenRedPacketListener(this@ChatConversationFragment, message)
                    fragment.show(childFragmentManager, "OpenRedPacketDialogFragment")
                }
            }
        })
        //观察列表底部
        getViewModel<ChatConversationModel>().scrollToBottomEvent.observe(this, Observer<Boolean> {

            getBinding().rvChatMsgList.apply {
                smoothScrollToPosition(getViewModel<ChatConversationModel>().getLastPosition())
            }
        })
    }





    override fun onBindFinished() {

    }

    override fun onDestroyView() {
        super.onDestroyView()


    }



    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openRedPacketEvent(messageEntity: RedPackageReceiveMsgStatusResultReq){
        getViewModel<ChatConversationModel>().adapter.data.first {
            it is ChatListMsgEntity.RedPackageMsg
        }
        throw NullPointerException()
    }



    override fun onDestroy() {
        super.onDestroy()
        // Undoes the guarded registration from initData, so the fragment receives events until it
        // is destroyed rather than until its view is destroyed.
        EventBus.getDefault().apply {
            if (isRegistered(this@ChatConversationFragment)) {
                unregister(this@ChatConversationFragment)
            }
        }
    }
}
