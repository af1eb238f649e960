/*
 * Registers the built-in charm catalogue when the plugin's setup runs. Each charm pairs a
 * jewellery base item (ring, necklace, bracelet or amulet) with a gem, a display icon and a list
 * of charm scripts. Each charm is stored by name in the Charms registry through its builtin block.
 * Most scripts get their charge count from charges, which divides the gold crafting material's max
 * uses. Once all charms are added, setup hands an equipment closure object to
 * EquipmentDetails.builtin.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.magic.charm.scripts.Agile
import com.teltavel.rsmc.magic.charm.scripts.Angler
import com.teltavel.rsmc.magic.charm.scripts.Apothecary
import com.teltavel.rsmc.magic.charm.scripts.Binding
import com.teltavel.rsmc.magic.charm.scripts.Cleaner
import com.teltavel.rsmc.magic.charm.scripts.ConsumeOnAttack
import com.teltavel.rsmc.magic.charm.scripts.ConsumeOnAttacked
import com.teltavel.rsmc.magic.charm.scripts.CraftingProgress
import com.teltavel.rsmc.magic.charm.scripts.Devotion
import com.teltavel.rsmc.magic.charm.scripts.Experience
import com.teltavel.rsmc.magic.charm.scripts.ForgeMaster
import com.teltavel.rsmc.magic.charm.scripts.Forging
import com.teltavel.rsmc.magic.charm.scripts.Glory
import com.teltavel.rsmc.magic.charm.scripts.Homeport
import com.teltavel.rsmc.magic.charm.scripts.Infernus
import com.teltavel.rsmc.magic.charm.scripts.Life
import com.teltavel.rsmc.magic.charm.scripts.Luck
import com.teltavel.rsmc.magic.charm.scripts.Momentum
import com.teltavel.rsmc.magic.charm.scripts.Phoenix
import com.teltavel.rsmc.magic.charm.scripts.Recoil
import com.teltavel.rsmc.magic.charm.scripts.Regeneration
import com.teltavel.rsmc.magic.charm.scripts.Scorch
import com.teltavel.rsmc.magic.charm.scripts.Searing
import com.teltavel.rsmc.magic.charm.scripts.Wealth
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.RecipeType

import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class BuiltinCharms : BuiltinPlugin {

    // Charge count scaled from the gold crafting material's max uses
    private fun charges(uses: Int): Int {
        // Integer division, so a larger uses value yields fewer charges and any remainder is
        // dropped. If maxUses were 600, charges(120) gives 5, charges(2) gives 300 and
        // charges(600) gives 1. A uses of 0 throws ArithmeticException, and a uses above maxUses
        // gives 0.
        return ItemLibrary.Crafting.gold.maxUses / uses
    }

    /**
     * The display name and description are translation keys built from name: "homeport" gives
     * charm.homeport and charm.homeport.desc, so each name needs matching language entries. The
     * scripts parameter defaults to an empty list, though every call in setup passes one.
     */
    private fun addItem(target: Charms, name: String, itemIcon: ItemStack, gem: GemItemKit, item: Item, scripts:List<CharmScript> = listOf() ) {
        target[name] = Charm(name, TranslatableComponent("charm.$name"), TranslatableComponent("charm.$name.desc"), itemIcon, gem, item, scripts)
    }

    override fun setup() {

        // Inside this block the receiver is the Charms registry being filled, which is why this is
        // passed as the target to addItem.
        Charms.builtin {
            // The base item is fetched once per jewellery type and shared by every charm in its
            // group; the necklace, bracelet and amulet groups follow the same pattern. Within each
            // group, no gem is used twice.
            ItemLibrary.ring.get().let { ring ->
                addItem(this, "homeport", Items.f_42570_.stack, ItemLibrary.Gem.jade, ring, listOf(
                        Homeport(charges(10), 1.0)
                ))

                addItem(this, "searing", ItemLibrary.Fish.shrimp.cooked.stack, ItemLibrary.Gem.topaz, ring, listOf(
                        Searing(charges(120), 0.2, 0.5)
                ))

                // Recoil takes only literal numbers and no charges(...) value; agile and
                // experience in the necklace group are built the same way.
                addItem(this, "recoil", ItemLibrary.Metal.steel.sword.stack, ItemLibrary.Gem.sapphire, ring, listOf(
                        Recoil(1.0, 0.1)
                ))

                addItem(this, "momentum", ItemLibrary.Metal.steel.spade.stack, ItemLibrary.Gem.emerald, ring, listOf(
                        Momentum(charges(300), 0.5)
                ))

                addItem(this, "forging", ItemLibrary.smelter.get().stack, ItemLibrary.Gem.ruby, ring, listOf(
                        Forging(charges(120), 0.5)
                ))

                addItem(this, "life", Items.f_42436_.stack, ItemLibrary.Gem.diamond, ring, listOf(
                        Life(charges(2), 0.2)
                ))

                addItem(this, "wealth", ItemLibrary.coin.stack, ItemLibrary.Gem.dragonstone, ring, listOf(
                        Wealth(charges(60), 1.0, 0.001f)
                ))

                // Uses the same Regeneration script as health_regeneration in the bracelet group,
                // differing only in the target (SPECIAL here, HEALTH there). Both pass
                // charges(600).
                addItem(this, "special_regeneration", ItemLibrary.Metal.dragon.dagger.stack, ItemLibrary.Gem.onyx, ring, listOf(
                        Regeneration(RegenerationEvent.Target.SPECIAL, charges(600), 1.0)
                ))
            }

            ItemLibrary.necklace.get().let { necklace ->
                addItem(this, "devotion", ItemLibrary.commonBones.stack, ItemLibrary.Gem.opal, necklace, listOf(
                        Devotion(charges(120), 0.5, 1, 3)
                ))

                addItem(this, "agile", ItemLibrary.Metal.steel.boots.stack, ItemLibrary.Gem.topaz, necklace, listOf(
                        Agile(1, 0.25)
                ))

                addItem(this, "binding", ItemLibrary.runeEssence.get().stack, ItemLibrary.Gem.emerald, necklace, listOf(
                        Binding(charges(120), 1.0, 0.5)
                ))

                // Phoenix shares charges(2) with life, the smallest divisor in this file, so these
                // two get the largest charge counts.
                addItem(this, "phoenix", Items.f_42402_.stack, ItemLibrary.Gem.diamond, necklace, listOf(
                        Phoenix(charges(2), 0.2, 0.3f)
                ))

                addItem(this, "experience", ItemLibrary.experienceLamp.get().stack, ItemLibrary.Gem.onyx, necklace, listOf(
                        Experience(0.1, 1.0)
                ))
            }

            ItemLibrary.bracelet.get().let { bracelet ->
                addItem(this, "angler", ItemLibrary.Fish.shrimp.raw.stack, ItemLibrary.Gem.topaz, bracelet, listOf(
                        Angler(charges(120), 0.5, 1.0)
                ))

                addItem(this, "infernus", ItemLibrary.Ore.iron.item.stack, ItemLibrary.Gem.sapphire, bracelet, listOf(
                        Infernus(charges(120), 0.5)
                ))

                addItem(this, "cleaner", ItemLibrary.Herb.guam.harvest.stack, ItemLibrary.Gem.emerald, bracelet, listOf(
                        Cleaner(charges(120), 3.0, 0.5)
                ))

                addItem(this, "scorch", ItemLibrary.tinderbox.get().stack, ItemLibrary.Gem.ruby, bracelet, listOf(
                        Scorch(charges(120), 0.5)
                ))

                // A charm can carry several scripts. Forgemaster pairs a CraftingProgress limited
                // to anvil and smelter recipes with ForgeMaster, and apothecary does the same with
                // crucible recipes.
                addItem(this, "forgemaster", ItemLibrary.Metal.steel.hammer.stack, ItemLibrary.Gem.diamond, bracelet, listOf(
                        CraftingProgress(0.2, listOf(RecipeType.ANVIL, RecipeType.SMELTER)),
                        ForgeMaster(charges(120))
                ))

                addItem(this, "health_regeneration", ItemLibrary.Berry.redberry.harvest.stack, ItemLibrary.Gem.onyx, bracelet, listOf(
                        Regeneration(RegenerationEvent.Target.HEALTH, charges(600), 1.0)
                ))
            }

            ItemLibrary.amulet.get().let { amulet ->
                addItem(this, "apothecary", ItemLibrary.Berry.whiteberry.harvest.stack, ItemLibrary.Gem.opal, amulet, listOf(
                        CraftingProgress(0.2, listOf(RecipeType.CRUCIBLE)),
                        Apothecary(charges(120), 0.1, 0.2)
                ))

                addItem(this, "luck", ItemLibrary.birdNest.get().stack, ItemLibrary.Gem.topaz, amulet, listOf(
                        Luck(charges(60), 0.05)
                ))

                // The attack amulets use ConsumeOnAttack, while defence uses ConsumeOnAttacked.
                // Accuracy and defence divide by 600 rather than the others' 300, so they get half
                // as many charges, with any remainder dropped.
                addItem(this, "accuracy", ItemLibrary.Rune.mind.rune.stack, ItemLibrary.Gem.sapphire, amulet, listOf(
                        ConsumeOnAttack(charges(600))
                ))

                addItem(this, "defence", ItemLibrary.Metal.steel.chestplate.stack, ItemLibrary.Gem.emerald, amulet, listOf(
                        ConsumeOnAttacked(charges(600))
                ))

                addItem(this, "strength", ItemLibrary.Metal.steel.sword.stack, ItemLibrary.Gem.ruby, amulet, listOf(
                        ConsumeOnAttack(charges(300))
                ))

                addItem(this, "power", ItemLibrary.Metal.steel.scimitar.stack, ItemLibrary.Gem.diamond, amulet, listOf(
                        ConsumeOnAttack(charges(300))
                ))

                // Glory also takes the drop table returned by drops() on the key item.uncutGem,
                // plus a ConsumeOnAttack script matching the other attack amulets.
                addItem(this, "glory", ItemLibrary.Gem.diamond.uncut.stack, ItemLibrary.Gem.dragonstone, amulet, listOf(
                        Glory(charges(60), 0.01, "item.uncutGem".drops()),
                        ConsumeOnAttack(charges(300))
                ))

                addItem(this, "fury", ItemLibrary.Metal.steel.warhammer.stack, ItemLibrary.Gem.onyx, amulet, listOf(
                        ConsumeOnAttack(charges(300))
                ))
            }
        }

        // Runs only after the whole charm block has finished. It registers the
        // BuiltinCharmsSetupClosure2 object with EquipmentDetails rather than adding a charm.
        EquipmentDetails.builtin(BuiltinCharmsSetupClosure2)

    }

}
