/*
 * Tests drop tables on cows spawned at the booted player's position. A builtin table looked up by
 * name must roll stacks, none of them empty. A killed cow must leave item entities nearby unless
 * mobsOnlyDropItemsFromCombat is on and the death had no player source. Items are found among
 * ItemEntity instances within the cow's bounding box after m_82400_(4.0).
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive.Cow
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DropsTest {
    private val game = StandInLauncher.boot()
    private val level = game.server.overworld()

    private fun spawnCow(): LivingEntity {
        val cow = EntityType.f_20557_.create(level) as LivingEntity
        cow.m_146884_(game.player.m_20182_())
        level.m_7967_(cow)
        return cow
    }

    private fun itemsAround(cow: LivingEntity) =
        level.getEntitiesOfClass(ItemEntity::class.java, cow.boundingBox.m_82400_(4.0))

    @Test
    fun `a builtin drop table is found by name and rolls real items`() {
        val drop = DropTables[Cow.drops.primary]
        assertNotNull(drop)
        val stacks = DropTables.getDrops(DropTableContext.create(spawnCow(), game.player), drop!!)
        assertFalse(stacks.isNullOrEmpty())
        assertTrue(stacks!!.none { it.isEmpty })
    }

    @Test
    fun `a dead mob drops its variant's loot, unless the config keeps drops to combat and no player hit it`() {
        val killed = spawnCow()
        assertNotNull(killed.rsmc.variant)
        RSMCConfig.mobsOnlyDropItemsFromCombat.set(false)
        // A thousand starve damage kills the cow with no player involved, and with the config off
        // the loot must still appear.
        killed.hurt(DamageSource("starve"), 1000f)
        assertTrue(itemsAround(killed).isNotEmpty())
        // Both cows spawn at the player's position, so the first cow's items are discarded to keep
        // them from counting around the second.
        itemsAround(killed).forEach { it.discard() }

        RSMCConfig.mobsOnlyDropItemsFromCombat.set(true)
        val starved = spawnCow()
        starved.hurt(DamageSource("starve"), 1000f)
        assertTrue(itemsAround(starved).isEmpty())
    }
}
