package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.plugins.api.data.invoke

data class BasicDrops(val primary: String, val secondary: String) {

    constructor(key: String) : this("mob.${key}100", "mob.$key")


    operator fun invoke(block: (BasicDrops, DropTables) -> Unit) = DropTables {
        block(this@BasicDrops, this)

        if (get(primary) == null) {
            set(primary, EMPTY_DROP)
        }

        if (get(secondary) == null) {
            set(secondary, EMPTY_DROP)
        }
    }
}
