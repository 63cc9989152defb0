package app.redpacket.chat.im.message.model

import com.mc.cpyr.rgp.model.data.MsgEntity

/** A message the IM service received and stored. */
class ImEvent(val message: MsgEntity)
