/*
 * Bridges game damage, death, item-use and living-update events to the mod's combat rules.
 * onLivingHurt replaces a hurt event's amount with one rolled by hit, which fires attack events to
 * observers and the bus, lets queued blocks adjust chance and damage, then grants experience; a
 * null result cancels the hurt. SpecialAttacks.begin and end bracket each hit.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.combat.CombatObservers
import com.teltavel.rsmc.data.PrayerManager
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.CombatEventDetails
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttacks
import com.teltavel.rsmc.statuseffects.StatusEffects
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.living.LivingHurtEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Runs RuneScape combat on the game's events: hits, kills, special attacks, and the per-tick prayer drain,
 * status effects, special energy and boost normalization.
 */
object CombatEventHandler {
    // Boosts move one step towards none every minute
    private const val NORMALIZE_INTERVAL = 1200

    /**
     * A hit by a living attacker: the damage is rolled from both sides' levels, equipment, prayers and effects.
     */
    @SubscribeEvent
    fun onLivingHurt(event: LivingHurtEvent) {
        val target = event.entity
        // Hurts without a living source entity keep their amount unchanged.
        val attacker = event.source.entity as? LivingEntity ?: return
        if (target.f_19853_.f_46443_ || attacker === target) return
        // Status effects and reflected damage hurt by their own amount, not as an attack of who caused them
        if (event.source.msgId == "status_effect") return

        // A disallowed fight cancels the hurt outright, so no damage is dealt.
        if (!CombatCalculator.canAttackerFight(attacker, target)) {
            event.isCanceled = true
            return
        }

        val damage = hit(attacker, target, getCombatType(event.source), event.source, event.amount)
        if (damage == null) {
            event.isCanceled = true
            return
        }
        // The rolled amount replaces the incoming one; it is 0 on a miss unless a damage block
        // raised it.
        event.amount = damage
    }

    private fun hit(attacker: LivingEntity, target: LivingEntity, type: CombatType, source: DamageSource, amount: Float): Float? {
        SpecialAttacks.begin(attacker)
        try {
            val hit = AttackEvent.Hit()
            val onAttack = AttackEvent.OnAttack(attacker, target, type, source, hit)
            val onAttacked = AttackEvent.OnAttacked(target, attacker, type, source, hit)
            // The non-short-circuit or fires the target's event even when the attacker's event was
            // already cancelled.
            if (fire(onAttack) or fire(onAttacked)) return null

            val details = CombatEventDetails(attacker, target, type)
            val stats = CombatCalculator.getWornStats(attacker, type === CombatTypes.ranged).toMap()
            val hitChance = CombatCalculator.calcHitChance(details, details.reversed, type.getHitStat(attacker), stats)

            // hitTest is drawn from the attacker's m_21187_() random before any modifier runs.
            val modify = AttackEvent.Modify(hitChance, attacker.m_21187_().nextDouble())
            // Blocks run in queue order, so those from the attacker's OnAttack listeners come
            // before the target's.
            hit.modifiers.forEach { modify.it() }

            // A hit needs hitTest strictly below hitChance: a chance of 0.6 with a test of 0.45
            // hits, and a test of 0.6 misses.
            val rolled = if (modify.hitTest.value < modify.hitChance.value) {
                modify.amount.apply(type.calculateDamage(details, stats, amount).toDouble())
            } else 0.0

            val damage = AttackEvent.Damage(rolled)
            hit.damages.forEach { damage.it() }

            // Experience follows the final damage: 10 damage, a type experience of 4 and a variant
            // multiplier of 1.5 give 60; having no variant means 1.0.
            val experience = damage.amount * type.experience * (target.rsmc.variant?.experienceMultiplier ?: 1.0)
            // Misses and zero damage grant nothing.
            if (experience > 0.0) type.splitExp(experience, attacker)

            hit.attacks.forEach { it() }
            return damage.amount.toFloat()
        } finally {
            // Runs on the cancelled path and on exceptions too, so every begin is matched by an
            // end.
            SpecialAttacks.end(attacker)
        }
    }

    // Hands the event to the observers of its entity and to the game bus; true if cancelled
    private fun fire(event: CombatEvent): Boolean {
        // Observers see the event before the bus listeners do.
        CombatObservers.dispatch(event)
        return event.post() || event.isCanceled
    }

    // Projectiles are ranged unless magic; everything else is melee
    private fun getCombatType(source: DamageSource): CombatType = when {
        // Checked first, so a magic projectile counts as magic, not ranged; the match ignores
        // case.
        source.msgId.contains("magic", true) -> CombatTypes.magic
        // A differing direct entity, such as an arrow, marks a ranged hit.
        source.directEntity !== source.entity -> CombatTypes.ranged
        else -> CombatTypes.melee
    }

    @SubscribeEvent
    fun onLivingDeath(event: LivingDeathEvent) {
        val killed = event.entity
        val killer = event.source.entity as? LivingEntity ?: return
        if (killed.f_19853_.f_46443_) return
        val type = getCombatType(event.source)
        // Both kill events fire every time; their cancellation is not acted on here.
        fire(KillEvent.OnKill(killer, killed, type))
        fire(KillEvent.OnKilled(killed, killer, type))
    }

    /**
     * A right click with a weapon uses its special attack.
     */
    @SubscribeEvent
    fun onRightClickItem(event: PlayerInteractEvent.RightClickItem) {
        val player = event.player
        if (player.f_19853_.f_46443_) return
        // Cancelling stops the item's normal right-click use once a special attack has been used.
        if (SpecialAttacks.use(player)) event.isCanceled = true
    }

    @SubscribeEvent
    fun onLivingUpdate(event: LivingEvent.LivingUpdateEvent) {
        val entity = event.entity
        if (entity.f_19853_.f_46443_) return
        val rsmc = entity.rsmc
        // Prayer, status effects and special energy advance on each update, in this order.
        rsmc.prayer.tick(entity)
        StatusEffects.tick(entity)
        SpecialAttacks.regenerate(entity)
        // Boosts normalize only on updates where f_19797_ is a multiple of 1200.
        if (entity.f_19797_ % NORMALIZE_INTERVAL == 0) rsmc.skills.normalizeBoosts(entity)
    }

    @SubscribeEvent
    fun onRegeneration(event: RegenerationEvent) {
        // Hands the event to the prayers through trigger, calling onRegen.
        prayers(event.entity).trigger { it.onRegen(event) }
    }

    @SubscribeEvent
    fun onNormalize(event: NormalizeSkillEvent) {
        prayers(event.entity).trigger { it.onNormalize(event) }
    }

    private fun prayers(entity: LivingEntity): PrayerManager = entity.rsmc.prayer
}
