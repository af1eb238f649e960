/*
 * Runs a Barrows-style minigame as a mob-variant script attached to a player entity, keeping each
 * player's progress in a "barrows" map inside that entity's script data. The map holds
 * basePotential, which grows by the combat level of entities the player kills, plus killCount and
 * a per-crypt targets entry that records whether that crypt's brother was killed and the UUID of a
 * summoned one. Right-clicks go through an ordered chain of handlers: crypt teleports, brother
 * summoning, tunnel entry and exit, door travel, and finally chest looting, which rolls the
 * configured drop table. The HUD shows reward potential and per-crypt kill boxes, and onUpdate
 * drains prayer inside the drain region. Provider builds the script from definitions and fills in
 * defaults.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.capability.scriptData
import com.teltavel.rsmc.capability.useScriptData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.kson.DefaultDynamics
import com.teltavel.rsmc.kson.DynamicScope
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.getEntityType
import com.teltavel.rsmc.plugins.json.common.Region
import com.teltavel.rsmc.scripting.RenderHooks
import com.teltavel.rsmc.scripting.setLocation
import com.teltavel.rsmc.scripting.setLocationWithAngle
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.world.double
import com.mojang.blaze3d.vertex.PoseStack
import kotlin.random.asKotlinRandom
import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import java.util.UUID

class BarrowsMinigame(
    val crypts: Map<String, Crypt>,
    val chestRegion: Region,
    val dropTable: String,
    val messages: Map<String, String>,
    val drainRegion: Region?,
    val tunnels: Tunnels?,
) : MobVariantScript {
    /**
     * Computed once at construction from the configured cap plus the bonus for every crypt; with
     * the defaults and 6 crypts this is 1000 + 6 * 2 = 1012.
     */
    @Transient
    private val totalCap = getPotentialCap() + crypts.size * getBonusPoints()

    /**
     * Read-only fallback returned by the barrows getter when an entity has no stored data yet, so
     * HUD and reads work before anything is written.
     */
    private val defaultBarrows: MutableMap<String, Any?> = createDefaultBarrows()

    override fun onRenderHud(
        self: LivingEntity,
        world: Level,
        poses: PoseStack,
        ticks: Float,
        screenWidth: Int,
        screenHeight: Int,
    ) {
        if (!world.isBarrows) return

        val barrows = self.barrows

        val stringsToDraw = mutableListOf<String>()
        stringsToDraw.add("RP: ${getRewardPotential(barrows)} / $totalCap")
        for (name in crypts.keys) {
            val killString = run {
                // A missing target entry or a missing flag counts as not killed, so the box stays
                // empty.
                val killed = (barrows.targets[name] as? Map<*, *>)?.get("killed") as? Boolean ?: false
                buildString {
                    append(name)
                    append(": [")
                    append(if (killed) "X" else " ")
                    append("]")
                }
            }
            stringsToDraw += killString
        }

        // first() cannot fail because the RP line is always added; maxX ends as the widest
        // string's width.
        var maxX = RenderHooks.getStringWidth(stringsToDraw.first())
        for (string in stringsToDraw.drop(1)) {
            val width = RenderHooks.getStringWidth(string)
            if (maxX < width) maxX = width
        }

        for ((i, string) in stringsToDraw.withIndex()) {
            // Lines are right-aligned against the widest one, and rows are 11 pixels apart
            // starting at y = 2, so the third row sits at y = 24.
            val x = maxX - RenderHooks.getStringWidth(string)
            val y = i * 11 + 2
            RenderHooks.drawString(poses, string, x.toFloat(), y.toFloat(), 0x568252)
        }
    }

    override fun onKill(event: KillEvent.OnKill) {
        val world = event.entity.level
        if (!world.isBarrows) return

        val self = event.entity
        val other = event.other
        self.useBarrows { barrows ->
            val name = other.type.registryName!!.path
            // Only a repeat kill of an already-marked crypt brother is skipped; kills of non-crypt
            // entities still add potential.
            if (alreadyKilled(name, barrows, self)) return@useBarrows

            val combatLevel = other.rsmc.skills.combatLevel
            // Clamped on every write, so with the default cap a stored 990 plus combat level 30
            // becomes 1000, not 1020.
            barrows["basePotential"] = (barrows.basePotential + combatLevel).coerceAtMost(getPotentialCap())
        }
    }

    private fun alreadyKilled(name: String, barrows: MutableMap<String, Any?>, player: LivingEntity): Boolean {
        if (!crypts.containsKey(name)) return false

        // The DynamicScope indexes the untyped target map and writes the killed flag into it in
        // place.
        val dynamics = DynamicScope(DefaultDynamics)
        val target = barrows.targets[name]
        if (dynamics[target, "killed"] == true) return true
        dynamics[target, "killed"] = true

        // Update killCount
        val killCount = barrows.targets.values.count { dynamics[it, "killed"] == true }
        dynamics[barrows, "killCount"] = killCount

        // Reads the count written just above; the final-kill message goes out once every crypt is
        // marked.
        if (barrows.killCount >= crypts.size) {
            player.sendMessage("finalKill")
        }
        return false
    }

    private fun LivingEntity.sendMessage(target: String) {
        // A message key absent from the configuration silently sends nothing.
        val message = messages[target] ?: return
        sendMessage(TextComponent(message), Util.NIL_UUID)
    }

    override fun onRightClickBlock(self: LivingEntity, world: Level, event: PlayerInteractEvent.RightClickBlock) {
        if (world.isClientSide) return
        if (!world.isBarrows) return

        val pos = event.pos.double
        // Order matters: the first handler that returns true ends the click, so the chest is only
        // looted when no teleport, summon, tunnel or door handler matched.
        if (self.teleport(world, pos, BarrowsMinigameOnRightClickBlockClosure)) return
        if (self.teleport(world, pos, BarrowsMinigameOnRightClickBlockClosure2)) return
        if (self.summonBrother(world, pos)) return
        if (self.enterTunnels(pos)) return
        if (self.exitTunnels(pos)) return
        if (self.travelThroughDoor(world, event)) return
        self.lootChest(pos, event)
    }

    override fun onUpdate(self: LivingEntity, world: Level, event: LivingEvent.LivingUpdateEvent) {
        if (!world.isBarrows) return
        if (world.isClientSide) return
        val drainRegion = drainRegion ?: return
        // Runs once every 400 ticks, and only for entities standing inside the drain region.
        if (self.tickCount % 400 != 0) return
        val pos = self.position()
        if (!drainRegion.contains(pos)) return

        val barrows = self.barrows
        // The drain grows with progress: with 3 kills it is 80 + 30 = 110 prayer points per
        // interval.
        val prayerDrain = 80 + 10 * barrows.killCount
        self.rsmc.prayer.addPoints(self, -prayerDrain.toDouble())
    }

    /**
     * Finds the first crypt that satisfies the given [target].
     */
    private fun findCrypt(target: Crypt.() -> Boolean): Pair<String, Crypt>? {
        return crypts.entries.firstOrNull { it.value.target() }?.toPair()
    }

    /**
     * Teleports an entity to a crypt. Also removes the crypt's summoned brother.
     *
     * @param target Determines which crypt should handle the event, and which [RegionAndPosition] to teleport to.
     * @return whether a crypt handled the event.
     */
    private fun LivingEntity.teleport(world: Level, pos: Vec3, target: Crypt.() -> RegionAndPosition): Boolean {
        // The selector both chooses the crypt for this click position and, via crypt.target(),
        // gives the destination.
        val (name, crypt) = findCrypt(BarrowsMinigameTeleportClosure(target, pos)) ?: return false

        val regionAndPosition = crypt.target()
        // A destination without a facing keeps the entity's current pitch and head yaw.
        val xr = regionAndPosition.facing?.x ?: xRot
        val yr = regionAndPosition.facing?.y ?: yHeadRot
        setLocationWithAngle(regionAndPosition.position, yr, xr)

        // Discards any brother still alive for this crypt and clears its UUID, so a later summon
        // can spawn a fresh one.
        useBarrows { barrows ->
            val data = barrows.targets[name] as MutableMap<String, Any?>
            val uuid = data["entity"] as? String
            if (uuid != null) {
                val entity = world.getEntityByUUID(UUID.fromString(uuid))
                entity?.remove(Entity.RemovalReason.DISCARDED)
            }
            data.remove("entity")
        }
        return true
    }

    private fun Level.getEntityByUUID(uuid: UUID): Entity? {
        // Entity lookup by UUID is only possible on a ServerLevel; on a client level this returns
        // null.
        return (this as? ServerLevel)?.getEntity(uuid)
    }

    private fun LivingEntity.summonBrother(world: Level, pos: Vec3): Boolean {
        val player = this
        val (name) = findCrypt(BarrowsMinigameSummonBrotherClosure(pos)) ?: return false

        // Read-only view; it may be the shared default map when the player has no data yet.
        val barrows = barrows
        val target = barrows.targets[name] as Map<String, Any?>
        if (target["killed"] == true) {
            sendMessage("killed")
            return true
        }

        val uuid = target["entity"] as? String
        val entity = uuid
            ?.let(UUID::fromString)
            ?.let { world.getEntityByUUID(it) }
        // A live brother blocks a second summon, while a stored UUID whose entity is gone yields
        // null and allows a new one.
        if (entity != null) {
            sendMessage("active")
            return true
        }

        val serverLevel = world as? ServerLevel ?: return false
        // The entity type id is built from the crypt name, so crypt keys must be registry paths
        // under the rsmc namespace; onKill matches kills by the same path.
        val entityType = getEntityType("rsmc:$name") ?: return false
        val rawEntity = entityType.create(
            serverLevel,
            null,
            null,
            null,
            BlockPos.ZERO,
            MobSpawnType.MOB_SUMMONED,
            false,
            false
        ) ?: return false
        // Tags the spawned brother with the summoning player's UUID.
        rawEntity.persistentData.putUUID("player", player.uuid)

        player.useBarrows(BarrowsMinigameSummonBrotherClosure3(name, rawEntity))

        // Position and attack target are set before the entity is added to the world.
        rawEntity.setPos(pos)
        (rawEntity as? Mob)?.target = player
        world.addFreshEntity(rawEntity)

        messages["summon"]?.let { message ->
            player.sendMessage(TranslatableComponent(message, rawEntity.name), Util.NIL_UUID)
        }

        return true
    }

    private fun LivingEntity.enterTunnels(pos: Vec3): Boolean {
        val tunnels = tunnels ?: return false
        if (!tunnels.region.contains(pos)) return false

        // Each entry lands in a random room, chosen with the entity's own random source.
        val position = tunnels.rooms.random(random.asKotlinRandom()).position
        setLocation(position)
        return true
    }

    private fun LivingEntity.exitTunnels(pos: Vec3): Boolean {
        val tunnels = tunnels ?: return false
        // Clicking inside any room's region sends the entity to the fixed tunnel exit.
        if (tunnels.rooms.none { it.region.contains(pos) }) return false

        setLocation(tunnels.exit)
        return true
    }

    private fun LivingEntity.travelThroughDoor(world: Level, event: PlayerInteractEvent.RightClickBlock): Boolean {
        val tunnels = tunnels ?: return false
        if (world.getBlockState(event.pos).block != tunnels.doorBlock) return false

        // Moves to the block past the door on the side away from the clicked face, centred in x
        // and z with y unchanged; a door at (10, 64, 5) clicked on its north face leads to (10.5,
        // y, 6.5).
        val direction = event.face!!.opposite
        val offsetPos = event.pos.relative(direction).double
        val newPos = offsetPos.add(0.5, 0.0, 0.5)

        setLocation(Vec3(newPos.x, y, newPos.z), null)
        return true
    }

    private fun LivingEntity.lootChest(pos: Vec3, event: PlayerInteractEvent.RightClickBlock) {
        if (!chestRegion.contains(pos)) return
        // The click is cancelled anywhere in the chest region, even when there is nothing to loot.
        event.isCanceled = true

        val barrows = barrows

        // Computed inline instead of through getRewardPotential; basePotential is already capped
        // when written in onKill, so 500 with 3 kills gives 506.
        val rewardPotential = barrows.basePotential + barrows.killCount * getBonusPoints()
        if (rewardPotential <= 0) {
            sendMessage("noKills")
            return
        }

        // Items are rolled first, then the script data is passed to the loot-chest closure.
        rollItems(barrows, this)
        useScriptData(BarrowsMinigameLootChestClosure)
    }

    private fun rollItems(barrows: Map<String, Any?>, player: LivingEntity) {
        val playerEntity = player as? Player ?: return
        val inventoryManager = PlayerInventoryManager(playerEntity)
        val context = DropTableContext.create(player)

        // The drop key gets killCount + 1, so a chest opened with zero crypt kills still passes 1.
        val before = dropTable.drops(barrows.killCount + 1)
        // A null result from the drop tables gives no items.
        val drops = DropTables.getDrops(context, before) ?: return
        for (drop in drops) {
            inventoryManager.addItem(drop)
        }
    }

    /**
     * Replaces missing or non-map data with a fresh default map, so the callback always gets the
     * stored mutable map and its edits go through useScriptData.
     */
    private fun LivingEntity.useBarrows(callback: (MutableMap<String, Any?>) -> Unit) = useScriptData { data ->
        if (data["barrows"] as? MutableMap<String, Any?> == null) {
            data["barrows"] = createDefaultBarrows()
        }
        callback(data["barrows"] as MutableMap<String, Any?>)
    }

    /**
     * Every call builds new maps, including an empty mutable target map for each crypt, so players
     * never share state.
     */
    private fun createDefaultBarrows(): MutableMap<String, Any?> = mutableMapOf(
        "basePotential" to 0,
        "killCount" to 0,
        "targets" to crypts.keys.associateWith { mutableMapOf<String, Any?>() },
    )

    /**
     * Reads without writing; it falls back to defaultBarrows when no map is stored.
     */
    private val LivingEntity.barrows: Map<String, Any?> get() = scriptData?.get("barrows") as? Map<String, Any?> ?: defaultBarrows

    /**
     * Missing or non-numeric values read as 0, as with killCount below.
     */
    private val Map<String, Any?>.basePotential: Int get() = (this["basePotential"] as? Number)?.toInt() ?: 0

    private val Map<String, Any?>.killCount: Int get() = (this["killCount"] as? Number)?.toInt() ?: 0

    private val Map<String, Any?>.targets: Map<String, Any?> get() = this["targets"] as? Map<String, Any?> ?: emptyMap()

    /**
     * Converts the live configuration back into definition form, keeping nulls for the absent
     * drain region and tunnels.
     */
    override val properties: Map<String, Any?> get() {
        return mapOf(
            "crypts" to crypts.mapValues { it.value.toDef() },
            "chestRegion" to chestRegion.toDef(),
            "dropTable" to dropTable,
            "messages" to messages,
            "drainRegion" to drainRegion?.toDef(),
            "tunnels" to tunnels?.toDef(),
        )
    }

    class Provider(
        val crypts: Map<String, Crypt.Def>,
        val chestRegion: Region.Def,
        val dropTable: String?,
        val messages: Map<String, String>?,
        val drainRegion: Region.Def?,
        val tunnels: Tunnels.Def?,
    ) : BuiltinProvider<BarrowsMinigame> {
        /**
         * A missing drop table becomes "barrows.drops" and missing messages become an empty map,
         * so every message lookup then sends nothing.
         */
        override fun getScript(manager: PluginManager): BarrowsMinigame {
            return BarrowsMinigame(
                crypts = crypts.mapValues { it.value.get() },
                chestRegion = chestRegion.get(manager),
                dropTable = dropTable ?: "barrows.drops",
                messages = messages ?: emptyMap(),
                drainRegion = drainRegion?.get(manager),
                tunnels = tunnels?.get(),
            )
        }
    }

    companion object {
        /**
         * Both values come from plugin configuration and are read again on each call, falling back
         * to 1000 and 2.
         */
        fun getPotentialCap() = RSMCPlugins.getInt("barrows.potentialCap") ?: 1000
        fun getBonusPoints() = RSMCPlugins.getInt("barrows.bonusPoints") ?: 2

        /**
         * Caps basePotential before adding kill bonuses: a stored 1200 with 4 kills gives 1000 + 8
         * = 1008 under the default settings.
         */
        fun getRewardPotential(barrows: Any): Int {
            val dynamics = DynamicScope(DefaultDynamics)
            val basePotential = (dynamics[barrows, "basePotential"] as Number).toInt()
            val killCount = (dynamics[barrows, "killCount"] as Number).toInt()

            return basePotential.coerceAtMost(getPotentialCap()) + killCount * getBonusPoints()
        }
    }
}
