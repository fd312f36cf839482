// Stand-in for Minecraft's PlayerEntity (intermediary class_1657); a host sets its fields.
package net.minecraft;

import java.util.UUID;

public class class_1657 {
    public UUID uuid = UUID.randomUUID();
    public boolean sneaking;
    public class_1799 mainHand = new class_1799(null, 1.0f);
    public class_243 look = new class_243(0, 0, -1);
    public String shown; // the last message shown

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    /**
     * tickDelta is ignored and the stored look is returned; Minecraft computes this vector from
     * the player's pitch and yaw.
     */
    public class_243 method_5828(float tickDelta) {
        return look;
    }

    public void method_7353(class_2561 text, boolean actionBar) {
        shown = text.toString();
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + shown);
    }
}
