/*
 * Creates a new basic staff item on each call, built from the magic-weapons group's properties
 * with stack size limited to one.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemStaffBasic
import com.teltavel.rsmc.library.itemgroup.ItemGroups

object ItemLibraryAncientStaffClosure : () -> ItemStaffBasic {
    override fun invoke(): ItemStaffBasic {
        val props = ItemGroups.magicWeapons.props.stacksTo(1)
        return ItemStaffBasic(props)
    }
}
