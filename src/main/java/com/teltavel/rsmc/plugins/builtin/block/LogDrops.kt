/*
 * Registers log drops during setup. Every wood and vanilla wood log drops itself, plus a roll on
 * the shared LOG_NEST table, which usually gives nothing and sometimes gives a bird nest.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin

import net.minecraft.world.level.block.Block

class LogDrops : BuiltinPlugin {

    private fun makeFor(tables: DropTables, log: Block) {
        // The nest roll refers to LOG_NEST by name, so every log shares the same odds of dropping
        // a nest.
        tables[log] = listOf(
            log.drops(),
            LOG_NEST.drops()
        ).drops()
    }

    override fun setup() {
        DropTables.builtin {
            val tables = this
            // Weights 19 to 1 give a bird nest on about one roll in 20.
            tables(LOG_NEST) {
                weighted(EMPTY_DROP, 19f)
                weighted(ItemLibrary.birdNest.get(), 1f)
            }

            ItemLibrary.Wood.forEach {
                makeFor(tables, it.log)
                // a tree's log drops as the log
                tables[it.generatedLog.registryName.toString()] = it.log.registryName.toString()
            }
            ItemLibrary.VanillaWood.forEach {
                makeFor(tables, it.log)
            }
        }
    }

    companion object {
        const val LOG_NEST = "log.nest"
    }
}
