// Stand-in for Minecraft's KeyBinding (intermediary class_304); a host presses and releases it.
package net.minecraft;

public class class_304 {
    public final String translationKey, category;
    public final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public void setPressed(boolean pressed) {
        // Counts presses; Minecraft counts in onKeyPressed, not setPressed.
        if (pressed && !this.pressed) {
            timesPressed++;
        }
        this.pressed = pressed;
    }

    /** Is it held. */
    public boolean method_1434() {
        return pressed;
    }

    /** Was it pressed: true once per press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
