/*
 * Helpers that turn a block or block state into its registry id string and test that string
 * against a set of ids.
 */
package com.example.veinmine.util;

import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

public class BlockUtils {
    public static String getBlockId(class_2248 block) {
        return class_7923.field_41175.method_10221(block).toString();
    }
    
    /**
     * Delegates through the state's block, so every state of the same block yields the same id.
     */
    public static String getBlockId(class_2680 state) {
        return getBlockId(state.method_26204());
    }
    
    /**
     * Exact string match, so set entries must use the same form that getBlockId returns.
     */
    public static boolean isBlacklisted(String blockId, Set<String> blacklist) {
        return blacklist.contains(blockId);
    }
}
