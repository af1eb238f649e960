/*
 * Carries a living entity, its drop-table context and a mutable collection of weighted drops that
 * listeners can change; the event cannot be cancelled.
 */
package com.teltavel.rsmc.event

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.util.Weighted
import net.minecraft.world.entity.LivingEntity

class GroomDropsEvent(
    entity: LivingEntity,
    val context: DropTableContext,
    val drops: MutableCollection<Weighted<Drop>>
) : RSMCEntityEvent(entity) {

    override fun isCancelable() = false
}
