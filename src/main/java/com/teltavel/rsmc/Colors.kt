/*
 * Holds a fixed palette of packed color integers, grouped into nested objects by the kind of thing
 * they color. Most values are built with java.awt.Color and read through its rgb property, so each
 * is an ARGB int whose top byte is 0xFF. Single shades are plain Ints, two-tone sets are Pair<Int,
 * Int> made with the private infix colors, three-step shades are Triad instances and fruit sets
 * are FruitColors. Nested objects are initialized separately on first use, and Ore and Fruit read
 * values from Metal and Wood, so touching them also initializes those.
 */
package com.teltavel.rsmc

import java.awt.Color

object Colors {
    /**
     * In gray, light moves each channel halfway from base toward 255 and dark halves base, so 127
     * becomes 191 and 63.
     */
    val gray = Triad(
        light = Color(191, 191, 191).rgb,
        base = Color(127, 127, 127).rgb,
        dark = Color(63, 63, 63).rgb
    )
    val blue = Triad(
        light = Color(127, 127, 255).rgb,
        base = Color(0, 0, 255).rgb,
        dark = Color(0, 0, 127).rgb
    )
    val cyan = Triad(
        light = Color(127, 255, 255).rgb,
        base = Color(0, 255, 255).rgb,
        dark = Color(0, 127, 127).rgb
    )
    val green = Triad(
        light = Color(127, 255, 127).rgb,
        base = Color(0, 255, 0).rgb,
        dark = Color(0, 127, 0).rgb
    )
    val yellow = Triad(
        light = Color(255, 255, 127).rgb,
        base = Color(255, 255, 0).rgb,
        dark = Color(127, 127, 0).rgb
    )
    val red = Triad(
        light = Color(255, 127, 127).rgb,
        base = Color(255, 0, 0).rgb,
        dark = Color(127, 0, 0).rgb
    )
    val magenta = Triad(
        light = Color(255, 127, 255).rgb,
        base = Color(255, 0, 255).rgb,
        dark = Color(127, 0, 127).rgb
    )
    val orange = Triad(
        light = Color(255, 169, 127).rgb,
        base = Color(255, 127, 0).rgb,
        dark = Color(127, 63, 0).rgb
    )

    /**
     * Written as a raw literal rather than through Color, so its alpha byte is zero: it equals
     * 0x00FFFFFF, not the 0xFFFFFFFF that Color(255, 255, 255).rgb returns.
     */
    const val COLOR_WHITE = 0xFFFFFF
    /**
     * As a signed Int, -0x1000000 is 0xFF000000, which has the same bits as Color(0, 0, 0).rgb:
     * opaque black.
     */
    const val COLOR_BLACK = -0x1000000

    val cookedFood = Color(200, 150, 100).rgb

    val essencePortal = Color(255, 255, 99).rgb
    val ruinsPortal = Color(63, 255, 63).rgb
    /**
     * The single-int Color constructor reads the low 24 bits as red, green and blue and sets alpha
     * to 255, so 0xD4AF37 gives red 212, green 175 and blue 55.
     */
    val gilded = Color(0xD4AF37).rgb

    object Ore {
        val rocks = Color(154, 118, 83).rgb
        val essence = Color(225, 225, 225).rgb
        val gem = Color(144, 0, 175).rgb
        /**
         * This is the same int as Metal.iron but built separately, so changing one does not change
         * the other.
         */
        val tin = Color(100, 100, 100).rgb
        val copper = Color(234, 137, 57).rgb
        val iron = Color(94, 62, 37).rgb
        /**
         * This refers to Metal instead of repeating the numbers, so reading Ore initializes Metal
         * first, and an edit to the Metal value carries over to the ore.
         */
        val silver = Metal.silver
        val coal = Color(66, 66, 57).rgb
        val gold = Metal.gold
        val ebony = Metal.ebony
        val mithril = Metal.mithril
        val adamant = Metal.adamant
        val rune = Metal.rune
        val dragon = Metal.dragon
    }

    object Metal {
        val bronze = Color(75, 55, 39).rgb
        val iron = Color(100, 100, 100).rgb
        val silver = Color(200, 200, 200).rgb
        val steel = Color(150, 150, 150).rgb
        val white = Color(240, 240, 240).rgb
        val black = Color(25, 25, 25).rgb
        val gold = Color(255, 214, 51).rgb
        val ebony = Color(20, 20, 40).rgb
        val mithril = Color(76, 76, 113).rgb
        val adamant = Color(80, 101, 80).rgb
        val rune = Color(82, 109, 121).rgb
        val dragon = Color(100, 20, 14).rgb
        val barrows = Color(86, 130, 82).rgb
    }
    object Rune {
        val uncharged = Color(119, 117, 110).rgb
        val air = Color(225, 225, 225).rgb
        val water = Color(29, 34, 213).rgb
        val earth = Color(169, 122, 94).rgb
        val fire = Color(243, 51, 28).rgb
        val mind = Color(255, 164, 69).rgb
        val chaos = Color(212, 164, 0).rgb
        val death = Color(30, 30, 30).rgb
        val blood = Color(202, 0, 0).rgb
        val body = Color(0, 0, 182).rgb
        val cosmic = Color(255, 254, 0).rgb
        val astral = Color(50, 200, 200).rgb
        val nature = Color(0, 181, 0).rgb
        /**
         * This is the same int as blue.base and Bush.blue, so any code that compares colors by
         * value cannot tell these apart.
         */
        val law = Color(0, 0, 255).rgb
        val soul = Color(0, 229, 255).rgb
        val infinity = Color(27, 11, 99).rgb
    }

    object Gem {
        val opal = Color(249, 255, 159).rgb
        val jade = Color(0, 70, 0).rgb
        val topaz = Color(197, 0, 135).rgb
        val sapphire = Color(0, 0, 215).rgb
        val emerald = Color(0, 205, 0).rgb
        val ruby = Color(205, 0, 0).rgb
        val diamond = Color(240, 240, 240).rgb
        val dragonstone = Color(114, 0, 142).rgb
        val onyx = Color(50, 0, 50).rgb
    }

    object Wood {
        /**
         * Each entry is a Pair from the infix colors: first holds the rgb of the left Color and
         * second that of the right. Fruit uses willow's second as its default leaf color.
         */
        val common = Color(169, 123, 88) colors Color(0, 116, 51)
        val oak = Color(188, 152, 98) colors Color(103, 113, 74)
        val willow = Color(87, 88, 30) colors Color(38, 76, 0)
        val maple = Color(93, 54, 24) colors Color(183, 72, 34)
        val yew = Color(145, 88, 44) colors Color(11, 41, 0)
        val magic = Color(99, 164, 149) colors Color(64, 98, 116)
        val elder = Color(204, 189, 101) colors Color(144, 144, 144)
        val shadowbark = Color(111, 0, 102) colors Color(179, 0, 0)
    }

    object Plant {
        val diseased = Color(166, 219, 61).rgb
        val dead = Color(148, 96, 19).rgb
    }

    object Liquid {
        val water = Color(122, 130, 183).rgb
    }

    object Herb {
        val guam = Color(119, 158, 43).rgb
        val tarromin = Color(160, 209, 66).rgb
        val marrentill = Color(0, 180, 0).rgb
        val harralander = Color(174, 216, 127).rgb
        val ranarr = Color(0, 141, 0).rgb
        val toadflax = Color(0, 66, 0).rgb
        val irit = Color(71, 227, 124).rgb
        val wergali = Color(195, 110, 10).rgb
        val avantoe = Color(42, 159, 44).rgb
        val kwuarm = Color(81, 112, 56).rgb
        val snapdragon = Color(105, 196, 0).rgb
        val cadantine = Color(23, 80, 39).rgb
        val lantadyme = Color(0, 155, 124).rgb
        val dwarfweed = Color(47, 79, 27).rgb
        val torstol = Color(8, 116, 0).rgb
        val fellstalk = Color(38, 76, 52).rgb
    }

    object Bush {
        /**
         * This is equal in value to red.base but is an independent property.
         */
        val red = Color(255, 0, 0).rgb
        val cadava = Color(255, 0, 255).rgb
        val rasp = Color(198, 0, 72).rgb
        val dwell = Color(0, 182, 167).rgb
        val blue = Color(0, 0, 255).rgb
        val janger = Color(166, 196, 56).rgb
        val black = Color(30, 30, 30).rgb
        val white = Color(255, 255, 255).rgb
        val poisonivy = Color(255, 255, 191).rgb
    }

    object Fruit {
        /**
         * With only primary given, secondary copies primary, leafColor takes Wood.willow.second
         * and leaf takes secondary. So apple's leaves are [Color(38, 76, 0).rgb, primary].
         */
        val apple = FruitColors(Color(0, 220, 5).rgb)
        val banana = FruitColors(Color(230, 230, 0).rgb)
        val orange = FruitColors(Color(230, 150, 0).rgb)
        val cherry = FruitColors(Color(230, 0, 0).rgb)
        /**
         * let reuses one computed int for primary and leafColor, and secondary and leaf default to
         * it as well. So curry's leaves are [it, it].
         */
        val curry = Color(150, 255, 0).rgb.let { FruitColors(it, leafColor = it) }
        val pineapple = FruitColors(Color(250, 220, 0).rgb)
        val papaya = FruitColors(Color(250, 250, 0).rgb)
        /**
         * The second argument sets secondary, which then also becomes the second leaf: leaves are
         * [Wood.willow.second, Color(100, 50, 0).rgb].
         */
        val coconut = FruitColors(Color(255, 253, 223).rgb, Color(100, 50, 0).rgb)

        /**
         * Default arguments are resolved left to right, so leaf = secondary sees the secondary
         * already chosen, which may itself be primary. leafColor and leaf are plain parameters and
         * are kept only inside leaves.
         */
        class FruitColors(val primary: Int, val secondary: Int = primary, leafColor: Int = Wood.willow.second, leaf: Int = secondary) {
            // The order is fixed: index 0 holds leafColor and index 1 holds leaf. The array is
            // created per instance.
            val leaves = intArrayOf(leafColor, leaf)
        }
    }

    object Crop {
        val onion = Color(255, 247, 189).rgb
        val cabbage = Color(96, 193, 0).rgb
        val tomato = Color(237, 69, 0).rgb
        val sweetcorn = Color(243, 207, 0).rgb
        val limpwurt = Color(201, 160, 55).rgb
        val strawberry = Color(226, 0, 62).rgb
        val flax = Color(183, 248, 255).rgb
        val snapegrass = Color(179, 255, 185).rgb
    }

    object Leather {
        val common = Color(110, 72, 33).rgb
        val polar = Color(220, 251, 255).rgb
        val sand = Color(242, 241, 175).rgb
        val spiky = Color(170, 141, 53).rgb
        /**
         * This has the same value as gray.base.
         */
        val highland = Color(127, 127, 127).rgb
    }

    object Skill {
        /**
         * These pairs are built the same way as Wood's, with the left Color as first and the right
         * as second.
         */
        val attack = Color(59, 10, 5) colors Color(206, 168, 21)
        val strength = Color(5, 60, 37) colors Color(141, 30, 10)
        val defence = Color(49, 59, 94) colors Color(182, 190, 141)
        val ranged = Color(45, 61, 12) colors Color(130, 72, 26)
        val magic = Color(100, 92, 79) colors Color(55, 55, 155)
        val constitution = Color(235, 233, 220) colors Color(105, 18, 9)
        val prayer = Color(231, 221, 220) colors Color(220, 197, 23)
        val summoning = Color(188, 189, 207) colors Color(177, 121, 8)
        val mining = Color(82, 81, 63) colors Color(87, 131, 168)
        val woodcutting = Color(140, 113, 58) colors Color(49, 68, 52)
        val fishing = Color(49, 62, 78) colors Color(174, 133, 9)
        val farming = Color(24, 58, 25) colors Color(122, 144, 71)
        val hunter = Color(88, 82, 50) colors Color(30, 17, 9)
        val smithing = Color(84, 83, 65) colors Color(173, 123, 10)
        val runecrafting = Color(204, 205, 239) colors Color(209, 173, 25)
        val firemaking = Color(108, 50, 10) colors Color(203, 129, 6)
        val fletching = Color(5, 64, 68) colors Color(183, 139, 18)
        val cooking = Color(46, 16, 54) colors Color(113, 18, 12)
        val herblore = Color(8, 81, 8) colors Color(199, 166, 11)
        val crafting = Color(54, 40, 29) colors Color(166, 111, 10)
        val construction = Color(162, 147, 124) colors Color(137, 88, 12)
        /**
         * Color(0, 0, 0).rgb is opaque black, the same bits as COLOR_BLACK.
         */
        val thieving = Color(120, 62, 100) colors Color(0, 0, 0)
        val slayer = Color(14, 14, 14) colors Color(85, 23, 0)
        val agility = Color(35, 37, 114) colors Color(110, 38, 16)
        val dungeoneering = Color(85, 40, 7) colors Color(0, 0, 0)
    }

    object Gods {
        /**
         * Hex arguments go through Color(int), so alpha is set to 255, just as with the red,
         * green, blue constructor.
         */
        val armadyl = Color(0x777777) colors Color(0x336699)
        val bandos = Color(0x79662A) colors Color(0x555555)
        val guthix = Color(0x0D8315) colors Color(0xCCCC00)
        val saradomin = Color(0xC3C3C3) colors Color(0xCCCC66)
        val zamorak = Color(0x990000) colors Color(0x333333)
        val zaros = Color(0x990099) colors Color(0x111111)
    }

    // Pairs the RGB values of two colors.
    private infix fun Color.colors(other: Color): Pair<Int, Int> = rgb to other.rgb

    /**
     * Holds three packed ints with no checks, so nothing makes light brighter than base or dark
     * darker.
     */
    class Triad(val light: Int, val base: Int, val dark: Int)
}
