/*
 * Declares every item and block of the mod, along with the built-in data tied to them. Factory
 * helpers wrap two Forge DeferredRegisters, one for items and one for blocks. Each helper returns
 * a RegistryObject that is empty until the registry events fill it, and block() also adds the
 * BlockItem that places the block. Items declared directly on ItemLibrary are queued while the
 * object initializes. Each nested kit-system object queues its own entries only when it is first
 * referenced, so register(bus) touches them all before attaching both registers to the bus. The
 * init block feeds skill actions, equipment details, guides, liquids and item values through their
 * builtin builders.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.block.BlockEmptyOre
import com.teltavel.rsmc.block.BlockOre
import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.block.tileentity.BlockEntityAnvil
import com.teltavel.rsmc.block.tileentity.BlockEntityArtisanTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import com.teltavel.rsmc.block.tileentity.BlockEntitySmelter
import com.teltavel.rsmc.item.ItemBonecrusher
import com.teltavel.rsmc.item.ItemCasket
import com.teltavel.rsmc.item.ItemClueScroll
import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.ItemExperienceLamp
import com.teltavel.rsmc.item.ItemAnimaExtractor
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.ItemFishingBase
import com.teltavel.rsmc.item.ItemHunterTrap
import com.teltavel.rsmc.item.data.value.ItemValue
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.plugins.builtin.values.BanknoteValue
import com.teltavel.rsmc.plugins.builtin.values.ElementalStaffValue
import com.teltavel.rsmc.plugins.builtin.values.ItemSetValue
import com.teltavel.rsmc.plugins.builtin.values.JewelryValue
import com.teltavel.rsmc.plugins.builtin.values.WoodenStaffValue
import com.teltavel.rsmc.item.ItemCompostBucket
import com.teltavel.rsmc.item.generic.ItemGeneric
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.world.gen.feature.RuneAltarRuinsFeature
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration
import net.minecraft.world.level.levelgen.placement.InSquarePlacement
import com.teltavel.rsmc.skill.hunter.HunterTrapType
import com.teltavel.rsmc.item.ItemHerbicide
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.ItemSeedicide
import com.teltavel.rsmc.item.ItemSkillCape
import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.item.ItemTinderbox
import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.library.kit.BerryItemKit
import com.teltavel.rsmc.library.kit.CookingItemKit
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.CropItemKit
import com.teltavel.rsmc.library.kit.FishItemKit
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.library.kit.OreItemKit
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.library.kit.SeaweedItemKit
import com.teltavel.rsmc.library.kit.ToolSet
import com.teltavel.rsmc.library.kit.VanillaWoodKit
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.library.kit.WoodItemKitClosure1x2x1
import com.teltavel.rsmc.library.kit.god.GodItemKit
import com.teltavel.rsmc.library.kit.god.GodWarsKit
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.recipe.fishing.FishingBiomeGroup
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.RequireCombatType
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.RequireSet
import com.teltavel.rsmc.skill.guide.plugin.Guides
import com.teltavel.rsmc.skill.herblore.data.Liquids
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.Material
import net.minecraft.world.level.material.MaterialColor
import net.minecraft.world.level.material.PushReaction
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject
import kotlin.reflect.KProperty

/**
 * Lets a RegistryObject back a delegated property ("val x by obj"). Every read calls get(), so the
 * property yields the registered value only after the registry event has filled the object.
 */
operator fun <T> RegistryObject<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get()

/** Every item and block of the mod, registered under "rsmc:<name>" when the registry events fire. */
object ItemLibrary {
    // Collects item entries under the "rsmc" namespace. The suppliers are stored here and are not
    // called until the item registry event that register(bus) subscribes this register to.
    private val ITEMS: DeferredRegister<Item> = DeferredRegister.create(ForgeRegistries.ITEMS, "rsmc")
    // Collects block entries the same way. Forge fires the block registry before the item
    // registry, and the BlockItem suppliers created in block() rely on that, because they call
    // block.get().
    private val BLOCKS: DeferredRegister<Block> = DeferredRegister.create(ForgeRegistries.BLOCKS, "rsmc")

    // Queues the supplier under the given name and returns immediately. The returned
    // RegistryObject stays empty until Forge runs the supplier during item registration.
    fun <T : Item> item(name: String, supplier: () -> T): RegistryObject<T> = ITEMS.register(name, supplier)

    /** Registers a block and the item that places it. */
    fun <T : Block> block(name: String, group: CreativeModeTab? = null, supplier: () -> T): RegistryObject<T> =
        BLOCKS.register(name, supplier).also { block ->
            ITEMS.register(name) { BlockItem(block.get(), Item.Properties().apply { group?.let { tab(it) } }) }
        }

    // Seeds pass their colour int to ItemSeed. They use default properties, so they stack to 64.
    fun seed(name: String, color: Int): RegistryObject<ItemSeed> = item(name) { ItemSeed(Item.Properties(), color) }

    // Covers items with no behaviour of their own. stackSize defaults to 64; the tools and gear
    // below pass 1, and coins pass Int.MAX_VALUE.
    private fun plain(name: String, stackSize: Int = 64) = item(name) { Item(Item.Properties().stacksTo(stackSize)) }

    // Fishing tools are ItemFishingBase items that never stack. The Fish kits receive these
    // RegistryObjects unresolved.
    private fun fishingTool(name: String) = item(name) { ItemFishingBase(Item.Properties().stacksTo(1)) }

    // The display name comes from the translation key built from the registry name. For example,
    // remains("item_small_bones") uses item.rsmc.item_small_bones.
    private fun remains(name: String) = item(name) { ItemRemains(Item.Properties(), TranslatableComponent("item.rsmc.$name")) }

    // Jewelry items stack to 1. All five jewelry entries get a JewelryValue in the item-value
    // table set up in init.
    private fun jewelry(name: String) = item(name) { ItemJewelry(Item.Properties().stacksTo(1)) }

    // Builds a stone-material BlockUtility with strength 3.5 that creates its block entity through
    // the given factory from position and state. Because it goes through block() with no group,
    // the placing BlockItem gets no creative tab.
    private fun utility(name: String, blockEntity: (BlockPos, BlockState) -> BlockEntity) =
        block(name) { BlockUtility(BlockBehaviour.Properties.of(Material.STONE).strength(3.5f), blockEntity) }

    // Builds a stone-material block with strength 3.0 and no block entity. It is used for the
    // essence, gem and ectofuntus blocks.
    private fun stone(name: String) = block(name) { Block(BlockBehaviour.Properties.of(Material.STONE).strength(3.0f)) }

    // Registration happens on the mod bus; every kit system registers its items when first touched, so touch them all first
    fun register(bus: IEventBus) {
        // The list itself is discarded. Building it only forces the JVM to initialize each nested
        // object, and those initializers run the register and item calls that queue entries. A new
        // nested object that declares items belongs in this list, because its entries must be
        // queued before ITEMS.register(bus) runs.
        listOf(Metal, Crafting, Ore, Rune, Gem, Leather, Wood, VanillaWood, Fruit, Crop, Herb, Berry, Fish, Barrows, God, Potion, CombinationStaves)
        seaweed
        // Both registers only subscribe to the mod bus here. The queued suppliers run later, when
        // the registry events fire.
        ITEMS.register(bus)
        BLOCKS.register(bus)
    }

    // Plain items
    private val coinItem = plain("item_coin", Int.MAX_VALUE)
    // The public getter resolves the private RegistryObject on every read, so it returns the Item
    // itself and only works after registration. Most entries below expose the RegistryObject
    // instead, and callers call get() themselves.
    val coin: Item get() = coinItem.get()
    // Built inline with the same ItemRemains construction that remains() uses. The translation key
    // again equals the registry name prefixed with item.rsmc.
    private val commonBonesItem = item("item_bones") { ItemRemains(Item.Properties(), TranslatableComponent("item.rsmc.item_bones")) }
    val commonBones: Item get() = commonBonesItem.get()
    private val bigBonesItem = remains("item_big_bones")
    val bigBones: Item get() = bigBonesItem.get()
    // Compost buckets stack to 16, like the bucket of sand.
    private val compostBucketItem = item("item_compost_bucket") { ItemCompostBucket(Item.Properties().stacksTo(16)) }
    val compostBucket: Item get() = compostBucketItem.get()

    // A stack size of 1 marks single-held gear, moulds and tools. Entries in this run without a
    // size stack to 64.
    val abyssalBook = plain("item_abyssal_book", 1)
    val abyssalWhip = plain("item_abyssal_whip", 1)
    val graniteMaul = plain("item_granite_maul", 1)
    val blackMask = plain("item_black_mask", 1)
    val amuletMould = plain("item_amulet_mould", 1)
    val braceletMould = plain("item_bracelet_mould", 1)
    val necklaceMould = plain("item_necklace_mould", 1)
    val ringMould = plain("item_ring_mould", 1)
    val ancientBar = plain("item_bar_ancient")
    val animaStone = plain("item_anima_stone")
    val animaExtractor = item("item_anima_extractor") { ItemAnimaExtractor(Item.Properties().stacksTo(1)) }
    val arrowShaft = plain("item_arrow_shaft")
    val headlessArrow = plain("item_headless_arrow")
    val javelinShaft = plain("item_javelin_shaft")
    val crossbowStock = plain("item_crossbow_stock")
    val bowstring = plain("item_bowstring")
    val boltRack = plain("item_bolt_rack")
    val ballOfWool = plain("item_ball_of_wool")
    val birdNest = plain("item_bird_nest")
    val emptyBirdNest = plain("item_empty_bird_nest")
    // Both hunter traps share the ItemHunterTrap class and differ only in their HunterTrapType.
    // Their default properties let them stack to 64.
    val birdSnare = item("item_bird_snare") { ItemHunterTrap(HunterTrapType.BIRD_SNARE, Item.Properties()) }
    val deadfallTrap = item("item_deadfall_trap") { ItemHunterTrap(HunterTrapType.DEADFALL, Item.Properties()) }
    val bloodMedallion = plain("item_blood_medallion", 1)
    val bonecrusher = item("item_bonecrusher") { ItemBonecrusher(Item.Properties().stacksTo(1)) }
    val herbicide = item("item_herbicide") { ItemHerbicide(Item.Properties().stacksTo(1)) }
    val seedicide = item("item_seedicide") { ItemSeedicide(Item.Properties().stacksTo(1)) }
    // Buckets of sand stack to 16 rather than 64.
    val bucketOfSand = plain("item_bucket_of_sand", 16)
    val sodaAsh = plain("item_soda_ash")
    val moltenGlass = plain("item_molten_glass")
    val chisel = plain("item_chisel", 1)
    val knife = plain("item_knife", 1)
    val stoneHammer = plain("item_stone_hammer", 1)
    val infernoAdze = plain("item_inferno_adze", 1)
    val nosePeg = plain("item_nose_peg", 1)
    val recycler = plain("item_recycler", 1)
    val magicNotepaper = plain("item_magic_notepaper")
    // Banknotes keep default stacking. Their worth comes from BanknoteValue, set in init.
    val banknote = item("item_banknote") { ItemBanknote(Item.Properties()) }
    val clueScroll = item("item_clue_scroll") { ItemClueScroll(Item.Properties().stacksTo(1)) }
    val ebonyOre = plain("item_ore_ebony")
    val ectoplasm = plain("item_ectoplasm")
    val emptyVial = plain("item_vial")
    val vialOfWater = plain("item_vial_of_water")
    val godswordBlade = plain("item_godsword_blade", 1)
    val godswordShard = plain("item_godsword_shard")
    val resourceSpirit = plain("item_resource_spirit")
    val runeEssence = plain("item_rune_essence")
    val unchargedOrb = plain("item_uncharged_orb")
    val blueFeather = plain("item_feather_blue")
    val cyanFeather = plain("item_feather_cyan")
    val greenFeather = plain("item_feather_green")
    val orangeFeather = plain("item_feather_orange")
    val redFeather = plain("item_feather_red")
    val yellowFeather = plain("item_feather_yellow")
    // Builds a fresh list on every read and resolves all six registry objects. The order is blue,
    // cyan, green, orange, red, yellow.
    val feathers: List<Item> get() = listOf(blueFeather, cyanFeather, greenFeather, orangeFeather, redFeather, yellowFeather).map { it.get() }

    // All five fishing tools share the same single-stack construction and differ only by name.
    val baitFishingRod = fishingTool("item_bait_fishing_rod")
    val smallFishingNet = fishingTool("item_small_fishing_net")
    val bigFishingNet = fishingTool("item_big_fishing_net")
    val fishingCage = fishingTool("item_fishing_cage")
    val fishingHarpoon = fishingTool("item_fishing_harpoon")

    // These remains all go through remains(), so each one gets its own translated name.
    val smallBones = remains("item_small_bones")
    val mediumBones = remains("item_medium_bones")
    val largeBones = remains("item_large_bones")
    val smallAshes = remains("item_small_ashes")

    // The five jewelry items share one construction. unstrungAmulet is registered as an
    // ItemJewelry like the others.
    val ring = jewelry("item_ring")
    val necklace = jewelry("item_necklace")
    val amulet = jewelry("item_amulet")
    val bracelet = jewelry("item_bracelet")
    val unstrungAmulet = jewelry("item_amulet_unstrung")

    // Staves stack to 1. In init, staff is valued through WoodenStaffValue and elementalStaff
    // through ElementalStaffValue.
    val staff = item("item_staff") { ItemStaff(Item.Properties().stacksTo(1)) }
    val elementalStaff = item("item_staff_elemental") { ItemElementalStaff(Item.Properties().stacksTo(1)) }
    // Suppliers here are named closure objects instead of lambdas. Registration treats them the
    // same way.
    val ancientStaff = item("item_staff_ancient", ItemLibraryAncientStaffClosure)
    val antiDragonShield = item("item_anti_dragon_shield", ItemLibraryAntiDragonShieldClosure)
    // Packed item sets. ItemItemSet.getItemSet writes the set's name into the stack tag, and
    // ItemSetValue prices the stack.
    val itemSet = item("item_set") { ItemItemSet(Item.Properties().stacksTo(1)) }
    val skillCape = item("item_skill_cape") { ItemSkillCape(Item.Properties().stacksTo(1)) }
    val casket = item("item_casket") { ItemCasket(Item.Properties()) }
    val genericItem = item("item_generic") { ItemGeneric(Item.Properties()) }
    val experienceLamp = item("item_experience_lamp") { ItemExperienceLamp(Item.Properties().stacksTo(1)) }
    val tinderbox = item("item_tinderbox") { ItemTinderbox(Item.Properties().stacksTo(1)) }

    // Blocks
    val anvil = utility("block_anvil", ::BlockEntityAnvil)
    // Each utility block pairs with its own block entity class through a constructor reference.
    // All of them share stone material and strength 3.5.
    val artisanTable = utility("block_artisan_table", ::BlockEntityArtisanTable)
    val smelter = utility("block_smelter", ::BlockEntitySmelter)
    val carpenterTable = utility("block_carpenter_table", ::BlockEntityCarpenterTable)
    val charmingTable = utility("block_charming_table", ::BlockEntityCharmingTable)
    val crucible = utility("block_crucible", ::BlockEntityPotionCrucible)
    // Compost uses dirt material with strength 0.5, so it breaks faster than the stone utility
    // blocks.
    val compost = block("block_compost") { BlockUtility(BlockBehaviour.Properties.of(Material.DIRT).strength(0.5f), ::BlockEntityCompost) }
    // A destroy time of -1 makes the block unbreakable by normal mining in vanilla. The 6.0 sets
    // its explosion resistance.
    val emptyOre = block("block_ore_empty") { BlockEmptyOre(BlockBehaviour.Properties.of(Material.STONE).strength(-1.0f, 6.0f)) }
    val essenceOre = stone("block_ore_essence")
    val gemOre = stone("block_ore_gem")
    // Ebony ore reads its timer from RSMCConfig.Ores.rune; there is no ebony entry in the config.
    val ebonyOreBlock = block("block_ore_ebony") { BlockOre(BlockBehaviour.Properties.of(Material.STONE).strength(3.0f), RSMCConfig.Ores.rune.timer) }
    val ectofuntusBlock = stone("block_ectofuntus")
    // The supplier is passed by name because the group parameter is skipped, so none of these
    // abyssal blocks gets a creative tab.
    val abyssalBoil = block("block_abyssal_boil", supplier = ItemLibraryAbyssalBoilClosure)
    val abyssalEyes = block("block_abyssal_eyes", supplier = ItemLibraryAbyssalEyesClosure)
    val abyssalGap = block("block_abyssal_gap", supplier = ItemLibraryAbyssalGapClosure)
    val abyssalRock = block("block_abyssal_rock", supplier = ItemLibraryAbyssalRockClosure)
    val abyssalTendrils = block("block_abyssal_tendrils", supplier = ItemLibraryAbyssalTendrilsClosure)

    /** Wood that does not burn (abyssal tendrils). */
    val hardWood = Material(MaterialColor.WOOD, false, true, true, true, false, false, PushReaction.NORMAL)

    // These kits are declared directly on ItemLibrary. They are created while ItemLibrary
    // initializes, not through the object list in register().
    val seaweed = SeaweedItemKit("seaweed", 2.0, 0x2E8B57)
    val bird = CookingItemKit("bird")
    val kebbit = CookingItemKit("kebbit")
    // The barrows tool set takes a name, an integer and the tool kinds it provides, here hatchet
    // and pickaxe.
    val barrowsTools = ToolSet("barrows", 70, "hatchet", "pickaxe")
    // Recomputed on every read. It flattens the logLike entries of every vanilla wood kit and maps
    // each entry to its item.
    val commonLogs: Collection<Item> get() = VanillaWood.flatMap { it.logLike }.map { it.asItem() }

    // Runs once, when ItemLibrary is initialized. The get() calls inside these builders need
    // registered objects, so the builders' contents may only be evaluated after the registry
    // events.
    init {
        SkillActions.builtin {
            // The three ore blocks and the depleted ore block all appear in the guide's ores
            // category. Each block's break-action details come from its own closure.
            breakBlock(essenceOre.get(), "guide.category.ores", ItemLibraryClosure6x1)
            breakBlock(gemOre.get(), "guide.category.ores", ItemLibraryClosure6x2)
            breakBlock(ebonyOreBlock.get(), "guide.category.ores", ItemLibraryClosure6x3)
            listOf(emptyOre).forEach { breakBlock(it.get(), "guide.category.ores", ItemLibraryClosure6x4x1) }
            // Vanilla logs burn as the common kit's log (the tinderbox lights them as the common kit)
            VanillaWood.flatMap { it.logLike }.forEach { key("burn", it).invoke { requirements(WoodItemKitClosure1x2x1(Wood.common)) } }
        }
        EquipmentDetails.builtin {
            // Registers the barrows tool set as melee equipment, passing the set and 7.0 to its
            // closure.
            CombatTypes.melee(ItemLibraryBarrowsToolsClosure3x1x1(barrowsTools, 7.0))
            // The bolt rack is listed in the ranged ammunition category of the guide.
            boltRack(category = "guide.ranged.category.ammunition", block = ItemLibraryBoltRackClosure1x1x1x1x1)
        }
        Guides.builtin(ItemLibraryClosure7)
        Liquids.builtin(ItemLibraryClosure8)
        // items worth what their stack holds: the provider works it out
        ItemValues.builtin {
            // Each of the five jewelry items gets its own ItemValue wrapping a new JewelryValue.
            listOf(ring, necklace, amulet, bracelet, unstrungAmulet).forEach { set(it.get(), ItemValue(JewelryValue())) }
            set(banknote.get(), ItemValue(BanknoteValue()))
            set(staff.get(), ItemValue(WoodenStaffValue()))
            set(elementalStaff.get(), ItemValue(ElementalStaffValue()))
            set(itemSet.get(), ItemValue(ItemSetValue()))
        }
    }

    // Each register call returns the kit it was given, so these fields hold the kits. Within an
    // object, declaration order is the order in which the kits are registered.
    object Metal : KitSystem<MetalItemKit>() {
        val bronze = register(MetalItemKit("bronze", 1.0, Colors.Metal.bronze))
        val iron = register(MetalItemKit("iron", 2.5, Colors.Metal.iron))
        val steel = register(MetalItemKit("steel", 4.0, Colors.Metal.steel))
        val black = register(MetalItemKit("black", 5.0, Colors.Metal.black))
        val white = register(MetalItemKit("white", 5.5, Colors.Metal.white))
        val mithril = register(MetalItemKit("mithril", 6.0, Colors.Metal.mithril))
        val adamant = register(MetalItemKit("adamant", 8.0, Colors.Metal.adamant))
        val rune = register(MetalItemKit("rune", 9.5, Colors.Metal.rune))
        /**
         * Dragon is the only metal that passes an extra closure argument.
         */
        val dragon = register(MetalItemKit("dragon", 10.5, Colors.Metal.dragon, ItemLibraryMetalDragonClosure))
    }

    object Crafting : KitSystem<CraftingItemKit>() {
        val silver = register(CraftingItemKit("silver", 3.0, Colors.Metal.silver))
        val gold = register(CraftingItemKit("gold", 5.0, Colors.Metal.gold))
        val ebony = register(CraftingItemKit("ebony", 8.0, Colors.Metal.ebony))
    }

    // Each ore passes its own RSMCConfig.Ores entry, except dragon, which reuses the rune entry.
    object Ore : KitSystem<OreItemKit>() {
        val copper = register(OreItemKit("copper", 1.0, Colors.Ore.copper, RSMCConfig.Ores.copper))
        val tin = register(OreItemKit("tin", 1.0, Colors.Ore.tin, RSMCConfig.Ores.tin))
        val iron = register(OreItemKit("iron", 2.5, Colors.Ore.iron, RSMCConfig.Ores.iron))
        val silver = register(OreItemKit("silver", 3.0, Colors.Ore.silver, RSMCConfig.Ores.silver))
        val coal = register(OreItemKit("coal", 4.0, Colors.Ore.coal, RSMCConfig.Ores.coal))
        val gold = register(OreItemKit("gold", 5.0, Colors.Ore.gold, RSMCConfig.Ores.gold))
        val mithril = register(OreItemKit("mithril", 6.0, Colors.Ore.mithril, RSMCConfig.Ores.mithril))
        val adamant = register(OreItemKit("adamant", 8.0, Colors.Ore.adamant, RSMCConfig.Ores.adamant))
        val rune = register(OreItemKit("rune", 9.5, Colors.Ore.rune, RSMCConfig.Ores.rune))
        // No config of its own: respawns like rune ore
        val dragon = register(OreItemKit("dragon", 10.5, Colors.Ore.dragon, RSMCConfig.Ores.rune))
    }

    // Runes from chaos onward pass a fourth integer argument between 2 and 6. The first six runes
    // use the constructor's default for it.
    object Rune : KitSystem<RuneItemKit>() {
        val air = register(RuneItemKit("air", 1.0, Colors.Rune.air))
        val water = register(RuneItemKit("water", 1.5, Colors.Rune.water))
        val earth = register(RuneItemKit("earth", 2.0, Colors.Rune.earth))
        val fire = register(RuneItemKit("fire", 2.5, Colors.Rune.fire))
        val mind = register(RuneItemKit("mind", 1.2, Colors.Rune.mind))
        val body = register(RuneItemKit("body", 3.0, Colors.Rune.body))
        val chaos = register(RuneItemKit("chaos", 4.5, Colors.Rune.chaos, 2))
        val cosmic = register(RuneItemKit("cosmic", 3.7, Colors.Rune.cosmic, 2))
        val law = register(RuneItemKit("law", 6.4, Colors.Rune.law, 3))
        val nature = register(RuneItemKit("nature", 5.4, Colors.Rune.nature, 3))
        val death = register(RuneItemKit("death", 7.5, Colors.Rune.death, 4))
        val blood = register(RuneItemKit("blood", 8.7, Colors.Rune.blood, 5))
        val soul = register(RuneItemKit("soul", 9.0, Colors.Rune.soul, 5))
        val astral = register(RuneItemKit("astral", 5.0, Colors.Rune.astral, 3))
        val infinity = register(RuneItemKit("infinity", 10.0, Colors.Rune.infinity, 6))

        /**
         * Builds a new list on each read, always in the order air, water, earth, fire.
         */
        val elemental: Iterable<RuneItemKit> get() = listOf(air, water, earth, fire)

        /** The altar ruins of world generation ([RuneAltarRuinsFeature] decides by the config whether to place them). */
        val ruinsFeature = FeatureSet("rune_altar_ruins", listOf(InSquarePlacement.m_191715_()), { NoneFeatureConfiguration.INSTANCE }) { RuneAltarRuinsFeature }

        /**
         * Scans the registered rune kits in order. It returns true when any kit's rune equals the
         * given item, and false for every other item.
         */
        fun isRune(item: Item) = any { it.rune == item }
    }

    // Each gem gets its rune through a lambda, so the Rune kits are read only when the gem kit
    // calls the lambda, not while Gem initializes. Onyx is the only gem that sets capSlayerRange =
    // false.
    object Gem : KitSystem<GemItemKit>() {
        val jade = register(GemItemKit("jade", 1.0, Colors.Gem.jade, { Rune.air.rune }))
        val opal = register(GemItemKit("opal", 1.5, Colors.Gem.opal, { Rune.water.rune }))
        val topaz = register(GemItemKit("topaz", 2.0, Colors.Gem.topaz, { Rune.fire.rune }))
        val sapphire = register(GemItemKit("sapphire", 3.0, Colors.Gem.sapphire, { Rune.water.rune }))
        val emerald = register(GemItemKit("emerald", 4.0, Colors.Gem.emerald, { Rune.air.rune }))
        val ruby = register(GemItemKit("ruby", 5.0, Colors.Gem.ruby, { Rune.fire.rune }))
        val diamond = register(GemItemKit("diamond", 6.0, Colors.Gem.diamond, { Rune.earth.rune }))
        val dragonstone = register(GemItemKit("dragonstone", 7.5, Colors.Gem.dragonstone, { Rune.water.rune }))
        val onyx = register(GemItemKit("onyx", 9.0, Colors.Gem.onyx, { Rune.fire.rune }, capSlayerRange = false))
    }

    // The last four leathers pass a literal colour and true instead of a Colors.Leather entry.
    object Leather : KitSystem<LeatherItemKit>() {
        val common = register(LeatherItemKit("common", 1.0, Colors.Leather.common))
        val polar = register(LeatherItemKit("polar", 2.0, Colors.Leather.polar))
        val sand = register(LeatherItemKit("sand", 2.5, Colors.Leather.sand))
        val spiky = register(LeatherItemKit("spiky", 3.0, Colors.Leather.spiky))
        val highland = register(LeatherItemKit("highland", 3.5, Colors.Leather.highland))
        val green = register(LeatherItemKit("green", 5.0, 0x228B22, true))
        val blue = register(LeatherItemKit("blue", 6.0, 0x1E3F8B, true))
        val red = register(LeatherItemKit("red", 7.0, 0x8B1A1A, true))
        val black = register(LeatherItemKit("black", 8.0, 0x1C1C1C, true))
    }

    // Each wood passes a pair of colours, a float and an integer. Magic is the only wood that also
    // sets light = 7.
    object Wood : KitSystem<WoodItemKit>() {
        val common = register(WoodItemKit("common", 1.0, 0x6B5235 to 0x48B518, 2.0f, 0))
        val oak = register(WoodItemKit("oak", 2.5, 0x6B5235 to 0x3F7F1F, 2.5f, 0))
        val willow = register(WoodItemKit("willow", 4.0, 0x7A6E4F to 0x8DB360, 3.0f, 1))
        val maple = register(WoodItemKit("maple", 5.5, 0x8C5A3C to 0xD2691E, 3.5f, 1))
        val yew = register(WoodItemKit("yew", 7.0, 0x4E3B2A to 0x2F4F2F, 4.0f, 2))
        val magic = register(WoodItemKit("magic", 8.5, 0x4A5D7A to 0x7FDBFF, 5.0f, 3, light = 7))
    }

    // The six vanilla wood kits are registered in the initializer and kept in no fields. They can
    // only be reached by iterating VanillaWood, as commonLogs and the init block do.
    object VanillaWood : KitSystem<VanillaWoodKit>() {
        init {
            listOf("oak", "spruce", "birch", "jungle", "acacia", "dark_oak").forEach { register(VanillaWoodKit(it)) }
        }
    }

    object Fruit : KitSystem<FruitItemKit>() {
        val apple = register(FruitItemKit("apple", 1.0, Colors.Fruit.apple))
        val banana = register(FruitItemKit("banana", 1.5, Colors.Fruit.banana))
        val orange = register(FruitItemKit("orange", 2.0, Colors.Fruit.orange))
        val cherry = register(FruitItemKit("cherry", 2.5, Colors.Fruit.cherry))
        val curry = register(FruitItemKit("curry", 3.5, Colors.Fruit.curry))
        val pineapple = register(FruitItemKit("pineapple", 4.5, Colors.Fruit.pineapple))
        val papaya = register(FruitItemKit("papaya", 5.5, Colors.Fruit.papaya))
        val coconut = register(FruitItemKit("coconut", 6.5, Colors.Fruit.coconut))
    }

    // Crops pass an integer third argument between 4 and 6, ahead of their colour.
    object Crop : KitSystem<CropItemKit>() {
        val flax = register(CropItemKit("flax", 1.0, 4, Colors.Crop.flax))
        val cabbage = register(CropItemKit("cabbage", 1.5, 4, Colors.Crop.cabbage))
        val tomato = register(CropItemKit("tomato", 2.0, 4, Colors.Crop.tomato))
        val sweetcorn = register(CropItemKit("sweetcorn", 3.0, 5, Colors.Crop.sweetcorn))
        val limpwurt = register(CropItemKit("limpwurt", 3.5, 5, Colors.Crop.limpwurt))
        val strawberry = register(CropItemKit("strawberry", 4.0, 5, Colors.Crop.strawberry))
        val snapegrass = register(CropItemKit("snapegrass", 5.0, 6, Colors.Crop.snapegrass))
        val onion = register(CropItemKit("onion", 1.2, 4, Colors.Crop.onion))
    }

    // The kit name dwarf_weed is paired with the colour constant Colors.Herb.dwarfweed.
    object Herb : KitSystem<HerbItemKit>() {
        val guam = register(HerbItemKit("guam", 1.0, Colors.Herb.guam))
        val marrentill = register(HerbItemKit("marrentill", 1.5, Colors.Herb.marrentill))
        val tarromin = register(HerbItemKit("tarromin", 2.0, Colors.Herb.tarromin))
        val harralander = register(HerbItemKit("harralander", 3.0, Colors.Herb.harralander))
        val ranarr = register(HerbItemKit("ranarr", 3.5, Colors.Herb.ranarr))
        val irit = register(HerbItemKit("irit", 5.0, Colors.Herb.irit))
        val avantoe = register(HerbItemKit("avantoe", 5.5, Colors.Herb.avantoe))
        val kwuarm = register(HerbItemKit("kwuarm", 6.5, Colors.Herb.kwuarm))
        val cadantine = register(HerbItemKit("cadantine", 7.5, Colors.Herb.cadantine))
        val lantadyme = register(HerbItemKit("lantadyme", 8.0, Colors.Herb.lantadyme))
        val dwarfWeed = register(HerbItemKit("dwarf_weed", 8.5, Colors.Herb.dwarfweed))
        val torstol = register(HerbItemKit("torstol", 9.5, Colors.Herb.torstol))
    }

    // Declaration order, not the second value, sets the registration order. For example, blueberry
    // (2.0) registers after poisonivy (5.5).
    object Berry : KitSystem<BerryItemKit>() {
        val redberry = register(BerryItemKit("redberry", 1.0, Colors.Bush.red))
        val cadavaberry = register(BerryItemKit("cadavaberry", 1.5, Colors.Bush.cadava))
        val dwellberry = register(BerryItemKit("dwellberry", 2.5, Colors.Bush.dwell))
        val jangerberry = register(BerryItemKit("jangerberry", 3.5, Colors.Bush.janger))
        val whiteberry = register(BerryItemKit("whiteberry", 4.5, Colors.Bush.white))
        val poisonivy = register(BerryItemKit("poisonivy", 5.5, Colors.Bush.poisonivy))
        val blueberry = register(BerryItemKit("blueberry", 2.0, Colors.Bush.blue))
        val blackberry = register(BerryItemKit("blackberry", 3.0, Colors.Bush.black))
    }

    // Each fish receives its tool as an unresolved RegistryObject, plus a FishingBiomeGroup.
    // Salmon is the only fish here that uses the river group.
    object Fish : KitSystem<FishItemKit>() {
        val shrimp = register(FishItemKit("shrimp", 1, 10.0, 34, 10f, smallFishingNet, FishingBiomeGroup.availableInOceans))
        val cod = register(FishItemKit("cod", 15, 25.0, 40, 8f, baitFishingRod, FishingBiomeGroup.availableInOceans))
        val salmon = register(FishItemKit("salmon", 30, 70.0, 58, 7f, baitFishingRod, FishingBiomeGroup.availableInRivers))
        val bass = register(FishItemKit("bass", 46, 100.0, 80, 5f, bigFishingNet, FishingBiomeGroup.availableInOceans))
        val tuna = register(FishItemKit("tuna", 35, 80.0, 65, 6f, fishingHarpoon, FishingBiomeGroup.availableInOceans))
        val lobster = register(FishItemKit("lobster", 40, 90.0, 74, 5f, fishingCage, FishingBiomeGroup.availableInOceans))
        val swordfish = register(FishItemKit("swordfish", 50, 100.0, 86, 4f, fishingHarpoon, FishingBiomeGroup.availableInOceans))
        val monkfish = register(FishItemKit("monkfish", 62, 120.0, 92, 3f, smallFishingNet, FishingBiomeGroup.availableInOceans))
        val shark = register(FishItemKit("shark", 76, 110.0, 99, 2f, fishingHarpoon, FishingBiomeGroup.availableInOceans))
    }

    // Each brother pairs a combat type with a factory. barrowsPassive builds a PassiveEffect with
    // two empty maps and three effects in this order: require the combat type, require the whole
    // kit.items set, then run the script. It never returns null.
    object Barrows : KitSystem<BarrowsItemKit>() {
        val ahrim = register(BarrowsItemKit("ahrim", CombatTypes.magic, ::ItemLibraryBarrowsAhrimClosure3x1x1))
        val dharok = register(BarrowsItemKit("dharok", CombatTypes.melee, ::ItemLibraryBarrowsDharokClosure3x1x1))
        val guthan = register(BarrowsItemKit("guthan", CombatTypes.melee) { ItemLibraryBarrowsGuthanClosure3x1x1(it) })
        val karil = register(BarrowsItemKit("karil", CombatTypes.ranged, ::ItemLibraryBarrowsKarilClosure3x1x1))
        val torag = register(BarrowsItemKit("torag", CombatTypes.melee, ::ItemLibraryBarrowsToragClosure3x1x1))
        val verac = register(BarrowsItemKit("verac", CombatTypes.melee, ::ItemLibraryBarrowsVeracClosure3x1x1))

        /** The set effect of a brother's weapon: [script] while fighting with [type] (inferred) in the whole [kit]. */
        fun barrowsPassive(type: CombatType, kit: BarrowsItemKit, script: PassiveEffectScript): PassiveEffect? =
            PassiveEffect(emptyMap(), emptyMap(), effects = listOf(RequireCombatType(type), RequireSet(kit.items), script))
    }

    // data() creates fresh single-stack properties for each kit, plus a factory that builds new
    // GodWarsArmorModels. Guthix passes null instead of data.
    object God : KitSystem<GodItemKit>() {
        private fun data(combatType: CombatType) =
            GodWarsKit.Data(Item.Properties().stacksTo(1), combatType) { GodWarsArmorModels() }

        val armadyl = register(GodItemKit("armadyl", 0xC0C0C0 to 0xFFD700, data(CombatTypes.ranged), ItemLibraryGodArmadylClosure2))
        val bandos = register(GodItemKit("bandos", 0x6B8E23 to 0x8B4513, data(CombatTypes.melee), ItemLibraryGodBandosClosure2))
        val saradomin = register(GodItemKit("saradomin", 0x1E3F8B to 0xFFD700, data(CombatTypes.magic), ItemLibraryGodSaradominClosure2))
        val zamorak = register(GodItemKit("zamorak", 0x8B0000 to 0x1C1C1C, data(CombatTypes.melee), ItemLibraryGodZamorakClosure2))
        val zaros = register(GodItemKit("zaros", 0x4B0082 to 0x1C1C1C, data(CombatTypes.magic), ItemLibraryGodZarosClosure2))
        val guthix = register(GodItemKit("guthix", 0x228B22 to 0xD2B48C, null, ItemLibraryGodGuthixClosure))
    }

    object Potion {
        /**
         * Indices 0 to 3 hold doses 1 to 4, registered as item_potion_1 to item_potion_4. Each
         * potion item carries its own dose count.
         */
        private val doses = (1..4).map { dose -> item("item_potion_$dose") { ItemPotion(Item.Properties().stacksTo(1), dose) } }
        /**
         * The three-dose and four-dose potions sit at indices 2 and 3.
         */
        val dose3: RegistryObject<ItemPotion> = doses[2]
        val dose4: RegistryObject<ItemPotion> = doses[3]
        val all: List<RegistryObject<ItemPotion>> = doses

        /**
         * The index is zero-based, so Potion[0] is the one-dose item. Any index outside 0..3
         * returns null instead of throwing.
         */
        operator fun get(index: Int): Item? = doses.getOrNull(index)?.get()

        /**
         * indexOfFirst returns -1 when no dose item equals the item that stack.m_41720_() returns,
         * so a non-potion counts as 0. A three-dose potion matches index 2 and returns 3.
         */
        fun countDoses(stack: ItemStack): Int = doses.indexOfFirst { it.get() == stack.m_41720_() } + 1
    }

    object CombinationStaves {
        /**
         * Registered when CombinationStaves is first referenced, which register() guarantees.
         */
        private val lavaStaff = item("item_staff_lava") { ItemStaff(Item.Properties().stacksTo(1)) }

        /**
         * Builds the stack through the lava staff's getItem, passing the given wood kit.
         */
        fun lava(wood: WoodItemKit): ItemStack = lavaStaff.get().getItem(wood)
    }
}
