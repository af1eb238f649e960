/*
 * Collects vanilla Option objects for a config screen, each bound to a Forge config value that is
 * saved right after it changes, or for text fields, when lostFocus fires. Keys are the section
 * path joined with dots, followed by the entry name. A nested section is built as soon as invoke
 * runs, and its options are carried by a button that opens a ScreenModConfig. A builder exists
 * only inside of(), which runs the block and returns the collected list.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.client.gui.interfaces.LostFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.Tickable
import com.teltavel.rsmc.toColor
import net.minecraft.client.CycleOption
import net.minecraft.client.Minecraft
import net.minecraft.client.Option
import net.minecraft.client.Options
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.Button
import net.minecraft.client.gui.components.EditBox
import net.minecraft.network.chat.CommonComponents
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue
import net.minecraftforge.common.ForgeConfigSpec.EnumValue
import net.minecraftforge.common.ForgeConfigSpec.IntValue

/**
 * Builds the options of a config screen. [keys] is the path of the section; [getKey] names its entries, and each
 * sub-section ([invoke]) becomes a button opening a config screen of its own.
 */
class OptionBuilder private constructor(private val keys: List<String>) {
    private val options = mutableListOf<Option>()

    /**
     * E.g. keys [a, b] with name c give a.b.c; with no keys, the key is the name alone.
     */
    fun getKey(name: String) = (keys + name).joinToString(".")

    fun add(option: Option) {
        options += option
    }

    operator fun invoke(name: String, block: OptionBuilder.() -> Unit) {
        val key = getKey(name)
        // The sub-section's options are built once, now; each press opens a new screen over that
        // same list.
        val subOptions = of(keys + name, block)
        buttonOption(key) {
            val mc = Minecraft.m_91087_()
            // The new screen is titled by the translated section key.
            mc.m_91152_(ScreenModConfig(TranslatableComponent(key), subOptions, mc.f_91080_))
        }
    }

    fun buttonOption(key: String, onPress: () -> Unit) = add(object : Option(key) {
        override fun createButton(options: Options, x: Int, y: Int, width: Int): AbstractWidget =
            Button(x, y, width, 20, caption) { onPress() }
    })

    fun booleanOption(key: String, value: BooleanValue) = add(object : Option(key) {
        private fun label() = CommonComponents.m_130663_(caption, value.get())

        override fun createButton(options: Options, x: Int, y: Int, width: Int): AbstractWidget =
            Button(x, y, width, 20, label()) {
                // Flip and save, then relabel the pressed button so its caption shows the new
                // state.
                value.set(!value.get())
                value.save()
                it.message = label()
            }
    })

    /**
     * The choices are every constant of the enum, taken from the current value's declaring class.
     */
    fun <T : Enum<T>> enumOption(key: String, value: EnumValue<T>) = add(
        CycleOption.m_167737_(
            key,
            value.get().declaringJavaClass.enumConstants.toList(),
            OptionBuilderEnumOptionClosure,
            OptionBuilderEnumOptionClosure2(value),
            OptionBuilderEnumOptionClosure3(value),
        )
    )

    fun stringOption(key: String, value: ConfigValue<String>) = add(TextOption(key, value.get()) { text ->
        value.set(text)
        value.save()
    })

    /**
     * Text that toColor() rejects is dropped, and the config keeps its old value.
     */
    fun colorOption(key: String, value: ConfigValue<String>) = add(TextOption(key, value.get()) { text ->
        if (text.toColor() != null) {
            value.set(text)
            value.save()
        }
    })

    /**
     * Text is trimmed and parsed; a non-number is ignored and a number is clamped, e.g. " 300"
     * with 0..255 stores 255.
     */
    fun intOption(key: String, value: IntValue, min: Int, max: Int) = add(TextOption(key, value.get().toString()) { text ->
        text.trim().toIntOrNull()?.let {
            value.set(it.coerceIn(min, max))
            value.save()
        }
    })

    // The vanilla ProgressOption is a slider; the ranges here reach Int.MAX_VALUE, so the value is typed in as well.
    fun progressOption(key: String, min: Int, max: Int, value: IntValue) = intOption(key, value, min, max)

    /** A text field; what was typed is stored when the screen closes. */
    private class TextOption(key: String, private val initial: String, private val store: (String) -> Unit) :
        Option(key), Tickable, LostFocusEvent {
        // Set by createButton; it stays null until the field exists, so tick and lostFocus do
        // nothing before then.
        private var box: EditBox? = null

        override fun createButton(options: Options, x: Int, y: Int, width: Int): AbstractWidget =
            EditBox(Minecraft.m_91087_().f_91062_, x, y, width, 20, caption).also {
                // Prefilled with the value read when the option was built, not when the field is
                // created.
                it.m_94144_(initial)
                box = it
            }

        override fun tick() {
            box?.m_94120_()
        }

        override fun lostFocus() {
            // Hands over whatever is in the box; each store lambda decides what to keep.
            box?.let { store(it.m_94155_()) }
        }
    }

    companion object {
        fun of(keys: List<String>, block: OptionBuilder.() -> Unit): List<Option> =
            OptionBuilder(keys).apply(block).options
    }
}
