// Stand-in for Minecraft's Blocks (intermediary class_2246): the blocks the mod names, plus air and
// stone for the worlds that hosts build.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", 0f, null);
    public static final class_2248 field_10340 = new class_2248("stone", 1.5f, "pickaxe");
    public static final class_2248 field_10442 = new class_2248("diamond_ore", 3f, "pickaxe");
    public static final class_2248 field_29029 = new class_2248("deepslate_diamond_ore", 4.5f, "pickaxe");
    public static final class_2248 field_10013 = new class_2248("emerald_ore", 3f, "pickaxe");
    public static final class_2248 field_29220 = new class_2248("deepslate_emerald_ore", 4.5f, "pickaxe");
    public static final class_2248 field_10571 = new class_2248("gold_ore", 3f, "pickaxe");
    public static final class_2248 field_29026 = new class_2248("deepslate_gold_ore", 4.5f, "pickaxe");
    public static final class_2248 field_23077 = new class_2248("nether_gold_ore", 3f, "pickaxe");
    public static final class_2248 field_10212 = new class_2248("iron_ore", 3f, "pickaxe");
    public static final class_2248 field_29027 = new class_2248("deepslate_iron_ore", 4.5f, "pickaxe");
    public static final class_2248 field_27120 = new class_2248("copper_ore", 3f, "pickaxe");
    public static final class_2248 field_29221 = new class_2248("deepslate_copper_ore", 4.5f, "pickaxe");
    public static final class_2248 field_10080 = new class_2248("redstone_ore", 3f, "pickaxe");
    public static final class_2248 field_29030 = new class_2248("deepslate_redstone_ore", 4.5f, "pickaxe");
    public static final class_2248 field_10090 = new class_2248("lapis_ore", 3f, "pickaxe");
    public static final class_2248 field_29028 = new class_2248("deepslate_lapis_ore", 4.5f, "pickaxe");
    public static final class_2248 field_10418 = new class_2248("coal_ore", 3f, "pickaxe");
    public static final class_2248 field_29219 = new class_2248("deepslate_coal_ore", 4.5f, "pickaxe");
    public static final class_2248 field_22109 = new class_2248("ancient_debris", 30f, "pickaxe");
    public static final class_2248 field_10213 = new class_2248("nether_quartz_ore", 3f, "pickaxe");
    public static final class_2248 field_9987 = new class_2248("bedrock", -1f, null);
    public static final class_2248 field_10540 = new class_2248("obsidian", 50f, "pickaxe");
    public static final class_2248 field_22423 = new class_2248("crying_obsidian", 50f, "pickaxe");
    public static final class_2248 field_10260 = new class_2248("spawner", 5f, "pickaxe");
    public static final class_2248 field_10164 = new class_2248("lava", 100f, null);
    public static final class_2248 field_10382 = new class_2248("water", 100f, null);
    public static final class_2248 field_10375 = new class_2248("tnt", 0f, null);
    public static final class_2248 field_23152 = new class_2248("respawn_anchor", 50f, "pickaxe");
}
