package app.redpacket.chat.main;

import com.mc.cpyr.battery.R;

/** The chat module's view ids. */
public final class ViewIds {
    public static final int guideIv = R.id.guideIv;
}
