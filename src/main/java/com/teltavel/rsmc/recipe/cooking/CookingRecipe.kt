/*
 * Defines a skill-gated cooking recipe that a player triggers at a block. useRecipe checks the
 * block type, requirements, ingredients and a per-player cooldown stored under lastCookTime. It
 * then posts a CookItemEvent, which listeners may change or cancel. When f_46443_ is not set, it
 * consumes inputs for one or more attempts and rolls each against a burn-based success rate,
 * giving outputs per success. A guide is built only when a category is set and is added and
 * removed through the plugin hooks, while Def rebuilds recipes from plugin data with parent
 * fallbacks.
 */
package com.teltavel.rsmc.recipe.cooking

import com.teltavel.rsmc.block.CookingUtility
import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.skill.CookItemEvent
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.addGuide
import com.teltavel.rsmc.plugins.removeGuide
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.recipe.getStacks
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.getCooldown
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.skill.guide.TitledIcon
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.MinecraftForge
import org.jline.terminal.Size
import java.util.Random
import kotlin.math.min

class CookingRecipe(
    val requirements: SkillRequirements,
    private val noBurnLevel: Int,
    val inputs: List<ItemStack>,
    val outputs: List<ItemStack>,
    private val type: Type,
    private val category: String?,
) : PluginObject {
    /**
     * Only recipes with a category get a guide; it shows the inputs in a single row of inputs.size
     * slots.
     */
    private val guide = if (category != null) {
        RecipeGuide.single(
            inputs,
            Size(inputs.size, 1),
            listOf(
                TranslatableComponent("guide.cooking.description.${type.key}")
            ),
            TitledIcon(outputs.first()),
            requirements,
            category
        )
    } else {
        null
    }

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    private fun hasIngredients(player: Player): Boolean {
        val inv = PlayerInventoryManager(player)
        return inputs.all { inv.hasItem(it) }
    }

    /**
     * Consumes one of each input without looking at the outcome, so callers check hasIngredients
     * first.
     */
    private fun consumeInputs(player: Player) {
        inputs.forEach {
            PlayerInventoryManager(player).consumeItem(it)
        }
    }

    private fun giveOutputs(player: Player) {
        outputs.forEach {
            // Hands over a copy so the recipe's own output stacks are not placed into the
            // inventory.
            PlayerInventoryManager(player).addItem(it.m_41777_())
        }
    }

    fun mapItemValues() {
        ItemValues.doRecipeMapping(
            inputs, outputs
        )
    }

    fun useRecipe(
        player: Player,
        state: BlockState,
        random: Random,
        trigger: ItemStack
    ): InteractionResult {
        if (!type.isBlockValid(state)) {
            // The message is sent only when f_46443_ is set; FAIL is returned either way.
            if (player.f_19853_.f_46443_) {
                player.m_6352_(
                    TranslatableComponent(
                        "info.cooking.wrong_station",
                    ),
                    Util.f_137441_
                )
            }
            return InteractionResult.FAIL
        }
        val block = state.m_60734_()
        if (block !is CookingUtility) {
            return InteractionResult.FAIL
        }
        val rsmc = player.rsmc
        val cooking = rsmc.skills.getOrNull(Skills.COOKING)

        if (!requirements.checkAndNotify(player)) {
            return InteractionResult.FAIL
        }

        if (!hasIngredients(player)) {
            if (player.f_19853_.f_46443_) {
                player.m_6352_(
                    TranslatableComponent(
                        "info.cooking.ingredients",
                    ),
                    Util.f_137441_
                )
            }
            return InteractionResult.FAIL
        }

        // A player with no cooking skill entry counts as level 0.
        val level = cooking?.effectiveLevel ?: 0

        val lastCookTimeKey = "lastCookTime"
        val time = player.f_19853_.m_46467_()
        // A stored cooldown later than the current time blocks the attempt and yields FAIL.
        // Otherwise one attempt is granted plus one per 20 levels, e.g. level 45 gives 3.
        val cookEvent = if (player.getCooldown(lastCookTimeKey) > time) {
            null
        } else {
            val attempts = 1 + (level / 20)

            val event = CookItemEvent(
                player,
                noBurnLevel,
                attempts,
                cooking.getCooldown(40)
            )
            // A cancelled event does not start the cooldown
            if (MinecraftForge.EVENT_BUS.post(event)) {
                null
            } else {
                player.setCooldown(lastCookTimeKey, time + event.cooldown)
                event
            }
        }
            ?: return InteractionResult.FAIL

        // The event and the cooldown run before this check, so both sides record the cooldown.
        // Ingredients and outputs change only when f_46443_ is false.
        if (player.f_19853_.f_46443_) {
            return InteractionResult.FAIL
        }

        val actualRequiredLevel = requirements.getRequirement(Skills.COOKING)?.level ?: 0
        // If the event's noBurn is at or below the required level, cooking never burns. Otherwise
        // the rate rises linearly from 0.5 at the required level to 1.0 at noBurn. For example,
        // required 10, noBurn 30 and level 20 give 0.5 between them and a rate of 0.75; levels
        // above noBurn exceed 1.0.
        val baseSuccessRate = if (cookEvent.noBurn <= actualRequiredLevel) {
            1.0
        } else {
            val requiredLevel = actualRequiredLevel

            // Calculate success rate
            val percentageBetween =
                (level - requiredLevel).toDouble() / (cookEvent.noBurn - requiredLevel)

            percentageBetween * (1 - .5) + 0.5
        }

        val successRate = block.getModifiedSuccessRate(baseSuccessRate)
        var attempts = 0
        // The number of tries is capped by both the event's attempts and the trigger's m_41613_.
        // The first try skips the recheck because hasIngredients already passed above; later tries
        // count only while ingredients remain.
        repeat(min(cookEvent.attempts, trigger.m_41613_())) {
            if (attempts == 0 || hasIngredients(player)) {
                consumeInputs(player)
                attempts++
            }
        }
        // An attempt fails when its roll in [0,1) reaches the success rate, so a rate of 1.0 or
        // more never fails.
        val failed = BooleanArray(attempts) {
            random.nextDouble() >= successRate
        }.count { it }

        val success = attempts - failed

        if (failed > 0) {
            // TODO burn effect
            player.m_6352_(TranslatableComponent("info.cooking.failure"), Util.f_137441_)
        }

        // Requirements are applied with the success count, which may be 0 when every attempt
        // burned.
        requirements.applyAll(player, success)

        repeat(success) { giveOutputs(player) }
        return InteractionResult.SUCCESS
    }

    override fun toDef(): Def {
        val map = requirements.toMapSkillDef()
        return Def(
            map,
            noBurnLevel,
            inputs.map { toItemStackDef(it) },
            outputs.map { toItemStackDef(it) },
            type,
            category
        )
    }

    /**
     * Plugin form in which every field may be null. process takes the parent's values for missing
     * fields and registers nothing when inputs or outputs are missing from both.
     */
    class Def(
        val skills: Map<String, MapSkillDef>?,
        val noBurnLevel: Int?,
        val inputs: List<ItemStackDef>?,
        val outputs: List<ItemStackDef>?,
        val type: Type?,
        val category: String?
    ) : PluginDef<CookingRecipe> {
        override fun process(name: String, parent: CookingRecipe?, manager: PluginManager) {
            val finalInputs = inputs?.getStacks() ?: parent?.inputs
            ?: return

            val finalOutputs = outputs?.getStacks() ?: parent?.outputs
            ?: return

            val finalSkills = skills?.resolve() ?: parent?.requirements
            ?: SkillRequirements()

            // Without a parent, missing skills become empty requirements, noBurnLevel becomes 0
            // and type becomes ALL.
            CookingRecipes[name] = CookingRecipe(
                finalSkills,
                noBurnLevel ?: parent?.noBurnLevel ?: 0,
                finalInputs,
                finalOutputs,
                type ?: parent?.type ?: Type.ALL,
                category ?: parent?.category
            )
        }
    }

    /**
     * Each type pairs the key used in the guide description with a predicate deciding which block
     * states may host the recipe.
     */
    enum class Type(val key: String, val isBlockValid: (BlockState) -> Boolean) {
        ALL("any", CookingRecipeTypeClosure),
        FIRE("fire", CookingRecipeTypeClosure2),
        RANGE("range", CookingRecipeTypeClosure3)
    }
}
