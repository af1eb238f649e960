/*
 * Tests item interactions for the shared booted player in the overworld: tinderbox firemaking and
 * cooking on the fire, bone burial and altar offering, experience lamps, fruit juicing, the pouch
 * and equipment menus, and the bonecrusher, herbicide, seedicide and anima extractor acting on
 * drops. Helpers place a block with a chosen block beneath it and call item hooks with a hit on
 * the block's top face. Experience is measured as the change in a skill's total. Several tests
 * consume what they created afterwards so the shared inventory does not skew later counts.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.equipment.layer.SkillCapeIconLayer
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.screen.explamp.ScreenExpLamp
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.StringTag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ItemJobsTest {
    private val game = StandInLauncher.boot()
    private val player = game.player
    private val level = game.server.overworld()
    private val inventory = PlayerInventoryManager(player)

    // Holds the stack and lets the item cooldowns of earlier uses run out
    private fun hold(stack: ItemStack): ItemStack {
        player.m_21008_(InteractionHand.MAIN_HAND, stack)
        level.setGameTime(level.gameTime + 1000)
        return stack
    }

    /**
     * The hit is at the block's centre on its UP face with inside set to false, so a click lands
     * on the top of pos.
     */
    private fun hit(pos: BlockPos) = BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)

    private fun useOn(pos: BlockPos, stack: ItemStack) =
        stack.m_41720_().onItemUseFirst(stack, UseOnContext(player, InteractionHand.MAIN_HAND, hit(pos)))

    private fun place(pos: BlockPos, block: Block, below: Block = Blocks.STONE) {
        // The block below is set first; passing Blocks.AIR gives a block with no ground under it.
        level.m_7731_(pos.m_7495_(), below.m_49966_(), 3)
        level.m_7731_(pos, block.m_49966_(), 3)
    }

    private fun xp(skill: Skill) = player.rsmc.skills[skill].totalExperience

    private fun count(item: Item) = inventory.getCount(ItemStack(item))

    @Test
    fun `a tinderbox lights logs into a fire for Firemaking experience, and raw food cooks on the fire`() {
        val pos = BlockPos(10, 64, 10)
        place(pos, ItemLibrary.Wood.common.log)
        val before = xp(Skills.FIREMAKING)

        assertEquals(InteractionResult.SUCCESS, useOn(pos, hold(ItemStack(ItemLibrary.tinderbox.get()))))

        val fire = level.m_8055_(pos)
        assertEquals(ItemLibrary.Wood.common.fire, fire.m_60734_())
        // The gain is the wood's experience times 1.25; a wood worth 40 would give 50.
        assertEquals(ItemLibrary.Wood.common.experience * 1.25, xp(Skills.FIREMAKING) - before, 1e-9)
        // a tree's generated log and a vanilla log light as the kit's log does
        listOf(ItemLibrary.Wood.common.generatedLog, ItemLibrary.VanillaWood.first().log).forEachIndexed { i, log ->
            val at = BlockPos(20 + 2 * i, 64, 10)
            place(at, log)
            useOn(at, hold(ItemStack(ItemLibrary.tinderbox.get())))
            assertEquals(ItemLibrary.Wood.common.fire, level.m_8055_(at).m_60734_())
        }

        val shrimp = ItemLibrary.Fish.shrimp
        // The hand is emptied before the counts, so the raw shrimp held next comes on top of the
        // counted ones.
        hold(ItemStack.f_41583_)
        val raw = count(shrimp.raw)
        val cooked = count(shrimp.cooked)
        hold(ItemStack(shrimp.raw))
        level.f_46441_.setSeed(32000) // the burn roll draws 0.011, below any success rate
        // The fire block's m_6227_ is called with the player and the main hand holding raw shrimp.
        fire.m_60734_().m_6227_(fire, level, pos, player, InteractionHand.MAIN_HAND, hit(pos))
        // The held raw shrimp was added on top of the counted ones, so a raw count back at its
        // earlier value means that shrimp was used up, turning into one cooked shrimp.
        assertEquals(raw, count(shrimp.raw))
        assertEquals(cooked + 1, count(shrimp.cooked))
        inventory.consumeItem(ItemStack(shrimp.cooked), 1)
    }

    @Test
    fun `a tinderbox does not light logs above the player's Firemaking level, nor logs without solid ground`() {
        val magic = BlockPos(12, 64, 10)
        place(magic, ItemLibrary.Wood.magic.log)
        val floating = BlockPos(14, 64, 10)
        place(floating, ItemLibrary.Wood.common.log, below = Blocks.AIR)
        val before = xp(Skills.FIREMAKING)
        val tinderbox = hold(ItemStack(ItemLibrary.tinderbox.get()))

        // The magic log is above the player's Firemaking level and the common log has air beneath
        // it; both uses must leave the logs as they were, add no experience and end with the
        // cant_light message.
        useOn(magic, tinderbox)
        useOn(floating, tinderbox)

        assertEquals(ItemLibrary.Wood.magic.log, level.m_8055_(magic).m_60734_())
        assertEquals(ItemLibrary.Wood.common.log, level.m_8055_(floating).m_60734_())
        assertEquals(before, xp(Skills.FIREMAKING))
        assertEquals("info.log.cant_light", (player.receivedMessages.last() as TranslatableComponent).key)
    }

    @Test
    fun `bones buried in dirt or offered on an altar give Prayer experience, the altar more`() {
        val bones = ItemLibrary.smallBones.get() as ItemRemains
        val dirt = BlockPos(10, 64, 14)
        place(dirt, Blocks.DIRT)
        val altar = BlockPos(12, 64, 14)
        place(altar, ItemLibrary.Wood.common.altar)
        val before = xp(Skills.PRAYER)

        // bones.getItem(4.5) is a bones stack worth 4.5: burying it gives 4.5, and offering it on
        // the altar gives 9.0 more, double the burial.
        assertEquals(InteractionResult.SUCCESS, useOn(dirt, hold(bones.getItem(4.5))))
        assertEquals(4.5, xp(Skills.PRAYER) - before, 1e-9)
        assertEquals(InteractionResult.SUCCESS, useOn(altar, hold(bones.getItem(4.5))))
        assertEquals(4.5 + 9.0, xp(Skills.PRAYER) - before, 1e-9)
        // Both uses consumed their bones, so no stack of that kind is left.
        assertEquals(0, inventory.getCount(bones.getItem(4.5)))
    }

    @Test
    fun `with right-click burial off in the config, bones used on dirt stay unburied`() {
        val dirt = BlockPos(14, 64, 14)
        place(dirt, Blocks.DIRT)
        val before = xp(Skills.PRAYER)
        RSMCConfig.rightClickToBuryBones.set(false)
        // The config is reset in finally so a failed assert cannot leave burial off for other
        // tests.
        try {
            assertEquals(InteractionResult.PASS, useOn(dirt, hold(ItemStack(ItemLibrary.commonBones))))
        } finally {
            RSMCConfig.rightClickToBuryBones.set(true)
        }
        assertEquals(before, xp(Skills.PRAYER))
        // The held bones stay in the hand at count 1.
        assertEquals(1, player.m_21120_(InteractionHand.MAIN_HAND).count)
    }

    private fun lamp(value: Double?, vararg skills: String) = ItemLibrary.experienceLamp.get().stack {
        // Only the given tags are written: a null value leaves out "value" and an empty skill list
        // leaves out "skills", so tests can build lamps missing either.
        if (value != null) plusAssign("value", value)
        if (skills.isNotEmpty()) plusAssign("skills", ListTag().also { list -> skills.forEach { list.add(StringTag.m_129297_(it)) } })
    }

    @Test
    fun `rubbing a one-skill lamp gives its experience, a lamp of several skills opens the skill choice`() {
        val before = xp(Skills.COOKING)
        val lamp = hold(lamp(120.0, "cooking"))
        // A lamp naming one skill gives its value to that skill and is used up.
        ItemLibrary.experienceLamp.get().m_7203_(level, player, InteractionHand.MAIN_HAND)
        assertEquals(120.0, xp(Skills.COOKING) - before, 1e-9)
        assertEquals(0, inventory.getCount(lamp))

        val choice = hold(lamp(120.0))
        ItemLibrary.experienceLamp.get().m_7203_(level, player, InteractionHand.MAIN_HAND)
        // A lamp with no skill list opens ScreenExpLamp and stays in the inventory; the screen is
        // then cleared with m_91152_(null) and the lamp consumed.
        assertTrue(Minecraft.m_91087_().getScreen() is ScreenExpLamp)
        assertEquals(1, inventory.getCount(choice))
        Minecraft.m_91087_().m_91152_(null)
        inventory.consumeItem(choice, 1)
    }

    @Test
    fun `a lamp without a value gives nothing and is kept`() {
        val before = xp(Skills.COOKING)
        val lamp = hold(lamp(null, "cooking"))
        ItemLibrary.experienceLamp.get().m_7203_(level, player, InteractionHand.MAIN_HAND)
        assertEquals(before, xp(Skills.COOKING))
        assertEquals(1, inventory.getCount(lamp))
        inventory.consumeItem(lamp, 1)
    }

    @Test
    fun `juicing a fruit with a vial of water makes juice for Cooking experience, without the vial it is refused`() {
        val apple = ItemLibrary.Fruit.apple
        val vial = ItemStack(ItemLibrary.vialOfWater.get())
        // The vial, apples and juice are all cleared first, so the first try has no vial and the
        // later counts start from zero.
        listOf(vial, ItemStack(apple.harvest), ItemStack(apple.liquid)).forEach { inventory.consumeItem(it, inventory.getCount(it)) }
        val before = xp(Skills.COOKING)

        hold(ItemStack(apple.harvest))
        apple.harvest.m_7203_(level, player, InteractionHand.MAIN_HAND)
        assertEquals("info.fruit.need_water", (player.receivedMessages.last() as TranslatableComponent).key)
        assertEquals(before, xp(Skills.COOKING))

        inventory.addItem(vial.m_41777_())
        apple.harvest.m_7203_(level, player, InteractionHand.MAIN_HAND)
        // Juicing gives a quarter of the fruit's experience, so a fruit worth 20 would give 5.
        assertEquals(apple.experience / 4, xp(Skills.COOKING) - before, 1e-9)
        // The vial and the apple are used up and exactly one juice appears.
        assertEquals(0, inventory.getCount(vial))
        assertEquals(0, count(apple.harvest))
        assertEquals(1, count(apple.liquid))
        inventory.consumeItem(ItemStack(apple.liquid), 1)
    }

    @Test
    fun `items put in the pouch menu stay in the item that carries them, but the item does not go into itself`() {
        // No item of the mod opens the pouch menu: any item in the player's inventory can carry it
        val holder = ItemStack(ItemLibrary.abyssalBook.get())
        // The buffer below passes 8, the slot the book was put in, then 4.
        player.inventory.m_6836_(8, holder)
        fun open() = ContainerLibrary.pouch.create(1, player.inventory, FriendlyByteBuf().also { it.writeVarInt(8); it.writeVarInt(4) })

        open().m_38853_(0).set(ItemStack(ItemLibrary.coin, 5))

        // A second menu opened on the same slot sees the 5 coins, so the first menu wrote them
        // into the book.
        val reopened = open()
        assertEquals(ItemLibrary.coin, reopened.m_38853_(0).m_7993_().m_41720_())
        assertEquals(5, reopened.m_38853_(0).m_7993_().count)
        // Slot 1 must refuse the carrying book itself.
        assertFalse(reopened.m_38853_(1).mayPlace(holder))
        // Slot 8 is emptied again to leave the shared inventory as it was.
        player.inventory.m_6836_(8, ItemStack.f_41583_)
    }

    @Test
    fun `a skill cape is made per skill and worn in the cape slot, not the neck slot`() {
        // getItem(Skills.COOKING) makes a cooking cape, which the equipment menu then offers to
        // the neck and cape slots.
        val cape = (ItemLibrary.skillCape.get() as ItemSkillCape).getItem(Skills.COOKING)
        val menu = ContainerLibrary.equipment.create(2, player.inventory, FriendlyByteBuf())
        val capeSlot = menu.m_38853_(RSMCEquipmentSlot.CAPE.index)

        assertFalse(menu.m_38853_(RSMCEquipmentSlot.NECK.index).mayPlace(cape))
        assertTrue(capeSlot.mayPlace(cape))
        capeSlot.set(cape)

        // Setting the cape slot stores the cape in the player's rsmc equipment at the CAPE index;
        // its skill, its name argument and its icon-layer texture must all follow cooking.
        val worn = player.rsmc.equipment.inventory.m_8020_(RSMCEquipmentSlot.CAPE.index)
        assertEquals(Skills.COOKING, worn.skill)
        assertEquals(Skills.COOKING.displayName, (worn.hoverName as TranslatableComponent).args.single())
        assertEquals(Skills.COOKING.icon, SkillCapeIconLayer.getTexture(player, worn))
        capeSlot.set(ItemStack.f_41583_)
    }

    private fun carrying(vararg cleaners: Item, block: () -> Unit) {
        cleaners.forEach { inventory.addItem(ItemStack(it)) }
        // The finally removes one of each carried item even if block throws, so later tests do not
        // carry them.
        try { block() } finally { cleaners.forEach { inventory.consumeItem(ItemStack(it), 1) } }
    }

    @Test
    fun `a cow killed by a player carrying a bonecrusher drops no bones but gives their Prayer experience`() {
        val cow = EntityType.f_20557_.create(level) as LivingEntity
        level.addFreshEntity(cow)
        val before = xp(Skills.PRAYER)
        // Entities already in the level are set aside so only this death's drops are compared.
        val lying = level.getAllEntities().toSet()

        carrying(ItemLibrary.bonecrusher.get()) { cow.die(EntityDamageSource("player", player)) }

        val drops = (level.getAllEntities() - lying).filterIsInstance<ItemEntity>().map { it.item.m_41720_() }
        assertTrue(ItemLibrary.Leather.common.hide in drops, "the other drops stay")
        assertFalse(ItemLibrary.smallBones.get() in drops)
        // The crushed bones still give their 4.5 Prayer experience, while the hide drops as usual.
        assertEquals(4.5, xp(Skills.PRAYER) - before, 1e-9)
    }

    @Test
    fun `herbicide, seedicide and anima extractor turn dropped herbs, seeds and runes into experience and anima stones`() {
        val cow = EntityType.f_20557_.create(level) as LivingEntity
        val guam = ItemLibrary.Herb.guam
        val lantadyme = ItemLibrary.Herb.lantadyme
        val flax = ItemLibrary.Crop.flax
        // The loot holds guam, lantadyme, a flax seed and 4 air runes.
        val loot = listOf(guam.harvest.drops(), lantadyme.harvest.drops(), flax.seed.drops(), ItemLibrary.Rune.air.rune.drops(4)).drops()
        val herblore = xp(Skills.HERBLORE)
        val farming = xp(Skills.FARMING)
        // lateinit because drops is only assigned inside the carrying block.
        lateinit var drops: List<ItemStack>

        carrying(ItemLibrary.herbicide.get(), ItemLibrary.seedicide.get(), ItemLibrary.animaExtractor.get()) {
            drops = DropTables.getDrops(DropTableContext.create(cow, player), loot)!!
        }

        // The lantadyme is above the player's Herblore level: it is left in the drops
        assertEquals(listOf(lantadyme.harvest, ItemLibrary.animaStone.get()), drops.map { it.m_41720_() })
        // Guam gives a quarter of its experience to Herblore, the flax seed its full experience to
        // Farming, and the 4 air runes become 2 anima stones.
        assertEquals(2, drops.last().count)
        assertEquals(guam.experience / 4, xp(Skills.HERBLORE) - herblore, 1e-9)
        assertEquals(flax.experience, xp(Skills.FARMING) - farming, 1e-9)
    }
}
