package com.vellafen.openlib.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mc.cpyr.battery.MainActivity;

/** The open pages' container: shows the fragment routed at its "fragment:path" extra. */
@Route(path = "/open/activity/container")
public class OpenContainerActivity extends MainActivity {
}
