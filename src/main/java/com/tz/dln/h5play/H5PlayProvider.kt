/*
 * ARouter service that opens H5DrawActivity. When the context is not an Activity it adds
 * FLAG_ACTIVITY_NEW_TASK, which starting an activity from outside an activity requires.
 */
package com.tz.dln.h5play

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.tz.dln.h5play.draw.H5DrawActivity
import com.tz.gg.pipe.h5.H5Play

/** The H5 draw page, served at /h5/play. */
@Route(path = "/h5/play")
class H5PlayProvider : H5Play {
    override fun openH5Draw(context: Context) {
        val intent = Intent(context, H5DrawActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
