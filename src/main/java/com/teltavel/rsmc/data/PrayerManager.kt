/*
 * Tracks one entity's prayer state: a set of bound prayer names, a prayer-book name, a point pool
 * and an active flag. Points and activity are coupled, because dropping points to zero or below
 * clears active, and active can only become true while points are positive. setActive, setPoints
 * and setPrayers change state and, for a server player, broadcast a packet to all clients, while
 * togglePrayer, removePrayer and tick change state without sending anything. As a combat observer
 * it takes part only while active, offering the bound prayers whose requirements the event's
 * entity meets. State is saved to and loaded from NBT under four keys.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.prayer.SetPrayerPoints
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.prayer.Prayer
import com.teltavel.rsmc.skill.prayer.Prayers
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBook
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getOrNull
import com.teltavel.rsmc.util.overwrite
import com.teltavel.rsmc.skill.canAccess
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraftforge.network.PacketDistributor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class PrayerManager(private val parent: RSMCData) : CollectionCombatObserver<CombatEvent, Prayer> {

    internal val boundPrayerNames = hashSetOf<String>()
    /**
     * Rebuilt on every access, and names with no match in Prayers are silently dropped.
     */
    private val boundPrayers: List<Prayer> get() = boundPrayerNames.mapNotNull(Prayers::get)
    private var prayerBookName = "standard"
    /**
     * The getter can yield null if the stored name has no book, and assigning null stores
     * "standard".
     */
    var prayerBook: PrayerBook?
        get() = PrayerBooks[prayerBookName]
        set(value) {
            prayerBookName = value?.name ?: "standard"
        }

    var prayerPoints = 0.0
        /**
         * Clamps at zero, so assigning -3.5 stores 0.0 and also forces active to false.
         */
        private set(value) {
            field = max(0.0, value)
            if (field <= 0.0)
                active = false
        }

    /**
     * Ten points per current prayer level, so level 43 gives 430.0, and a missing skill gives 0.0.
     */
    val maxPrayerPoints: Double
        get() = (parent.skills.getOrNull(Skills.PRAYER)?.currentLevel ?: 0) * 10.0

    var active = false
        /**
         * Requesting true while points are 0.0 leaves the flag false.
         */
        private set(value) {
            field = value && prayerPoints > 0.0
        }

    /**
     * Runs after the field initializers, so the pool starts full for whatever prayer level
     * parent.skills holds at construction.
     */
    init {
        prayerPoints = maxPrayerPoints
    }

    /**
     * With several overhead prayers bound, the one returned depends on the hash set's iteration
     * order.
     */
    fun getOverhead(): Prayer? {
        if (!active)
            return null
        return boundPrayerNames
            .mapNotNull(Prayers::get)
            .firstOrNull { it.overhead }
    }

    fun hasPrayer(name: String): Boolean {
        return active && name in boundPrayerNames
    }

    fun trigger(block: (Prayer) -> Unit) {
        if (!active)
            return
        boundPrayers.forEach { block(it) }
    }

    override fun isActive(event: CombatEvent): Boolean {
        return active
    }

    override fun getObservers(event: CombatEvent): List<Prayer> {
        return boundPrayers.filter { it.requirements.canAccess(event.entity) }
    }

    /**
     * Without overfill the pool is capped, so 425 + 10 against a max of 430 gives 430, and a pool
     * already above max from an earlier overfill is left unchanged.
     */
    fun addPoints(entity: LivingEntity, amount: Double, overfill: Boolean = false) {
        if (overfill)
            setPoints(entity, prayerPoints + amount)
        else if (prayerPoints <= maxPrayerPoints)
            setPoints(entity, min(maxPrayerPoints, prayerPoints + amount))
    }

    fun setActive(entity: LivingEntity, value: Boolean) {
        if (active == value)
            return
        active = value
        sendPacket(entity, PrayerManagerSetActiveClosure(entity, this))
    }

    fun setPoints(entity: LivingEntity, amount: Double) {
        // The exact-equality check skips both the assignment and the packet when nothing changes.
        if (prayerPoints == amount)
            return
        prayerPoints = amount
        sendPacket(entity) {
            SetPrayerPoints(
                it.m_142049_(), prayerPoints
            )
        }
        // The message depends on the requested amount being exactly 0.0, so a negative amount
        // clamps to zero without it.
        if (amount == 0.0 && entity.f_19853_.f_46443_) (entity as? Player)?.m_5661_(
            TranslatableComponent("info.need_prayer_points"), false
        )
    }

    fun setPrayers(entity: LivingEntity, prayers: Set<String>) {
        if (prayers == boundPrayerNames)
            return
        boundPrayerNames.clear()
        boundPrayerNames.addAll(prayers)
        sendPacket(entity, PrayerManagerSetPrayersClosure(entity, this))
    }

    private fun <P> sendPacket(entity: LivingEntity, packet: (ServerPlayer) -> P) {
        if (entity is ServerPlayer)
            RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), packet(entity))
    }

    fun togglePrayer(prayer: Prayer) {
        val prayers = boundPrayers
        // Decided before incompatible prayers are removed, so the removal cannot change whether
        // this call enables or disables.
        val enable = prayer !in prayers
        val incompatiblePrayers = prayers.filterNot { it.isCompatible(prayer) }
        boundPrayerNames.removeAll(incompatiblePrayers.map { it.name }.toSet())
        if (enable) {
            boundPrayerNames += prayer.name
        } else {
            boundPrayerNames -= prayer.name
        }
    }

    fun removePrayer(prayer: Prayer) {
        boundPrayerNames -= prayer.name
    }

    fun hasPrayer(prayer: Prayer): Boolean {
        return prayer.name in boundPrayerNames
    }

    fun tick(entity: LivingEntity) {
        if (!active)
            return
        val enabledPrayers = boundPrayers.filter { prayer -> prayer.requirements.canAccess(entity) }
        if (enabledPrayers.isEmpty())
            return
        val pointsPerSecond = enabledPrayers.sumOf { it.drain }
        // Equipment halves the drain for every 30 worn prayer bonus: with a bonus of 30 the
        // modifier is 2, so 3 points per second becomes 1.5, taken as 0.075 on each of 20 calls
        // per second.
        val modifier = 2.0.pow(parent.equipment.getTotalWorn(entity, Skills.PRAYER, false) / 30.0)
        // Goes through the private setter, so running out here clears active, but no points packet
        // is sent.
        prayerPoints -= (pointsPerSecond / modifier) / 20.0
        if (prayerPoints <= 0.0 && entity.f_19853_.f_46443_)
            (entity as? Player)?.m_5661_(TranslatableComponent("info.need_prayer_points"), false)
    }

    fun refill(entity: LivingEntity) {
        setPoints(entity, maxPrayerPoints)
    }

    fun writeToNBT(nbt: CompoundTag) {
        nbt.overwrite(NBTTypes.string, KEY_PRAYER_BOOK, prayerBookName)
        nbt.overwrite(NBTTypes.stringList, KEY_BOUND_PRAYERS, boundPrayerNames.toList())
        nbt.m_128347_(KEY_PRAYER_POINTS, prayerPoints)
        nbt.m_128379_(KEY_ACTIVE, active)
    }

    fun readFromNBT(nbt: CompoundTag) {
        prayerBookName = nbt.getOrNull(NBTTypes.string, KEY_PRAYER_BOOK) ?: "standard"
        boundPrayerNames.clear()
        boundPrayerNames.addAll(nbt.getOrNull(NBTTypes.stringList, KEY_BOUND_PRAYERS) ?: emptyList())
        // Points are loaded before the flag so the active setter checks against the restored pool
        // rather than the old one.
        prayerPoints = nbt.m_128459_(KEY_PRAYER_POINTS)
        active = nbt.m_128471_(KEY_ACTIVE)
    }

    companion object {
        private const val KEY_PRAYER_BOOK = "prayerBook"
        private const val KEY_BOUND_PRAYERS = "boundPrayers"
        private const val KEY_PRAYER_POINTS = "prayerPoints"
        private const val KEY_ACTIVE = "active"
    }
}
