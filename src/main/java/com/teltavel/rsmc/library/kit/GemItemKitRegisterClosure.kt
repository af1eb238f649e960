/*
 * Registers a gem kit's items and blocks, named from type and gem name. The item helper turns
 * uncut_gem into item_uncut_gem_<name>, while the storage block is named block_gem_<name> and is
 * stone with hardness 5 and resistance 6. The slayer gem stacks to one and receives the kit, and
 * the armour uses the gem kind.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemSlayerGem
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

internal class GemItemKitRegisterClosure(private val name: String, kit: GemItemKit) {
    private fun item(type: String) = ItemLibrary.item("item_${type}_$name") { Item(Item.Properties()) }

    val storageBlock = ItemLibrary.block<Block>("block_gem_$name") {
        Block(BlockBehaviour.Properties.of(Material.STONE).strength(5.0f, 6.0f))
    }
    val uncut = item("uncut_gem")
    val gem = item("gem")
    val gemscale = item("gemscale")
    val scrap = item("gem_scrap")
    val slayerGem = ItemLibrary.item("item_slayer_gem_$name") { ItemSlayerGem(Item.Properties().stacksTo(1), kit) }
    val armor = KitArmor("gem", name)
}
