/*
 * Supplies a single skill entry, DEFENCE at 70, through the MapBuilder that with brings into
 * scope.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

internal object GuthanLegsSkills : (MapBuilder<Skill, @JvmWildcard Int>) -> Unit {
	override fun invoke(import: MapBuilder<Skill, @JvmWildcard Int>) {
		with(import) {
			Skills.DEFENCE += 70
		}
	}
}
