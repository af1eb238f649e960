/*
 * Configures EntityType.f_20480_ on the given MobVariants, using the same constitution and bonus
 * values as the sheep variant.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EntityType

object SquidSetupClosure : (MobVariants, Map<String, Any>) -> Unit {
    override fun invoke(variants: MobVariants, properties: Map<String, Any>) {
        with(variants) {
            EntityType.f_20480_ {
                with(Skills) {
                    skills {
                        CONSTITUTION += 5
                    }

                    bonuses {
                        ATTACK += -15
                        STRENGTH += -15
                        DEFENCE += -21
                    }
                }

                // SquidSetupClosure2 fills the primary table of this Squid.drops object.
                basicDrops(Squid.drops)
            }
        }
    }
}
