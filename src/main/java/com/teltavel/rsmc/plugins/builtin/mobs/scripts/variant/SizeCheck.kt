package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skill
import net.minecraft.world.entity.LivingEntity
import kotlin.math.roundToInt

// Gives a spawned slime the skill levels of its size (a slime of size n is 0.52 * n blocks wide)
class SizeCheck(val sizes: Map<String, Map<Skill, Int>>) : MobVariantScript {
    override fun onSpawn(self: LivingEntity) {
        val size = (self.m_20205_() / 0.52f).roundToInt()
        sizes[size.toString()]?.forEach { (skill, level) -> self.rsmc.skills[skill].currentLevel = level }
    }

    override val properties: Map<String, Any>
        get() = propMap(::sizes)
}
