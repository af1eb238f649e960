package com.teltavel.rsmc.screen.config

import net.minecraft.client.Option
import net.minecraft.client.Options
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraftforge.common.ForgeConfigSpec.EnumValue

// The three parts of an enum option's CycleOption: the value's label, the getter and the setter of the config value.
internal object OptionBuilderEnumOptionClosure : (Enum<*>) -> Component {
    override fun invoke(value: Enum<*>): Component = TextComponent(value.name)
}

internal class OptionBuilderEnumOptionClosure2<T : Enum<T>>(private val value: EnumValue<T>) : (Options) -> T {
    override fun invoke(options: Options): T = value.get()
}

internal class OptionBuilderEnumOptionClosure3<T : Enum<T>>(private val value: EnumValue<T>) : (Options, Option, T) -> Unit {
    override fun invoke(options: Options, option: Option, newValue: T) {
        value.set(newValue)
        value.save()
    }
}
