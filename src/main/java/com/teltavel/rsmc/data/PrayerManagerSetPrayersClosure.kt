/*
 * Builds a SetPrayers packet from an entity's id and its manager's bound prayer names as a set.
 * The player it is invoked with is not used.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.packets.prayer.SetPrayers
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity

internal class PrayerManagerSetPrayersClosure(
    private val entity: LivingEntity,
    private val manager: PrayerManager
) : (ServerPlayer) -> SetPrayers {
    override fun invoke(player: ServerPlayer) = SetPrayers(entity.m_142049_(), manager.boundPrayerNames.toSet())
}
