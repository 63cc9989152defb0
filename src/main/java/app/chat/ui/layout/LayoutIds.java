package app.chat.ui.layout;

import com.mc.cpyr.battery.R;

/** The chat layouts' ids: the app's R.layout under the name the chat mapper uses. */
public final class LayoutIds {
    public static final int rpg_activity_chat_conversation = R.layout.rpg_activity_chat_conversation;
    public static final int rpg_activity_system_conversation = R.layout.rpg_activity_system_conversation;
    public static final int rpg_chat_tab_ad = R.layout.rpg_chat_tab_ad;
    public static final int rpg_dialog_open_red_packet_detail = R.layout.rpg_dialog_open_red_packet_detail;
    public static final int rpg_dialog_open_redpacket = R.layout.rpg_dialog_open_redpacket;
    public static final int rpg_empty_layout = R.layout.rpg_empty_layout;
    public static final int rpg_fragment_chat_conversation = R.layout.rpg_fragment_chat_conversation;
    public static final int rpg_fragment_home = R.layout.rpg_fragment_home;
    public static final int rpg_list_item_conversation = R.layout.rpg_list_item_conversation;
    public static final int rpg_list_item_random_red_packet = R.layout.rpg_list_item_random_red_packet;
    public static final int rpg_list_item_redpacket_message = R.layout.rpg_list_item_redpacket_message;
    public static final int rpg_list_item_system_message = R.layout.rpg_list_item_system_message;
    public static final int rpg_list_item_text_message = R.layout.rpg_list_item_text_message;
    public static final int rpg_toolbar_layout = R.layout.rpg_toolbar_layout;

    private LayoutIds() {
    }
}
