/*
 * Connects charm scripts to the events they handle. Each RegisterEvents class forwards a
 * CharmEventContext and one event type to a named handler on its script. The PropertiesClosure
 * functions return property references bound to a script's tunable values. Three damage closures
 * act on a single AttackEvent.Damage, reading the wearer through the context and spending charges
 * with useCharges, which takes the charm off once the charges run out.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.skill.BonusExpEvent
import com.teltavel.rsmc.event.skill.BuryBonesEvent
import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.event.skill.ItemProgressEvent
import com.teltavel.rsmc.event.skill.MakeFireEvent
import com.teltavel.rsmc.event.skill.SacrificeItemEvent
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Teleport
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.BlockEvent
import kotlin.reflect.KProperty0

/**
 * Each RegisterEvents class holds only its script; the context and event come in per call and are
 * passed through unchanged, so one instance serves every event of its type.
 */
internal class CraftingProgressRegisterEventsClosure(private val script: CraftingProgress) : (CharmEventContext, ItemProgressEvent) -> Unit {
    override fun invoke(context: CharmEventContext, event: ItemProgressEvent) = script.onItemProgress(context, event)
}

/**
 * Devotion handles two events, so it has two closures: this one for sacrifices and the next one
 * for buried bones.
 */
internal class DevotionRegisterEventsClosure(private val script: Devotion) : (CharmEventContext, SacrificeItemEvent) -> Unit {
    override fun invoke(context: CharmEventContext, event: SacrificeItemEvent) = script.onSacrifice(context, event)
}

internal class DevotionRegisterEventsClosure2(private val script: Devotion) : (CharmEventContext, BuryBonesEvent) -> Unit {
    override fun invoke(context: CharmEventContext, event: BuryBonesEvent) = script.onBury(context, event)
}

internal class ExperienceRegisterEventsClosure(private val script: Experience) : (CharmEventContext, BonusExpEvent) -> Unit {
    override fun invoke(context: CharmEventContext, event: BonusExpEvent) = script.onExpGain(context, event)
}

/**
 * ForgeMaster and Forging both take CraftItemEvent but route it to different handlers:
 * onItemCrafted here, and onItemSmelted for Forging.
 */
internal class ForgeMasterRegisterEventsClosure(private val script: ForgeMaster) : (CharmEventContext, CraftItemEvent) -> Unit {
    override fun invoke(context: CharmEventContext, event: CraftItemEvent) = script.onItemCrafted(context, event)
}

internal class ForgingRegisterEventsClosure(private val script: Forging) : (CharmEventContext, CraftItemEvent) -> Unit {
    override fun invoke(context: CharmEventContext, event: CraftItemEvent) = script.onItemSmelted(context, event)
}

/**
 * Glory, Infernus and Luck all listen to AutoInjectHarvest, each through its own script's
 * onHarvest.
 */
internal class GloryRegisterEventsClosure(private val script: Glory) : (CharmEventContext, AutoInjectHarvest) -> Unit {
    override fun invoke(context: CharmEventContext, event: AutoInjectHarvest) = script.onHarvest(context, event)
}

internal class InfernusRegisterEventsClosure(private val script: Infernus) : (CharmEventContext, AutoInjectHarvest) -> Unit {
    override fun invoke(context: CharmEventContext, event: AutoInjectHarvest) = script.onHarvest(context, event)
}

internal class LuckRegisterEventsClosure(private val script: Luck) : (CharmEventContext, AutoInjectHarvest) -> Unit {
    override fun invoke(context: CharmEventContext, event: AutoInjectHarvest) = script.onHarvest(context, event)
}

/**
 * Life and Phoenix both react to AttackEvent.OnAttacked through onDamaged, while Recoil's closure
 * takes AttackEvent.OnAttack.
 */
internal class LifeRegisterEventsClosure(private val script: Life) : (CharmEventContext, AttackEvent.OnAttacked) -> Unit {
    override fun invoke(context: CharmEventContext, event: AttackEvent.OnAttacked) = script.onDamaged(context, event)
}

internal class PhoenixRegisterEventsClosure(private val script: Phoenix) : (CharmEventContext, AttackEvent.OnAttacked) -> Unit {
    override fun invoke(context: CharmEventContext, event: AttackEvent.OnAttacked) = script.onDamaged(context, event)
}

/**
 * Momentum needs two closures: PlayerEvent.BreakSpeed goes to onEfficiency here, and
 * BlockEvent.BreakEvent goes to onBlockBreak in the next one.
 */
internal class MomentumRegisterEventsClosure(private val script: Momentum) : (CharmEventContext, PlayerEvent.BreakSpeed) -> Unit {
    override fun invoke(context: CharmEventContext, event: PlayerEvent.BreakSpeed) = script.onEfficiency(context, event)
}

internal class MomentumRegisterEventsClosure2(private val script: Momentum) : (CharmEventContext, BlockEvent.BreakEvent) -> Unit {
    override fun invoke(context: CharmEventContext, event: BlockEvent.BreakEvent) = script.onBlockBreak(context, event)
}

internal class RecoilRegisterEventsClosure(private val script: Recoil) : (CharmEventContext, AttackEvent.OnAttack) -> Unit {
    override fun invoke(context: CharmEventContext, event: AttackEvent.OnAttack) = script.onDamaged(context, event)
}

internal class RegenerationRegisterEventsClosure(private val script: Regeneration) : (CharmEventContext, RegenerationEvent) -> Unit {
    override fun invoke(context: CharmEventContext, event: RegenerationEvent) = script.onRegen(context, event)
}

internal class ScorchRegisterEventsClosure(private val script: Scorch) : (CharmEventContext, MakeFireEvent) -> Unit {
    override fun invoke(context: CharmEventContext, event: MakeFireEvent) = script.onFireMake(context, event)
}

/**
 * Each function returns a KProperty0 bound to the given script instance, so a later read gets the
 * script's current value of that property rather than a value copied now.
 */
internal fun CraftingProgressPropertiesClosure(script: CraftingProgress): KProperty0<*> = script::scale
internal fun CraftingProgressPropertiesClosure2(script: CraftingProgress): KProperty0<*> = script::targets
internal fun DevotionPropertiesClosure(script: Devotion): KProperty0<*> = script::charges
internal fun DevotionPropertiesClosure2(script: Devotion): KProperty0<*> = script::cooldownScale
internal fun DevotionPropertiesClosure3(script: Devotion): KProperty0<*> = script::minExtra
internal fun DevotionPropertiesClosure4(script: Devotion): KProperty0<*> = script::maxExtra
internal fun ExperiencePropertiesClosure(script: Experience): KProperty0<*> = script::chargePerExp
internal fun ExperiencePropertiesClosure2(script: Experience): KProperty0<*> = script::expScale
internal fun ForgeMasterPropertiesClosure(script: ForgeMaster): KProperty0<*> = script::charges
internal fun ForgingPropertiesClosure(script: Forging): KProperty0<*> = script::charges
internal fun ForgingPropertiesClosure2(script: Forging): KProperty0<*> = script::scale
internal fun GloryPropertiesClosure(script: Glory): KProperty0<*> = script::charges
internal fun GloryPropertiesClosure2(script: Glory): KProperty0<*> = script::threshold
internal fun HomeportPropertiesClosure(script: Homeport): KProperty0<*> = script::charges
internal fun InfernusPropertiesClosure(script: Infernus): KProperty0<*> = script::charges
internal fun InfernusPropertiesClosure2(script: Infernus): KProperty0<*> = script::chance
internal fun LifePropertiesClosure(script: Life): KProperty0<*> = script::charges
internal fun LifePropertiesClosure2(script: Life): KProperty0<*> = script::threshold
internal fun LuckPropertiesClosure(script: Luck): KProperty0<*> = script::charges
internal fun LuckPropertiesClosure2(script: Luck): KProperty0<*> = script::chance
internal fun MomentumPropertiesClosure(script: Momentum): KProperty0<*> = script::charges
internal fun MomentumPropertiesClosure2(script: Momentum): KProperty0<*> = script::scale
internal fun PhoenixPropertiesClosure(script: Phoenix): KProperty0<*> = script::charges
internal fun PhoenixPropertiesClosure2(script: Phoenix): KProperty0<*> = script::threshold
internal fun PhoenixPropertiesClosure3(script: Phoenix): KProperty0<*> = script::restoreAmount
internal fun RecoilPropertiesClosure(script: Recoil): KProperty0<*> = script::chargesPerDamage
internal fun RecoilPropertiesClosure2(script: Recoil): KProperty0<*> = script::scale
internal fun RegenerationPropertiesClosure(script: Regeneration): KProperty0<*> = script::target
internal fun RegenerationPropertiesClosure2(script: Regeneration): KProperty0<*> = script::charges
internal fun RegenerationPropertiesClosure3(script: Regeneration): KProperty0<*> = script::amountScale
internal fun ScorchPropertiesClosure(script: Scorch): KProperty0<*> = script::charges
internal fun ScorchPropertiesClosure2(script: Scorch): KProperty0<*> = script::cooldownScale

// Below the threshold of its max health the wearer is taken to the world spawn instead of being hit
internal class LifeOnDamagedClosure(private val context: CharmEventContext, private val script: Life) : (AttackEvent.Damage) -> Unit {
    /**
     * Acts only when the hit would leave the wearer's m_21223_, as a share of m_21233_, below
     * script.threshold. After zeroing the damage it moves the wearer and then spends the charm's
     * charges.
     */
    override fun invoke(damage: AttackEvent.Damage) {
        val entity = context.entity
        // Example: m_21223_ 10, damage 6 and m_21233_ 20 give 4 / 20 = 0.2; with a threshold of
        // 0.25 the charm acts, while with 0.2 it returns. A hit that would kill gives a negative
        // share, so it also triggers.
        if ((entity.m_21223_() - damage.amount) / entity.m_21233_() >= script.threshold) return
        // The amount is set to zero before the teleport, so this hit carries no damage whatever
        // happens to the wearer next.
        damage.amount = 0.0
        // The spawn comes from the wearer's own f_19853_ level via m_6106_, and its three
        // coordinates are widened to doubles for Teleport.
        val spawn = entity.f_19853_.m_6106_()
        // The string target is taken from the fixed Level.f_46428_ rather than from the wearer's
        // level, so the same one is named wherever the wearer stands; the two trailing nulls are
        // passed to Teleport as they are.
        Teleport.teleport(entity, Level.f_46428_.m_135782_().toString(), spawn.m_6789_().toDouble(), spawn.m_6527_().toDouble(), spawn.m_6526_().toDouble(), null, null)
        // The true result of useCharges, which means the charm was removed, is not checked; the
        // hit has already been handled either way.
        context.useCharges(script.charges)
    }
}

// A hit that leaves the wearer below the threshold heals it by the restore amount
internal class PhoenixOnDamagedClosure(private val context: CharmEventContext, private val script: Phoenix) : (AttackEvent.Damage) -> Unit {
    /**
     * Heals the wearer when a hit would leave it alive but under the threshold share of m_21233_;
     * the damage amount itself is left as it is.
     */
    override fun invoke(damage: AttackEvent.Damage) {
        val entity = context.entity
        val after = entity.m_21223_() - damage.amount
        // Example with threshold 0.25 and m_21233_ 20: m_21223_ 6 and damage 4 give after 2 and a
        // share of 0.1, so it heals. Damage 7 gives after -1, so it returns, because a killing hit
        // is not saved.
        if (after <= 0.0 || after / entity.m_21233_() >= script.threshold) return
        // Charges are spent only on the path that heals, never when either check above returns.
        entity.m_5634_(script.restoreAmount)
        context.useCharges(script.charges)
    }
}

// Hurts the other side of the attack by a share of the damage (a source without an attacker, so it is no new attack)
internal class RecoilOnDamagedClosure(private val context: CharmEventContext, private val script: Recoil, private val event: AttackEvent.OnAttack) : (AttackEvent.Damage) -> Unit {
    /**
     * The recoil scales with the damage, the script's scale and the charm's power; the hit goes to
     * event.other and charges are paid for the recoil dealt.
     */
    override fun invoke(damage: AttackEvent.Damage) {
        // Example: damage 8, scale 0.1 and power 1.5 give a recoil of 1.2.
        val recoil = damage.amount * script.scale * context.power
        // A product of zero or below deals nothing and spends no charges.
        if (recoil <= 0.0) return
        event.other.m_6469_(DamageSource("recoil"), recoil.toFloat())
        // Charges round up: a recoil of 1.2 at chargesPerDamage 2 gives ceil(2.4) = 3. Any
        // positive recoil costs at least one charge when chargesPerDamage is positive.
        context.useCharges(kotlin.math.ceil(recoil * script.chargesPerDamage).toInt())
    }
}
