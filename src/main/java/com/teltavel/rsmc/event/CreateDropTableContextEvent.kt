/*
 * Posted while a drop context is built; listeners may change luck, which create reads back.
 */
package com.teltavel.rsmc.event

import com.teltavel.rsmc.droptable.DropSource
import net.minecraft.world.entity.LivingEntity

class CreateDropTableContextEvent(entity: LivingEntity, val source: DropSource, var luck: Float) : RSMCEntityEvent(entity) {

    override fun isCancelable() = false
}
