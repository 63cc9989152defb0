package com.vellafen.apilib.ad.entity

/** The ad asked for: its position name and ad type. */
data class AdItem(val name: String, val adType: String = "")
