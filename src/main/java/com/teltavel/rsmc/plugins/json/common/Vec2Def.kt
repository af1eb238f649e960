package com.teltavel.rsmc.plugins.json.common

import net.minecraft.world.phys.Vec2

fun Vec2.toDef() = Vec2Def(f_82470_, f_82471_)
