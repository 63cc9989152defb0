/*
 * Holds three menu actions as constants. The privacy and protocol actions open the privacy page
 * with their string resource. The private constructor keeps the class from being instantiated.
 */
package unnamed;

import com.common.privacy.page.PrivacyPage;
import com.mc.cpyr.battery.R;

/** What the mine screen's menu rows run. */
public final class MenuActions {
    /** The version row's click runs the update check in the mine screen itself, so its own action does nothing. */
    public static final Runnable versionAction = () -> {
    };
    public static final Runnable privacyAction = () -> PrivacyPage.open(R.string.rpg_privacy_policy);
    public static final Runnable protocolAction = () -> PrivacyPage.open(R.string.rpg_user_protocol);

    private MenuActions() {
    }
}
