/*
 * Builds a menu over the player's RSMC equipment inventory: one SlotEquipment per
 * RSMCEquipmentSlot.inventorySlots entry in a column at x 8, with the player's slots below from y
 * 102. fits is the one placement rule, used by SlotEquipment, and shift-click aims at the range
 * those slots occupy. This is the same inventory whose cape, gloves, neck, hand and ammo
 * CombatObservers reads for passive effects.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.SLOT_SIZE
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.CapeProvider
import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.combat.getEquipmentDetails
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.ItemStack

/**
 * The RSMC equipment (cape, neck, gloves, hand, ammo) beside the player's inventory; each equipment slot takes only
 * what is worn there.
 */
class ContainerEquipment(windowId: Int, invPlayer: Inventory) : AbstractContainerMenu(ContainerLibrary.equipment, windowId) {
    val player: Player = invPlayer.f_35978_
    val equipment = player.rsmc.equipment.inventory

    init {
        RSMCEquipmentSlot.inventorySlots.forEachIndexed { i, slot ->
            m_38897_(SlotEquipment(equipment, slot, 8, 8 + i * SLOT_SIZE))
        }
        addPlayerSlots(invPlayer, 8, 102, ::m_38897_)
    }

    // Shift-click: worn items go to the inventory, inventory items to the equipment slot they fit
    override fun m_7648_(player: Player, index: Int): ItemStack {
        // An index outside the slot list, or an empty slot, moves nothing.
        val slot = f_38839_.getOrNull(index)?.takeIf { it.hasItem() } ?: return ItemStack.f_41583_
        val stack = slot.m_7993_()
        val moved = stack.m_41777_()
        val size = equipment.m_6643_()
        // The equipment slots are added first, so indexes below the equipment size are its own
        // slots; m_38903_ gets the range after them for those, and 0 until size for every other
        // index.
        val done = if (index < size) m_38903_(stack, size, f_38839_.size, true) else m_38903_(stack, 0, size, false)
        if (!done) return ItemStack.f_41583_
        // moved was taken before the transfer and is returned on success; ItemStack.f_41583_ is
        // returned when nothing moved.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_) else slot.m_6654_()
        return moved
    }

    /**
     * Always true: this menu is not tied to a block, so it has no distance check like the table
     * menus.
     */
    override fun m_6875_(player: Player): Boolean = true

    private class SlotEquipment(container: Container, val slot: RSMCEquipmentSlot, x: Int, y: Int) :
        Slot(container, slot.index, x, y) {
        override fun mayPlace(stack: ItemStack): Boolean = fits(slot, stack)

        /**
         * Ammo stacks up to 64; every other equipment slot holds one item.
         */
        override fun getMaxStackSize(): Int = if (slot == RSMCEquipmentSlot.AMMO) 64 else 1
    }

    companion object {
        // Rings are worn in the hand slot, bracelets in the gloves slot, as in RuneScape
        fun fits(slot: RSMCEquipmentSlot, stack: ItemStack): Boolean {
            val item = stack.m_41720_()
            return when (slot) {
                RSMCEquipmentSlot.CAPE -> item is CapeProvider
                RSMCEquipmentSlot.NECK -> item == ItemLibrary.necklace.get() || item == ItemLibrary.amulet.get()
                RSMCEquipmentSlot.HAND -> item == ItemLibrary.ring.get()
                // Armour counts only when its own slot is GLOVES, whichever of the two armour
                // classes it belongs to.
                RSMCEquipmentSlot.GLOVES -> item == ItemLibrary.bracelet.get() ||
                    (item as? ItemArmor)?.slot == slot || (item as? ItemUndecoratableArmor)?.slot == slot
                // Stacks with no equipment details never fit the ammo slot.
                RSMCEquipmentSlot.AMMO -> getEquipmentDetails(stack)?.category == "guide.ranged.category.ammunition"
                else -> false
            }
        }
    }
}
