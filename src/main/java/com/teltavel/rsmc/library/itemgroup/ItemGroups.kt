/*
 * Declares creative tabs whose icons come from library items.
 */
package com.teltavel.rsmc.library.itemgroup

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

// The mod's creative tabs
object ItemGroups {
    /**
     * The tab label is "rsmc." followed by the name.
     */
    class Group(name: String, private val icon: () -> ItemStack) : CreativeModeTab("rsmc.$name") {
        /**
         * The icon function runs only here, so the library items need not exist when a Group is
         * created.
         */
        override fun makeIcon(): ItemStack = icon()

        // New item properties in this tab
        val props: Item.Properties
            get() = Item.Properties().tab(this)
    }

    val farming = Group("farming") { ItemLibrary.compostBucket.stack }
    val fletching = Group("fletching") { ItemLibrary.arrowShaft.get().stack }
    val magicWeapons = Group("magic_weapons", ItemGroupsMagicWeaponsClosure)
    val meleeArmor = Group("melee_armor") { ItemLibrary.Metal.rune.fullHelmet.stack }
}
