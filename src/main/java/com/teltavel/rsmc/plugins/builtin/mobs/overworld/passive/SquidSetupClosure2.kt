/*
 * Sets Squid.drops.primary on the given DropTables to one Items.f_42532_ entry built with drops(1,
 * 3).
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import net.minecraft.world.item.Items

object SquidSetupClosure2 : (DropTables, Map<String, Any>) -> Unit {
    override fun invoke(dropTables: DropTables, properties: Map<String, Any>) {
        dropTables.set(
            Squid.drops.primary,
            Items.f_42532_.drops(1, 3)
        )
    }
}
