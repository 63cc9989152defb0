/*
 * Maps this module's data-binding layouts to their generated binding classes, and lists the other
 * modules' mappers to be consulted as well. A layout resource id goes through LAYOUT_ID_LOOKUP to
 * a local index from 1 to 14. The view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching binding is built. LayoutTagLookup does the reverse,
 * from tag string back to resource id. Adding a layout means adding it in three places that must
 * agree: the sparse array, the switch case, and the tag map.
 */
package com.mc.cpyr.chat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.list.RpgActivityChatConversationBinding;
import app.list.RpgActivitySystemConversationBinding;
import app.list.RpgChatTabAdBinding;
import app.list.RpgDialogOpenRedPacketDetailBinding;
import app.list.RpgDialogOpenRedpacketBinding;
import app.list.RpgEmptyLayoutBinding;
import app.list.RpgFragmentChatConversationBinding;
import app.list.RpgFragmentHomeBinding;
import app.list.RpgListItemConversationBinding;
import app.list.RpgListItemRandomRedPacketBinding;
import app.list.RpgListItemRedpacketMessageBinding;
import app.list.RpgListItemSystemMessageBinding;
import app.list.RpgListItemTextMessageBinding;
import app.list.RpgToolbarLayoutBinding;

import com.mc.cpyr.battery.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values are the local indices 1 to 14 used by the switch in
   * getDataBinder. SparseIntArray.get returns 0 for a missing key, so 0 marks a layout this mapper
   * does not own. For that reason no real entry may use 0.
   */
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_activity_chat_conversation, 1);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_activity_system_conversation, 2);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_chat_tab_ad, 3);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_dialog_open_red_packet_detail, 4);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_dialog_open_redpacket, 5);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_empty_layout, 6);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_fragment_chat_conversation, 7);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_fragment_home, 8);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_list_item_conversation, 9);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_list_item_random_red_packet, 10);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_list_item_redpacket_message, 11);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_list_item_system_message, 12);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_list_item_text_message, 13);
    LAYOUT_ID_LOOKUP.put(R.layout.rpg_toolbar_layout, 14);
  }

  /**
   * Builds a fresh list of 25 dependency mappers on every call, one per library module whose
   * layouts may also need binding. The initial capacity of 25 equals the number of add calls, so
   * the list does not grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.guide.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.rgp.model.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
    result.add(new com.vellafen.admodule.DataBinderMapperImpl());
    result.add(new com.vellafen.api.DataBinderMapperImpl());
    result.add(new com.vellafen.baselib.DataBinderMapperImpl());
    result.add(new com.vellafen.datalib.DataBinderMapperImpl());
    result.add(new com.vellafen.openlib.DataBinderMapperImpl());
    result.add(new com.vellafen.opensource.DataBinderMapperImpl());
    result.add(new com.vellafen.platformlib.DataBinderMapperImpl());
    result.add(new com.tz.dln.adhooks.DataBinderMapperImpl());
    result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
    result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
    result.add(new com.tz.gg.kits.DataBinderMapperImpl());
    result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
    result.add(new com.tz.gg.zz.nfs.DataBinderMapperImpl());
    result.add(new com.vig.ads.kuaishou.DataBinderMapperImpl());
    result.add(new com.vig.ads.toutiao.news.DataBinderMapperImpl());
    return result;
  }

  /**
   * Never builds a binding from a view array; every path ends in null or an exception. It only
   * checks the first view's tag, and only when the layout belongs to this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The checks run in order and stop at the first false one. A null or empty array therefore
    // never reaches views[0], and an unknown layout, whose lookup gives 0, never has its tag read.
    if (views != null && views.length != 0 && LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Returns null when layoutId is not one of the 14 mapped layouts. For a mapped layout, view must
   * be non-null because its tag is read, and the result is either a new binding or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.rpg_fragment_home gives 8. Case 8 then requires the tag
    // "layout/rpg_fragment_home_0" and builds RpgFragmentHomeBinding.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root view cannot be matched to its layout, so a known layout with a null tag
      // is treated as an error rather than returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every value the lookup can return, from 1 to 14, has a case,
      // and each case either returns or throws, so none of them falls through to the final return.
      switch (localizedLayoutId) {
        case (1) : {
          // The tag string must equal the one stored for the same layout in LayoutTagLookup. A
          // mismatch, such as a tag belonging to another layout, throws rather than binding the
          // wrong class to the view.
          if ("layout/rpg_activity_chat_conversation_0".equals(tag)) {
            return new RpgActivityChatConversationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_activity_chat_conversation is invalid. Received: " + tag);
        }
        case (2) : {
          if ("layout/rpg_activity_system_conversation_0".equals(tag)) {
            return new RpgActivitySystemConversationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_activity_system_conversation is invalid. Received: " + tag);
        }
        case (3) : {
          if ("layout/rpg_chat_tab_ad_0".equals(tag)) {
            return new RpgChatTabAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_chat_tab_ad is invalid. Received: " + tag);
        }
        case (4) : {
          if ("layout/rpg_dialog_open_red_packet_detail_0".equals(tag)) {
            return new RpgDialogOpenRedPacketDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_dialog_open_red_packet_detail is invalid. Received: " + tag);
        }
        case (5) : {
          if ("layout/rpg_dialog_open_redpacket_0".equals(tag)) {
            return new RpgDialogOpenRedpacketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_dialog_open_redpacket is invalid. Received: " + tag);
        }
        case (6) : {
          if ("layout/rpg_empty_layout_0".equals(tag)) {
            return new RpgEmptyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_empty_layout is invalid. Received: " + tag);
        }
        case (7) : {
          if ("layout/rpg_fragment_chat_conversation_0".equals(tag)) {
            return new RpgFragmentChatConversationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_fragment_chat_conversation is invalid. Received: " + tag);
        }
        case (8) : {
          if ("layout/rpg_fragment_home_0".equals(tag)) {
            return new RpgFragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_fragment_home is invalid. Received: " + tag);
        }
        case (9) : {
          if ("layout/rpg_list_item_conversation_0".equals(tag)) {
            return new RpgListItemConversationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_list_item_conversation is invalid. Received: " + tag);
        }
        case (10) : {
          if ("layout/rpg_list_item_random_red_packet_0".equals(tag)) {
            return new RpgListItemRandomRedPacketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_list_item_random_red_packet is invalid. Received: " + tag);
        }
        case (11) : {
          if ("layout/rpg_list_item_redpacket_message_0".equals(tag)) {
            return new RpgListItemRedpacketMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_list_item_redpacket_message is invalid. Received: " + tag);
        }
        case (12) : {
          if ("layout/rpg_list_item_system_message_0".equals(tag)) {
            return new RpgListItemSystemMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_list_item_system_message is invalid. Received: " + tag);
        }
        case (13) : {
          if ("layout/rpg_list_item_text_message_0".equals(tag)) {
            return new RpgListItemTextMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_list_item_text_message is invalid. Received: " + tag);
        }
        case (14) : {
          if ("layout/rpg_toolbar_layout_0".equals(tag)) {
            return new RpgToolbarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rpg_toolbar_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout is not listed here.
    return null;
  }

  /**
   * Reverse of the binder lookup: turns a view tag into a layout resource id. It gives 0 both for
   * a null tag and for a tag that is not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to tagToLayoutId triggers class initialization of LayoutTagLookup, which
    // fills the map in its static block before get runs.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // A missing key gives null from the HashMap. Unboxing that null straight into an int would
    // throw, so it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Always returns null, for every id passed in.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Holds the tag-to-resource-id table in its own nested class, so the table is only built when
   * getLayoutId first touches it.
   */
  public static class LayoutTagLookup {

    /**
     * Its 14 entries pair each tag string, in the form "layout/<name>_0", with the same R.layout
     * ids keyed in LAYOUT_ID_LOOKUP. The two tables must stay in step so a tag and a layout id
     * resolve to the same layout in both directions.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(14);

    static {
      tagToLayoutId.put("layout/rpg_activity_chat_conversation_0", R.layout.rpg_activity_chat_conversation);
      tagToLayoutId.put("layout/rpg_activity_system_conversation_0", R.layout.rpg_activity_system_conversation);
      tagToLayoutId.put("layout/rpg_chat_tab_ad_0", R.layout.rpg_chat_tab_ad);
      tagToLayoutId.put("layout/rpg_dialog_open_red_packet_detail_0", R.layout.rpg_dialog_open_red_packet_detail);
      tagToLayoutId.put("layout/rpg_dialog_open_redpacket_0", R.layout.rpg_dialog_open_redpacket);
      tagToLayoutId.put("layout/rpg_empty_layout_0", R.layout.rpg_empty_layout);
      tagToLayoutId.put("layout/rpg_fragment_chat_conversation_0", R.layout.rpg_fragment_chat_conversation);
      tagToLayoutId.put("layout/rpg_fragment_home_0", R.layout.rpg_fragment_home);
      tagToLayoutId.put("layout/rpg_list_item_conversation_0", R.layout.rpg_list_item_conversation);
      tagToLayoutId.put("layout/rpg_list_item_random_red_packet_0", R.layout.rpg_list_item_random_red_packet);
      tagToLayoutId.put("layout/rpg_list_item_redpacket_message_0", R.layout.rpg_list_item_redpacket_message);
      tagToLayoutId.put("layout/rpg_list_item_system_message_0", R.layout.rpg_list_item_system_message);
      tagToLayoutId.put("layout/rpg_list_item_text_message_0", R.layout.rpg_list_item_text_message);
      tagToLayoutId.put("layout/rpg_toolbar_layout_0", R.layout.rpg_toolbar_layout);
    }
  }
}
