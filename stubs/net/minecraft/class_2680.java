// Stand-in for Minecraft's BlockState (intermediary class_2680).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    /** Hardness; negative for unbreakable blocks. */
    public float method_26214(class_1922 view, class_2338 pos) {
        return block.hardness;
    }
}
