package app.redpacket.chat.main;

import com.mc.cpyr.battery.R;

/** The chat module's layout ids. */
public final class LayoutIds {
    public static final int rpg_chat_component_view = R.layout.rpg_chat_component_view;
}
