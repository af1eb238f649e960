// Stand-in for Minecraft/Forge/Mojang (net.minecraft.commands.Commands), written from the mod's calls; not the maker's code.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;

/** The server's command dispatcher, and the builders commands are made with. */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /**
     * Runs a command line (a leading '/' is dropped) as the source. Errors are sent to the source as
     * failures and give 0; otherwise the command's result is returned.
     */
    public int performCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            Component message = e.getRawMessage() instanceof Component
                    ? (Component) e.getRawMessage() : new TextComponent(e.getRawMessage().getString());
            source.sendFailure(message);
            return 0;
        } catch (RuntimeException e) {
            source.sendFailure(new TranslatableComponent("command.failed"));
            return 0;
        }
    }
}
