// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.item.Items), written from the mod's calls; not the maker's code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

/**
 * The vanilla items the mod names, as real Item instances. Each gets its registry name here; the
 * item registry (ForgeRegistries.ITEMS) takes these constants in under those names.
 *
 * The mod names most of them by SRG name only. Where the call sites make the item plain (a creeper
 * drops f_42403_, raw f_42579_ cooks into f_42580_ and is dropped by cows, ...) it gets that
 * vanilla id; these ids are read off the mod's use, not looked up. Constants whose item the call
 * sites do not tell get an id made from their SRG name ("minecraft:f_42414_").
 * An SRG constant that is the same item as a Mojang-named one is the same instance.
 */
public class Items {
    private static Item register(String path, Item.Properties properties) {
        Item item = new Item(properties);
        item.setRegistryName(new ResourceLocation("minecraft", path));
        return item;
    }

    private static Item register(String path) {
        return register(path, new Item.Properties());
    }

    public static final Item AIR = register("air");

    // Named by the mod with their Mojang names
    public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
    public static final Item GLASS = register("glass");
    public static final Item FIREWORK_ROCKET = register("firework_rocket");
    public static final Item GHAST_TEAR = register("ghast_tear");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");
    public static final Item SPIDER_EYE = register("spider_eye");
    public static final Item STRING = register("string");

    // SRG-named, item read off the call sites
    /** Raw iron (smelts with iron ore into iron). */
    public static final Item f_151050_ = register("raw_iron");
    /** Raw copper (smelts with copper ore). */
    public static final Item f_151051_ = register("raw_copper");
    /** Raw gold (smelts with gold ore). */
    public static final Item f_151053_ = register("raw_gold");
    /** White wool (sheep drop and sheep task icon). */
    public static final Item f_41870_ = register("white_wool");
    /** Kelp (cooks into dried kelp, f_42576_). */
    public static final Item f_41910_ = register("kelp");
    /** Stick (anvil ingredient 's'; numbered just before feather and gunpowder). */
    public static final Item f_42398_ = register("stick");
    /** Feather (chicken drop and chicken task icon). */
    public static final Item f_42402_ = register("feather");
    /** Gunpowder (creeper drop). */
    public static final Item f_42403_ = register("gunpowder");
    /** Wheat (numbered in the run stick .. gunpowder, wheat seeds, wheat). */
    public static final Item f_42405_ = register("wheat");
    /** Golden apple (icon of the "life" charm; numbered ten before the bucket, the signs between). */
    public static final Item f_42436_ = register("golden_apple");
    /** Bucket (given back when a bucket of sand is smelted). */
    public static final Item f_42446_ = BUCKET;
    /** Snowball (snow golem drop). */
    public static final Item f_42452_ = register("snowball", new Item.Properties().stacksTo(16));
    /** Leather (cow task icon). */
    public static final Item f_42454_ = register("leather");
    /** Raw porkchop (pig drop, cooks into f_42486_). */
    public static final Item f_42485_ = register("porkchop");
    /** Cooked porkchop. */
    public static final Item f_42486_ = register("cooked_porkchop");
    /** Slime ball (slime drop). */
    public static final Item f_42518_ = register("slime_ball");
    /** Raw cod (cooks into the mod's cooked cod). */
    public static final Item f_42526_ = register("cod");
    /** Raw salmon (cooks into the mod's cooked salmon; fish task icon). */
    public static final Item f_42527_ = register("salmon");
    /** Ink sac (squid drop). */
    public static final Item f_42532_ = register("ink_sac");
    /** Red bed (icon of the "homeport" charm; numbered nine before beef). */
    public static final Item f_42570_ = register("red_bed", new Item.Properties().stacksTo(1));
    /** Dried kelp (cooked from kelp). */
    public static final Item f_42576_ = register("dried_kelp");
    /** Raw beef (cow drop, cooks into f_42580_). */
    public static final Item f_42579_ = register("beef");
    /** Cooked beef. */
    public static final Item f_42580_ = register("cooked_beef");
    /** Raw chicken (chicken drop, cooks into f_42582_). */
    public static final Item f_42581_ = register("chicken");
    /** Cooked chicken. */
    public static final Item f_42582_ = register("cooked_chicken");
    /** Rotten flesh (cooks into leather). */
    public static final Item f_42583_ = ROTTEN_FLESH;
    /** Ender pearl (enderman drop). */
    public static final Item f_42584_ = register("ender_pearl", new Item.Properties().stacksTo(16));
    /** Spider eye (cave spider drop, antipoison ingredient). */
    public static final Item f_42591_ = SPIDER_EYE;
    /** Raw mutton (sheep drop, cooks into f_42659_). */
    public static final Item f_42658_ = register("mutton");
    /** Cooked mutton. */
    public static final Item f_42659_ = register("cooked_mutton");
    /** Raw rabbit (the remaining raw meat that cooks, into f_42698_). */
    public static final Item f_42697_ = register("rabbit");
    /** Cooked rabbit. */
    public static final Item f_42698_ = register("cooked_rabbit");
    /** Phantom membrane (phantom drop). */
    public static final Item f_42714_ = register("phantom_membrane");

    // SRG-named, item not told by the call sites: ids made from the SRG name
    /** Dropped by slimes. */
    public static final Item f_42000_ = register("f_42000_");
    /** Dropped by the mod's fire block. */
    public static final Item f_42414_ = register("f_42414_");
    /** Dropped by dragons. */
    public static final Item f_42502_ = register("f_42502_");
    /** Rabbit task icon. */
    public static final Item f_42649_ = register("f_42649_");
    /** Cooks into f_42674_. */
    public static final Item f_42620_ = register("f_42620_");
    /** Cooked from f_42620_. */
    public static final Item f_42674_ = register("f_42674_");
    /** Cooks into f_42731_. */
    public static final Item f_42730_ = register("f_42730_");
    /** Cooked from f_42730_. */
    public static final Item f_42731_ = register("f_42731_");

    // The vanilla woods' blocks (Blocks) have their block items under the same names: the mod uses the logs as items
    private static final java.util.Map<ResourceLocation, Item> WOOD_BLOCK_ITEMS = new java.util.LinkedHashMap<>();

    static {
        for (String wood : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"}) {
            for (String form : new String[]{"%s_log", "stripped_%s_log", "%s_wood", "stripped_%s_wood", "%s_planks"}) {
                ResourceLocation id = new ResourceLocation("minecraft", String.format(form, wood));
                Item item = new BlockItem(net.minecraft.world.level.block.Blocks.getVanillaBlocks().get(id), new Item.Properties());
                item.setRegistryName(id);
                WOOD_BLOCK_ITEMS.put(id, item);
            }
        }
    }

    /** The crafting table's block item (the artisan table's guide and recipe show a crafting table). */
    public static final Item CRAFTING_TABLE = new BlockItem(net.minecraft.world.level.block.Blocks.CRAFTING_TABLE, new Item.Properties())
            .setRegistryName(new ResourceLocation("minecraft", "crafting_table"));

    /** The vanilla wood block items by id. */
    public static java.util.Map<ResourceLocation, Item> getWoodBlockItems() {
        return java.util.Collections.unmodifiableMap(WOOD_BLOCK_ITEMS);
    }
}
