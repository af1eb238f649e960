/*
 * Sells a skill cape for a named skill. It checks the equip requirements and the gold on both
 * client and server, then charges the gold and hands over the cape on the server only.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.item.ItemSkillCape
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.getEquipmentDetails
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

fun buySkillCape(player: Player, skillName: String) {
    // An unknown skill name ends the purchase silently.
    val skill = Skills[skillName] ?: return
    val skillCape = (ItemLibrary.skillCape.get() as ItemSkillCape).getItem(skill)

    val persistedData = player.getRsmc()
    val req = skillCape.getEquipmentDetails()?.getEquipRequirements(skillCape)

    // A null requirement (no equipment details) lets the purchase go on; only an explicit false
    // result stops it.
    if (req?.checkAndNotify(player) == false) {
        return
    }

    val cost = skillCape.getValue()

    if (persistedData.goldPieces < cost) {
        if (player.level.isClientSide) {
            player.sendMessage(TranslatableComponent("guide.skill_cape.not_enough_gold"), Util.NIL_UUID)
        }
        return
    }

    // Gold is deducted and the item granted only on the server, after both sides have passed the
    // checks.
    if (player.level.isClientSide) return

    persistedData.addGoldPieces(player, -cost)

    PlayerInventoryManager(player).addItem(skillCape)
}
