// Stand-in for Minecraft/Forge/Mojang (net.minecraft.network.chat.CommonComponents), written from the mod's calls; not the maker's code.
package net.minecraft.network.chat;

/** Shared button texts. */
public class CommonComponents {
    /** GUI_DONE ("gui.done"): the config screen's button when it has no parent screen. */
    public static final Component f_130655_ = new TranslatableComponent("gui.done");
    /** GUI_BACK ("gui.back"): the config screen's button when it returns to a parent screen. */
    public static final Component f_130660_ = new TranslatableComponent("gui.back");
    public static final Component GUI_DONE = f_130655_;
    public static final Component GUI_BACK = f_130660_;
    /** OPTION_ON ("options.on") */
    public static final Component f_130653_ = new TranslatableComponent("options.on");
    /** OPTION_OFF ("options.off") */
    public static final Component f_130654_ = new TranslatableComponent("options.off");

    /** optionStatus: "caption: ON/OFF", as a boolean option's button reads. */
    public static Component m_130663_(Component caption, boolean on) {
        return new TranslatableComponent("options.generic_value", caption, on ? f_130653_ : f_130654_);
    }
}
