/*
 * Small read-only interfaces, each exposing one resource: an armour set, a level with experience,
 * hide with leather, a seed, a harvest item or a raw resource item.
 */
package com.teltavel.rsmc.library.kit.provider

import com.teltavel.rsmc.library.kit.ArmorSet
import net.minecraft.world.item.Item

interface ArmorSetProvider { val armorSet: ArmorSet }
interface LevelAndExpProvider { val level: Int; val experience: Double }
interface HideAndLeatherProvider { val hide: Item; val leather: Item }
interface SeedProvider { val seed: Item }
interface HarvestProvider { val harvest: Item }
interface RawResourceProvider { val rawResource: Item }
