package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetSkillInternalBoost
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EquipmentSlot
import net.minecraftforge.network.PacketDistributor

class AberrantSpectreCombat(
    private val damageModifier: Modifier,
    private val levelReduction: Int
) : MobVariantScript {

    override fun onAttack(event: AttackEvent.OnAttack) {
        // A nose peg worn on the head protects the target from this attack
        if (event.other.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemLibrary.nosePeg.get()) {
            return
        }
        // The attack always hits and deals extra damage
        event.modify {
            hitTest.value = -1.0
            hitChance.value = 1.0
            amount += damageModifier
        }
        // Lower every combat skill of the target and sync the new boost to all clients
        event.attack {
            val rsmc = event.other.getRsmc()
            Skills.combatSkills.forEach { skill ->
                rsmc.skills[skill].internalLevelBoost -= levelReduction * 100
                RSMCPacketHandler.send(
                    PacketDistributor.ALL.noArg(),
                    SetSkillInternalBoost(
                        event.other.m_142049_(),
                        skill.name,
                        rsmc.skills[skill].internalLevelBoost
                    )
                )
            }
        }
    }

    override val properties: Map<String, Any?>
        get() = propMap(::damageModifier, ::levelReduction)
}
