/*
 * Fills a drop-table builder with common supplies: ores, a steel bar, two harvested crops, coins,
 * vials, a tinderbox, one vanilla item, and the grimy herb and gem tables named by key. The
 * weights sum to 342, and coins alone take 110 of them.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import net.minecraft.world.item.Items

internal object BuiltinDropTablesSetupClosure1x15 : (DropTables.Builder) -> Unit {
    override fun invoke(
        builder: DropTables.Builder,
    ) {

        // Ores and supplies
        builder.weighted(ItemLibrary.Ore.copper.getSpirits(5), 10f)
        builder.weighted(ItemLibrary.Ore.tin.getSpirits(5), 10f)
        builder.weighted(ItemLibrary.Ore.iron.getSpirits(5), 10f)
        // Coal passes 1 to getSpirits, where the other three ores pass 5.
        builder.weighted(ItemLibrary.Ore.coal.getSpirits(1), 10f)
        builder.weighted(ItemLibrary.Metal.steel.bar.drops(1), 10f)

        builder.weighted(ItemLibrary.Crop.snapegrass.harvest, 2f)
        builder.weighted(ItemLibrary.Berry.jangerberry.harvest, 2f)

        builder.weighted(ItemLibrary.coin.drops(6, 38), 110f)
        builder.weighted(ItemLibrary.emptyVial.get(), 50f)
        builder.weighted(ItemLibrary.vialOfWater.get(), 50f)
        builder.weighted(ItemLibrary.tinderbox.get(), 50f)
        builder.weighted(Items.f_42446_, 17f)
        builder.weighted("mob.grimyHerbs", 10f)
        // At weight 1 out of 342, the named gem table is the rarest entry here.
        builder.weighted("mob.gems", 1f)
    }
}
