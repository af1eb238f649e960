/*
 * Named biome predicates used by fishing recipes. Each group pairs a check on a biome holder with
 * a translatable description built from a hint key and a location key. The companion builds six
 * groups when it is initialised, and each one registers itself by name in a shared map. That map
 * serves lookup by name, finding every group a biome satisfies, and iteration. The available and
 * unavailable groups for the same location are exact complements, so a biome always matches
 * exactly one of each pair.
 */
package com.teltavel.rsmc.recipe.fishing

import net.minecraft.core.Holder
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.biome.Biomes
import java.util.HashMap

class FishingBiomeGroup(
    val name: String,
    val descriptionId: String,
    locationKey: String,
    val check: (Holder<Biome>) -> Boolean
) {
    /**
     * Nests the location translation as the argument of the hint translation, for example
     * guide.fishing.available wrapping guide.fishing.oceans.
     */
    val description: Component = TranslatableComponent(descriptionId, TranslatableComponent(locationKey))

    fun contains(biome: Holder<Biome>) = check(biome)

    companion object : Iterable<FishingBiomeGroup> {
        // Declared before the group properties so it is already initialised when group() stores
        // into it; moving it below them would leave it null during companion initialisation.
        private val items: HashMap<String, FishingBiomeGroup> = hashMapOf()

        operator fun get(key: String) = items[key]

        private fun group(
            name: String,
            hint: String,
            location: String,
            check: (Holder<Biome>) -> Boolean
        ): FishingBiomeGroup {
            val ret = FishingBiomeGroup(name, hint, location, check)
            // A repeated name overwrites the earlier entry.
            items[name] = ret
            return ret
        }

        fun find(biome: Holder<Biome>) = items.values.filter { it.check(biome) }

        private val oceans = arrayOf(
            Biomes.f_48174_,
            Biomes.f_48166_,
            Biomes.f_48168_,
            Biomes.f_48167_,
            Biomes.f_48211_,
            Biomes.f_48225_,
            Biomes.f_48171_,
            Biomes.f_48170_,
            Biomes.f_48172_
        )

        private val rivers = arrayOf(
            Biomes.f_48208_,
            Biomes.f_48212_
        )

        private val caves = arrayOf(
            Biomes.f_151784_,
            Biomes.f_151785_
        )

        val availableInOceans =
            group("oceans", "guide.fishing.available", "guide.fishing.oceans") { b -> oceans.any { b.`is`(it) } }
        val availableInRivers =
            group("rivers", "guide.fishing.available", "guide.fishing.rivers") { b -> rivers.any { b.`is`(it) } }
        val availableInCaves =
            group("caves", "guide.fishing.available", "guide.fishing.caves") { b -> caves.any { b.`is`(it) } }
        val unavailableInOceans =
            group("notOceans", "guide.fishing.not_available", "guide.fishing.oceans") { b -> oceans.none { b.`is`(it) } }
        val unavailableInRivers =
            group("notRivers", "guide.fishing.not_available", "guide.fishing.rivers") { b -> rivers.none { b.`is`(it) } }
        val unavailableInCaves =
            group("notCaves", "guide.fishing.not_available", "guide.fishing.caves") { b -> caves.none { b.`is`(it) } }


        override fun iterator(): Iterator<FishingBiomeGroup> = items.values.iterator()
    }
}
