/*
 * Gives each living entity a variant, kept in its rsmc data, and lets that variant drive the
 * entity's behaviour. onJoin picks the variant once, on the first join where none is stored. The
 * update, interaction and block handlers then pass each event to that stored variant, and onDrops
 * replaces vanilla loot with the variant's drop table. Every handler does nothing for an entity
 * whose variant is null, and each level tick runs the spawners registered for that level.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.spawner.EntitySpawners
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.event.TickEvent
import net.minecraftforge.event.entity.EntityJoinWorldEvent
import net.minecraftforge.event.entity.living.LivingDropsEvent
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Gives spawned mobs (and players) their variant, runs the variant while the mob lives, and gives a dead mob the variant's drops.
 * Also runs the entity spawners on each level tick.
 */
object MobVariantHandler {
    @SubscribeEvent
    fun onJoin(event: EntityJoinWorldEvent) {
        val entity = event.entity as? LivingEntity ?: return
        if (event.world.f_46443_) return

        val data = entity.getRsmc()
        // A stored variant is kept, so an entity that joins a level again is never given a new
        // one.
        if (data.variant != null) return
        // The entity type is cast unchecked to the type getRandomVariant takes; a null result
        // leaves the entity without a variant, and every handler below then skips it.
        @Suppress("UNCHECKED_CAST")
        val variant = MobVariants.getRandomVariant(entity.type as net.minecraft.world.entity.EntityType<out LivingEntity>, event.world.f_46441_) ?: return
        data.variant = variant
        variant.joinLevel(entity)
    }

    @SubscribeEvent
    fun onUpdate(event: LivingEvent.LivingUpdateEvent) {
        val entity = event.entityLiving
        entity.getRsmc().variant?.onUpdate(entity, entity.f_19853_, event)
    }

    @SubscribeEvent
    fun onRightClickBlock(event: PlayerInteractEvent.RightClickBlock) {
        event.player.getRsmc().variant?.onRightClickBlock(event.player, event.world, event)
    }

    @SubscribeEvent
    fun onBreakBlock(event: BlockEvent.BreakEvent) {
        event.player.getRsmc().variant?.onBreakBlock(event.player, event.player.f_19853_, event)
    }

    @SubscribeEvent
    fun onPlaceBlock(event: BlockEvent.EntityPlaceEvent) {
        val entity = event.entity as? LivingEntity ?: return
        entity.getRsmc().variant?.onPlaceBlock(entity, entity.f_19853_, event)
    }

    @SubscribeEvent
    fun onEntityInteract(event: PlayerInteractEvent.EntityInteract) {
        val target = event.target as? LivingEntity ?: return
        // The clicked entity's variant handles the interaction, not the player's, and targets that
        // are not living entities are ignored.
        target.getRsmc().variant?.onEntityInteract(target, event.player, event.world, event)
    }

    @SubscribeEvent
    fun onEntityInteractSpecific(event: PlayerInteractEvent.EntityInteractSpecific) {
        val target = event.target as? LivingEntity ?: return
        target.getRsmc().variant?.onEntityInteractSpecific(target, event.player, event.world, event)
    }

    // With mobsOnlyDropItemsFromCombat, a mob that was not hit by a player drops nothing;
    // a mob with a variant drops its variant's table instead of its own loot
    @SubscribeEvent
    fun onDrops(event: LivingDropsEvent) {
        val entity = event.entityLiving
        if (entity is Player || entity.f_19853_.f_46443_) return

        // This check runs before the variant is looked up, so with the option on, a mob no player
        // hit drops nothing even when its variant has a drop table.
        if (RSMCConfig.mobsOnlyDropItemsFromCombat.get() && !event.isRecentlyHit) {
            event.drops.clear()
            return
        }

        val drop = entity.getRsmc().variant?.drop ?: return
        // When the damage source has no living entity behind it, the dying mob itself is passed as
        // the attacker in the drop context.
        val attacker = event.source.entity as? LivingEntity ?: entity
        val context = DropTableContext.create(entity, attacker, source = DropSource.COMBAT)
        // Vanilla drops are cleared even when getDrops returns null, so a variant drop that yields
        // nothing leaves the mob with no drops at all.
        event.drops.clear()
        DropTables.getDrops(context, drop)?.forEach {
            // Each stack from the table is dropped at the mob's position.
            event.drops.add(ItemEntity(entity.f_19853_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), it))
        }
    }

    @SubscribeEvent
    fun onLevelTick(event: TickEvent.WorldTickEvent) {
        // Runs once per tick, in the END phase only, and skips levels whose f_46443_ is set;
        // spawners are looked up by the level's m_46472_().m_135782_().
        if (event.phase != TickEvent.Phase.END || event.world.f_46443_) return
        EntitySpawners.getSpawners(event.world.m_46472_().m_135782_()).forEach { it.spawn(event.world) }
    }
}
