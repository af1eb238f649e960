/*
 * Sets up villager pickpocketing in two parts that meet by string key. A builtin block on
 * DropTables defines each loot table under a fixed name on every DropTables load. Then make adds
 * one Pickpockets builtin per profession, holding an icon supplier, base success chance, Thieving
 * level and experience, and the loot table key built from a name read from the profession. A table
 * and its pickpocket entry are linked only through that key string.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.thieving.Pickpockets
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.ItemStack

/**
 * Villagers to pickpocket, by profession, with their loot tables ("pickpocket.<profession>").
 */
class BuiltinPickpockets : BuiltinPlugin {

    override fun setup() {
        // Inside the block each string is invoked as a table name, either with a closure object or
        // with a trailing block that fills the table.
        DropTables.builtin {
            "pickpocket.nitwit"(BuiltinPickpocketsNitwitClosure2)
            "pickpocket.farmer" {
                // Weights 40, 40 and 5: the herb seed table comes up eight times less often than
                // coins or crop seeds.
                weighted(ItemLibrary.coin.drops(5, 20), 40.0F)
                // Each seed table walks a kit collection with an always-true filter and casts each
                // entry to SeedProvider for its seed, so every entry must be one or the cast
                // throws; the last argument is 4 here and 1 for herbs.
                weighted(dropTable(BuiltinPickpocketsSeedClosure(ItemLibrary.Crop, { true }, { (it as SeedProvider).seed }, 4)), 40.0F)
                weighted(dropTable(BuiltinPickpocketsSeedClosure(ItemLibrary.Herb, { true }, { (it as SeedProvider).seed }, 1)), 5.0F)
            }
            "pickpocket.shepherd"(BuiltinPickpocketsShepherdClosure2)
            "pickpocket.mason"(BuiltinPickpocketsMasonClosure2)
            "pickpocket.toolsmith"(BuiltinPickpocketsToolSmithClosure2)
            "pickpocket.weaponsmith"(BuiltinPickpocketsWeaponSmithClosure2)
        }

        // Professions are listed by rising Thieving level, 1 to 50, and experience, 8.0 to 85.0,
        // while base success falls from 0.6 to 0.3.
        make(VillagerProfession.f_35596_, BuiltinPickpocketsNitwitClosure, 0.6, 1, 8.0)
        // Icons are suppliers, so library items are only read when an icon is asked for.
        make(VillagerProfession.f_35590_, { ItemLibrary.Crop.cabbage.seed.stack() }, 0.5, 10, 14.5)
        make(VillagerProfession.f_35597_, { ItemLibrary.ballOfWool.get().stack() }, 0.45, 20, 25.0)
        make(VillagerProfession.f_35595_, { ItemLibrary.Metal.bronze.nails.stack() }, 0.4, 30, 40.0)
        make(VillagerProfession.f_35598_, { ItemLibrary.Metal.bronze.pickaxe.stack() }, 0.35, 40, 65.0)
        make(VillagerProfession.f_35599_, { ItemLibrary.Metal.bronze.sword.stack() }, 0.3, 50, 85.0)
    }

    /**
     * Builds one Pickpockets builtin; the name read here forms both the translation key and the
     * loot table key, so the two always share a suffix.
     */
    private fun make(profession: VillagerProfession, icon: () -> ItemStack, baseSuccess: Double, level: Int, xp: Double) {
        val name = profession.m_150028_()
        builtin(Pickpockets, BuiltinPickpocketsMakeClosure2(
            profession,
            icon,
            TranslatableComponent("pickpocket.$name"),
            baseSuccess,
            TranslatableComponent("info.thieving.failure"),
            TranslatableComponent("info.thieving.success"),
            "pickpocket.$name",
            level,
            xp
        ))
    }
}
