// Stand-in for Minecraft's World (intermediary class_1937): positions to states, air where nothing
// was placed.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> states = new HashMap<>();

    public void set(class_2338 pos, class_2248 block) {
        states.put(pos, block.method_9564());
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Breaks the block (drops are not modelled); false when there was none. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1657 breaker) {
        return states.remove(pos) != null;
    }
}
