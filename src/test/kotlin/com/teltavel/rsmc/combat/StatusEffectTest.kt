/*
 * Tests status effects on mobs spawned in the booted overworld: poison from a cave spider's hits,
 * an antipoison's cure and guard, and the bind spell's hold on movement speed. Poison is applied
 * by hitting the target until the effect shows, healing it after each hit. Each test then ticks
 * the mob directly and reads its health, movement speed or hasStatusEffect at exact tick counts.
 */
package com.teltavel.rsmc.combat

import com.mojang.authlib.GameProfile
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.MaxHealthModifier
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellCasting
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.statuseffects.hasStatusEffect
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.item.ItemStack
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.UUID

class StatusEffectTest {
    private val game = StandInLauncher.boot()
    private val level = game.server.overworld()

    private fun spawn(type: EntityType<*>) = (type.create(level) as LivingEntity).also { level.addFreshEntity(it) }

    /**
     * One spider per test instance is the source entity of every hit; the test never ticks it.
     */
    private val spider = spawn(EntityType.f_20554_)

    // Up to 200 hits of the cave spider on the target, until its venom takes (on a quarter of the hits); it ends healed
    private fun hitBySpider(target: LivingEntity) {
        for (hit in 1..200) {
            // Checking before each hit stops at the first success, so the target takes no extra
            // hits; the 200 tries bound the loop, and poisonedCow asserts that the effect took.
            if (target.hasStatusEffect("poison")) break
            target.invulnerableTime = 0
            target.hurt(EntityDamageSource("mob", spider), 1f)
            // Healing after every hit leaves the target at full health, so the later sums see only
            // poison damage.
            target.setHealth(target.maxHealth)
        }
    }

    // A cow with 990 health, poisoned by the spider
    private fun poisonedCow(): LivingEntity {
        val cow = spawn(EntityType.f_20557_)
        cow.rsmc.skills[Skills.CONSTITUTION].currentLevel = 99
        MaxHealthModifier.updateMaxHealth(cow)
        hitBySpider(cow)
        assertTrue(cow.hasStatusEffect("poison"))
        return cow
    }

    @Test
    fun `a cave spider's poison hits for 10 every 200 ticks, one less each time, until it wears off`() {
        val cow = poisonedCow()

        // Poison's first hit comes on tick 200: after 199 ticks health is still 990, and the next
        // tick takes it to 980.
        repeat(199) { cow.tick() }
        assertEquals(990f, cow.health)
        cow.tick()
        assertEquals(980f, cow.health)
        repeat(2000) { cow.tick() }
        // Hits of 10, 9, down to 1 sum to 55, so health ends at 935; the 2000 ticks cover the nine
        // remaining hits, 200 apart (1800 ticks).
        assertEquals(990f - (1..10).sum(), cow.health)
        assertFalse(cow.hasStatusEffect("poison"))
    }

    @Test
    fun `an antipoison ends the poison and keeps the spider's venom off`() {
        val cow = poisonedCow()
        val antipoison = PotionEffectInstance("antipoison", 10, 0.0)

        // The effect of a drunk antipoison dose (the potion item's drinking is the items area's)
        antipoison.effect!!.onConsumed(PotionEffectContext(cow, antipoison, level))
        // Two hundred ticks reach the tick where poison would first hit, so health staying at 990
        // shows the poison ended.
        repeat(200) { cow.tick() }
        assertEquals(990f, cow.health)
        // The spider gets up to 200 more tries, and none of them may poison the cow while
        // antipoison holds.
        hitBySpider(cow)

        assertFalse(cow.hasStatusEffect("poison"))
        assertTrue(cow.hasStatusEffect("antipoison"))
    }

    @Test
    fun `bind holds its target still for its 100 ticks`() {
        val player = ServerPlayer(game.server, level, GameProfile(UUID.randomUUID(), "Binder"))
        game.server.playerList.placeNewPlayer(player)
        // Before casting, the player gets Magic 20, a staff in the main hand and nature, water and
        // earth runes; bind is then selected and cast by posting an entity-interact event on the
        // cow.
        player.rsmc.skills[Skills.MAGIC].currentLevel = 20
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.staff.get()))
        PlayerInventoryManager(player).run {
            ItemLibrary.Rune.run { listOf(nature.rune.stack(2), water.rune.stack(3), earth.rune.stack(3)) }.forEach { addItem(it) }
        }
        val cow = spawn(EntityType.f_20557_)
        val speed = cow.getAttributeValue(Attributes.MOVEMENT_SPEED)
        SpellCasting.setSelectedSpell(player, MagicSpells["bind"]!!)

        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, cow))
        // The player is removed right after the cast, and the bind on the cow runs on without it.
        game.server.playerList.remove(player)

        assertTrue(speed > 0.0)
        // Bind counts from the cast: after 99 ticks speed is still 0.0, and the 100th tick
        // restores the original speed and removes the effect.
        repeat(99) { cow.tick() }
        assertEquals(0.0, cow.getAttributeValue(Attributes.MOVEMENT_SPEED))
        cow.tick()
        assertEquals(speed, cow.getAttributeValue(Attributes.MOVEMENT_SPEED))
        assertFalse(cow.hasStatusEffect("bind"))
    }
}
