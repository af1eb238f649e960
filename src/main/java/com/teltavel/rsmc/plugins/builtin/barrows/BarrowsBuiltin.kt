/*
 * Registers the Barrows content at setup: a drop table set, four entity spawners, and mob variants
 * for the six brothers and the player. Each brother variant is built on its own fresh
 * MobVariants.Builder and then passes through the barrows() helper. The player variant instead
 * carries the minigame script from pluginScript. That getter assembles the crypts, chest region,
 * messages, area and tunnels from fixed coordinates through getCrypt and getRoom.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.json.common.Region
import com.teltavel.rsmc.spawner.BoundaryValidator
import com.teltavel.rsmc.spawner.EntitySpawner
import com.teltavel.rsmc.spawner.EntitySpawners
import com.teltavel.rsmc.spawner.MobGenerator

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec2
import net.minecraft.world.phys.Vec3

class BarrowsBuiltin : BuiltinPlugin {

    override fun setup() {
        // The drop tables come from a named closure object rather than an inline lambda.
        DropTables.builtin(BarrowsBuiltinSetupClosure)

        // Four spawners sit 19 blocks from the origin along one axis each, all at y 45; for
        // example, the bloodveld spawner is at z -19 and the zombie spawner at x -19.
        EntitySpawners.builtin {
            this["barrows.bloodveld"] =
                getEntitySpawner(Vec3(0.0, 45.0, -19.0), EntityLibrary.bloodveld.entityType.get())
            this["barrows.skeleton"] =
                getEntitySpawner(Vec3(19.0, 45.0, 0.0), EntityType.f_20524_)
            this["barrows.crawling_hand"] =
                getEntitySpawner(Vec3(0.0, 45.0, 19.0), EntityLibrary.crawlingHand.entityType.get())
            this["barrows.zombie"] =
                getEntitySpawner(Vec3(-19.0, 45.0, 0.0), EntityType.f_20501_)
        }

        MobVariants.builtin {
            val ahrim = EntityLibrary.ahrim
            // apply configures the builder and run then builds from it; registryName!! throws if
            // the entity has no registry name.
            MobVariants.Builder().apply {
                skills(BarrowsBuiltinSetupClosure3x1x1)
                scripts(BarrowsBuiltinSetupClosure3x1x2)
                barrows()
            }.run {
                val ahrimId = ahrim.registryName!!.m_135815_()
                this@builtin[ahrimId] = getVariant(ahrimId, listOf(ahrim))
            }

            // Karil gets a skills closure but no extra scripts, unlike Ahrim.
            val karil = EntityLibrary.karil
            MobVariants.Builder().apply {
                skills(BarrowsBuiltinSetupClosure3x2x1)
                barrows()
            }.run {
                val karilId = karil.registryName!!.m_135815_()
                this@builtin[karilId] = getVariant(karilId, listOf(karil))
            }

            // The four remaining brothers share one skills closure, but each gets its own Builder,
            // so no settings carry over between them.
            listOf(
                EntityLibrary.dharok,
                EntityLibrary.guthan,
                EntityLibrary.torag,
                EntityLibrary.verac,
            ).forEach { entity ->
                MobVariants.Builder().apply {
                    skills(BarrowsBuiltinSetupClosure3x3x1x1)
                    barrows()
                }.run {
                    val id = entity.registryName!!.m_135815_()
                    this@builtin[id] = getVariant(id, listOf(entity))
                }
            }

            // The player's variant carries the minigame (crypts, chest, prayer drain, HUD)
            MobVariants.Builder().apply {
                // Reading pluginScript here builds the BarrowsMinigame instance this variant
                // holds.
                scripts { "barrows" += pluginScript }
                meleeType = null // the player's own choice (its equipment's melee type)
            }.run {
                this@builtin["player"] = getVariant("player", listOf(EntityType.PLAYER))
            }
        }
    }

    // Shared setup for every Barrows brother: wight summoning script, bind immunity and wight drops.
    private fun MobVariants.Builder.barrows() {
        scripts { "summonedWight" += SummonedWight() }
        properties { "immuneToBind" += true }
        // The same companion BasicDrops instance is passed for every brother.
        basicDrops(drops)
    }

    /**
     * All spawners share the resource location rsmc:dungeon/barrows, 200L and an empty list; they
     * differ only in centre and type, and the AABB given to the BoundaryValidator is derived from
     * the centre.
     */
    private fun getEntitySpawner(center: Vec3, type: EntityType<out LivingEntity>) =
        EntitySpawner(
            ResourceLocation("rsmc", "dungeon/barrows"),
            center,
            200L,
            listOf(),
            MobGenerator(type, BoundaryValidator(4, AABB(center.m_82520_(-6.0, 0.0, -6.0), center.m_82520_(6.0, 3.0, 6.0))))
        )

    companion object {

        val drops = BasicDrops("wight")

        private const val BARROWS_CHEST = "barrows.chest"
        private const val BARROWS_TOOLS = "barrows.tools"
        private const val BARROWS_RARE = "barrows.rare"

        // A custom getter, so each read constructs a new BarrowsMinigame rather than returning a
        // stored one.
        val pluginScript: BarrowsMinigame
            get() = BarrowsMinigame(
                mapOf(
                    "ahrim" to getCrypt(-12.0, -15.0, -2.0, -2.0),
                    "dharok" to getCrypt(2.0, -15.0, 7.0, -11.0),
                    "guthan" to getCrypt(-12.0, -4.0, 8.0, 6.0),
                    "karil" to getCrypt(2.0, -4.0, -3.0, 9.0),
                    "torag" to getCrypt(-12.0, 7.0, -15.0, 4.0),
                    "verac" to getCrypt(2.0, 7.0, -12.0, -11.0),
                ),
                Region(-1.0, 46.0, 0.0, 1.0, 0.0, 0.0),
                BARROWS_CHEST,
                mapOf(
                    "summon" to "%s has risen!",
                    "active" to "He's trying to kill you!",
                    "killed" to "You've already slain this brother!",
                    "finalKill" to "That's the last one!",
                    "noLoot" to "There doesn't seem to be anything in here...",
                    "noKills" to "You haven't killed anything yet...",
                    "noSpecialLoot" to "There doesn't seem to be anything unique in here...",
                ),
                Region(-31.0..30.0, 44.0..60.0, -31.0..30.0),
                Tunnels(
                    Region(-18.0, 63.0, -21.0),
                    listOf(
                        getRoom(-19.0, -19.0),
                        getRoom(19.0, -19.0),
                        getRoom(19.0, 19.0),
                        getRoom(-19.0, 19.0),
                    ),
                    Vec3(-17.0, 64.0, -20.0),
                    Blocks.f_50166_
                )
            )

        // cx and cz place the parts at y 54, while mx and mz place the parts at y 64 and 67. For
        // Ahrim (-12, -15, -2, -2), the first pair links a Region at (-2, 64, -2) to the position
        // (-3.5, 54, -8.5). The second links a Region at (-12, 54, -8) back to (3, 67, 3).
        private fun getCrypt(cx: Double, cz: Double, mx: Double, mz: Double) = Crypt(
            RegionAndPosition(Region(mx, 64.0, mz, 9.0, 2.0, 9.0), Vec3(cx + 8.5, 54.0, cz + 6.5), Vec2(0f, 128f)),
            RegionAndPosition(Region(cx, 54.0, cz + 7.0, 3.0, 3.0, 0.0), Vec3(mx + 5.0, 67.0, mz + 5.0), Vec2(0f, 180f)),
            Region(cx + 2.0, 54.0, cz + 2.0, 4.0, 0.0, 3.0),
        )

        // For getRoom(-19.0, -19.0), the Region sits at (-24, 45, -15), the position is (-19, 45,
        // -19), and no Vec2 is given.
        private fun getRoom(tx: Double, ty: Double) = RegionAndPosition(
            Region(tx - 5.0, 45.0, ty + 4.0, 0.0, 3.0, 0.0),
            Vec3(tx, 45.0, ty),
            null
        )

    }

}
