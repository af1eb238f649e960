/*
 * Registers the mod's monster entity types through one deferred register: every EntityObject adds
 * its type when constructed, so all of them have to exist before register hands the register to
 * the bus. Dragons are grouped in nested objects and families, and the Barrows brothers in a map
 * keyed by name; the getters resolve the registered types on each call, so they only work once
 * registration has run.
 */
package com.teltavel.rsmc.library.entity

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobCategory
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

// The mod's own monsters; their stats, drops and tasks are mob variants given by the builtin plugins
object EntityLibrary {
    /**
     * Declared first so it is set before the entries below, which use it during the object's
     * initialisation.
     */
    private val TYPES: DeferredRegister<EntityType<*>> = DeferredRegister.create(ForgeRegistries.ENTITIES, "rsmc")

    fun register(bus: IEventBus) {
        // The nested holders register their types when first touched: touch them before the registry event
        ChromaticDragons.all
        MetalDragons.all
        // Calling register has already initialised this object, so its own entries are created by
        // now.
        TYPES.register(bus)
    }

    class EntityObject(name: String, width: Float, height: Float) {
        /**
         * The builder runs at registration; name serves both as registry name and as build id.
         */
        val entityType: RegistryObject<EntityType<Mob>> = TYPES.register(name) {
            EntityType.Builder.of(::Mob, MobCategory.MONSTER).sized(width, height).build(name)
        }
    }

    /**
     * e.g. type "black" gives baby_black_dragon at 1.5 blocks and black_dragon at 3 blocks.
     */
    class DragonFamily(val type: String) {
        val baby = EntityObject("baby_${type}_dragon", 1.5f, 1.5f)
        val adult = EntityObject("${type}_dragon", 3f, 3f)

        val entityTypes: List<EntityType<Mob>>
            get() = listOf(baby.entityType.get(), adult.entityType.get())
    }

    val aberrantSpectre = EntityObject("aberrant_spectre", 0.8f, 2.2f)
    val abyssalDemon = EntityObject("abyssal_demon", 0.9f, 2.4f)
    val abyssalGuardian = EntityObject("abyssal_guardian", 0.9f, 1.2f)
    val abyssalLeech = EntityObject("abyssal_leech", 0.8f, 0.6f)
    val abyssalWalker = EntityObject("abyssal_walker", 0.9f, 1.4f)
    val blackDemon = EntityObject("black_demon", 1.2f, 3f)
    val bloodveld = EntityObject("bloodveld", 0.9f, 1.8f)
    val crawlingHand = EntityObject("crawling_hand", 0.6f, 0.5f)
    val gargoyle = EntityObject("gargoyle", 0.9f, 2.2f)
    val goblin = EntityObject("goblin", 0.6f, 1.4f)
    val greaterDemon = EntityObject("greater_demon", 1.2f, 3f)
    val lesserDemon = EntityObject("lesser_demon", 0.9f, 2.4f)

    /**
     * All six brothers share a 0.6 by 1.95 size and are registered under their own names.
     */
    private val barrows = listOf("ahrim", "karil", "dharok", "guthan", "torag", "verac")
        .associateWith { EntityObject(it, 0.6f, 1.95f) }

    /**
     * Map.getValue throws for a missing key, but the keys read here are the fixed ones above.
     */
    val ahrim: EntityType<Mob> get() = barrows.getValue("ahrim").entityType.get()
    val karil: EntityType<Mob> get() = barrows.getValue("karil").entityType.get()
    val dharok: EntityType<Mob> get() = barrows.getValue("dharok").entityType.get()
    val guthan: EntityType<Mob> get() = barrows.getValue("guthan").entityType.get()
    val torag: EntityType<Mob> get() = barrows.getValue("torag").entityType.get()
    val verac: EntityType<Mob> get() = barrows.getValue("verac").entityType.get()

    object ChromaticDragons {
        val black = DragonFamily("black")
        val blue = DragonFamily("blue")
        val green = DragonFamily("green")
        val red = DragonFamily("red")
        // Touching all from register creates the four families, eight entity types in total.
        val all = listOf(black, blue, green, red)
    }

    object MetalDragons {
        val bronze = EntityObject("bronze_dragon", 3f, 3f)
        val iron = EntityObject("iron_dragon", 3f, 3f)
        val steel = EntityObject("steel_dragon", 3f, 3f)
        val mithril = EntityObject("mithril_dragon", 3f, 3f)
        val adamant = EntityObject("adamant_dragon", 3f, 3f)
        val rune = EntityObject("rune_dragon", 3f, 3f)
        val all = listOf(bronze, iron, steel, mithril, adamant, rune)
    }
}
