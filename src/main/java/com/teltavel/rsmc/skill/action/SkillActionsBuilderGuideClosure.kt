/*
 * Singleton function that ignores the requirements it gets and returns null, so no guide is built.
 */
package com.teltavel.rsmc.skill.action

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide

/**
 * Default guide of an action: none.
 */
internal object SkillActionsBuilderGuideClosure : (SkillRequirements) -> Guide? {
    override fun invoke(requirements: SkillRequirements): Guide? = null
}
