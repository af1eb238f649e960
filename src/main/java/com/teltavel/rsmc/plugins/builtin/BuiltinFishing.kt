/*
 * Registers the built-in fishing recipes by calling set with a string key and a FishingRecipe.
 * Each recipe pairs a tool, a source block, a biome group, a shown stack, a skill requirement and
 * a Weighted drop. The big-net catches come first, then catch-nothing recipes for the other tools,
 * then one recipe per ItemLibrary.Fish entry. Every recipe with a real drop passes the same
 * SkillRequirements object both to the recipe and to a SkillRequired script on its drop.
 */
package com.teltavel.rsmc.plugins.builtin

import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.fishing.FishingBiomeGroup
import com.teltavel.rsmc.recipe.fishing.FishingRecipe
import com.teltavel.rsmc.recipe.fishing.FishingRecipes
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.Weighted
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks

@Suppress("unused")
class BuiltinFishing : BuiltinPlugin {
    companion object {
        // Weighted entry that yields nothing, shared by the empty catch recipes
        private val EMPTY_WEIGHTED = Weighted(EMPTY_DROP, 1f, 0.5f)
    }

    /**
     * All registration runs inside one FishingRecipes.builtin block, whose receiver provides set,
     * so nothing is registered until setup is called.
     */
    override fun setup() {
        FishingRecipes.builtin {
            // The pair reads as level to experience, as the fish loop's fish.level to
            // fish.experience shows, so this is level 0 with 1.0 experience. One instance is
            // shared by seaweed, boots and vambrace.
            val req1exp1 = SkillRequirements { Skills.FISHING += 0 to 1.0 }

            // Seaweed is the only drop given explicit values, 1 and 3, where the other drops rely
            // on defaults. Its Weighted values are 1 and 2.
            val seaweed = ItemLibrary.seaweed.harvest.stack
            set(
                "seaweed", FishingRecipe(
                    ItemLibrary.bigFishingNet.get(), Blocks.f_49990_, FishingBiomeGroup.availableInOceans,
                    seaweed,
                    req1exp1,
                    Weighted(seaweed.drops(1, 3, listOf(SkillRequired(req1exp1))), 1f, 2f)
                )
            )

            // Besides the shared requirement, this drop carries a SkillRemove built from level 50
            // with 0.0 experience, and its last Weighted value is 0.
            val boots = ItemLibrary.Leather.common.boots.stack
            set(
                "leatherBoots", FishingRecipe(
                    ItemLibrary.bigFishingNet.get(), Blocks.f_49990_, FishingBiomeGroup.availableInOceans,
                    boots,
                    req1exp1,
                    Weighted(
                        boots.drops(
                            scripts = listOf(
                                SkillRequired(req1exp1),
                                SkillRemove(SkillRequirements { Skills.FISHING += 50 to 0.0 })
                            ),
                        ), 1f, 0f
                    )
                )
            )

            // Matches the boots recipe, differing only in key and stack.
            val vambrace = ItemLibrary.Leather.common.vambrace.stack
            set(
                "leatherVambrace", FishingRecipe(
                    ItemLibrary.bigFishingNet.get(), Blocks.f_49990_, FishingBiomeGroup.availableInOceans,
                    vambrace,
                    req1exp1,
                    Weighted(
                        vambrace.drops(
                            scripts = listOf(
                                SkillRequired(req1exp1),
                                SkillRemove(SkillRequirements { Skills.FISHING += 50 to 0.0 })
                            ),
                        ), 1f, 0f
                    )
                )
            )

            // Unlike the other stacks, this one is built with an extra block argument.
            val casket = ItemLibrary.casket.get().stack(block = BuiltinFishingSetupClosure1x4)
            // Level 15 with 50.0 experience. Its first Weighted value, 0.05, is a twentieth of the
            // 1 used for seaweed and leather.
            val casketReq = SkillRequirements { Skills.FISHING += 15 to 50.0 }
            set(
                "casket", FishingRecipe(
                    ItemLibrary.bigFishingNet.get(), Blocks.f_49990_, FishingBiomeGroup.availableInOceans,
                    casket,
                    casketReq,
                    Weighted(
                        casket.drops(
                            scripts = listOf(SkillRequired(casketReq))
                        ), 0.05f, 0.25f
                    )
                )
            )

            set("emptySmallNet", FishingRecipe(ItemLibrary.smallFishingNet.get(), Blocks.f_49990_, FishingBiomeGroup.availableInOceans, ItemStack.f_41583_, SkillRequirements(), EMPTY_WEIGHTED))
            set("emptyHarpoon", FishingRecipe(ItemLibrary.fishingHarpoon.get(), Blocks.f_49990_, FishingBiomeGroup.availableInOceans, ItemStack.f_41583_, SkillRequirements(), EMPTY_WEIGHTED))
            set("emptyCageOcean", FishingRecipe(ItemLibrary.fishingCage.get(), Blocks.f_49990_, FishingBiomeGroup.availableInOceans, ItemStack.f_41583_, SkillRequirements(), EMPTY_WEIGHTED))
            set("emptyCageNotOcean", FishingRecipe(ItemLibrary.fishingCage.get(), Blocks.f_49990_, FishingBiomeGroup.unavailableInOceans, ItemStack.f_41583_, SkillRequirements(), EMPTY_WEIGHTED))
            set("emptyBaitRodOcean", FishingRecipe(ItemLibrary.baitFishingRod.get(), Blocks.f_49990_, FishingBiomeGroup.availableInOceans, ItemStack.f_41583_, SkillRequirements(), EMPTY_WEIGHTED))
            set("emptyBaitRodRiver", FishingRecipe(ItemLibrary.baitFishingRod.get(), Blocks.f_49990_, FishingBiomeGroup.availableInRivers, ItemStack.f_41583_, SkillRequirements(), EMPTY_WEIGHTED))
            set("emptyLureRodRiver", FishingRecipe(ItemLibrary.baitFishingRod.get(), Blocks.f_49990_, FishingBiomeGroup.availableInRivers, ItemStack.f_41583_, SkillRequirements(), EMPTY_WEIGHTED))

            // Each fish supplies its own key, tool, source block and biome group. Its requirement
            // and first Weighted value come from its level, experience and weight, while the last
            // value is 4 for every fish.
            ItemLibrary.Fish.forEach { fish ->
                val req = SkillRequirements { Skills.FISHING += fish.level to fish.experience }

                set(
                    fish.materialName,
                    FishingRecipe(
                        fish.tool.get(),
                        fish.source,
                        fish.biomeGroup,
                        fish.raw.stack,
                        req,
                        Weighted(fish.raw.stack.drops(scripts = listOf(SkillRequired(req))), fish.weight, 4f)
                    )
                )
            }
        }
    }
}
