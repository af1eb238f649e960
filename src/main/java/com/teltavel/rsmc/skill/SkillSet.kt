package com.teltavel.rsmc.skill

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getCompoundOrNull
import com.teltavel.rsmc.util.getOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag
import net.minecraft.world.entity.LivingEntity

class SkillSet : Iterable<SkillInstance> {
	private val skills: MutableMap<String, SkillInstance> = mutableMapOf()

	override fun iterator() = skills.values.iterator()

	/** Overlays of the skills that are currently being tracked. */
	@get:JvmName("getTrackedSkills")
	val trackedSkillOverlays = mutableListOf<TrackedSkillOverlay>()

	var lastExpMessage: SkillMessage? = null

	private fun calculateBase(type: CombatType): Double {
		val ac = getOrNull(type.accuracySkill)?.currentLevel ?: 0
		val s = getOrNull(type.powerSkill)?.currentLevel ?: 0

		return ((ac + s) * 13) / 40.0
	}

	/**
	 * Returns the combat level of this set.
	 */
	val combatLevel: Int get() {
		val d = getOrNull(Skills.DEFENCE)?.currentLevel ?: 0
		val ct = getOrNull(Skills.CONSTITUTION)?.currentLevel ?: 0
		val p = getOrNull(Skills.PRAYER)?.currentLevel ?: 0

		val lvl = (d + ct + p / 2) / 4.0
		val bbonus = CombatTypes.maxOf { calculateBase(it) }

		return ((bbonus + lvl)).toInt()
	}

	/**
	 * Starts tracking the given skill, or stops if it is already tracked.
	 */
	fun toggleTracked(skill: Skill) {
		val removed = trackedSkillOverlays.removeIf { it.skillName == skill.name }
		if (!removed) {
			trackedSkillOverlays.add(TrackedSkillOverlay(skill.name))
		}
	}

	/**
	 * Decreases all boosts towards the max level.
	 */
	fun normalizeBoosts(entity: LivingEntity) {
		skills.forEach { (_, skill) ->
			skill.normalizeBoost(entity)
		}
	}

	/**
	 * Resets all boosts.
	 */
	fun refill() {
		skills.forEach { (_, skill) ->
			skill.clearBoost()
		}
	}

	/**
	 * Gets or makes an instance for the given skill.
	 */
	operator fun get(skill: Skill): SkillInstance = skills.getOrPut(skill.name) { SkillInstance(skill.name) }

	/**
	 * Returns the instance if not null.
	 */
	fun getOrNull(skill: Skill?) = if (skill != null) get(skill) else null

	/**
	 * Gets or makes an instance for the registered skill with the given name,
	 * or null if no such skill exists.
	 */
	fun get(name: String) = Skills.get(name)?.let { get(it) }

	fun writeToNBT(nbt: CompoundTag) {
		val skillsTag = CompoundTag()
		for ((skillName, skill) in skills) {
			val skillTag = CompoundTag()
			skill.writeToNBT(skillTag)

			skillsTag.m_128365_(skillName, skillTag)
		}
		nbt.m_128365_("skills", skillsTag)

		val tracked = ListTag()
		trackedSkillOverlays.forEach {
			tracked.add(StringTag.m_129297_(it.skillName))
		}
		nbt.m_128365_("trackedSkills", tracked)
	}

	fun readFromNBT(nbt: CompoundTag) {
		val tracked = nbt.getOrNull(NBTTypes.stringList, "trackedSkills")
		trackedSkillOverlays.clear()
		tracked?.forEach { name ->
			trackedSkillOverlays += TrackedSkillOverlay(get(name)?.skillName ?: return@forEach)
		}

		val skillsTag = nbt.getCompoundOrNull("skills")

		// This is an upgrade step from previous versions. Instead of being a tag
		// directly at the root they are now in the skills tag.
		if (skillsTag != null) {

			for (key in skillsTag.m_128431_()) {
				val skillTag = skillsTag.m_128469_(key)

				skills[key] = SkillInstance(key).apply {
					readFromNBT(skillTag)
				}
			}
			return
		}

		readFromNBTLegacy(nbt)
	}

	private fun readFromNBTLegacy(nbt: CompoundTag) {
		for (skill in Skills) {
			val skillTag = nbt.m_128469_(skill.name)

			skills[skill.name] = SkillInstance(skill.name).apply {
				readFromNBT(skillTag)
			}
		}
	}
}
