// The example: plays Forge's part in starting the mod (it is not a stand-in for a Forge class). It finds the mod
// through META-INF/mods.toml and its @Mod class, constructs it, posts the lifecycle events in Forge's order, starts a
// server with one level, logs one player in and prints what the mod registered. The tests boot the mod through it.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.GameData;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class StandInLauncher {
    /** A booted game: the loaded mods, the server with its one level, the command dispatcher and the player. */
    public static final class Game {
        public final List<FMLModContainer> mods;
        public final MinecraftServer server;
        public final CommandDispatcher<CommandSourceStack> commands;
        public final ServerPlayer player;

        Game(List<FMLModContainer> mods, MinecraftServer server, CommandDispatcher<CommandSourceStack> commands, ServerPlayer player) {
            this.mods = mods;
            this.server = server;
            this.commands = commands;
            this.player = player;
        }

        /** Runs a command typed by the player (without the leading slash), as the server would. */
        public int runCommand(String command) throws CommandSyntaxException {
            return commands.execute(command, new CommandSourceStack(server, player.getLevel(), player, 0));
        }
    }

    private static Game game;

    private StandInLauncher() {
    }

    /** Boots the game once per process; later calls return the same game, as mods are constructed once. */
    public static synchronized Game boot() {
        if (game != null) return game;
        // The side is fixed to the client here, whereas Forge takes it from the launch target, and
        // both the client and the server run in this one process.
        FMLEnvironment.dist = Dist.CLIENT;
        // The game directory, as the game's --gameDir: "run" under the working directory unless -Drsmc.gameDir says otherwise
        FMLPaths.loadAbsolutePaths(Paths.get(System.getProperty("rsmc.gameDir", "run")));
        List<FMLModContainer> mods = new ArrayList<>();
        for (Class<?> modClass : findModClasses()) mods.add(new FMLModContainer(modClass));
        // Each mod is constructed and then sent each lifecycle event one after another, in
        // class-path order, whereas Forge dispatches these stages across mods in parallel.
        for (FMLModContainer mod : mods) {
            mod.constructMod();
            mod.postEvent(new FMLConstructModEvent());
        }
        for (FMLModContainer mod : mods) GameData.postRegistryEvents(mod.getEventBus());
        // The client makes its block and item colours (the mods register theirs) before the setup events
        Minecraft minecraft = Minecraft.getInstance();
        for (FMLModContainer mod : mods) mod.postEvent(new ColorHandlerEvent.Block(minecraft.getBlockColors()));
        for (FMLModContainer mod : mods) mod.postEvent(new ColorHandlerEvent.Item(minecraft.getItemColors()));
        for (FMLModContainer mod : mods) mod.postEvent(new FMLCommonSetupEvent());
        for (FMLModContainer mod : mods) mod.postEvent(new FMLClientSetupEvent());
        for (FMLModContainer mod : mods) mod.postEvent(new FMLLoadCompleteEvent());

        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        ServerLifecycleHooks.handleServerStarting(server);
        ServerLifecycleHooks.handleServerStarted(server);

        ServerPlayer player = new ServerPlayer(server, server.overworld(),
                new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes()), "Player"));
        server.getPlayerList().placeNewPlayer(player);
        game = new Game(mods, server, commands, player);
        return game;
    }

    public static void main(String[] args) {
        Game game = boot();
        for (FMLModContainer mod : game.mods) {
            System.out.println("Loaded mod " + mod.getModId() + " (" + mod.getMod().getClass().getName() + ")");
            for (Field field : ForgeRegistries.class.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || !IForgeRegistry.class.isAssignableFrom(field.getType())) continue;
                try {
                    TreeSet<String> names = new TreeSet<>();
                    for (ResourceLocation key : ((IForgeRegistry<?>) field.get(null)).getKeys()) {
                        if (key.getNamespace().equals(mod.getModId())) names.add(key.getPath());
                    }
                    System.out.println("  " + field.getName().toLowerCase() + ": " + names.size() + (names.isEmpty() ? "" : " " + names));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        TreeSet<String> commandNames = new TreeSet<>();
        game.commands.getRoot().getChildren().forEach(node -> commandNames.add(node.getName()));
        System.out.println("Commands: " + commandNames.size() + " " + commandNames);
        System.out.println("Server started with " + game.server.levelKeys().size() + " level; player "
                + game.player.getGameProfile().getName() + " logged in ("
                + game.server.getPlayerList().getPlayerCount() + " online)");
    }

    /** The @Mod classes of every class-path root that holds a META-INF/mods.toml, as Forge finds mods in their jars. */
    private static List<Class<?>> findModClasses() {
        ClassLoader loader = StandInLauncher.class.getClassLoader();
        List<Class<?>> found = new ArrayList<>();
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                for (String className : classNames(tomls.nextElement())) {
                    Class<?> type;
                    try {
                        // Each class under the root is loaded without being initialised so its
                        // annotation can be read, and any class that fails to load is skipped,
                        // whereas Forge reads the annotations from the class files without loading
                        // them.
                        type = Class.forName(className, false, loader);
                    } catch (ClassNotFoundException | LinkageError e) {
                        continue;
                    }
                    if (type.isAnnotationPresent(Mod.class)) found.add(type);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mods", e);
        }
        // Finding no mod is an error here, whereas Forge still starts with only itself loaded.
        if (found.isEmpty()) throw new IllegalStateException("No @Mod class found beside a META-INF/mods.toml");
        return found;
    }

    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(entry -> entry.getName()).filter(StandInLauncher::isClassFile)
                        .forEach(name -> names.add(name.substring(0, name.length() - 6).replace('/', '.')));
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(path -> root.relativize(path).toString().replace(File.separatorChar, '/'))
                        .filter(StandInLauncher::isClassFile)
                        .forEach(name -> names.add(name.substring(0, name.length() - 6).replace('/', '.')));
            }
        }
        return names;
    }

    private static boolean isClassFile(String name) {
        return name.endsWith(".class") && !name.equals("module-info.class") && !name.startsWith("META-INF/");
    }
}
