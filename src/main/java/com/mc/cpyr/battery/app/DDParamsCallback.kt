/*
 * A stateless singleton that implements DDParams.Callback using only the interface's default
 * members.
 */
package com.mc.cpyr.battery.app

import unnamed.DDParams

object DDParamsCallback : DDParams.Callback
