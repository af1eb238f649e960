// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.Minecraft), written from the mod's calls; not the maker's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.gui.ForgeIngameGui;

/**
 * The one client. There is no window and no renderer: the public fields (player, level, screen, options, font,
 * textureManager, gui, camera entity) hold what the example or tests set, and setScreen really opens and
 * initialises screens at the size of the stand-in {@link Window} (854 x 480 at GUI scale 2 unless changed).
 */
public class Minecraft {
    private static Minecraft instance;

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen */
    public Screen f_91080_;
    /** options */
    public Options f_91066_ = new Options();
    /** font */
    public Font f_91062_ = new Font();
    /** textureManager */
    public TextureManager f_90987_;
    /** gui (Forge's in-game HUD) */
    public ForgeIngameGui f_91065_;
    /** cameraEntity */
    public Entity f_91075_;
    /** gameMode */
    public MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    /** keyboardHandler */
    public final KeyboardHandler f_91068_;
    private final Window window = new Window(854, 480, 2);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();

    // The stand-in has no resource packs; textures that need files read them from the classpath (SimpleTexture).
    private final ResourceManager resourceManager = new ResourceManager() {
    };

    protected Minecraft() {
        this.f_90987_ = new TextureManager(resourceManager);
        this.f_91065_ = new ForgeIngameGui(this);
        this.f_91068_ = new KeyboardHandler(this);
    }

    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return getInstance();
    }

    public LocalPlayer getPlayer() {
        return f_91074_;
    }

    public void setPlayer(LocalPlayer player) {
        this.f_91074_ = player;
    }

    public Screen getScreen() {
        return f_91080_;
    }

    public Options getOptions() {
        return f_91066_;
    }

    public Font getFont() {
        return f_91062_;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** getCameraEntity */
    public Entity m_91288_() {
        return f_91075_;
    }

    /** setCameraEntity */
    public void m_91118_(Entity entity) {
        this.f_91075_ = entity;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** setScreen: the old screen is told it was removed; the new one is initialised at the GUI-scaled window size. */
    public void m_91152_(Screen screen) {
        Screen old = this.f_91080_;
        if (old != null && old != screen) {
            old.m_7861_();
        }
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    public void setScreen(Screen screen) {
        m_91152_(screen);
    }
}
