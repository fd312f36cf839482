// Stand-in for Minecraft's ItemStack (intermediary class_1799): a tool kind with its mining speed
// and the wear it took, or empty (null kind).
package net.minecraft;

public class class_1799 {
    final String tool;
    private final float speed;
    public int damage;

    public class_1799(String tool, float speed) {
        this.tool = tool;
        this.speed = speed;
    }

    /** Whether the block is mined with this tool kind. */
    public boolean method_7951(class_2680 state) {
        return tool != null && tool.equals(state.method_26204().tool);
    }

    public float method_7924(class_2680 state) {
        return method_7951(state) ? speed : 1.0f;
    }

    /** After mining a block with it: it wears by one. */
    public void method_7952(class_1937 world, class_2680 state, class_2338 pos, class_1657 miner) {
        // Wears even an empty stack, unlike the game.
        damage++;
    }
}
