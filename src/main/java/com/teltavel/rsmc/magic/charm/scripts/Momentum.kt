/*
 * Speeds up block breaking and charges for the speed-up separately. The BreakSpeed handler only
 * scales the speed, and the BreakEvent handler spends charges. Mining that never finishes a block
 * costs nothing.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.BlockEvent

class Momentum(internal val charges: Int, internal val scale: Double) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(PlayerEvent.BreakSpeed::class, MomentumRegisterEventsClosure(this))
        charm.set(BlockEvent.BreakEvent::class, MomentumRegisterEventsClosure2(this))
    }

    internal fun onEfficiency(context: CharmEventContext, event: PlayerEvent.BreakSpeed) {
        // The multiplier is 1 + power * scale; for example, power 2 and scale 0.25 give 1.5 times
        // speed, and zero power leaves the speed unchanged.
        event.newSpeed *= (context.power * scale).toFloat() + 1.0f
    }

    internal fun onBlockBreak(context: CharmEventContext, event: BlockEvent.BreakEvent) {
        // Charges are spent once per broken block, however much the speed was raised.
        context.useCharges(charges)
    }

    override val properties: Map<String, Any>
        get() = propMap(MomentumPropertiesClosure(this), MomentumPropertiesClosure2(this))
}
