/*
 * Loads mob variants as data under "variants" and indexes the wild ones by entity type, so that
 * one can be picked at random by weight. After a load, postLoad fills the index from getAllItems,
 * and clearExtra empties it. The string, RegistryObject and EntityType invoke operators run a
 * Builder block and register the result with set, under either the string itself or a name taken
 * from the registry id. DropTables and Skills are declared as dependencies, and the builder's
 * drops and skills refer to them.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropData
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.util.Weighted
import com.teltavel.rsmc.util.getRandomItem
import kotlin.random.asKotlinRandom
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.RegistryObject
import java.util.Random

object MobVariants : DataManager<MobVariant>(MobVariant.Def::class, listOf("variants")) {
    /**
     * Each list holds one shared Weighted per variant, so a variant covering several entity types
     * is the same object in each of their lists.
     */
    private val variantsByEntityType: HashMap<EntityType<out LivingEntity>, MutableList<Weighted<MobVariant>>> = hashMapOf()

    fun getRandomVariant(entity: EntityType<out LivingEntity>, random: Random): MobVariant? {
        // Types with no indexed variant give null rather than a default variant.
        val list = variantsByEntityType[entity] ?: return null

        // The empty-list check keeps getRandomItem from ever being handed an empty list.
        if (list.isEmpty()) {
            return null
        }

        return list.getRandomItem(random.asKotlinRandom())
    }

    override fun clearExtra() {
        variantsByEntityType.clear()
    }

    /**
     * Only variants with wild set are indexed, so getRandomVariant never returns a non-wild
     * variant, though it can still be reached by name.
     */
    override fun postLoad() {
        getAllItems()
            .filter { it.wild }
            .forEach { variant ->
                val weighted = Weighted(variant, variant.weight)
                variant.entityTypes.forEach {
                    variantsByEntityType.getOrPut(it) { arrayListOf() }.add(weighted)
                }
            }
    }

    /**
     * For example, "name"(listOf(a, b)) { ... } registers one variant under "name" that covers
     * both entity types.
     */
    operator fun String.invoke(entities: List<EntityType<out LivingEntity>>, block: Builder.() -> Unit) {
        set(this, Builder().apply(block).getVariant(this, entities))
    }

    /**
     * The JvmName keeps this extension from clashing on the JVM with the non-extension invoke
     * below, since both take a RegistryObject and a block.
     */
    @JvmName("invokeOf")
    operator fun RegistryObject<out EntityType<out LivingEntity>>.invoke(block: Builder.() -> Unit) {
        // The variant is keyed by m_135815_() of the registry id and covers only the single type
        // returned by get().
        val name = id.m_135815_()
        set(name, Builder().apply(block).getVariant(name, listOf(get())))
    }

    operator fun invoke(entityType: RegistryObject<out EntityType<out LivingEntity>>, block: Builder.() -> Unit) = entityType.invoke(block)

    operator fun EntityType<out LivingEntity>.invoke(block: Builder.() -> Unit) {
        // The !! throws for an entity type that has no registry name.
        val name = registryName!!.m_135815_()
        set(name, Builder().apply(block).getVariant(name, listOf(this)))
    }

    override val dependencies: List<DataManager<out PluginObject>> = listOf(DropTables, Skills)

    /**
     * Collects stats, gear, scripts, properties, drops and combat styles from a definition block;
     * getVariant turns the collected values into a MobVariant.
     */
    class Builder {
        val skills: MapBuilder<Skill, Int> = MapBuilder()
        val bonuses: MapBuilder<EquipmentStat, Int> = MapBuilder()
        val equipment: MapBuilder<RSMCEquipmentSlot, ItemStack> = MapBuilder()
        val hands: MapBuilder<InteractionHand, ItemStack> = MapBuilder()
        val scripts: MapBuilder<String, MobVariantScript> = MapBuilder()
        val properties: MapBuilder<String, Any> = MapBuilder()
        private val drops: MutableList<Drop> = arrayListOf()
        private val combatStyles: MutableSet<CombatType> = mutableSetOf()
        // A block may set this to null; otherwise CRUSH is used.
        var meleeType: MeleeType? = MeleeType.CRUSH

        // Apart from the name and entities, the variant gets the fixed literal arguments true, 1f,
        // false and null.
        fun getVariant(name: String, entities: List<EntityType<out LivingEntity>>): MobVariant {
            return MobVariant(
                name,
                entities,
                true,
                1f,
                skills.get(),
                bonuses.get(),
                equipment.get(),
                hands.get(),
                drops.drops(),
                scripts.get(),
                properties.get(),
                combatStyles,
                meleeType,
                false,
                null
            )
        }

        fun uses(combatType: CombatType) {
            combatStyles.add(combatType)
        }

        // The JvmName is needed because this extension and drop(name, min, max) below would
        // otherwise share one JVM signature.
        @JvmName("dropOf")
        fun String.drop(min: Int = 1, max: Int = min) {
            drops.add(drops(this, DropData(min, max)))
        }

        fun drop(name: String, min: Int = 1, max: Int = min) = name.drop(min, max)

        fun chance(name: String, yes: Float, no: Float, count: Int = 1) = name.chance(yes, no, count)

        @JvmName("chanceOf")
        fun String.chance(yes: Float, no: Float, count: Int = 1) {
            drops.add(dropTable {
                // this@chance picks the receiver string rather than the receiver of the dropTable
                // block.
                weighted(this@chance, yes)
                weighted(EMPTY_DROP, no)
            }.drops(count))
        }
    }
}
