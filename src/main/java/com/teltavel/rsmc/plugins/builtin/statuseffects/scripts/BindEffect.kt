/*
 * Status effect that stops its target moving: applying it adds a movement-speed modifier under a
 * fixed UUID, expiry removes that same UUID, and tick deactivates it once age reaches spacing.
 * Targets whose variant has the immuneToBind attribute are refused.
 */
package com.teltavel.rsmc.plugins.builtin.statuseffects.scripts

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.scripting.applyAttributeModifier
import com.teltavel.rsmc.statuseffects.StatusEffectContext
import com.teltavel.rsmc.statuseffects.StatusEffectScript
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.level.Level
import java.util.UUID

class BindEffect: StatusEffectScript {

    /**
     * The fixed UUID is what lets onEffectExpired find and remove exactly the modifier
     * onEffectApplied added; changing it in only one place would leave the target slowed.
     */
    private val bindModifier: UUID = UUID.fromString("460b0e1b-d5aa-4580-820b-6fb4a23f15e2")

    override fun shouldEffectBeApplied(target: LivingEntity, world: Level): Boolean {
        val entityData = target.getRsmc()

        // A target with no variant compares as not immune, so it can be bound.
        if(entityData.variant?.hasAttribute("immuneToBind") == true){
            return false
        }

        return true
    }

    override fun onEffectApplied(context: StatusEffectContext) {
        val target = context.target

        // MULTIPLY_TOTAL scales the final speed by (1 + amount), so -1.0 gives a factor of 0, e.g.
        // a speed of 0.1 becomes 0.
        applyAttributeModifier(target, Attributes.MOVEMENT_SPEED, bindModifier, "bind", -1.0,
            AttributeModifier.Operation.MULTIPLY_TOTAL
        )

    }

    override fun onEffectExpired(context: StatusEffectContext) {
        val target = context.target
        val entityAttribute = target.getAttribute(Attributes.MOVEMENT_SPEED)
        entityAttribute?.removeModifier(bindModifier)
    }

    override fun tick(context: StatusEffectContext) {
        val effect = context.instance

        if (effect.currentAge >= effect.spacing) {
            effect.active = false
        }
    }
}
