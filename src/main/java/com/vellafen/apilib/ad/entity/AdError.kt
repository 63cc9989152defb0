/*
 * One report for a shown ad: the item, its status and an optional message.
 */
package com.vellafen.apilib.ad.entity

data class AdError(val adItem: AdItem, val adStatus: AdStatus, val msg: String? = null)
