/*
 * Ties the Thieving and Slayer skills to interaction, kill and attack events. A pickpocket needs a
 * sneaking player with an empty main hand and a Pickpocket entry that matches the target. A kill
 * by a player goes to that player's slayer data. An attack on a registered slayer monster can be
 * vetoed, with a message to the attacker.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.skill.checkAndNotify
import com.teltavel.rsmc.skill.slayer.SlayerMonsters
import com.teltavel.rsmc.skill.thieving.Pickpocket
import com.teltavel.rsmc.skill.thieving.Pickpockets
import net.minecraft.Util
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.npc.Villager
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.entity.player.Player
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Thieving and Slayer on the game's events: pickpocketing, slayer kills and the slayer monsters' attack checks.
 */
object SkillEventHandler {

    /**
     * Sneaking and using an empty hand on an entity pickpockets it (guess: a plain use still trades).
     */
    @SubscribeEvent
    fun onEntityInteract(event: PlayerInteractEvent.EntityInteract) {
        val player = event.player
        val target = event.target as? LivingEntity ?: return
        // All three conditions must hold; an off-hand event, a player who is not sneaking, or a
        // held item leaves the vanilla interaction untouched.
        if (event.hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown || !player.m_21120_(event.hand).isEmpty) return
        val pickpocket = getPickpocket(target) ?: return

        // The event is cancelled before the requirement check, so a player without the
        // requirements still gets no vanilla interaction, only the notice from checkAndNotify.
        event.isCanceled = true
        event.cancellationResult = InteractionResult.SUCCESS
        if (!pickpocket.requirements.checkAndNotify(player)) return
        // Both sides cancel the event, but the theft itself only runs where the level is not
        // client side.
        if (!player.level.isClientSide) pickpocket.doPickpocket(player, target)
    }

    // By name first, then by entity type and profession alone
    private fun getPickpocket(target: LivingEntity): Pickpocket? {
        // Entities that are not villagers are looked up with VillagerProfession.f_35585_ as their
        // profession.
        val profession = (target as? Villager)?.villagerData?.profession ?: VillagerProfession.f_35585_
        val name = target.customName?.string
        // A named entity falls back to the unnamed key when no entry matches its name; an unnamed
        // entity only tries the unnamed key.
        return name?.let { Pickpockets.getByKey(Pickpocket.Key(target.type, profession, it)) }
            ?: Pickpockets.getByKey(Pickpocket.Key(target.type, profession, null))
    }

    @SubscribeEvent
    fun onKill(event: KillEvent.OnKill) {
        val player = event.entity as? Player ?: return
        player.rsmc.slayer.onKill(player, event.other)
    }

    @SubscribeEvent
    fun onAttack(event: AttackEvent.OnAttack) {
        val monster = SlayerMonsters[event.other.type] ?: return
        val result = monster.attemptAttack(event.entity, event.other, event.entity.level)
        // On failure the attack is cancelled, and the result's message, if there is one, is sent
        // to the attacker first.
        if (result.success) return
        result.message?.let { event.entity.sendMessage(it, Util.NIL_UUID) }
        event.isCanceled = true
    }
}
