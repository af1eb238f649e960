/*
 * Builds the COMMON and CLIENT ForgeConfigSpec trees through two shared builders. Each push opens
 * a section and each pop closes it, so the order in which values are defined decides the file
 * layout. The nested objects define their values in their own initialisers, which Kotlin runs only
 * on first access. The outer init blocks and the lazy CLIENT touch them so that they run inside
 * the right open section and before build is called. Ores adds "ores" inside the still-open
 * "worldGen" section, and Vanilla's pop(2) closes both "vanillaOres" and "worldGen".
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.world.gen.feature.RuneAltarRuinsFeature
import net.minecraft.world.entity.EquipmentSlot
import net.minecraftforge.common.ForgeConfigSpec
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue
import net.minecraftforge.common.ForgeConfigSpec.EnumValue
import net.minecraftforge.common.ForgeConfigSpec.IntValue

/**
 * The mod's settings: [COMMON] (world generation, prayer, misc) and [CLIENT] (HUD layout, armour and inventory HUD),
 * registered by [RSMC] and edited by screen.config.ScreenModConfig.
 */
object RSMCConfig {
    /**
     * The builders are fields so the nested objects, initialised later, keep adding to the same
     * two trees.
     */
    private val common = ForgeConfigSpec.Builder()
    private val client = ForgeConfigSpec.Builder()

    /**
     * These vals have no initialisers. The init blocks below must assign each one exactly once.
     */
    val enableEctofuntus: BooleanValue
    val ectofuntusChance: IntValue
    val enableRuneAltarRuins: BooleanValue
    val runeRuinsChance: IntValue
    val runeAltarGenerationType: EnumValue<RuneAltarRuinsFeature.GenerationType>
    val enableRuneEssencePortals: BooleanValue
    val runeEssencePortalChance: IntValue
    val rightClickToBuryBones: BooleanValue
    val mobsOnlyDropItemsFromCombat: BooleanValue
    val serverBlockCrafting: BooleanValue
    val capExperienceCurve: BooleanValue
    val dropsWebhook: ConfigValue<String>

    init {
        // "worldGen" is left open when this block ends. Ores and Vanilla add to it, and Vanilla's
        // pop(2) closes it.
        common.push("worldGen")
        common.push("ectofuntus")
        enableEctofuntus = common.define("enabled", true)
        // The range 1 to Int.MAX_VALUE excludes 0. When the spec corrects the file, a value
        // outside its range is replaced by the default.
        ectofuntusChance = common.defineInRange("chance", 200, 1, Int.MAX_VALUE)
        common.pop()
        common.push("runeAltarRuins")
        enableRuneAltarRuins = common.define("enabled", true)
        runeRuinsChance = common.defineInRange("chance", 150, 1, Int.MAX_VALUE)
        runeAltarGenerationType = common.defineEnum("type", RuneAltarRuinsFeature.GenerationType.RANDOM)
        common.pop()
        common.push("runeEssencePortals")
        enableRuneEssencePortals = common.define("enabled", true)
        runeEssencePortalChance = common.defineInRange("chance", 100, 1, Int.MAX_VALUE)
        common.pop()
    }

    object Ores {
        /**
         * Constructing one defines five values in a section named after the ore, at whatever path
         * the common builder is on at that moment.
         */
        class Config(name: String, maxVein: Int, maxHeight: Int, count: Int) {
            val enabled: BooleanValue
            val timer: IntValue
            val maxVein: IntValue
            val maxHeight: IntValue
            val count: IntValue

            init {
                common.push(name)
                enabled = common.define("enabled", true)
                timer = common.defineInRange("respawnTimer", 1200, 0, Int.MAX_VALUE)
                this.maxVein = common.defineInRange("maxVeinSize", maxVein, 0, 128)
                // maxY is bound to -64..320. Rune's default of -32 and adamant's 0 both fall
                // inside it.
                this.maxHeight = common.defineInRange("maxY", maxHeight, -64, 320)
                this.count = common.defineInRange("maxCount", count, 0, 128)
                common.pop()
            }
        }

        /**
         * Kotlin runs property initialisers and init blocks in source order. This push therefore
         * happens before any ore below is built, so every ore lands under "ores".
         */
        init {
            common.push("ores")
        }

        /**
         * Adding a Config here adds a section to the file. Renaming one changes its config path.
         */
        val copper = Config("copper", 9, 96, 16)
        val tin = Config("tin", 9, 96, 16)
        val iron = Config("iron", 8, 72, 12)
        val silver = Config("silver", 6, 48, 8)
        val coal = Config("coal", 12, 128, 18)
        val gold = Config("gold", 6, 32, 4)
        val mithril = Config("mithril", 5, 16, 4)
        val adamant = Config("adamant", 4, 0, 3)
        val rune = Config("rune", 3, -32, 2)

        init {
            common.pop()
        }
    }

    object Vanilla {
        init {
            common.push("vanillaOres")
        }

        /**
         * These are initialised in order after the push above. By default coal, copper, iron and
         * gold are off and the rest are on.
         */
        val coal: BooleanValue = common.define("coal", false)
        val copper: BooleanValue = common.define("copper", false)
        val iron: BooleanValue = common.define("iron", false)
        val gold: BooleanValue = common.define("gold", false)
        val redstone: BooleanValue = common.define("redstone", true)
        val lapis: BooleanValue = common.define("lapis", true)
        val diamond: BooleanValue = common.define("diamond", true)
        val emerald: BooleanValue = common.define("emerald", true)

        init {
            // Closes "vanillaOres" and also the "worldGen" section opened in the first init block.
            // Vanilla must therefore be first touched after Ores, as the init below does.
            common.pop(2)
        }
    }

    init {
        // Touch the nested world generation sections so that they are defined in order
        Ores.copper
        Vanilla.coal
        // "worldGen" is closed by now, so "prayer" and "misc" sit at the top level.
        common.push("prayer")
        rightClickToBuryBones = common.define("rightClickBury", true)
        common.pop()
        common.push("misc")
        mobsOnlyDropItemsFromCombat = common.define("mobsDropItems", true)
        serverBlockCrafting = common.define("serverBlockCrafting", true)
        capExperienceCurve = common.define("capExpCurve", true)
        dropsWebhook = common.define("discordWebhook", "")
        common.pop()
    }

    enum class Horizontal { LEFT, CENTER, RIGHT }
    enum class Vertical { TOP, CENTER, BOTTOM }
    enum class Style { VERTICAL, HORIZONTAL }

    object Ui {
        /** Where one HUD element is drawn: whether it shows, its (horizontal, vertical) anchor and its offset. */
        class Config(name: String, enabled: Boolean, horizontal: Horizontal, vertical: Vertical, x: Double, y: Double) {
            val enabled: BooleanValue
            val alignment: Pair<EnumValue<Horizontal>, EnumValue<Vertical>>
            val offset: Pair<DoubleValue, DoubleValue>

            init {
                client.push(name)
                this.enabled = client.define("enabled", enabled)
                alignment = client.defineEnum("horizontal", horizontal) to client.defineEnum("vertical", vertical)
                // Offsets may run from -4096 to 4096. The defaults below use negative values for
                // right- or bottom-anchored elements, such as selectedSpell at (-4, -4) from the
                // bottom right.
                offset = client.defineInRange("x", x, -4096.0, 4096.0) to client.defineInRange("y", y, -4096.0, 4096.0)
                client.pop()
            }
        }

        /**
         * Opens "ui" before the Config properties below are built, so each element's section nests
         * under it.
         */
        init {
            client.push("ui")
        }

        val health = Config("health", true, Horizontal.CENTER, Vertical.BOTTOM, -91.0, -39.0)
        val air = Config("air", true, Horizontal.CENTER, Vertical.BOTTOM, 10.0, -49.0)
        val stamina = Config("stamina", true, Horizontal.CENTER, Vertical.BOTTOM, 10.0, -39.0)
        val prayer = Config("prayer", true, Horizontal.CENTER, Vertical.BOTTOM, -91.0, -49.0)
        val special = Config("special", true, Horizontal.CENTER, Vertical.BOTTOM, 10.0, -59.0)
        val cooldowns = Config("cooldowns", true, Horizontal.RIGHT, Vertical.TOP, -4.0, 4.0)
        val assignments = Config("assignments", true, Horizontal.LEFT, Vertical.TOP, 4.0, 4.0)
        val exp = Config("exp", true, Horizontal.CENTER, Vertical.TOP, 0.0, 4.0)
        val selectedSpell = Config("selectedSpell", true, Horizontal.RIGHT, Vertical.BOTTOM, -4.0, -4.0)
        val spellSelection = Config("spellSelection", true, Horizontal.CENTER, Vertical.CENTER, 0.0, 0.0)
        val meleeType = Config("meleeType", true, Horizontal.LEFT, Vertical.BOTTOM, 4.0, -4.0)
        val coinCount = Config("coinCount", true, Horizontal.RIGHT, Vertical.TOP, -4.0, 24.0)
        val minigames = Config("minigames", true, Horizontal.LEFT, Vertical.CENTER, 4.0, 0.0)
        val armorHud = Config("armorHud", true, Horizontal.LEFT, Vertical.CENTER, 4.0, 40.0)
        /**
         * inventoryHud is the only element turned off by default.
         */
        val inventoryHud = Config("inventoryHud", false, Horizontal.RIGHT, Vertical.CENTER, -4.0, 0.0)

        init {
            client.pop()
        }
    }

    object ArmorHud {
        init {
            client.push("armorHud")
        }

        val style: EnumValue<Style> = client.defineEnum("style", Style.VERTICAL)
        /**
         * A String value with no validator, so the spec accepts any text here, not only a hex
         * colour.
         */
        val background: ConfigValue<String> = client.define("background", "#7F000000")
        /**
         * One boolean per EquipmentSlot, keyed by the enum name. The dotted path places each under
         * a "slots" subsection.
         */
        val slots: Map<String, BooleanValue> = EquipmentSlot.values().associate { it.name to client.define("slots.${it.name}", true) }

        init {
            client.pop()
        }
    }

    object InventoryHud {
        init {
            client.push("inventoryHud")
        }

        val style: EnumValue<Style> = client.defineEnum("style", Style.HORIZONTAL)
        val background: ConfigValue<String> = client.define("background", "#7F8B4513")

        init {
            client.pop()
        }
    }

    /**
     * Built eagerly once the init blocks above have run, which includes the ones that touch Ores
     * and Vanilla, so every common value is in the spec.
     */
    val COMMON: ForgeConfigSpec = common.build()
    /**
     * Touching Ui, ArmorHud and InventoryHud first makes their initialisers push the client
     * sections before build. Later reads return the same spec, so a client value defined after the
     * first read would be missing from it.
     */
    val CLIENT: ForgeConfigSpec by lazy {
        Ui.health
        ArmorHud.style
        InventoryHud.style
        client.build()
    }
}
