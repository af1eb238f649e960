/*
 * Tests a clue scroll from drop to reward through a plugin zip that defines two clues and an easy
 * casket. The easy clue "hclue.yard" runs a script that passes only when args.entity.m_20185_()
 * exceeds 10, and the easy casket drops minecraft:feather. The test rolls the "clue.easy" drop
 * table until a scroll appears, then uses that scroll at three positions. The first use assigns
 * the clue, a use at x 0 leaves things unchanged, and a use at x 20 swaps the scroll for a casket,
 * which is then opened.
 */
package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ClueTest {
    @Test
    fun `a dropped easy scroll gets an easy clue, and solving it where the clue says turns it into an easy casket`() {
        val game = StandInLauncher.boot()
        val player = game.player
        val level = player.f_19853_
        val zip = File(RSMCPlugins.pluginFolder.apply { mkdirs() }, "hclue.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("plugin.info")); out.write("""{"name": "hclue"}""".toByteArray())
            out.putNextEntry(ZipEntry("yard.js")); out.write("function check(args) { return args.entity.m_20185_() > 10 }".toByteArray())
            // The hard clue is listed only under "hard", so an easy scroll can only be given
            // "hclue.yard".
            out.putNextEntry(ZipEntry("clues.json")); out.write("""{"clueDifficulties": {"easy": {}, "hard": {}},
                "clues": {"hclue.yard": {"difficulties": ["easy"], "script": {"name": "yard"}}, "hclue.hard": {"difficulties": ["hard"]}},
                "caskets": {"easy": {"drop": {"item": {"id": "minecraft:feather"}}}}}""".toByteArray())
        }
        RSMCPlugins.load()
        zip.delete()
        // A fixed seed of 3 makes the drop rolls repeat from run to run.
        val context = DropTableContext.create(player, random = Random(3))
        // Rolls the table again and again, flattening each roll's drops, until the first stack
        // whose item is an ItemClueScroll.
        val scroll = generateSequence { DropTables.getDrops(context, DropTables["clue.easy"]!!) }.flatten().first { it.item is ItemClueScroll }
        player.m_21008_(InteractionHand.MAIN_HAND, scroll)
        // The same held stack is used each time, so the tag written by the first use carries into
        // later ones.
        val use = { scroll.item.m_7203_(level, player, InteractionHand.MAIN_HAND) }
        val inventory = PlayerInventoryManager(player)

        use()
        // The first use only assigns the clue, stored as the "clue" string in the scroll's tag.
        assertEquals("hclue.yard", scroll.tag?.getStringOrNull("clue"))
        // away from the yard the clue is not solved: the scroll stays and nothing is given
        player.setPos(0.0, 64.0, 0.0)
        use()
        assertEquals(1, inventory.getCount(scroll))
        assertEquals(0, inventory.getCount(ItemStack(ItemLibrary.casket.get())))

        player.setPos(20.0, 64.0, 0.0)
        use()
        // Solving at x 20 takes the scroll, and exactly one casket tagged "easy" takes its place
        // in the 36 main slots.
        assertEquals(0, inventory.getCount(scroll))
        val casket = (0 until 36).map { player.inventory.getItem(it) }.single { it.item == ItemLibrary.casket.get() }
        assertEquals("easy", casket.tag?.getStringOrNull("casket"))
        player.m_21008_(InteractionHand.MAIN_HAND, casket)
        casket.item.m_7203_(level, player, InteractionHand.MAIN_HAND)
        // Opening the casket gives at least one of the item the casket's drop names.
        assertTrue(inventory.getCount(ItemStack(Items.f_42402_)) > 0)
    }
}
