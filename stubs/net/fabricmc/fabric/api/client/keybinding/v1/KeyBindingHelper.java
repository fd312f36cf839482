// Stand-in for Fabric API's KeyBindingHelper: the registered keys, which a host presses.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public class KeyBindingHelper {
    public static final List<class_304> KEYS = new ArrayList<>();

    /**
     * Duplicates are kept; Fabric throws on a repeated translation key.
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        KEYS.add(binding);
        return binding;
    }
}
