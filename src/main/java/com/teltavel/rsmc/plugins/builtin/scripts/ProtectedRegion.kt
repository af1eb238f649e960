/*
 * Guards an axis-aligned box in one dimension against block breaking and placing by the entity
 * this mob-variant script is attached to. Break and place events share one check that lets through
 * anything outside the dimension or box. Blocks mapped as breakables get a skill check, skill
 * completion and drops handed straight to a player, while the real break is cancelled. Any other
 * block not on the allowed list is cancelled. The nested provider builds the script from
 * definitions.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.getBlock
import com.teltavel.rsmc.plugins.getDimension
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.AABBDef
import com.teltavel.rsmc.plugins.json.common.toDef
import com.teltavel.rsmc.skill.checkAndNotify
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.world.getDouble
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.AABB
import net.minecraftforge.event.world.BlockEvent

class ProtectedRegion(
    private val dimension: ResourceKey<Level>,
    private val region: AABB,
    private val allowedBlocks: List<Block>,
    private val breakables: Map<Block, BreakData>
) : MobVariantScript {

    override fun onBreakBlock(self: LivingEntity, world: Level, event: BlockEvent.BreakEvent) = preventIfProtected(self, world, event)

    override fun onPlaceBlock(self: LivingEntity, world: Level, event: BlockEvent.EntityPlaceEvent)= preventIfProtected(self, world, event)

    override val properties get() = mapOf(
        "dimension" to dimension.location().toString(),
        "region" to region.toDef(),
        "allowedBlocked" to allowedBlocks.map { it.registryName.toString() },
        "breakables" to breakables.map { it.key.registryName.toString() to it.value.toDef() }.toMap()
    )


    private fun preventIfProtected(self: LivingEntity, world: Level, event: BlockEvent) {
        if(world.dimension() != dimension) return
        if (!region.contains(event.pos.getDouble())) return
        val block = world.getBlockState(event.pos).block
        // Breakables are checked before the allow list, so breaking a block that is both breakable
        // and allowed is still cancelled; placement never reaches checkBreakable and depends on
        // the allow list alone.
        if(event is BlockEvent.BreakEvent && checkBreakable(block, self)) {
            event.isCanceled = true
            return
        }
        // With an empty allow list, every placement and every non-breakable break inside the
        // region is cancelled.
        if (!allowedBlocks.contains(block)) event.isCanceled = true
    }

    /**
     * Handles a breakable block: checks skills, grants xp and gives drops directly to the player.
     * Returns true if the block is breakable, meaning the actual break must be cancelled.
     */
    private fun checkBreakable(block: Block, self: LivingEntity) : Boolean {
        val (skills, drop) = breakables[block] ?: return false
        // Failing the skill check still returns true, so the break is cancelled with no skill
        // completion and no drops.
        if(!skills.checkAndNotify(self)) return true
        for(skill in skills) {
            skill.onComplete(self)
        }
        // A breakable with no drop table yields an empty list and ends here, still cancelling the
        // break.
        val drops = drop?.let { DropTables.getDrops(DropTableContext.create(self, source = DropSource.RESOURCE), it) } ?: listOf()
        if(drops.isEmpty()) return true
        // Non-player entities receive no items, so the rolled drops are discarded.
        if(self is Player) {
            val inv = PlayerInventoryManager(self)
            for(drop in drops) {
                inv.addItem(drop)
            }
        }
        return true
    }

    class Provider(
        val region: AABBDef?,
        val dimension: String?,
        val allowedBlocks: List<String>?,
        val breakables: Map<String, BreakData.Def>?
    ) : BuiltinProvider<ProtectedRegion> {
        override fun getScript(manager: PluginManager): ProtectedRegion? {
            val region = region?.get() ?: return null
            // A null dimension, or one getDimension leaves null, falls back to the overworld.
            val dim = dimension?.getDimension() ?: Level.OVERWORLD
            // Block names that don't resolve are dropped silently. For breakables the whole entry
            // is dropped, and if two names resolve to one block, toMap keeps the later entry.
            return ProtectedRegion(
                dim,
                region,
                allowedBlocks?.mapNotNull { it.getBlock() } ?: listOf(),
                breakables
                    ?.mapNotNull { scheme -> scheme.key.getBlock()?.run { this to scheme.value.get(manager) } }
                    ?.toMap() ?: mapOf()
            )
        }
    }
}
