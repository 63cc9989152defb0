package com.vellafen.apilib.ad.api

/** One ad shown by an IAd, from its load to its close. */
interface IAdSession
