// Stand-in for Minecraft's Block (intermediary class_2248): its id, hardness and the tool kind
// that mines it (null for none), with its one state.
package net.minecraft;

public class class_2248 extends class_4970 {
    final class_2960 id;
    final float hardness;
    final String tool;
    private final class_2680 state = new class_2680(this);

    public class_2248(String path, float hardness, String tool) {
        this.id = class_2960.method_60655("minecraft", path);
        this.hardness = hardness;
        this.tool = tool;
    }

    /** The default state. */
    public class_2680 method_9564() {
        return state;
    }

    /** After a player broke it: it drops as the tool gives. */
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        // Logs a string; Minecraft instead drops loot-table items.
        world.drops.add(id + " with " + tool.tool);
    }
}
