/*
 * Registers the built-in hunter traps and the two drop tables their catches use. Deadfalls are
 * built from leather kits and bird snares from feather colours. Each variant gets a Hunter
 * requirement, which is stored on the trap and also gates its drop through a SkillRequired script.
 * Each trap's drop pairs its own item with a drop made from the KEBBIT or BIRD key, and setup
 * registers a table under each of those keys. Each trap type also gets an empty entry spread over
 * the union of its variants' biomes.
 */
package com.teltavel.rsmc.plugins.builtin

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.hunter.HunterTrap
import com.teltavel.rsmc.skill.hunter.HunterTrapType
import com.teltavel.rsmc.skill.hunter.HunterTraps
import com.teltavel.rsmc.util.Weighted

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceKey
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.biome.Biomes

class BuiltinHunterTraps : BuiltinPlugin {

    override fun setup() {
        builtin(HunterTraps) {
            addDeadfalls()
            addBirdSnares()
        }

        // Both tables list the raw meat plus common bones; traps reach them only through the
        // KEBBIT and BIRD keys built into their outputs.
        builtin(DropTables) {
            this[KEBBIT] = listOf(
                ItemLibrary.kebbit.raw.drops(),
                ItemLibrary.commonBones.drops()
            )

            this[BIRD] = listOf(
                ItemLibrary.bird.raw.drops(),
                ItemLibrary.commonBones.drops()
            )
        }
    }

    /**
     * Each leather kit supplies the name, weight, level, experience and hide for one deadfall, and
     * its biome list is merged into allBiomes for the empty deadfall.
     */
    private fun addDeadfalls() {
        val allBiomes = mutableSetOf<ResourceKey<Biome>>()
        
        ItemLibrary.Leather.run {
            addDeadfall(common, listOf(Biomes.f_48202_, Biomes.f_48176_, Biomes.f_48205_, Biomes.f_48151_, Biomes.f_48149_, Biomes.f_186762_), allBiomes)
        }

        ItemLibrary.Leather.run {
            addDeadfall(polar, listOf(Biomes.f_186761_, Biomes.f_48148_, Biomes.f_48152_, Biomes.f_186755_, Biomes.f_186756_, Biomes.f_186757_), allBiomes)
        }

        ItemLibrary.Leather.run {
            addDeadfall(sand, listOf(Biomes.f_48203_, Biomes.f_48217_, Biomes.f_48159_, Biomes.f_48194_), allBiomes)
        }

        ItemLibrary.Leather.run {
            addDeadfall(spiky, listOf(Biomes.f_48206_, Biomes.f_186763_, Biomes.f_186764_), allBiomes)
        }

        ItemLibrary.Leather.run {
            addDeadfall(highland, listOf(Biomes.f_48158_, Biomes.f_186765_, Biomes.f_186766_), allBiomes)
        }

        // The empty deadfall uses weight 1 and tail 0.1, while each leather deadfall uses the
        // kit's weight and tail 1.
        addEmpty("emptyDeadfall", HunterTrapType.DEADFALL, 1f, 0.1f, allBiomes.toList())
    }

    private fun addBirdSnares() {
        // A set, because several colour lists share biomes (green and cyan share three), so the
        // empty snare's list holds each biome once.
        val biomes = mutableSetOf<ResourceKey<Biome>>()

        listOf(Biomes.f_48202_, Biomes.f_48176_, Biomes.f_48205_, Biomes.f_48179_).let {
            // Every colour uses weight 2 and tail 1; each step raises the level by 10 and
            // experience by 30, so cyan is level 50 with 6 × 30 = 180 experience.
            addBirdSnare("red", 2f, 1f, 0, 30.0, it, ItemLibrary.redFeather.get())
            biomes.addAll(it)
        }

        listOf(Biomes.f_48203_, Biomes.f_48194_, Biomes.f_48159_).let {
            addBirdSnare("yellow", 2f, 1f, 10, 60.0, it, ItemLibrary.yellowFeather.get())
            biomes.addAll(it)
        }

        listOf(Biomes.f_48205_, Biomes.f_48149_, Biomes.f_186762_, Biomes.f_48151_).let {
            addBirdSnare("orange", 2f, 1f, 20, 90.0, it, ItemLibrary.orangeFeather.get())
            biomes.addAll(it)
        }

        listOf(Biomes.f_186761_, Biomes.f_48148_, Biomes.f_48152_, Biomes.f_186756_).let {
            addBirdSnare("blue", 2f, 1f, 30, 120.0, it, ItemLibrary.blueFeather.get())
            biomes.addAll(it)
        }

        listOf(Biomes.f_48217_, Biomes.f_48222_, Biomes.f_48197_, Biomes.f_186769_).let {
            addBirdSnare("green", 2f, 1f, 40, 150.0, it, ItemLibrary.greenFeather.get())
            biomes.addAll(it)
        }

        // Every cyan biome is also in the green list, so both colours are registered for those
        // biomes.
        listOf(Biomes.f_48222_, Biomes.f_186769_, Biomes.f_48197_).let {
            addBirdSnare("cyan", 2f, 1f, 50, 180.0, it, ItemLibrary.cyanFeather.get())
            biomes.addAll(it)
        }

        addEmpty("emptyBirdSnare", HunterTrapType.BIRD_SNARE, 1f, 0.1f, biomes.toList())
    }

    /**
     * Adds a kit's deadfall with tail fixed at 1, then records its biomes after the trap is
     * registered.
     */
    private fun addDeadfall(leather: LeatherItemKit, biomes: List<ResourceKey<Biome>>, allBiomes: MutableSet<ResourceKey<Biome>>) {
        addDeadfall(
            leather.materialName,
            leather.weight,
            1f,
            leather.level,
            leather.experience,
            leather.hide,
            biomes
        )
        allBiomes.addAll(biomes)
    }

    private fun addDeadfall(name: String, weight: Float, tail: Float, level: Int, exp: Double, leather: Item, biomes: List<ResourceKey<Biome>>) {
        // The same requirements object is stored on the trap and wrapped in the SkillRequired
        // script below.
        val requirements = SkillRequirements {
            Skills.HUNTER += level to exp
        }

        // Combines the hide drop and the kebbit-table drop into one drop, gated by the skill
        // script.
        val output = listOf(leather.drops(), KEBBIT.drops()).drops(scripts = listOf(SkillRequired(requirements)))

        addTrap(name, weight, tail, HunterTrapType.DEADFALL, leather.getStack(), requirements, biomes, output)
    }

    /**
     * Empty traps have no requirements, no icon and only EMPTY_DROP as output.
     */
    private fun addEmpty(name: String, trapType: HunterTrapType, weight: Float, tail: Float, biomes: List<ResourceKey<Biome>>) {
        HunterTraps[name] = HunterTrap(
            trapType,
            SkillRequirements.empty,
            null,
            biomes,
            Weighted(EMPTY_DROP, weight, tail),
            TranslatableComponent("guide.hunter.${trapType.id}.$name"),
        )
    }

    private fun addBirdSnare(name: String, weight: Float, tail: Float, level: Int, exp: Double, biomes: List<ResourceKey<Biome>>, feather: Item) {
        val requirements = SkillRequirements {
            Skills.HUNTER += level to exp
        }

        // Same shape as a deadfall, with the feather drop paired with the bird-table drop.
        val output = listOf(feather.drops(5, 10), BIRD.drops()).drops(scripts = listOf(SkillRequired(requirements)))

        addTrap(name, weight, tail, HunterTrapType.BIRD_SNARE, feather.getStack(), requirements, biomes, output)
    }

    /**
     * The name is both the HunterTraps key and the last segment of the guide translation key, e.g.
     * "guide.hunter.<type id>.red" for the red snare.
     */
    private fun addTrap(name: String, weight: Float, tail: Float, trapType: HunterTrapType, itemIcon: ItemStack, requirements: SkillRequirements, biomes: List<ResourceKey<Biome>>, output: Drop) {
        HunterTraps[name] = HunterTrap(
            trapType,
            requirements,
            itemIcon,
            biomes,
            Weighted(output, weight, tail),
            TranslatableComponent("guide.hunter.${trapType.id}.$name"),
        )
    }

    companion object {
        /**
         * Drop table keys registered in setup and referenced by every non-empty trap's output.
         */
        private const val KEBBIT = "hunter.kebbit"
        private const val BIRD = "hunter.bird"
    }
}
