package com.teltavel.rsmc.skill.combat.equipment.special

import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.skill.combat.getWeaponDetails
import com.teltavel.rsmc.util.Memo
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import java.util.WeakHashMap

/**
 * Special energy (kept in the entity's persistent data) and the use of the held weapon's special attack:
 * a right click runs a special that acts at once, or primes the next hit.
 */
object SpecialAttacks {
    const val MAX_ENERGY = 100.0

    // 10 energy every 30 seconds
    private const val REGENERATION = 10.0 / 600

    private const val KEY_ENERGY = "specialEnergy"
    private const val KEY_PRIMED = "specialPrimed"

    private val active = WeakHashMap<LivingEntity, SpecialAttack>()

    fun getEnergy(entity: LivingEntity): Double =
        if (entity.persistentData.m_128441_(KEY_ENERGY)) entity.persistentData.m_128459_(KEY_ENERGY) else MAX_ENERGY

    fun setEnergy(entity: LivingEntity, value: Double) {
        entity.persistentData.m_128347_(KEY_ENERGY, value.coerceIn(0.0, MAX_ENERGY))
    }

    fun isPrimed(entity: LivingEntity) = entity.persistentData.m_128471_(KEY_PRIMED)

    fun getSpecialAttack(entity: LivingEntity): SpecialAttack? = getWeaponDetails(entity.mainHandItem)?.specialAttack

    /**
     * Uses the special attack of the held weapon; false if there is none or the energy is short.
     */
    fun use(entity: LivingEntity): Boolean {
        val special = getSpecialAttack(entity) ?: return false
        if (getEnergy(entity) < special.requiredCharge) {
            (entity as? Player)?.m_5661_(TranslatableComponent("info.special_attack.energy"), true)
            return false
        }
        if (special.scripts.any { it.onRightClick(entity) }) {
            setEnergy(entity, getEnergy(entity) - special.requiredCharge)
            return true
        }
        entity.persistentData.m_128379_(KEY_PRIMED, !isPrimed(entity))
        return true
    }

    /**
     * Starts a hit: the primed special attack takes part in it if the energy suffices, spending the energy.
     */
    fun begin(entity: LivingEntity): SpecialAttack? {
        if (!isPrimed(entity)) return null
        entity.persistentData.m_128379_(KEY_PRIMED, false)
        val special = getSpecialAttack(entity) ?: return null
        if (getEnergy(entity) < special.requiredCharge) return null
        setEnergy(entity, getEnergy(entity) - special.requiredCharge)
        active[entity] = special
        return special
    }

    fun end(entity: LivingEntity) {
        active.remove(entity)
    }

    /**
     * The special attack taking part in the entity's current hit.
     */
    fun getActive(entity: LivingEntity): SpecialAttack? = active[entity]

    fun regenerate(entity: LivingEntity) {
        val energy = getEnergy(entity)
        if (energy >= MAX_ENERGY) return
        val amount = Memo(REGENERATION)
        RegenerationEvent(entity, RegenerationEvent.Target.SPECIAL, amount).post()
        setEnergy(entity, energy + amount.value)
    }
}
