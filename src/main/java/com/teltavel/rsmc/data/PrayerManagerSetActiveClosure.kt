/*
 * Builds a SetPrayerActive packet from an entity's id and its prayer manager's active flag. The
 * player it is invoked with is not used.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.packets.prayer.SetPrayerActive
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity

internal class PrayerManagerSetActiveClosure(
    private val entity: LivingEntity,
    private val manager: PrayerManager
) : (ServerPlayer) -> SetPrayerActive {
    override fun invoke(player: ServerPlayer) = SetPrayerActive(entity.m_142049_(), manager.active)
}
