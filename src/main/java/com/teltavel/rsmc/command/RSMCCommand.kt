/*
 * Gives commands short builders over Brigadier. command makes a top literal guarded by a
 * permission level, literal and intArg make child nodes, and int reads a parsed integer argument
 * back by the name that was given to intArg.
 */
package com.teltavel.rsmc.command

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.IntegerArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands

/**
 * A command of the mod, registered on RegisterCommandsEvent, with the builders its tree is made of.
 */
interface RSMCCommand {
    fun register(dispatcher: CommandDispatcher<CommandSourceStack>)

    fun command(name: String, permissionLevel: Int): LiteralArgumentBuilder<CommandSourceStack> =
        Commands.literal(name).requires { it.hasPermission(permissionLevel) }

    fun literal(name: String): LiteralArgumentBuilder<CommandSourceStack> = Commands.literal(name)

    fun intArg(name: String): RequiredArgumentBuilder<CommandSourceStack, Int> =
        Commands.argument(name, IntegerArgumentType.integer())

    fun int(ctx: CommandContext<CommandSourceStack>, name: String): Int = IntegerArgumentType.getInteger(ctx, name)
}
