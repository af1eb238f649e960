package com.teltavel.rsmc.combat

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CombatTest {
    private val game = StandInLauncher.boot()

    @Test
    fun `a player's melee hits roll damage through the calculator and give combat experience`() {
        val level = game.server.overworld()
        val player = game.player
        val before = Skills.run { listOf(ATTACK, STRENGTH, DEFENCE, CONSTITUTION) }.sumOf { player.rsmc.skills[it].totalExperience }
        var damaged = false
        repeat(100) {
            val cow = EntityType.f_20557_.create(level) as LivingEntity
            level.addFreshEntity(cow)
            val health = cow.health
            cow.hurt(EntityDamageSource("player", player), 5f)
            if (cow.health < health) damaged = true
        }
        val after = Skills.run { listOf(ATTACK, STRENGTH, DEFENCE, CONSTITUTION) }.sumOf { player.rsmc.skills[it].totalExperience }
        assertTrue(damaged, "some hits land")
        assertTrue(after > before, "landed hits give combat experience")
    }
}
