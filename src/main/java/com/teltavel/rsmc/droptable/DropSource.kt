/*
 * Names a kind of drop source and pairs it with a function that builds an optional chat component
 * from a drop table context. The companion holds four shared instances.
 */
package com.teltavel.rsmc.droptable

import net.minecraft.network.chat.Component
import net.minecraft.world.entity.LivingEntity

class DropSource(val name: String, val component: (DropTableContext) -> Component?) {

    companion object {

        val COMBAT = DropSource("combat", DropSourceCompanionCOMBATClosure)
        val PICKPOCKET = DropSource("pickpocket", DropSourceCompanionPICKPOCKETClosure)
        val CASKET = DropSource("casket", DropSourceCompanionCASKETClosure)
        val RESOURCE = DropSource("resource", DropSourceCompanionRESOURCEClosure)

        // Only builds a component when target and attacker differ.
        fun DropTableContext.both(block: (LivingEntity, LivingEntity) -> Component?): Component? {
            return if (target != attacker) block(target, attacker) else null
        }
    }
}
