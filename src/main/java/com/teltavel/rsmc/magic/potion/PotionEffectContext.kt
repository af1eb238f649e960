/*
 * Carries what a potion effect's scripts need: the consumer, the potion instance and the world. It
 * also reads an instance back from a stack's tag, where the three instance values sit under their
 * own keys.
 */
package com.teltavel.rsmc.magic.potion

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

data class PotionEffectContext(val consumer: LivingEntity, val instance: PotionEffectInstance, val world: Level)

/**
 * The strength of one potion, as ItemPotion.makePotion writes it into the stack's tag.
 */
data class PotionEffectInstance(val effectName: String, val staticPotency: Int, val dynamicPotency: Double) {
    /**
     * A new lookup in PotionEffects on every read, not stored, so it follows whatever
     * PotionEffects holds under effectName at that moment.
     */
    val effect: PotionEffect? get() = PotionEffects[effectName]

    companion object {
        fun fromStack(stack: ItemStack): PotionEffectInstance? {
            // A stack with no tag gives null.
            val tag = stack.m_41783_() ?: return null
            // Only effectName's presence is checked; the two potency keys are read as the tag
            // holds them.
            if (!tag.m_128441_("effectName")) return null
            return PotionEffectInstance(tag.m_128461_("effectName"), tag.m_128451_("staticPotency"), tag.m_128459_("dynamicPotency"))
        }
    }
}
