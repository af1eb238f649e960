/*
 * Holds an entity's extra equipment inventory, its melee type and its fighting style, and saves
 * and restores them in an NBT tag. The inventory keeps one stack per RSMCEquipmentSlot that has no
 * vanilla parent, and it is indexed by the slot's ordinal. writeToNBT stores each stack under its
 * slot's name. readFromNBT reads the stacks back and falls back to default enum values when a
 * saved name cannot be parsed.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.Container
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

/**
 * What an entity wears besides vanilla armour, and how it fights.
 */
class RSMCEquipment {
    val inventory = Inventory()
    /**
     * This default is the same value readFromNBT falls back to.
     */
    var meleeType = MeleeType.CRUSH
    var fightingStyle = FightingStyle.ACCURATE

    /**
     * The total of [stat] over the worn equipment whose requirements are met.
     */
    fun getTotalWorn(entity: LivingEntity, stat: EquipmentStat?, includeAmmo: Boolean): Int =
        CombatCalculator.getWornStats(entity, includeAmmo).firstOrNull { it.first == stat }?.second ?: 0

    /**
     * Each parentless slot is stored under its enum name, so renaming an entry orphans its saved
     * stack.
     */
    fun writeToNBT(nbt: CompoundTag) {
        RSMCEquipmentSlot.inventorySlots.forEach {
            nbt.m_128365_(it.name, inventory.getItem(it.index).m_41739_(CompoundTag()))
        }
        nbt.m_128359_(KEY_MELEE_TYPE, meleeType.name)
        nbt.m_128359_(KEY_FIGHTING_STYLE, fightingStyle.name)
    }

    fun readFromNBT(nbt: CompoundTag) {
        RSMCEquipmentSlot.inventorySlots.forEach {
            // A slot whose key is missing is set to empty, so a load never keeps a stack that was
            // not in the tag.
            inventory.setItem(it.index, if (nbt.m_128441_(it.name)) ItemStack.m_41712_(nbt.m_128469_(it.name)) else ItemStack.f_41583_)
        }
        // valueOf throws for any name that is not an entry, and runCatching turns that into the
        // default instead of failing the whole load.
        meleeType = runCatching { MeleeType.valueOf(nbt.m_128461_(KEY_MELEE_TYPE)) }.getOrDefault(MeleeType.CRUSH)
        fightingStyle = runCatching { FightingStyle.valueOf(nbt.m_128461_(KEY_FIGHTING_STYLE)) }.getOrDefault(FightingStyle.ACCURATE)
    }

    class Inventory : Container {
        /**
         * There is one cell per parentless slot (five), and those slots hold ordinals 0 to 4, so a
         * slot's index is its array position.
         */
        private val stacks = Array<ItemStack>(RSMCEquipmentSlot.inventorySlots.size) { ItemStack.f_41583_ }

        val cape: ItemStack get() = getItem(RSMCEquipmentSlot.CAPE.index)
        val neck: ItemStack get() = getItem(RSMCEquipmentSlot.NECK.index)
        val gloves: ItemStack get() = getItem(RSMCEquipmentSlot.GLOVES.index)
        val hand: ItemStack get() = getItem(RSMCEquipmentSlot.HAND.index)
        val ammo: ItemStack get() = getItem(RSMCEquipmentSlot.AMMO.index)

        override fun getContainerSize() = stacks.size

        /**
         * The slot must be in 0 until getContainerSize(), or the array access throws.
         */
        override fun getItem(slot: Int): ItemStack = stacks[slot]

        override fun setItem(slot: Int, stack: ItemStack) {
            stacks[slot] = stack
        }

        override fun isEmpty() = stacks.all { it.m_41619_() }

        override fun removeItem(slot: Int, amount: Int): ItemStack =
            if (amount > 0 && !stacks[slot].m_41619_()) stacks[slot].m_41620_(amount) else ItemStack.f_41583_

        /**
         * Returns the stack as it was and leaves an empty stack in the slot.
         */
        override fun removeItemNoUpdate(slot: Int): ItemStack {
            val stack = stacks[slot]
            stacks[slot] = ItemStack.f_41583_
            return stack
        }

        /**
         * Changes are not tracked here; they are persisted only when writeToNBT is called.
         */
        override fun setChanged() {}

        override fun stillValid(player: Player) = true

        override fun clearContent() {
            stacks.fill(ItemStack.f_41583_)
        }
    }

    /**
     * The RuneScape fighting styles and the levels they add to the rolls of their skills.
     */
    enum class FightingStyle(private val bonus: Double, private val skills: () -> List<Skill?>) {
        ACCURATE(3.0, { listOf(Skills.ATTACK) }),
        AGGRESSIVE(3.0, { listOf(Skills.STRENGTH) }),
        DEFENSIVE(3.0, { listOf(Skills.DEFENCE) }),
        /**
         * CONTROLLED spreads a smaller bonus: Attack, Strength and Defence get 1.0 each, while
         * every other style gives 3.0 to a single skill.
         */
        CONTROLLED(1.0, { listOf(Skills.ATTACK, Skills.STRENGTH, Skills.DEFENCE) });

        /**
         * The map is rebuilt on each read, and the lambda reads Skills only then; a null skill is
         * dropped, so it gets no bonus.
         */
        val bonuses: Map<Skill, Double> get() = skills().filterNotNull().associateWith { bonus }
    }

    companion object {
        private const val KEY_MELEE_TYPE = "meleeType"
        private const val KEY_FIGHTING_STYLE = "fightingStyle"
    }
}
