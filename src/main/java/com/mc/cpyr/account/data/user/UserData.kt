/*
 * Null until a login succeeds; LoginViewModel sets it.
 */
package com.mc.cpyr.account.data.user

/** The user signed in on this device: set by the login, read by the screens that show or use the account. */
object UserData {
    var currentUser: UserInfo? = null
}
