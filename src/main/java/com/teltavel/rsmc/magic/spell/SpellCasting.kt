/*
 * Keeps the player's selected spell as an id in the player's persistent data and casts it from two
 * Forge interaction events. The entity handler casts only spells that have projectile data, and
 * the item handler casts only spells without it, so a selected spell answers to just one of the
 * two clicks. After a cast, both handlers cancel the event and report SUCCESS.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Casts the spell selected in the spell book: a right click on a living entity casts it at the entity; a right click
 * with a staff casts a spell that needs no target (alchemy, teleports, lunar spells).
 */
object SpellCasting {
    /**
     * setSelectedSpell writes spell.id under this key, and getSelectedSpell looks that id up in
     * MagicSpells.
     */
    private const val KEY_SELECTED = "rsmc.selectedSpell"

    /**
     * An empty stored value counts as no selection and gives null without a lookup.
     */
    fun getSelectedSpell(player: Player): MagicSpell? =
        player.getPersistentData().m_128461_(KEY_SELECTED).takeIf { it.isNotEmpty() }?.let { MagicSpells[it] }

    fun setSelectedSpell(player: Player, spell: MagicSpell) {
        player.getPersistentData().m_128359_(KEY_SELECTED, spell.id)
    }

    @SubscribeEvent
    fun onEntityInteract(event: PlayerInteractEvent.EntityInteract) {
        val player = event.player
        val target = event.target as? LivingEntity ?: return
        // Forge fires this event once for each hand, so the main-hand check allows only one cast
        // per click.
        if (player.f_19853_.f_46443_ || event.hand != InteractionHand.MAIN_HAND) return
        // Only targeted spells, the ones with projectile data, are cast at an entity; any other
        // selection leaves the event untouched.
        val spell = getSelectedSpell(player)?.takeIf { it.projectileData != null } ?: return
        spell.cast(player, target)
        // Cancelling with SUCCESS stops the normal interaction with the entity from also running.
        event.isCanceled = true
        event.cancellationResult = InteractionResult.SUCCESS
    }

    @SubscribeEvent
    fun onRightClickItem(event: PlayerInteractEvent.RightClickItem) {
        val player = event.player
        if (player.f_19853_.f_46443_ || event.hand != InteractionHand.MAIN_HAND) return
        val item = player.mainHandItem.m_41720_()
        // Each registry entry is resolved with get() and compared to the held item; any item other
        // than the three staves ends the handler.
        if (listOf(ItemLibrary.staff, ItemLibrary.elementalStaff, ItemLibrary.ancientStaff).none { it.get() == item }) return
        val spell = getSelectedSpell(player)?.takeIf { it.projectileData == null } ?: return
        spell.cast(player)
        event.isCanceled = true
        event.cancellationResult = InteractionResult.SUCCESS
    }
}
