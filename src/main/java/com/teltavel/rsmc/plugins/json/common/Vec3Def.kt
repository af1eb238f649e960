package com.teltavel.rsmc.plugins.json.common

import net.minecraft.world.phys.Vec3

fun Vec3.toDef() = Vec3Def(f_82479_, f_82480_, f_82481_)
