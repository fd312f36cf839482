// Stand-in for Minecraft's MinecraftClient (intermediary class_310).
package net.minecraft;

public class class_310 {
    public class_746 field_1724; // the client's player, null outside a world
}
