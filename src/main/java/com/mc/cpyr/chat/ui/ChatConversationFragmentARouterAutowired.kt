/*
 * Fills ChatConversationFragment's fields when ARouter injects it: it looks up the
 * SerializationService and copies the "param_sessionId" argument into sessionId.
 */
package com.mc.cpyr.chat.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatConversationFragment$$ARouter$$Autowired` : ISyringe {
    lateinit var serializationService: SerializationService
    override fun inject(o: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = o as ChatConversationFragment
        // arguments!! throws if the fragment has no arguments bundle.
        target.sessionId = target.arguments!!.getString("param_sessionId")
    }
}
