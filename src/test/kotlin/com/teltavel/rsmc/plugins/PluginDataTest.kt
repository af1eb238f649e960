/*
 * Checks that what a plugin zip declares in content.json reaches the game: a generic item whose
 * use runs a script, drop tables that name other tables or a builtin script, a mob variant with
 * levels, bonuses and equipment, and an entity spawner. The companion object boots the game once,
 * writes hdata.zip into the plugin folder and loads plugins before any test runs, then deletes the
 * zip and loads again after all of them. Every test works on that one booted game, its player and
 * its overworld.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.event.combat.CombatEventDetails
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.item.generic.GenericItems
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.ItemStack
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.Items
import net.minecraft.world.phys.AABB
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.File
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class PluginDataTest {
    companion object {
        private val game = StandInLauncher.boot()
        /**
         * Written inside RSMCPlugins.pluginFolder so that RSMCPlugins.load finds it.
         */
        private val zip = File(RSMCPlugins.pluginFolder, "hdata.zip")
        /**
         * Their registry names go into the zombie variant's equipment ids, and the spawn test
         * compares the zombie's head and main-hand items against them.
         */
        private val helmet = ItemLibrary.Metal.rune.fullHelmet
        private val sword = ItemLibrary.Metal.rune.scimitar

        @BeforeAll
        @JvmStatic
        fun loadPlugin() {
            // The folder may not exist yet, and the zip's output stream cannot be opened without
            // it.
            RSMCPlugins.pluginFolder.mkdirs()
            // Each putNextEntry ends the entry before it, and use closes the stream, which
            // finishes the archive before load reads it.
            ZipOutputStream(zip.outputStream()).use { out ->
                out.putNextEntry(ZipEntry("plugin.info"))
                out.write("""{"name": "hdata"}""".toByteArray())
                out.putNextEntry(ZipEntry("charm.js"))
                // Records the user's name under usedBy in sharedProperties, then picks the result
                // by stack count: above 2 consume, exactly 2 success, otherwise fail.
                out.write("""function use(args) { sharedProperties.put("usedBy", args.player.name); return args.stack.count > 2 ? "consume" : args.stack.count > 1 ? "success" : "fail" }""".toByteArray())
                out.putNextEntry(ZipEntry("broken.js"))
                // This function has no closing brace, so the script cannot be parsed; oddCharm
                // names it along with noSuchScript, which the zip does not contain.
                out.write("function use(args) {".toByteArray())
                out.putNextEntry(ZipEntry("content.json"))
                // hdata.loot names hdata.feathers and adds a banknote whose tag holds one leather,
                // 3 to 6 per roll; hdata.lost names a table no plugin defines; the husk spawner's
                // boundary is the box the spawner test searches.
                out.write("""{
                  "genericItems": {
                    "luckyCharm": {"model": {"parent": "item/generated"}, "displayName": "item.lucky_charm", "scripts": [{"name": "charm"}]},
                    "oddCharm": {"model": {"parent": "item/generated"}, "displayName": "item.odd_charm", "scripts": [{"name": "noSuchScript"}, {"name": "broken"}]},
                    "strayCharm": {"parent": {"name": "luckyCharm"}}
                  },
                  "dropTables": {
                    "hdata.feathers": {"item": {"id": "minecraft:feather"}, "min": 2, "max": 5},
                    "hdata.loot": {"items": [
                      {"named": "hdata.feathers"},
                      {"item": {"id": "rsmc:item_banknote", "tag": {"Item": {"id": "minecraft:leather", "Count": 1}}}, "min": 3, "max": 6}
                    ]},
                    "hdata.lost": {"named": "hdata.nowhere"},
                    "hdata.extra": {"script": {"name": "builtin/dropProvider/ExtraSkillDrop", "properties": {"item": "minecraft:feather", "skill": "attack", "threshold": 1}}}
                  },
                  "mobVariants": {
                    "hdata.zombie": {"entities": ["minecraft:zombie"], "wild": true, "skillSet": {"attack": 60, "strength": 55},
                      "bonuses": {"stabAccuracy": 20},
                      "equipment": {"head": {"id": "${helmet.registryName}"}, "main_hand": {"id": "${sword.registryName}"}}}
                  },
                  "entitySpawners": {
                    "hdata.husks": {"mob": {"entity": "minecraft:husk", "limit": 2, "boundary": {"min": {"x": 90, "y": 54, "z": 90}, "max": {"x": 110, "y": 74, "z": 110}}},
                      "frequency": 5, "dimension": "minecraft:overworld", "position": {"x": 100.5, "y": 64, "z": 100.5}}
                  }
                }""".toByteArray())
            }
            // Reads the plugin folder, hdata.zip included, before the first test.
            RSMCPlugins.load()
        }

        @AfterAll
        @JvmStatic
        fun unloadPlugin() {
            // Loading again once the zip is gone leaves the plugins without hdata.
            zip.delete()
            RSMCPlugins.load()
        }
    }

    /**
     * JUnit makes a new instance per test by default, so this is read again each time, but it is
     * always the overworld of the one booted server.
     */
    private val level = game.server.overworld()

    @Test
    fun `a plugin item's use runs its script, and one naming an unknown or broken script loads without them`() {
        val player = game.player
        val item = ItemLibrary.genericItem.get()
        // The generic tag set to luckyCharm chooses which plugin definition the stack follows;
        // count 2 takes the script's success branch.
        val charm = item.stack(2) { plusAssign("generic", "luckyCharm") }
        player.m_21008_(InteractionHand.MAIN_HAND, charm)
        assertEquals("item.lucky_charm", (item.m_7626_(charm) as TranslatableComponent).key)
        assertEquals(InteractionResult.SUCCESS, item.m_7203_(level, player, InteractionHand.MAIN_HAND).result)
        assertEquals(player.name.string, RSMCPlugins.pluginManager.sharedScope.properties["usedBy"])
        // The same stack stays in hand, so changing its count steers the next use: 1 gives fail, 3
        // gives consume.
        charm.count = 1
        assertEquals(InteractionResult.FAIL, item.m_7203_(level, player, InteractionHand.MAIN_HAND).result)
        charm.count = 3
        assertEquals(InteractionResult.CONSUME, item.m_7203_(level, player, InteractionHand.MAIN_HAND).result)

        val odd = item.stack { plusAssign("generic", "oddCharm") }
        player.m_21008_(InteractionHand.MAIN_HAND, odd)
        // With neither of its scripts loaded, use is expected to pass, while the display name from
        // the JSON still applies.
        assertEquals(InteractionResult.PASS, item.m_7203_(level, player, InteractionHand.MAIN_HAND).result)
        assertEquals("item.odd_charm", (item.m_7626_(odd) as TranslatableComponent).key)
    }

    @Test
    fun `a plugin drop table rolls the table it names and a noted drop within their count ranges`() {
        // A seeded Random makes the ten rolls the same on each run.
        val context = DropTableContext.create(game.player, random = Random(7))
        repeat(10) {
            // Each roll yields the feathers table's drop and the noted drop; the non-null
            // assertions fail the test if the table or its drops are missing.
            val stacks = DropTables.getDrops(context, DropTables["hdata.loot"]!!)!!
            val feathers = stacks.filter { it.item == Items.f_42402_ }.sumOf { it.count }
            val notes = stacks.filter { it.item is ItemBanknote }
            assertTrue(feathers in 2..5, "feathers: $feathers")
            // Exactly one banknote is expected, holding the item from its tag; its count, checked
            // next, is the number of notes.
            assertEquals(listOf(Items.f_42454_), notes.map { ItemBanknote.getHeldItem(it).item })
            assertTrue(notes.single().count in 3..6, "notes: ${notes.single().count}")
        }
        // a table naming an unknown table yields nothing instead of failing the roll
        assertEquals(listOf<Any>(), DropTables.getDrops(context, DropTables["hdata.lost"]!!))
        // a builtin script provider named in the JSON (extra feathers by the Attack level)
        assertTrue((1..10).sumOf { DropTables.getDrops(context, DropTables["hdata.extra"]!!)!!.sumOf { it.count } } > 0)
    }

    @Test
    fun `a spawned mob gets its plugin variant, wears its equipment and fights with its levels and bonuses`() {
        // Never added to the level, so it gets no variant and fights with level 1 and no bonus.
        val bare = EntityType.f_20501_.create(level) as LivingEntity
        val zombie = EntityType.f_20501_.create(level) as LivingEntity
        // Adding the entity is what lets the variant, its skills and its equipment be applied.
        level.addFreshEntity(zombie)

        assertEquals("hdata.zombie", zombie.rsmc.variant?.name)
        assertEquals(helmet, zombie.m_6844_(EquipmentSlot.HEAD).item)
        assertEquals(sword, zombie.m_21120_(InteractionHand.MAIN_HAND).item)
        // Rolls melee stab accuracy with the combat type's accuracy skill. Worked through: the
        // zombie rolls (60 + 6) * (20 + 64) = 5544 and the bare zombie (1 + 6) * 64 = 448;
        // dividing gives 66 and 7, which differ by 59.
        val roll = { mob: LivingEntity ->
            CombatCalculator.getRoll(CombatEventDetails(mob, game.player, CombatTypes.melee), mapOf(), EquipmentStats.stab.accuracy, CombatType::accuracySkill)
        }
        // (effective level + 6) * (bonus + 64): Attack 60 and a stab bonus of 20, against level 1 and no bonus
        assertEquals(59.0, roll(zombie) / 84 - roll(bare) / 64)
    }

    @Test
    fun `a plugin spawner spawns its mob in its dimension on its frequency, up to its limit`() {
        // The same box as the spawner's boundary: 90 to 110 on x and z, 54 to 74 on y.
        val area = AABB(90.0, 54.0, 90.0, 110.0, 74.0, 110.0)
        val husks = { level.getEntitiesOfClass(LivingEntity::class.java, area) { it.type == EntityType.f_20458_ }.size }
        // The spawner's phase is not known, so up to five ticks are allowed for the first mob,
        // stopping as soon as one appears.
        repeat(5) { if (husks() == 0) level.tick() }
        assertEquals(1, husks(), "a husk within 5 ticks")

        // With a frequency of 5, four more ticks bring nothing and the fifth brings the second
        // mob.
        repeat(4) { level.tick() }
        assertEquals(1, husks())
        level.tick()
        assertEquals(2, husks(), "the next one 5 ticks later")
        // The limit is 2, so twenty further ticks, four more spawn turns, add none.
        repeat(20) { level.tick() }
        assertEquals(2, husks(), "no more than the limit")
    }
}
