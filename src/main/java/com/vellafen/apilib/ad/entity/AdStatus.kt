/*
 * Stages that an ad load or show passes through; the failures are LOAD_FAILED and SHOW_FAILED.
 */
package com.vellafen.apilib.ad.entity

enum class AdStatus {
    NORMAL, LOADING, LOAD_SUCCESS, LOAD_FAILED, SHOW_SUCCESS, SHOW_FAILED, CLICK, CLOSE
}
