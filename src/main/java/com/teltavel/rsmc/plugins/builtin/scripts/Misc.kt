package com.teltavel.rsmc.plugins.builtin.scripts

/**
 * repeat calls block with each index from 0 to count-1.
 */
class Misc : UtilScript {

    fun repeat(count: Int, block: (Int) -> Unit) {
        for (i in 0 until count) {
            block(i)
        }
    }
}
