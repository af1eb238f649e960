/*
 * Describes one configurable kind of mob: its skill levels, equipment bonuses, gear, drops,
 * scripts and flags, which apply to a list of living entity types. A plugin `Def` is turned into a
 * `MobVariant` by `Def.process`, which fills each field from the definition, then the parent
 * variant, then a default, and registers the result in `MobVariants`. `toDef` converts a variant
 * back into a `Def`. At spawn, `joinLevel` copies the skill levels onto the entity, hands out gear
 * once and fires `onSpawn`. After that, every game-event hook and combat observation is forwarded
 * to the attached scripts.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.getEntityType
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillSet
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.mojang.blaze3d.vertex.PoseStack
import java.util.Random
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.world.BlockEvent

class MobVariant(
    val name: String,
    val entityTypes: List<EntityType<out LivingEntity>>,
    val wild: Boolean,
    val weight: Float,
    val skills: Map<Skill, Int>,
    val bonuses: Map<EquipmentStat, Int>,
    val equipment: Map<RSMCEquipmentSlot, ItemStack>,
    val hands: Map<InteractionHand, ItemStack>,
    val drop: Drop?,
    val scripts: Map<String, MobVariantScript>,
    val properties: Map<String, Any>,
    val combatStyles: Collection<CombatType>,
    val meleeType: MeleeType?,
    val shareLoot: Boolean,
    val texture: ResourceLocation?,
) : PluginObject, CollectionCombatObserver<CombatEvent, MobVariantScript> {
    /**
     * Every script dispatch below goes through this view of the script map and synchronizes on it.
     */
    private val scriptValues get() = scripts.values
    /**
     * Builds a fresh `SkillSet` on each read and sets only the skills listed in `skills`, so any
     * changes made to the returned set are not kept.
     */
    val skillSet: SkillSet
        get() {
            val ret = SkillSet()
            skills.forEach { (skill, level) ->
                ret[skill].currentLevel = level
            }
            return ret
        }

    /**
     * Every combat event, of any kind, is observed by all of this variant's scripts.
     */
    override fun getObservers(event: CombatEvent) = scriptValues

    /**
     * Grows with both combat level and gear. The four-skill average is multiplied by the sum of
     * the averaged stab/slash/crush defence, the averaged accuracy and the melee power bonus. That
     * product is divided by 5120 and then by 40.0, and 1.0 is added. With no bonuses at all, the
     * total is 0, so the multiplier is exactly 1.0.
     */
    val experienceMultiplier: Double
        get() {
            val averageLevel = listOfNotNull(
                Skills.ATTACK,
                Skills.STRENGTH,
                Skills.DEFENCE,
                Skills.CONSTITUTION,
            ).sumOf { skillSet[it].effectiveLevel } / 4

            val averageDefence = listOf(
                EquipmentStats.stab.defence,
                EquipmentStats.slash.defence,
                EquipmentStats.crush.defence,
            ).sumOf { bonuses[it] ?: 0 } / 3

            val averageAccuracy = listOf(
                EquipmentStats.stab.accuracy,
                EquipmentStats.slash.accuracy,
                EquipmentStats.crush.accuracy,
            ).sumOf { bonuses[it] ?: 0 } / 3

            val averagePower = bonuses[EquipmentStats.powerMelee] ?: 0
            val totalBonus = averageDefence + averagePower + averageAccuracy

            return averageLevel * totalBonus / 5120 / 40.0 + 1.0
        }

    fun joinLevel(entity: LivingEntity) {
        // Writes the levels into the entity's own RSMC skills, unlike `skillSet`, which only
        // builds a detached copy.
        skills.forEach { (skill, level) -> entity.getRsmc().skills[skill].currentLevel = level }
        equip(entity)
        // Runs only after skills and gear are applied, so spawn scripts see the entity in its
        // final configured state.
        call { onSpawn(entity) }
    }

    fun equip(entity: LivingEntity) {
        // Nothing to hand out, so the persistent flag is not written either.
        if (equipment.isEmpty() && hands.isEmpty()) return
        // Equipment is only handed out once per entity
        if (entity.persistentData.m_128441_("equipped")) return
        equipment.forEach { (slot, item) ->
            val stack = item.m_41777_()
            equipItemToSlot(entity, slot, stack)
        }
        hands.forEach { (slot, item) ->
            entity.m_21008_(slot, item.m_41777_())
        }
        // Written only after both loops, so a later call for the same entity returns at the check
        // above.
        entity.persistentData.m_128379_("equipped", true)
    }

    private fun equipItemToSlot(entity: LivingEntity, slot: RSMCEquipmentSlot, stack: ItemStack) {
        val parent = slot.parent
        // Slots with a parent go through the entity's own `m_8061_` with that parent. All others
        // are stored in the RSMC equipment inventory at the slot's index.
        if (parent != null) {
            entity.m_8061_(parent, stack)
            return
        }
        entity.getRsmc().equipment.inventory.m_6836_(slot.index, stack)
    }

    fun onRightClickBlock(self: LivingEntity, world: Level, event: PlayerInteractEvent.RightClickBlock) {
        call { onRightClickBlock(self, world, event) }
    }

    fun onBreakBlock(self: LivingEntity, world: Level, event: BlockEvent.BreakEvent) {
        call { onBreakBlock(self, world, event) }
    }

    fun onPlaceBlock(self: LivingEntity, world: Level, event: BlockEvent.EntityPlaceEvent) {
        call { onPlaceBlock(self, world, event) }
    }

    fun onUpdate(self: LivingEntity, world: Level, event: LivingEvent.LivingUpdateEvent) {
        call { onUpdate(self, world, event) }
    }

    fun onEntityInteract(self: LivingEntity, other: LivingEntity, world: Level, event: PlayerInteractEvent.EntityInteract) {
        call { onEntityInteract(self, other, world, event) }
    }

    fun onEntityInteractSpecific(self: LivingEntity, other: LivingEntity, world: Level, event: PlayerInteractEvent.EntityInteractSpecific) {
        call { onEntityInteractSpecific(self, other, world, event) }
    }

    @OnlyIn(Dist.CLIENT)
    fun onRenderHud(self: LivingEntity, world: Level, poses: PoseStack, ticks: Float, screenWidth: Int, screenHeight: Int) {
        call { onRenderHud(self, world, poses, ticks, screenWidth, screenHeight) }
    }

    /**
     * Runs the block on each script in the order of the map's values, holding the lock for the
     * whole loop.
     */
    private inline fun call(block: MobVariantScript.() -> Unit) {
        synchronized(scriptValues) {
            scriptValues.forEach(block)
        }
    }

    fun selectSpell(self: LivingEntity, other: LivingEntity, world: Level, random: Random): MagicSpell? =
        synchronized(scriptValues) {
            // The first script that returns a spell wins, and later scripts are not asked. The
            // result is null when no script offers one.
            scriptValues.firstNotNullOfOrNull { it.selectSpell(self, other, world, random) }
        }

    /**
     * Computed once, when the variant is constructed, from the scripts it was built with.
     */
    val usesMagic: Boolean = synchronized(scriptValues) { scriptValues.any { it.usesMagic } }

    fun hasAttribute(key: String): Boolean {
        // Tests presence of the key only. `process` has already dropped null values, so any
        // present key has a value.
        return properties.containsKey(key)
    }

    class Def(
        val entities: List<String>?,
        val weight: Float?,
        val wild: Boolean?,
        val skillSet: Map<String, Int>?,
        val bonuses: Map<String, Int>?,
        val equipment: Map<String, ItemStackDef>?,
        val drop: Drop.Def?,
        val texture: String?,
        val properties: Map<String, Any>?,
        val combatStyles: List<String>?,
        val meleeType: MeleeType?,
        val shareLoot: Boolean?,
        val scripts: Map<String, ScriptDef>?,
    ) : PluginDef<MobVariant> {
        /**
         * Names that do not resolve, or resolve to a non-living entity type, are silently dropped.
         * A non-null but empty `entities` list therefore yields an empty list, not the parent's.
         */
        private val entityTypes get() = entities?.mapNotNull { getEntityType(it) as? EntityType<out LivingEntity> }

        /**
         * Each field uses the definition's value if given, otherwise the parent's, otherwise a
         * default.
         */
        override fun process(name: String, parent: MobVariant?, manager: PluginManager) {
            MobVariants.set(
                name,
                MobVariant(
                    name = name,
                    entityTypes = entityTypes ?: parent?.entityTypes ?: return,
                    wild = wild ?: parent?.wild ?: false,
                    weight = weight ?: parent?.weight ?: 1.0f,
                    skills = mappedSkills() ?: parent?.skills ?: mapOf(),
                    bonuses = mappedBonuses() ?: parent?.bonuses ?: mapOf(),
                    equipment = mappedEquipment() ?: parent?.equipment ?: mapOf(),
                    hands = mappedHands() ?: parent?.hands ?: mapOf(),
                    drop = drop?.get(manager) ?: parent?.drop,
                    scripts = merge(parent?.scripts, scripts?.let { manager.resolve<MobVariantScript>(it) }).filterNotNullValues(),
                    properties = merge(parent?.properties, properties).filterNotNullValues(),
                    texture = texture?.let { ResourceLocation.m_135820_(it) } ?: parent?.texture,
                    combatStyles = combatStyles?.mapNotNull { CombatTypes[it] } ?: parent?.combatStyles ?: listOf(),
                    meleeType = meleeType ?: parent?.meleeType,
                    shareLoot = shareLoot ?: parent?.shareLoot ?: false,
                )
            )
        }

        private fun mappedSkills(): Map<Skill, Int>? {
            // Null only when the definition has no skill map at all. A map whose names are all
            // unknown gives an empty map, which then overrides the parent's skills.
            val skillSet = this.skillSet?: return null
            val ret = hashMapOf<Skill, Int>()
            skillSet.forEach { (skillName, value) ->
                val skill = Skills[skillName] ?: return@forEach
                ret.put(skill, value)
            }
            return ret
        }

        private fun mappedBonuses(): Map<EquipmentStat, Int>? {
            val bonuses = this.bonuses?: return null
            val ret = hashMapOf<EquipmentStat, Int>()
            bonuses.forEach { (statName, value) ->
                val stat = EquipmentStats[statName] ?: Skills[statName] as? EquipmentStat ?: return@forEach
                ret[stat] = value
            }
            return ret
        }

        private fun mappedEquipment(): Map<RSMCEquipmentSlot, ItemStack>? {
            val equipment = this.equipment?: return null
            val ret = hashMapOf<RSMCEquipmentSlot, ItemStack>()
            equipment.forEach { (slotName, item) ->
                val slot = runCatching { RSMCEquipmentSlot.valueOf(slotName.uppercase()) }.getOrNull() ?: return@forEach
                ret[slot] = item.itemStack
            }
            return ret
        }

        // Hand items are read from the same equipment map, keyed by hand name
        private fun mappedHands(): Map<InteractionHand, ItemStack>? {
            val equipment = this.equipment?: return null
            val ret = hashMapOf<InteractionHand, ItemStack>()
            equipment.forEach { (slotName, item) ->
                val slot = runCatching { InteractionHand.valueOf(slotName.uppercase()) }.getOrNull() ?: return@forEach
                ret[slot] = item.itemStack
            }
            return ret
        }

        private fun <K: Any, V: Any> Map<K, V?>.filterNotNullValues(): Map<K, V> =
            entries.mapNotNull { (k, v) -> if (v != null) k to v else null }.toMap()

        /**
         * When both maps hold a key, the entry from `b` replaces the one from `a`.
         */
        private fun <K, V> merge(a: Map<K, V>?, b: Map<K, V>?): Map<K, V> =
            (a ?: emptyMap()) + (b ?: emptyMap())
    }

    private fun export(map: Map<out EquipmentStat, Int>): Map<String, Int>? {
        // An empty map becomes null, so the field is left out of the definition instead of being
        // written as an empty map.
        return if (map.isNotEmpty()) map.mapKeys { it.key.name } else null
    }

    /**
     * Mirrors `process`: a false `wild` or `shareLoot` becomes null, and empty properties, combat
     * styles and scripts become null. `weight` is always written.
     */
    override fun toDef(): PluginDef<*> {
        return Def(
            entityTypes.map { it.registryName.toString() },
            weight,
            wild.takeIf { it },
            export(skills),
            export(bonuses),
            (equipment.mapKeys { it.key.name } + hands.mapKeys { it.key.name }).mapValues { (_, it) -> it.toItemStackDef() },
            drop?.toDef(),
            texture?.toString(),
            properties.takeIf { it.isNotEmpty() },
            combatStyles.takeIf { it.isNotEmpty() }?.map { it.name },
            meleeType,
            shareLoot.takeIf { it },
            scripts.takeIf { it.isNotEmpty() }?.mapValues { it.value.toDef() }
        )
    }
}
