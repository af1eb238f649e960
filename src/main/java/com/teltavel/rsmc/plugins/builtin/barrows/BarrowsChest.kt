/*
 * Builds the Barrows chest loot for a player from their saved minigame state. generateDrops reads
 * the "barrows" script data and finds which kits are marked killed. It then combines two weighted
 * sub-tables: a unique table holding every item of those kits, and a dynamic table whose entries
 * scale with reward potential. A sub-table is left out when it would be null, and missing data
 * yields no drops.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropGeneratorScript
import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.kson.DefaultDynamics
import com.teltavel.rsmc.kson.DynamicScope
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.util.Weighted

class BarrowsChest(private val rewards: List<DynamicBarrowsDrop>) : DropGeneratorScript {
    class Provider(val rewards: List<DynamicBarrowsDrop.Def>) : BuiltinProvider<BarrowsChest> {
        override fun getScript(manager: PluginManager): BarrowsChest {
            // Definitions whose get() returns null are dropped, so the chest only holds resolved
            // rewards.
            return BarrowsChest(rewards.mapNotNull { it.get() })
        }
    }

    override fun generateDrops(context: DropTableContext): List<Weighted<Drop>> {
        val player = context.target
        val barrowsData = Capabilities.scriptData.getFor(player)?.readOnly
            ?: return emptyList()
        val barrows = barrowsData["barrows"]
            ?: return emptyList()

        val killedKits = getKits(barrows)
        val uniqueDrops = generateUniqueDropTable(killedKits)
        val dynamicDrops = generateDynamicTable(barrows)

        // Each killed kit lowers the dynamic weight by 58. With 3 kits, 450 - 174 = 276, so the
        // unique table (weight 1) is picked about 1 time in 276, against 275 for the dynamic
        // table.
        val rPlusOneTotalWeight = 450F - killedKits.size * 58
        val drops = listOf(
            uniqueDrops?.let { Weighted(it.drops(), 1F, 1f) },
            dynamicDrops?.let { Weighted(it.drops(), rPlusOneTotalWeight - 1, 1f) }
        ).filterNotNull()

        return drops
    }

    private fun getKits(barrows: Any): List<BarrowsItemKit> {
        val engine = DynamicScope(DefaultDynamics)
        val targets = engine.get(barrows, "targets")
        return ItemLibrary.Barrows.filter {
            // A kit counts only when targets.<materialName>.killed is exactly true.
            engine.get(engine.get(targets, it.materialName), "killed") == true
        }
    }

    private fun generateUniqueDropTable(kits: List<BarrowsItemKit>): DropTable? {
        if (kits.isEmpty())
            return null

        return dropTable {
            kits
                .flatMap { kit ->
                    kit.items.map { weighted(it.drops(unique = true, announce = true)) }
                }
        }
    }

    private fun getDynamicDrop(rewardPotential: Int, drop: DynamicBarrowsDrop): Weighted<Drop>? {
        val rp = rewardPotential - (drop.min.rp)
        if (rp < 0)
            return null

        val rpOverflow = drop.max.rp - drop.min.rp
        val min = drop.min.count
        // Example: min (rp 10, count 5), max (rp 19, count 25), potential 14. That gives rp 4,
        // overflow 9 and diff 2, so max is 4 and count is 13. The drop is 5..13 at weight 4.
        val diff = (drop.max.count - min) / (rpOverflow.toDouble() + 1.0)
        val maxCount = Math.min(rp, rpOverflow + 1)
        // At exactly the minimum rp, max is still 1, so the entry keeps weight 1 and its minimum
        // count.
        val max = Math.max(maxCount, 1)
        val count = (max * diff).toInt() + min
        return Weighted(drop.getDrop(min to count), max.toFloat(), 1f)
    }

    private fun generateDynamicTable(barrows: Any): DropTable? {
        val rewardPotential = BarrowsMinigame.getRewardPotential(barrows)
        if (rewardPotential <= 0)
            return null

        return dropTable {
            rewards.forEach { reward ->
                getDynamicDrop(rewardPotential, reward)?.let { plusAssign(it) }
            }
        }
    }

}
