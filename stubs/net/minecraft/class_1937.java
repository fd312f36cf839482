// Stand-in for Minecraft's World (intermediary class_1937): positions to states, air where nothing
// was placed; drops are kept as text, and a host may protect positions from players.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> states = new HashMap<>();
    public final Set<class_2338> protectedPositions = new HashSet<>();
    public final List<String> drops = new ArrayList<>(); // block id, and " with " the tool kind when one was used

    public void set(class_2338 pos, class_2248 block) {
        states.put(pos, block.method_9564());
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Block entities are not modelled. */
    public class_2586 method_8321(class_2338 pos) {
        // Always null, unlike the game, which returns the block entity there.
        return null;
    }

    /** Whether the player may change the block there. */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return !protectedPositions.contains(pos);
    }

    /** Breaks the block, dropping it as with a bare hand when asked; false when there was none. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1657 breaker) {
        class_2680 state = states.remove(pos);
        if (state != null && drop) {
            drops.add(state.method_26204().id.toString());
        }
        return state != null;
    }
}
