package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.event.CreateDropTableContextEvent
import com.teltavel.rsmc.util.Weighted
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import java.util.Random

/**
 * One roll of drops: what is looted ([target]), who loots it ([attacker]), and how.
 */
class DropTableContext(
    val target: LivingEntity,
    val attacker: LivingEntity,
    val random: Random,
    val luck: Float,
    val source: DropSource,
    val origin: Vec3?
) {
    var groomed = false

    fun getInstanceDrops(table: DropTable): List<Weighted<Drop>> = table.getInstanceDrops(this)

    companion object {
        // Rolls use the level's random unless one is given; listeners of CreateDropTableContextEvent may raise the luck
        fun create(
            target: LivingEntity,
            attacker: LivingEntity = target,
            random: Random = target.f_19853_.f_46441_,
            luck: Float = 0f,
            source: DropSource = DropSource.COMBAT,
            origin: Vec3? = target.m_20182_()
        ): DropTableContext {
            val event = CreateDropTableContextEvent(attacker, source, luck)
            MinecraftForge.EVENT_BUS.post(event)
            return DropTableContext(target, attacker, random, event.luck, source, origin)
        }

        fun create(entity: LivingEntity, luck: Float, source: DropSource) =
            create(entity, entity, luck = luck, source = source)
    }
}
