/*
 * Declares the hooks a clue item runs when it is checked, used on an entity or used on a block.
 * Each hook returns true unless an implementation says otherwise. Wrapped backs the hooks with an
 * InvocableScript. It calls the script function of the same name with named arguments entity,
 * stack and world, plus target or pos. The answer is read through getPolyBoolean and falls back to
 * true when that chain yields null.
 */
package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

interface ClueScript: BaseScript {
    /**
     * Each hook defaults to true, so implementations override only the hooks they handle.
     */
    fun check(
        entity: LivingEntity,
        stack: ItemStack,
        world: Level,
    ): Boolean = true

    fun useOnEntity(
        entity: LivingEntity,
        stack: ItemStack,
        world: Level,
        target: LivingEntity,
    ): Boolean = true

    fun useOnBlock(
        entity: LivingEntity,
        stack: ItemStack,
        world: Level,
        pos: BlockPos,
    ): Boolean = true

    class Wrapped(
        private val script: InvocableScript,
    ): ClueScript {

        /**
         * Builds the script arguments from the three shared named values, then appends extras such
         * as target or pos, and passes the list to getArgs.
         */
        private fun args(
            entity: LivingEntity,
            stack: ItemStack,
            world: Level,
            vararg other: Pair<String, Any>
        ) = getArgs(
            listOf(
                "entity" to entity,
                "stack" to stack,
                "world" to world,
            ) + other
        )

        override fun check(entity: LivingEntity, stack: ItemStack, world: Level): Boolean {
            // The argument list is built inside the lambda given to invokeIfPresent; a null result
            // from the call or from getPolyBoolean becomes true.
            return script.invokeIfPresent("check") {
                args(entity, stack, world)
            }?.getPolyBoolean() ?: true
        }

        override fun useOnEntity(
            entity: LivingEntity,
            stack: ItemStack,
            world: Level,
            target: LivingEntity,
        ): Boolean {
            return script.invokeIfPresent("useOnEntity") {
                // Adds the target entity under the key target next to the shared arguments.
                args(entity, stack, world, "target" to target)
            }?.getPolyBoolean() ?: true
        }

        override fun useOnBlock(entity: LivingEntity, stack: ItemStack, world: Level, pos: BlockPos): Boolean {
                return script.invokeIfPresent("useOnBlock") {
                    // Adds the block position under the key pos next to the shared arguments.
                    args(entity, stack, world, "pos" to pos)
                }?.getPolyBoolean() ?: true
        }
    }
}
