package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import java.util.Random

/**
 * Casts one of [spells], picked at random (a spell listed twice is picked twice as often).
 */
class RandomSpellSelect(val spells: List<String>) : MobVariantScript {
    override val usesMagic = true

    override fun selectSpell(self: LivingEntity, other: LivingEntity, world: Level, random: Random): MagicSpell? =
        spells.takeIf { it.isNotEmpty() }?.let { MagicSpells[it[random.nextInt(it.size)]] }

    override val properties: Map<String, Any>
        get() = propMap(::spells)
}
