/*
 * Reading app before it is set throws UninitializedPropertyAccessException; @JvmStatic lets Java
 * call AppContext.getApp().
 */
package com.mc.cpyr.lib_common

import android.app.Application

/** The application, for code that has no context of its own. Set when the application attaches its base context. */
object AppContext {
    @JvmStatic
    lateinit var app: Application
}
