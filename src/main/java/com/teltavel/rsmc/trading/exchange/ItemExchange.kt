/*
 * Runs the player-to-player item market in memory. sell adds offers, and buy charges the buyer
 * through takeCoins, hands over the item and credits the seller in earnings. collect pays those
 * earnings out as gold pieces. write and read move both collections through a CompoundTag, and
 * Data ties them to level saving.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.trading.takeCoins
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.saveddata.SavedData
import java.util.UUID

/**
 * Items players put up for sale at a price; a buyer pays the seller's gold pieces (kept for the seller while offline).
 */
object ItemExchange {
    class Offer(val seller: UUID, val stack: ItemStack, val price: Int)

    val offers = mutableListOf<Offer>()
    private val earnings = mutableMapOf<UUID, Int>()

    fun sell(player: Player, stack: ItemStack, price: Int) {
        /**
         * Negative prices are refused, but a price of zero is allowed.
         */
        if (stack.m_41619_() || price < 0) return
        offers += Offer(player.m_142081_(), stack.m_41777_(), price)
    }

    fun buy(player: Player, index: Int): Boolean {
        val offer = offers.getOrNull(index) ?: return false
        // The offer is removed only after the coins were taken, so a failed payment leaves the
        // list unchanged.
        if (!takeCoins(player, offer.price)) return false
        offers.removeAt(index)
        PlayerInventoryManager(player).addItem(offer.stack)
        // Credits add up: a seller owed 50 who sells something for 30 is owed 80 until collect
        // runs.
        earnings[offer.seller] = (earnings[offer.seller] ?: 0) + offer.price
        (player as? ServerPlayer)?.server?.playerList?.getPlayer(offer.seller)?.let(::collect)
        return true
    }

    fun collect(player: Player) {
        // Removing the entry before paying means a second call pays nothing.
        earnings.remove(player.m_142081_())?.let { player.rsmc.addGoldPieces(player, it) }
    }

    fun write(tag: CompoundTag) {
        val list = ListTag()
        offers.forEach { offer ->
            list.add(CompoundTag().also {
                it.putUUID("Seller", offer.seller)
                it.m_128365_("Item", offer.stack.m_41739_(CompoundTag()))
                it.m_128405_("Price", offer.price)
            })
        }
        tag.m_128365_("Offers", list)
        tag.m_128365_("Earnings", CompoundTag().also { earned -> earnings.forEach { (id, amount) -> earned.m_128405_(id.toString(), amount) } })
    }

    fun read(tag: CompoundTag) {
        offers.clear()
        tag.m_128437_("Offers", 10).forEach {
            val offer = it as CompoundTag
            offers += Offer(offer.m_128342_("Seller"), ItemStack.m_41712_(offer.m_128469_("Item")), offer.m_128451_("Price"))
        }
        earnings.clear()
        val earned = tag.m_128469_("Earnings")
        // The keys are seller UUIDs as strings, as write stores them; read clears both collections
        // first, so loading replaces all state.
        earned.allKeys.forEach { earnings[UUID.fromString(it)] = earned.m_128451_(it) }
    }

    // Kept with the overworld's data; always written when the level saves
    class Data : SavedData() {
        override fun save(tag: CompoundTag): CompoundTag = tag.also(::write)

        override fun isDirty() = true

        companion object {
            fun load(tag: CompoundTag) = Data().also { read(tag) }
        }
    }
}
