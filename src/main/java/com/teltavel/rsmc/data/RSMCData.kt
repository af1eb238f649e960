/*
 * Holds an entity's RuneScape state: skills, prayer, equipment, slayer, bank, mob variant, gold,
 * stamina and cooldowns. It saves this state to one NBT compound and loads it back, with each part
 * under its own key. Gold changes are pushed to the owning player through sendTo, which does
 * nothing unless the entity is a ServerPlayer. The rsmc extension fetches the data from the
 * entity's capability and throws when none is attached. getAllPlayerData gathers this data for
 * every player on either side.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.mobvariant.MobVariant
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.RSMCPlayerDataMessage
import com.teltavel.rsmc.skill.SkillSet
import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.network.PacketDistributor
import net.minecraftforge.server.ServerLifecycleHooks

/**
 * The RuneScape data of a living entity, attached to it as a capability (see [Capabilities.rsmcData]).
 */
class RSMCData {
    val skills = SkillSet()
    val prayer = PrayerManager(this)
    val equipment = RSMCEquipment()
    val slayer = SlayerManager()
    val bank = InventoryBank(this)

    /**
     * Only the variant's name is kept, so it can be saved as a string. The variant property looks
     * the name up in MobVariants on each read, and a name with no match reads as null.
     */
    private var variantName: String? = null
    var variant: MobVariant?
        get() = variantName?.let { MobVariants[it] }
        set(value) {
            variantName = value?.name
        }

    /**
     * The setter is private, so gold changes only through addGoldPieces, which also syncs the new
     * value.
     */
    var goldPieces = 0
        private set

    /**
     * Starts full, and readFromNBT resets it to full when a save has no stamina entry.
     */
    var staminaPoints = MAX_STAMINA

    /** Game time until which each cooldown runs, by key. */
    internal val cooldowns = mutableMapOf<String, Long>()

    fun addGoldPieces(player: Player, amount: Int) {
        goldPieces += amount
        sendTo(player)
    }

    /**
     * Sends this data to the player it belongs to (on the server).
     */
    internal fun sendTo(entity: LivingEntity) {
        if (entity is ServerPlayer)
            // Sent only to that player, tagged with its entity id.
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { entity }, RSMCPlayerDataMessage(entity.m_142049_(), this))
    }

    fun writeToNBT(nbt: CompoundTag) {
        // Skills write straight into the given tag, while each other part gets its own
        // sub-compound.
        skills.writeToNBT(nbt)
        nbt.m_128365_(KEY_PRAYER, CompoundTag().also(prayer::writeToNBT))
        nbt.m_128365_(KEY_EQUIPMENT, CompoundTag().also(equipment::writeToNBT))
        nbt.m_128365_(KEY_SLAYER, CompoundTag().also(slayer::writeToNBT))
        nbt.m_128365_(KEY_BANK, CompoundTag().also(bank::writeToNBT))
        // The variant entry is left out when there is none, and readFromNBT turns its absence back
        // into null.
        variantName?.let { nbt.m_128359_(KEY_VARIANT, it) }
        nbt.m_128405_(KEY_GOLD, goldPieces)
        nbt.m_128347_(KEY_STAMINA, staminaPoints)
        // Each cooldown becomes a long entry named by its key.
        nbt.m_128365_(KEY_COOLDOWNS, CompoundTag().apply { cooldowns.forEach { (key, time) -> putLong(key, time) } })
    }

    fun readFromNBT(nbt: CompoundTag) {
        skills.readFromNBT(nbt)
        prayer.readFromNBT(nbt.m_128469_(KEY_PRAYER))
        equipment.readFromNBT(nbt.m_128469_(KEY_EQUIPMENT))
        slayer.readFromNBT(nbt.m_128469_(KEY_SLAYER))
        bank.readFromNBT(nbt.m_128469_(KEY_BANK))
        variantName = if (nbt.m_128441_(KEY_VARIANT)) nbt.m_128461_(KEY_VARIANT) else null
        goldPieces = nbt.m_128451_(KEY_GOLD)
        staminaPoints = if (nbt.m_128441_(KEY_STAMINA)) nbt.m_128459_(KEY_STAMINA) else MAX_STAMINA
        // Cleared first so that cooldowns missing from the saved tag don't survive a reload.
        cooldowns.clear()
        val cooldownTag = nbt.m_128469_(KEY_COOLDOWNS)
        cooldownTag.m_128431_().forEach { cooldowns[it] = cooldownTag.getLong(it) }
    }

    companion object {
        /**
         * A Double, because staminaPoints is stored and read as one.
         */
        const val MAX_STAMINA = 100.0
        private const val KEY_PRAYER = "prayer"
        private const val KEY_EQUIPMENT = "equipment"
        private const val KEY_SLAYER = "slayer"
        private const val KEY_BANK = "bank"
        private const val KEY_VARIANT = "variant"
        private const val KEY_GOLD = "goldPieces"
        private const val KEY_STAMINA = "staminaPoints"
        private const val KEY_COOLDOWNS = "cooldowns"
    }
}

/**
 * Throws IllegalStateException when the entity has no data attached, so use it only on entities
 * that carry the capability. The JvmName keeps the getter from clashing on the JVM with getRsmc
 * below, which has the same signature.
 */
@get:JvmName("rsmcData")
val LivingEntity.rsmc: RSMCData
    get() = Capabilities.rsmcData.getFor(this) ?: throw IllegalStateException("no RSMC data attached to $this")

fun LivingEntity.getRsmc(): RSMCData = rsmc

/**
 * The JvmName keeps this from clashing with the getRsmc extension, which compiles to the same
 * signature.
 */
@JvmName("getRsmcOf")
fun getRsmc(entity: LivingEntity): RSMCData = entity.rsmc

/**
 * The data of every player, by entity id: of the client's level, or of the running server.
 */
fun getAllPlayerData(clientSide: Boolean): HashMap<Int, RSMCData>? {
    // On the client this is the players of the current level, or null when no level is loaded. On
    // the server it is the running server's player list, or null when no server is running.
    val players = if (clientSide) Minecraft.m_91087_().f_91073_?.players()
    else ServerLifecycleHooks.getCurrentServer()?.playerList?.players
    // Keyed by entity id. A player without attached data makes rsmc throw here.
    return players?.associateTo(hashMapOf()) { it.m_142049_() to it.rsmc }
}
