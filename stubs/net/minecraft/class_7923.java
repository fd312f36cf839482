// Stand-in for Minecraft's Registries (intermediary class_7923): the block registry's id lookup.
package net.minecraft;

public class class_7923 {
    public static final class_7923 field_41175 = new class_7923();

    public class_2960 method_10221(class_2248 block) {
        return block.id;
    }
}
