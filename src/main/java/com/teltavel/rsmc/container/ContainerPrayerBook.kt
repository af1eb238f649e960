/*
 * A slotless menu over the player's prayer manager; prayers lists the prayers of whichever book
 * the manager holds. An id of TOGGLE_ACTIVE flips the active state, and any other id toggles the
 * prayer at that index. After a toggle on the server, the bound prayer names are broadcast.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.data.PrayerManagerSetPrayersClosure
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.skill.prayer.Prayer
import com.teltavel.rsmc.skill.prayer.Prayers
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraftforge.network.PacketDistributor

/**
 * The prayers of the player's prayer book: the screen's button with a prayer's index binds or unbinds it
 * ([com.teltavel.rsmc.data.PrayerManager.togglePrayer]); [TOGGLE_ACTIVE] switches praying on or off.
 */
class ContainerPrayerBook(windowId: Int, invPlayer: Inventory) : AbstractContainerMenu(ContainerLibrary.prayerBook, windowId) {
    private val player = invPlayer.f_35978_
    val manager get() = player.rsmc.prayer

    /**
     * This is empty when the manager has no prayer book, so every non-negative id then returns
     * false.
     */
    val prayers: List<Prayer>
        get() = manager.prayerBook?.let { Prayers.getPrayersForBook(it.name) } ?: listOf()

    override fun m_6366_(player: Player, id: Int): Boolean {
        // Reads the manager of the player passed in, not the menu's own player.
        val manager = player.rsmc.prayer
        if (id == TOGGLE_ACTIVE) {
            manager.setActive(player, !manager.active)
            return true
        }
        manager.togglePrayer(prayers.getOrNull(id) ?: return false)
        if (player is ServerPlayer)
            // The packet carries this player's entity id and the set of bound prayer names. It
            // goes to every client, not only this player's.
            RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), PrayerManagerSetPrayersClosure(player, manager)(player))
        return true
    }

    override fun m_6875_(player: Player): Boolean = true

    companion object {
        /**
         * Negative, so it can never collide with a prayer index, which starts at 0.
         */
        const val TOGGLE_ACTIVE = -1
    }
}
