package com.mc.cpyr.rpg.main.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.cpyr.battery.MainActivity;

/** The rpg screens' container: shows the fragment routed at its "fragment:path" extra. */
@Route(path = "/rpg/activity/container")
public class RpgContainerActivity extends MainActivity {
}
