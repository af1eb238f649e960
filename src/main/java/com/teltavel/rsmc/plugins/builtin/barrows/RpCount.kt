package com.teltavel.rsmc.plugins.builtin.barrows

/** A point of a Barrows chest reward: from reward potential [rp] on, [count] items. */
data class RpCount(val rp: Int, val count: Int)
