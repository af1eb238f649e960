/*
 * Defines a remains item that is used up on a block to give Prayer experience through one of three
 * sacrifice routes. onItemUseFirst builds the stack's requirements and hands them to sacrifice,
 * which tries burial, then altar, then ectofuntus, and stops at the first that succeeds. Each
 * route checks the clicked block, picks an experience multiplier and a function that sets how many
 * items go, then calls doSacrifice, which is gated by a shared per-player cooldown. The stack's
 * tag carries exp, type and color: getItem writes them, while the requirements, tooltip and
 * display name read exp and type back.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.block.PrayerAltarConfig
import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.skill.SacrificeItemEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.getCooldown
import com.teltavel.rsmc.util.getDoubleOrNull
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.util.plusAssign

import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.registries.ForgeRegistries

/**
 * fallbackName is the name argument used when the stack stores no type.
 */
class ItemRemains(properties: Item.Properties, private val fallbackName: Component) : Item(properties),
    RequirementProvider {

    companion object {
        private const val KEY_EXP = "exp"
        private const val KEY_TYPE = "type"
        private const val KEY_COLOR = "color"

        /**
         * Burial is offered only on these four blocks, matched against the block at the clicked
         * position.
         */
        private val buriableBlocks = listOf(Blocks.f_50493_, Blocks.f_50440_, Blocks.f_49992_, Blocks.f_49993_)

        /**
         * Returns SUCCESS once any route consumes items, else PASS; later routes are not tried
         * after a success, so a block that matches two routes uses the earlier one.
         */
        private fun sacrifice(requirements: SkillRequirements, context: UseOnContext): InteractionResult {
            val player = context.m_43723_() ?: return InteractionResult.PASS
            val world = context.m_43725_()
            val pos = context.m_8083_()
            if (burialSacrifice(world, pos, player, context, requirements)) {
                return InteractionResult.SUCCESS
            }
            if (altarSacrifice(world, pos, player, context, requirements)) {
                return InteractionResult.SUCCESS
            }
            if (ectoSacrifice(world, pos, player, context, requirements)) {
                return InteractionResult.SUCCESS
            }
            return InteractionResult.PASS
        }

        private fun burialSacrifice(world: Level, pos: BlockPos, player: Player, context: UseOnContext, requirements: SkillRequirements): Boolean {
            // When this config option is off, burial is skipped but the altar and ectofuntus
            // routes still run.
            if (!RSMCConfig.rightClickToBuryBones.get()) return false

            if (world.m_8055_(pos).m_60734_() !in buriableBlocks) {
                return false
            }

            val inv = PlayerInventoryManager(player)
            return doSacrifice(world, player, context, requirements, inv, 1.0, ItemRemainsCompanionBurialSacrificeClosure)
        }

        private fun altarSacrifice(world: Level, pos: BlockPos, player: Player, context: UseOnContext, requirements: SkillRequirements): Boolean {
            // A null config means the position is not a configured altar; otherwise the multiplier
            // comes from that config for this player.
            val config = PrayerAltarConfig.getConfig(world, pos) ?: return false

            val inv = PlayerInventoryManager(player)
            return doSacrifice(world, player, context, requirements, inv, config.getMultiplier(player), ItemRemainsCompanionAltarSacrificeClosure)
        }

        private fun ectoSacrifice(world: Level, pos: BlockPos, player: Player, context: UseOnContext, requirements: SkillRequirements): Boolean {
            if (world.m_8055_(pos).m_60734_() != ItemLibrary.ectofuntusBlock.get()) {
                return false
            }
            val ecto = ItemLibrary.ectoplasm.get().stack
            val inv = PlayerInventoryManager(player)
            val ectoCount = inv.getCount(ecto)
            // With no ectoplasm held this route fails. Otherwise the ectoplasm count, inventory
            // and stack go into the amount function, and experience is multiplied by 4.0.
            if (ectoCount <= 0) return false
            return doSacrifice(world, player, context, requirements, inv, 4.0, ItemRemainsCompanionEctoSacrificeClosure(ectoCount, inv, ecto))
        }

        private fun doSacrifice(
            world: Level,
            player: Player,
            context: UseOnContext,
            requirements: SkillRequirements,
            inv: PlayerInventoryManager,
            multiplier: Double,
            getAmount: (Int) -> Int
        ): Boolean {
            // A running cooldown or a cancelled event ends the sacrifice here, before anything is
            // consumed.
            val sacrificeAmount = getSacrificeAmount(player) ?: return false

            val item = context.m_43722_()
            val itemCount = inv.getCount(item)
            // The allowance is capped by the count held, then the route's function turns it into
            // the number consumed: an allowance of 3 with 2 held passes 2. If the function returns
            // 2 at the ectofuntus, experience is 4.0 × 2 = 8.0 times the base.
            val amount = getAmount(minOf(sacrificeAmount, itemCount))
            inv.consumeItem(item, amount)

            // Items are consumed whatever f_46443_ holds, but experience is applied only when it
            // is false; true is returned in both cases.
            if (!world.f_46443_) {
                requirements.applyAll(player, multiplier * amount)
            }
            return true
        }

        /**
         * Returns how many items one sacrifice may take, or null while the lastSacrifice cooldown
         * is after the current game time or when a listener cancels the event. The base is 1 plus
         * a tenth of effective Prayer level, rounded down: level 25 gives 3, and no Prayer entry
         * gives 1. Listeners may change both amount and cooldown, and the cooldown is stored
         * before returning, so it starts even if nothing is consumed later.
         */
        private fun getSacrificeAmount(player: Player): Int? {
            val key = "lastSacrifice"
            val now = player.f_19853_.m_46467_()
            if (player.getCooldown(key) > now) return null
            val prayer = player.getRsmc().skills.getOrNull(Skills.PRAYER)
            val amount = 1 + (prayer?.effectiveLevel ?: 0) / 10
            val event = SacrificeItemEvent(player, amount, prayer.getCooldown(40))
            if (MinecraftForge.EVENT_BUS.post(event)) return null
            player.setCooldown(key, now + event.cooldown)
            return event.amount
        }
    }

    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        return sacrifice(getRequirements(stack), context)
    }

    override fun getRequirements(stack: ItemStack): SkillRequirements {
        // Prayer experience comes from the exp tag, defaulting to 1.0 when the stack has no tag or
        // no such key; it is paired with 0.
        return SkillRequirements { plusAssign(Skills.PRAYER, 0 to (stack.m_41783_()?.getDoubleOrNull(KEY_EXP) ?: 1.0)) }
    }

    override fun m_7626_(stack: ItemStack): Component {
        val type = stack.m_41783_()?.getStringOrNull(KEY_TYPE)
        // The stack's translation key gets one argument: the stored type's description, or
        // fallbackName when no type is stored.
        return TranslatableComponent(m_5671_(stack), type?.getDescription() ?: fallbackName)
    }

    /**
     * Parses the string as a resource location; if parsing fails or no entity is registered under
     * it, the raw string is used as a translation key.
     */
    private fun String.getDescription(): Component {
        val rl = ResourceLocation.m_135820_(this)
        return rl?.let { ForgeRegistries.ENTITIES.getOrNull(it)?.m_20676_() } ?: TranslatableComponent(this)
    }

    override fun m_7373_(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flagIn: TooltipFlag) {
        // Shows the same exp value, with the same 1.0 default, that getRequirements uses.
        val exp = stack.m_41783_()?.getDoubleOrNull(KEY_EXP) ?: 1.0
        tooltip.add(TranslatableComponent("tooltip.exp", exp))
    }

    fun getItem(exp: Double, entity: EntityType<out LivingEntity>, color: Int = 16777215): ItemStack {
        // The entity's registry name becomes the stored type, which m_7626_ later turns back into
        // the entity's name; the !! throws when the type has no registry name.
        return getItem(exp, entity.registryName!!.toString(), color)
    }

    fun getItem(exp: Double, entity: String? = null, color: Int = 16777215): ItemStack {
        // Writes exp and color, and type only when an entity is given, so a stack without type is
        // named with fallbackName.
        return stack {
            plusAssign(KEY_EXP, exp)
            if (entity != null) plusAssign(KEY_TYPE, entity)
            plusAssign(KEY_COLOR, color)
        }
    }
}
