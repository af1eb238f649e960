package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.builtin.mobs.dragonFamilyDrops

/**
 * Registers the black dragon family drop tables, plus the secondary adult table
 * and the brutal black dragon table.
 */
internal class BlackDragonSetupClosure1x2(private val family: EntityLibrary.DragonFamily) :
    (DropTables, Map<String, Any>) -> Unit {
    override fun invoke(builtin: DropTables, it: Map<String, Any>) {
        dragonFamilyDrops(
            builtin, family, ItemLibrary.Leather.black,
            BlackDragon.adultDrops,
            BlackDragon.babyDrops)
        builtin(BlackDragon.adultDrops.secondary, BlackDragonSetupClosure1x2x1)
        builtin("mob.brutal_black_dragon", BlackDragonSetupClosure1x2x2)
    }
}
