/*
 * Ties the data managers, the builtin script providers and the builtin plugins to one
 * PluginManager and drives every load through it. load runs each builtin's setup once, sorts the
 * given plugins, stores them in plugins and passes them with the builtins to pluginManager.load;
 * the no-argument load first reads pluginFolder through readPlugins, which drops zips that throw
 * or that hold json entries which fail to parse. updatePacket turns the stored plugins into bytes,
 * and UpdateMessage.apply loads from them unless identical ones are already loaded. getInt reads a
 * dotted key from the shared scope the manager is built with.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.item.generic.GenericItems
import com.teltavel.rsmc.item.plugin.casket.Caskets
import com.teltavel.rsmc.item.plugin.sets.ItemSets
import com.teltavel.rsmc.plugins.builtin.items.BuiltinSpecialItems
import com.teltavel.rsmc.plugins.builtin.items.equipment.AbyssalWhip
import com.teltavel.rsmc.plugins.builtin.items.equipment.BuiltinBlackMask
import com.teltavel.rsmc.plugins.builtin.items.equipment.GraniteMaul
import com.teltavel.rsmc.plugins.builtin.godwars.GodWarsBuiltin
import com.teltavel.rsmc.plugins.builtin.barrows.BarrowsBuiltin
import com.teltavel.rsmc.plugins.builtin.barrows.BarrowsChest
import com.teltavel.rsmc.plugins.builtin.barrows.BarrowsMinigame
import com.teltavel.rsmc.plugins.builtin.mobs.BuiltinDropTables
import com.teltavel.rsmc.plugins.builtin.mobs.abyss.AbyssalGuardian
import com.teltavel.rsmc.plugins.builtin.mobs.abyss.AbyssalLeech
import com.teltavel.rsmc.plugins.builtin.mobs.abyss.AbyssalWalker
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic.BlackDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic.BlueDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic.GreenDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic.RedDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal.AdamantDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal.BronzeDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal.IronDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal.MithrilDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal.RuneDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal.SteelDragon
import com.teltavel.rsmc.plugins.builtin.mobs.end.EnderDragon
import com.teltavel.rsmc.plugins.builtin.mobs.end.Enderman
import com.teltavel.rsmc.plugins.builtin.mobs.nether.Ghast
import com.teltavel.rsmc.plugins.builtin.mobs.nether.Piglin
import com.teltavel.rsmc.plugins.builtin.mobs.nether.WitherSkeleton
import com.teltavel.rsmc.plugins.builtin.mobs.nether.ZombiePiglin
import com.teltavel.rsmc.plugins.builtin.mobs.nether.demon.BlackDemon
import com.teltavel.rsmc.plugins.builtin.mobs.nether.demon.GreaterDemon
import com.teltavel.rsmc.plugins.builtin.mobs.nether.demon.LesserDemon
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.CaveSpider
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.Creeper
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.Phantom
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.Skeleton
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.Slime
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.Spider
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.Wolf
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.illager.Evoker
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.illager.Pillager
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.illager.Vindicator
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral.Goblin
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral.IronGolem
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral.Panda
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral.PolarBear
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral.SnowGolem
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive.Bat
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive.Chicken
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive.Cow
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive.Fish
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive.Pig
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive.Rabbit
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive.Sheep
import com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive.Squid
import com.teltavel.rsmc.plugins.builtin.mobs.slayer.AberrantSpectre
import com.teltavel.rsmc.plugins.builtin.mobs.slayer.AbyssalDemon
import com.teltavel.rsmc.plugins.builtin.mobs.slayer.Bloodveld
import com.teltavel.rsmc.plugins.builtin.mobs.slayer.CrawlingHand
import com.teltavel.rsmc.plugins.builtin.mobs.slayer.Gargoyle
import com.teltavel.rsmc.plugins.builtin.mobs.slayer.GeneralTasks
import com.teltavel.rsmc.plugins.builtin.BuiltinHunterTraps
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.pickpockets.BuiltinPickpockets
import com.teltavel.rsmc.plugins.builtin.scripts.AgilityCourse
import com.teltavel.rsmc.plugins.builtin.scripts.ProtectedRegion
import com.teltavel.rsmc.skill.construction.Constructions
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.skill.herblore.data.Herbs
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.herblore.data.Liquids
import com.teltavel.rsmc.skill.hunter.HunterTraps
import com.teltavel.rsmc.skill.slayer.SlayerMonsters
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import com.teltavel.rsmc.skill.thieving.Pickpockets
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.spawner.EntitySpawners
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.event.external.ScriptEventHandlers
import com.teltavel.rsmc.item.generic.DynamicTextures
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.magic.charm.BuiltinCharms
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.builtin.potions.BuiltinPotions
import com.teltavel.rsmc.plugins.builtin.spells.ancient.BuiltinAncientSpells
import com.teltavel.rsmc.plugins.builtin.spells.lunar.BuiltinLunarSpells
import com.teltavel.rsmc.plugins.builtin.spells.standard.BuiltinStandardSpells
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.ConfigType
import com.teltavel.rsmc.plugins.api.Plugin
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.SharedObjectScope
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.recursiveGet
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.api.script.builtin.BuiltinObjectProvider
import com.teltavel.rsmc.plugins.api.script.builtin.ScriptProvider
import com.teltavel.rsmc.plugins.api.script.jsr.JSRObjectProvider
import com.teltavel.rsmc.plugins.builtin.BuiltinFishing
import com.teltavel.rsmc.plugins.builtin.SkillRemove
import com.teltavel.rsmc.plugins.builtin.SkillRequired
import com.teltavel.rsmc.plugins.builtin.potions.scripts.BoostSkill
import com.teltavel.rsmc.plugins.builtin.shops.SpecifiedItems
import com.teltavel.rsmc.magic.charm.scripts.Glory
import com.teltavel.rsmc.plugins.builtin.block.ExpPerItem
import com.teltavel.rsmc.plugins.builtin.block.ExtraCompostDrop
import com.teltavel.rsmc.plugins.builtin.block.ExtraSkillDrop
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Curse
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.DragonfireMissile
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Missile
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.NearBlock
import com.teltavel.rsmc.plugins.builtin.block.FarmingDrops
import com.teltavel.rsmc.plugins.builtin.block.LogDrops
import com.teltavel.rsmc.plugins.builtin.block.OreDrops
import com.teltavel.rsmc.plugins.builtin.shops.BuiltinShops
import com.teltavel.rsmc.plugins.builtin.values.PotionValue
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.treasuretrails.ClueDifficulties
import com.teltavel.rsmc.treasuretrails.Clues
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinAnvilRecipes
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinArtisanRecipes
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinCombinationRecipes
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinCookingRecipes
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinMobileRecipes
import com.teltavel.rsmc.plugins.builtin.recipes.BuiltinSmeltingRecipes
import com.teltavel.rsmc.recipe.combine.scripts.BasicCombination
import com.teltavel.rsmc.recipe.combine.scripts.ItemScrapping
import com.teltavel.rsmc.recipe.cooking.CookingRecipes
import com.teltavel.rsmc.recipe.fishing.FishingRecipes
import com.teltavel.rsmc.recipe.grid.Recipes
import com.teltavel.rsmc.recipe.grid.scripts.ItemSetAssemble
import com.teltavel.rsmc.recipe.grid.scripts.ItemSetDismantle
import com.teltavel.rsmc.recipe.grid.scripts.Repair
import com.teltavel.rsmc.recipe.grid.scripts.ScrapProcessing
import com.teltavel.rsmc.recipe.grid.scripts.Shaped
import com.teltavel.rsmc.recipe.grid.scripts.Shapeless
import com.teltavel.rsmc.recipe.mobile.BasicMobile
import com.teltavel.rsmc.event.external.scripts.DifficultyModifier
import com.teltavel.rsmc.event.external.scripts.ExperienceModifier
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.RequireCombatType
import com.teltavel.rsmc.skill.combat.equipment.special.GodSwordStats
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.skill.prayer.curses.BuiltinAncientCurses
import com.teltavel.rsmc.skill.prayer.curses.scripts.Deflect
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import com.teltavel.rsmc.skill.prayer.standard.BuiltinPrayers
import com.teltavel.rsmc.skill.prayer.standard.scripts.Protect
import com.teltavel.rsmc.statuseffects.StatusEffects
import com.teltavel.rsmc.plugins.builtin.statuseffects.BuiltinStatusEffects
import com.teltavel.rsmc.scripts.getScriptType
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.toposort
import java.io.File
import kotlin.reflect.KClass
import net.minecraftforge.fml.loading.FMLPaths

/**
 * Loads the mod's content: the builtin plugins and the plugin zips of [pluginFolder], into the data managers.
 */
object RSMCPlugins {
    /**
     * This object only ever has this one scope: the same instance is handed to pluginManager
     * below, and getInt reads its properties. getInt splits "barrows.potentialCap" into
     * ["barrows", "potentialCap"] for recursiveGet and then converts what it finds: 12.7 gives 12
     * because toInt truncates, "12" gives 12, and "12.5", a map or a missing value give null.
     */
    private val sharedScope = SharedObjectScope(LOGGER)

    /**
     * Every data manager, each after the managers it depends on.
     */
    val dataManagers: List<DataManager<*>> = listOf<DataManager<*>>(
        DynamicTextures,
        GenericItems,
        Caskets,
        ItemSets,
        Skills,
        PotionEffects,
        ScriptEventHandlers,
        Recipes,
        CookingRecipes,
        FishingRecipes,
        ItemVariants,
        ItemValues,
        EntityShops,
        ClueDifficulties,
        Clues,
        EquipmentDetails,
        StatusEffects,
        PrayerBooks,
        Prayers,
        Charms,
        SpellBooks,
        MagicSpells,
        DropTables,
        MobVariants,
        EntitySpawners,
        SlayerMonsters,
        SlayerTasks,
        Pickpockets,
        HunterTraps,
        Constructions,
        SkillActions,
        Guides,
        Herbs,
        Liquids,
        Ingredients,
    ).let { list -> list.toposort({ it.name }) { it.getDependencies(list).map { dependency -> dependency.name } } }

    /**
     * The builtin scripts, by "builtin/<script type>/<script name>" (as [com.teltavel.rsmc.plugins.api.script.BaseScript.toDef] writes them).
     */
    private val builtinProviders: Map<String, ScriptProvider> = listOf<KClass<out BuiltinProvider<*>>>(
        Shaped.Provider::class,
        Shapeless.Provider::class,
        Repair.Provider::class,
        ScrapProcessing.Provider::class,
        ItemSetAssemble.Provider::class,
        ItemSetDismantle.Provider::class,
        BasicCombination.Provider::class,
        ItemScrapping.Provider::class,
        BasicMobile.Provider::class,
        RequireCombatType.Provider::class,
        Protect.Provider::class,
        Deflect.Provider::class,
        DifficultyModifier.Provider::class,
        ExperienceModifier.Provider::class,
        Combat.Provider::class,
        AgilityCourse.Provider::class,
        ProtectedRegion.Provider::class,
        BarrowsChest.Provider::class,
        BarrowsMinigame.Provider::class,
        PotionValue.Provider::class,
        BoostSkill.Provider::class,
        Curse.Provider::class,
        DragonfireMissile.Provider::class,
        Missile.Provider::class,
        NearBlock.Provider::class,
        SkillRemove.Provider::class,
        SkillRequired.Provider::class,
        SpecifiedItems.Provider::class,
        Glory.Provider::class,
        ExtraSkillDrop.Provider::class,
        ExtraCompostDrop.Provider::class,
        ExpPerItem.Provider::class,
    ).associate { it.getBuiltinName() to ScriptProvider(it) }

    /**
     * The manager is built with a single config type named json whose conversion lambda returns
     * its input unchanged; isReadable checks entries against these names. The managers arrive
     * already sorted by toposort on their names, with each manager's getDependencies, called on
     * the unsorted list, giving the names that must come before it.
     */
    val pluginManager: PluginManager = PluginManager(
        listOf(ConfigType("json") { it }),
        sharedScope,
        LOGGER,
        dataManagers
    ) {
        // Both providers receive the lambda's argument. The builtin provider comes first in the
        // list and serves the builtin provider classes by their "builtin/<type>/<name>" keys, and
        // the JSR provider is registered under js.
        listOf(BuiltinObjectProvider(builtinProviders, it), JSRObjectProvider("js", it))
    }

    /**
     * The builtin plugins; their [BuiltinPlugin.setup] runs once, before the first load.
     */
    private val builtins: List<BuiltinPlugin> = listOf(
        BuiltinAnvilRecipes(),
        BuiltinArtisanRecipes(),
        BuiltinSmeltingRecipes(),
        // Before the combinations, which value the strung bows from the bows cut here
        BuiltinMobileRecipes(),
        BuiltinCombinationRecipes(),
        BuiltinCookingRecipes(),
        BuiltinFishing(),
        BuiltinShops(),
        BuiltinPrayers(),
        BuiltinAncientCurses(),
        GodSwordStats(),
        BuiltinStatusEffects(),
        BuiltinCharms(),
        BuiltinPotions(),
        BuiltinStandardSpells(),
        BuiltinSpecialItems(),
        AbyssalWhip(),
        GraniteMaul(),
        BuiltinBlackMask(),
        BuiltinAncientSpells(),
        BuiltinLunarSpells(),
        GodWarsBuiltin(),
        BarrowsBuiltin(),
        BuiltinDropTables(),
        OreDrops(),
        LogDrops(),
        FarmingDrops(),
        AbyssalGuardian(),
        AbyssalLeech(),
        AbyssalWalker(),
        BlackDragon(),
        BlueDragon(),
        GreenDragon(),
        RedDragon(),
        AdamantDragon(),
        BronzeDragon(),
        IronDragon(),
        MithrilDragon(),
        RuneDragon(),
        SteelDragon(),
        EnderDragon(),
        Enderman(),
        Ghast(),
        Piglin(),
        WitherSkeleton(),
        ZombiePiglin(),
        BlackDemon(),
        GreaterDemon(),
        LesserDemon(),
        CaveSpider(),
        Creeper(),
        Phantom(),
        Skeleton(),
        Slime(),
        Spider(),
        Wolf(),
        Evoker(),
        Pillager(),
        Vindicator(),
        Goblin(),
        IronGolem(),
        Panda(),
        PolarBear(),
        SnowGolem(),
        Bat(),
        Chicken(),
        Cow(),
        Fish(),
        Pig(),
        Rabbit(),
        Sheep(),
        Squid(),
        AberrantSpectre(),
        AbyssalDemon(),
        Bloodveld(),
        CrawlingHand(),
        Gargoyle(),
        GeneralTasks(),
        BuiltinPickpockets(),
        BuiltinHunterTraps(),
    )

    /**
     * setup sets this before any builtin's setup runs, so builtin setup happens once per process
     * even if load is called again or a setup throws; UpdateMessage.apply also reads it to tell
     * whether any load has run in this game.
     */
    private var isSetup = false

    /**
     * The folder plugin zips are read from: "plugins" in the game directory.
     */
    var pluginFolder: File = FMLPaths.GAMEDIR.get().resolve("plugins").toFile()

    /**
     * The plugins loaded last, in load order.
     */
    var plugins: List<Plugin> = listOf()
        /**
         * Only load(plugins) assigns this, always with the sorted list, so readers and
         * updatePacket see the plugins in load order.
         */
        private set

    /**
     * Loads the builtin plugins and the plugin zips of [pluginFolder] (at server start).
     */
    fun load() {
        // A folder that cannot be made or listed gives an empty list, and the builtins still load
        // on their own.
        load(readPlugins(pluginFolder))
    }

    /**
     * Loads the builtin plugins and the given plugins, sorted after their dependencies.
     */
    fun load(plugins: Collection<Plugin>) {
        // Setup comes before pluginManager.load so that whatever a builtin's setup puts in place
        // exists when loading starts; a builtin whose setup threw is still passed below, and only
        // its error was logged.
        setup()
        // Sorting happens before storing, so plugins, the logged count and the bytes of
        // updatePacket all follow dependency order, and a client given those bytes sorts the same
        // list again inside apply.
        this.plugins = Plugin.sorted(plugins)
        // External plugins and builtins go into the same call, but the builtins are passed as
        // objects and are never stored in plugins, so they never appear in updatePacket.
        pluginManager.load(this.plugins, builtins)
        LOGGER.info("loaded ${this.plugins.size} plugins and ${builtins.size} builtin plugins into ${dataManagers.size} data managers")
        // Each manager is reported as its name and entry count in the sorted order of
        // dataManagers; under the default name rule this reads like "data managers:
        // dynamicTextures 3, genericItems 40".
        LOGGER.info(dataManagers.joinToString(prefix = "data managers: ") { "${it.name} ${it.entries.size}" })
    }

    /**
     * Runs every builtin's setup in the order of builtins, at most once per process.
     */
    private fun setup() {
        if (isSetup) {
            return
        }
        // The flag is set before the loop rather than after it, so a setup that throws, or one
        // that leads back into load, does not start the sequence again.
        isSetup = true
        builtins.forEach {
            // Each builtin has its own try, so one failing setup is logged with its class name and
            // the rest still run; only Exception is caught, so an Error still ends the loop.
            try {
                it.setup()
            } catch (e: Exception) {
                LOGGER.error("error setting up builtin plugin ${it::class.simpleName}", e)
            }
        }
    }

    /**
     * Reads the plugin zips of the folder; a zip that cannot be read, or whose JSON does not parse, is left out.
     */
    fun readPlugins(folder: File): List<Plugin> {
        // If the path is not a directory, mkdirs tries to create it; when a regular file already
        // sits there or creation fails, nothing is read. A freshly created folder passes the check
        // and simply lists no zips.
        if (!folder.isDirectory && !folder.mkdirs()) {
            LOGGER.warn("plugin folder $folder cannot be made")
            return listOf()
        }

        // Only regular files whose extension is exactly zip count, and a.ZIP does not because the
        // comparison is case-sensitive. Files are sorted by name because listFiles gives no fixed
        // order, so b.zip, a.zip and notes.txt yield a.zip and then b.zip. listFiles returns null
        // on an I/O error, which gives no plugins.
        val files = folder.listFiles { file -> file.isFile && file.extension == "zip" }?.sortedBy { it.name } ?: return listOf()
        return files.mapNotNull { file ->
            try {
                // A zip that reads but fails isReadable becomes null without an exception, and
                // mapNotNull drops it; isReadable has already logged why.
                Plugin.fromFile(file).takeIf { isReadable(it) }
            } catch (e: Exception) {
                // Only the exception message is logged, without the stack trace, and reading goes
                // on with the next zip.
                LOGGER.error("skipping plugin ${file.name}: ${e.message}")
                null
            }
        }
    }

    private fun isReadable(plugin: Plugin): Boolean {
        // The entry types checked are the config type names of pluginManager, here only json;
        // entries of any other type are not parsed at this point.
        val types = pluginManager.configTypes.map { it.name }
        // all stops at the first entry that fails, so only the first bad file of a plugin is
        // logged; a plugin with no json entries passes, because all on an empty list is true.
        return plugin.entries.filter { it.type in types }.all { entry ->
            try {
                // The parsed tree is thrown away, since only whether parsing throws matters. An
                // exception other than JsonParseException is not caught here; it reaches the catch
                // in readPlugins, which skips the zip as well.
                JsonParser.parseString(entry.content.decodeToString())
                true
            } catch (e: JsonParseException) {
                LOGGER.error("skipping plugin ${plugin.name}: ${entry.fileName} is not valid JSON (${e.message})")
                false
            }
        }
    }

    /**
     * A number from the shared properties, by dotted key ("barrows.potentialCap").
     */
    fun getInt(key: String): Int? = when (val value = recursiveGet(sharedScope.properties, key.split("."))) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }

    /**
     * The loaded plugins as sent to a player on login, so the client loads the same content.
     */
    val updatePacket: UpdateMessage
        get() = UpdateMessage(plugins.map { it.toByteArray() })

    /**
     * Holds each plugin as the bytes of Plugin.toByteArray, in the order of plugins, so the
     * receiving side can rebuild the same list.
     */
    class UpdateMessage(val plugins: List<ByteArray>) {
        /**
         * Loads the received plugins (on the client).
         */
        fun apply() {
            // The same plugins are loaded already when the server runs in this game
            val loaded = RSMCPlugins.plugins
            // Loading is skipped only when a load has already run here (isSetup) and the received
            // bytes match the loaded plugins one for one, in order. The same plugins in a
            // different order, or 3 arriving where 2 are loaded, cause a full reload. Each loaded
            // plugin is turned into bytes again for the comparison.
            if (isSetup && plugins.size == loaded.size && plugins.zip(loaded).all { (bytes, plugin) -> bytes.contentEquals(plugin.toByteArray()) }) {
                // Returning leaves the data managers exactly as the earlier load left them.
                return
            }
            // Every received array is turned into a Plugin before load starts, so the whole list
            // is decoded first; load then runs setup if this is the first load and sorts the list
            // again.
            load(plugins.map { Plugin.fromByteArray(it) })
        }
    }

    // "builtin/<script type>/<script name>", the script being the class the provider is nested in
    private fun KClass<out BuiltinProvider<*>>.getBuiltinName(): String {
        // java.enclosingClass gives the class a nested provider sits in, such as Shaped for
        // Shaped.Provider; a top-level provider has none and is named after itself.
        val script = java.enclosingClass?.kotlin ?: this
        // For Shaped.Provider this gives "builtin/", then Shaped's script type, then "/Shaped".
        // builtinProviders is built with associate, so if two providers gave the same string, the
        // later one in the list would replace the earlier.
        return "builtin/${script.getScriptType()}/${script.simpleName}"
    }
}
