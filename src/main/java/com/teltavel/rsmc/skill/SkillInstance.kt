package com.teltavel.rsmc.skill

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.event.skill.BonusExpEvent
import com.teltavel.rsmc.event.skill.ModifyExpEvent
import com.teltavel.rsmc.skill.milestones.SkillMilestones
import com.teltavel.rsmc.util.Memo
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign

/**
 * One entity's level and experience in the skill [skillName].
 */
class SkillInstance(val skillName: String) {
    val skillBase: Skill? get() = Skills[skillName]

    var totalExperience = 0.0
        private set

    /** Part of [totalExperience] given as bonus on top of the earned experience. */
    var bonusExperience = 0.0
        private set

    var currentLevel = 1

    /** Boost (positive) or drain (negative) in hundredths of a level. */
    var internalLevelBoost = 0

    val effectiveLevel: Int get() = max(0, currentLevel + internalLevelBoost / 100)

    val expSinceLastLevel: Double get() = totalExperience - getExpForLevel(currentLevel)

    val expTilNextLevel: Double get() = getExpForLevel(currentLevel + 1) - totalExperience

    val levelPercentage: Double
        get() = expSinceLastLevel / (getExpForLevel(currentLevel + 1) - getExpForLevel(currentLevel))

    /**
     * Adds experience; with [postEvents] listeners may change the amount ([ModifyExpEvent]) and add bonus ([BonusExpEvent]).
     */
    fun addXP(amount: Double, entity: LivingEntity, postEvents: Boolean = true) {
        var exp = amount
        var bonus = 0.0
        if (postEvents) {
            val modify = ModifyExpEvent(entity, this, exp)
            if (modify.post()) return
            exp = modify.exp
            val bonusEvent = BonusExpEvent(entity, this, exp)
            if (!bonusEvent.post()) bonus = bonusEvent.bonusExp
        }
        if (exp + bonus <= 0.0) return

        totalExperience += exp + bonus
        bonusExperience += bonus
        val previous = currentLevel
        currentLevel = getLevelForExp(totalExperience)
        if (currentLevel != previous) {
            skillBase?.onLevelChange(previous, currentLevel, entity)
            skillBase?.let { FireworkHelper.spawnSkillRockets(entity, it) }
            if (entity is Player) SkillMilestones.triggerMilestones(entity, this)
        }
        entity.rsmc.sendTo(entity)
    }

    /**
     * Raises (or with a negative amount lowers) the effective level; a boost does not stack above a larger one.
     */
    fun boostLevel(amount: Int) {
        internalLevelBoost = if (amount > 0) max(internalLevelBoost, amount * 100) else internalLevelBoost + amount * 100
    }

    fun clearBoost() {
        internalLevelBoost = 0
    }

    /**
     * Moves the boost one level towards none; listeners of [NormalizeSkillEvent] may scale the step.
     */
    fun normalizeBoost(entity: LivingEntity) {
        if (internalLevelBoost == 0) return
        val skill = skillBase ?: return
        val step = Memo(-internalLevelBoost.sign * min(abs(internalLevelBoost), NORMALIZE_STEP))
        NormalizeSkillEvent(entity, skill, step).post()
        val after = internalLevelBoost + step.value
        // never overshoots past no boost
        internalLevelBoost = if (after.sign == internalLevelBoost.sign) after else 0
    }

    /**
     * How far the effective level is from [level] towards the highest level, from 0 to 1.
     */
    fun getEffectiveness(level: Int): Double {
        if (level >= MAX_EFFECTIVE_LEVEL) return 1.0
        return ((effectiveLevel - level).toDouble() / (MAX_EFFECTIVE_LEVEL - level)).coerceIn(0.0, 1.0)
    }

    fun writeToNBT(nbt: CompoundTag) {
        nbt.m_128347_(KEY_EXPERIENCE, totalExperience)
        nbt.m_128347_(KEY_BONUS_EXPERIENCE, bonusExperience)
        nbt.m_128405_(KEY_BOOST, internalLevelBoost)
    }

    fun readFromNBT(nbt: CompoundTag) {
        totalExperience = nbt.m_128459_(KEY_EXPERIENCE)
        bonusExperience = nbt.m_128459_(KEY_BONUS_EXPERIENCE)
        internalLevelBoost = nbt.m_128451_(KEY_BOOST)
        currentLevel = getLevelForExp(totalExperience)
    }

    companion object {
        private const val KEY_EXPERIENCE = "experience"
        private const val KEY_BONUS_EXPERIENCE = "bonusExperience"
        private const val KEY_BOOST = "boost"
        private const val NORMALIZE_STEP = 100
        private const val MAX_EFFECTIVE_LEVEL = 99
        private const val CAP_LEVEL = 99

        // experience needed for each level (index 0 being level 1), as RuneScape counts it
        private val curve = mutableListOf(0.0)
        private var points = 0.0

        private fun getCurveExp(level: Int): Double = synchronized(curve) {
            while (curve.size < level) {
                val l = curve.size
                points += floor(l + 300 * 2.0.pow(l / 7.0))
                curve += floor(points / 4)
            }
            curve[level - 1]
        }

        /**
         * The RuneScape curve; with the config's cap every level past [CAP_LEVEL] costs as much as reaching it did.
         */
        fun getExpForLevel(level: Int): Double {
            val l = max(level, 1)
            if (l <= CAP_LEVEL || !RSMCConfig.capExperienceCurve.get()) return getCurveExp(l)
            return getCurveExp(CAP_LEVEL) + (l - CAP_LEVEL) * (getCurveExp(CAP_LEVEL) - getCurveExp(CAP_LEVEL - 1))
        }

        fun getLevelForExp(exp: Double): Int {
            var level = 1
            while (getExpForLevel(level + 1) <= exp) level++
            return level
        }
    }
}
