/*
 * Registers combat stats for every item of one metal kit. Each kit item is called inside the
 * builder's scope with weapon details (when it has any) and a nested closure, and every closure
 * gets the same kit and id. Weapons get a timing from AttackTimes and whatever special attack the
 * map holds for that exact item. Both shield items share WeaponDetails.shield. Armour pieces get
 * only a stat closure.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.world.item.Item

/** Registers the combat stats of each item of a given [MetalItemKit] */
internal class MetalItemKitRegisterEquipmentClosure1x2(
    private val kit: MetalItemKit,
    private val specialAttacks: Map<Item, SpecialAttack>,
    private val id: Double
) : (EquipmentDetails.CombatTypeBuilder) -> Unit {

    /**
     * Runs with the builder as receiver, so each kit item call resolves against the builder's
     * scope. A special-attack lookup that finds no entry yields null, which leaves that weapon
     * without one.
     */
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        with(builder) {
            kit.hatchet(WeaponDetails(AttackTimes.HATCHET, specialAttack = specialAttacks[kit.hatchet]), block = MetalItemKitRegisterEquipmentClosure1x2x1(kit, id))

            kit.pickaxe(WeaponDetails(AttackTimes.PICKAXE, specialAttack = specialAttacks[kit.pickaxe]), block = MetalItemKitRegisterEquipmentClosure1x2x2(kit, id))

            kit.dagger(WeaponDetails(AttackTimes.DAGGER, specialAttack = specialAttacks[kit.dagger]), block = MetalItemKitRegisterEquipmentClosure1x2x3(kit, id))

            kit.mace(WeaponDetails(AttackTimes.MACE, specialAttack = specialAttacks[kit.mace]), block = MetalItemKitRegisterEquipmentClosure1x2x4(kit, id))

            kit.sword(WeaponDetails(AttackTimes.SWORD, specialAttack = specialAttacks[kit.sword]), block = MetalItemKitRegisterEquipmentClosure1x2x5(kit, id))

            kit.scimitar(WeaponDetails(AttackTimes.SCIMITAR, specialAttack = specialAttacks[kit.scimitar]), block = MetalItemKitRegisterEquipmentClosure1x2x6(kit, id))

            kit.claw(WeaponDetails(AttackTimes.CLAW, specialAttack = specialAttacks[kit.claw]), block = MetalItemKitRegisterEquipmentClosure1x2x7(kit, id))

            kit.battleaxe(WeaponDetails(AttackTimes.BATTLEAXE, specialAttack = specialAttacks[kit.battleaxe]), block = MetalItemKitRegisterEquipmentClosure1x2x8(kit, id))

            // The warhammer is the only item here given an explicit category string; every other
            // call relies on the call's default.
            kit.warhammer(WeaponDetails(AttackTimes.WARHAMMER, specialAttack = specialAttacks[kit.warhammer]), category = "guide.category.metal.weapons", block = MetalItemKitRegisterEquipmentClosure1x2x9(kit, id))

            // The greatsword is the only weapon that passes a second positional argument (true) to
            // WeaponDetails.
            kit.greatsword(WeaponDetails(AttackTimes.GREATSWORD, true, specialAttack = specialAttacks[kit.greatsword]), block = MetalItemKitRegisterEquipmentClosure1x2x10(kit, id))

            // This closure takes id before kit, the reverse of the argument order used by every
            // other closure.
            kit.defender(WeaponDetails.shield, block = MetalItemKitRegisterEquipmentClosure1x2x11(id, kit))

            kit.shield(WeaponDetails.shield, block = MetalItemKitRegisterEquipmentClosure1x2x12(kit, id))

            // Armour calls pass no WeaponDetails, only a block.
            kit.boots(block = MetalItemKitRegisterEquipmentClosure1x2x13(kit, id))

            // Platelegs and plateskirt share the same stats
            val legStats = MetalItemKitRegisterEquipmentLegStatsClosure1x2x1(kit, id)

            // The same closure instance serves both leg items, so editing it changes the stats of
            // both.
            kit.platelegs(block = legStats)

            kit.plateskirt(block = legStats)

            kit.chestplate(block = MetalItemKitRegisterEquipmentClosure1x2x14(kit, id))

            kit.helmet(block = MetalItemKitRegisterEquipmentClosure1x2x15(kit, id))

            kit.gauntlets(block = MetalItemKitRegisterEquipmentClosure1x2x16(kit, id))

            kit.platecape(block = MetalItemKitRegisterEquipmentClosure1x2x17(kit, id))

            kit.chainmail(block = MetalItemKitRegisterEquipmentClosure1x2x18(kit, id))

            kit.fullHelmet(block = MetalItemKitRegisterEquipmentClosure1x2x19(kit, id))
        }
    }

}
