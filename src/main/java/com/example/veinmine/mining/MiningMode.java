/*
 * Lists the selectable mining shapes in the order the mode-switch key cycles through them, each
 * with a translatable message.
 */
package com.example.veinmine.mining;

import net.minecraft.class_2561;

public enum MiningMode {
    VEIN,
    TUNNEL_3X3,
    EXCAVATE_5X5,
    STAIRCASE,
    BRANCH_MINE,
    SHAFT;
    
    public MiningMode next() {
        MiningMode[] modes = values();
        // Wraps past the last constant: SHAFT has ordinal 5, and (5 + 1) % 6 = 0 gives VEIN.
        // Reordering the constants changes the cycle.
        return modes[(ordinal() + 1) % modes.length];
    }
    
    public class_2561 getMessage() {
        return switch (this) {
            case VEIN -> class_2561.method_43471("message.veinmine.mode.vein");
            case TUNNEL_3X3 -> class_2561.method_43471("message.veinmine.mode.tunnel_3x3");
            case EXCAVATE_5X5 -> class_2561.method_43471("message.veinmine.mode.excavate_5x5");
            case STAIRCASE -> class_2561.method_43471("message.veinmine.mode.staircase");
            case BRANCH_MINE -> class_2561.method_43471("message.veinmine.mode.branch_mine");
            case SHAFT -> class_2561.method_43471("message.veinmine.mode.shaft");
        };
    }
}
