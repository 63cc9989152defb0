package com.vellafen.apiimpllib.ad.manager.load

import java.util.concurrent.LinkedBlockingDeque

/** The waiting load tasks, first in first out; addFirst jumps the queue. */
class AdLoadQueue : LinkedBlockingDeque<IAdLoad>()
