/*
 * Represents a named action whose completion applies skill requirements to an entity and then
 * posts a SkillActionEvent; its optional guide is added while the action is added and removed when
 * it is removed. The nested Def is the plugin-data form, and its process step builds a
 * SkillAction, fills missing parts from a parent action and stores the result in SkillActions
 * under the given name.
 */
package com.teltavel.rsmc.skill.action

import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.event.skill.SkillActionEvent
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import net.minecraft.world.entity.LivingEntity

class SkillAction(
    val key: String,
    val requirements: SkillRequirements,
    val guide: Guide?,
) : PluginObject {

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * Requirements are applied with the multiplier before the event is posted, so listeners see
     * the entity after applyAll has run.
     */
    fun onComplete(entity: LivingEntity, multiplier: Number = 1.0) {
        requirements.applyAll(entity, multiplier)
        SkillActionEvent(entity, key).post()
    }

    fun canAccess(entity: LivingEntity) = requirements.canAccess(entity)
    fun checkAndNotify(entity: LivingEntity) = requirements.checkAndNotify(entity)

    companion object {
        // Placeholder action with a blank key, empty requirements and no guide.
        val empty = SkillAction("", SkillRequirements.empty, null)
    }

    override fun toDef(): Def {
        val map = requirements.toMapSkillDef()
        return Def(map, guide?.toDef())
    }


    class Def(
        val requirements: Map<String, MapSkillDef>?,
        val guide: Guide.Def?
    ) : PluginDef<SkillAction> {
        override fun process(name: String, parent: SkillAction?, manager: PluginManager) {

            // Each missing field falls back to the parent's value, and requirements fall back
            // further to an empty set; the guide is built against the requirements already
            // resolved here.
            val requirements = requirements?.resolve() ?: parent?.requirements ?: SkillRequirements.empty
            val guide = guide?.get(name, requirements, null, parent?.guide) ?: parent?.guide

            SkillActions[name] = SkillAction(name, requirements, guide)
        }
    }
}
