/*
 * Sorts blocks against two fixed sets and ranks them for mining. isValuableBlock and
 * isDangerousBlock are plain set lookups. hasValuableBlocksNearby applies the valuable lookup to
 * every block in a cube around a position, and getMiningPriority gives each valuable block a rank
 * from 2 to 10 and every other block 1. All state is static and immutable, so the methods need no
 * setup.
 */
package com.example.veinmine.util;

import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class SmartMiningHelper {
    // Set of valuable blocks that are worth mining fully
    private static final Set<class_2248> VALUABLE_BLOCKS = Set.of(
        class_2246.field_10442,
        class_2246.field_29029,
        class_2246.field_10013,
        class_2246.field_29220,
        class_2246.field_10571,
        class_2246.field_29026,
        class_2246.field_23077,
        class_2246.field_10212,
        class_2246.field_29027,
        class_2246.field_27120,
        class_2246.field_29221,
        class_2246.field_10080,
        class_2246.field_29030,
        class_2246.field_10090,
        class_2246.field_29028,
        class_2246.field_10418,
        class_2246.field_29219,
        class_2246.field_22109,
        class_2246.field_10213
    );
    
    // Set of dangerous blocks that might cause damage or issues
    private static final Set<class_2248> DANGEROUS_BLOCKS = Set.of(
        class_2246.field_9987,
        class_2246.field_10540,
        class_2246.field_22423,
        class_2246.field_10260,
        class_2246.field_10164,
        class_2246.field_10382,
        class_2246.field_10375,
        class_2246.field_23152
    );
    
    /**
     * Set.of builds an immutable set, so membership cannot change at run time. Passing a null
     * block makes contains throw NullPointerException.
     */
    public static boolean isValuableBlock(class_2248 block) {
        return VALUABLE_BLOCKS.contains(block);
    }
    
    /**
     * No other method in this class reads DANGEROUS_BLOCKS; this check is its only use.
     */
    public static boolean isDangerousBlock(class_2248 block) {
        return DANGEROUS_BLOCKS.contains(block);
    }
    
    /**
     * Visits 125 positions, with offsets from -2 to 2 on each axis and the center itself included.
     * It stops at the first valuable block and compares only the block type, not the state's
     * properties.
     */
    public static boolean hasValuableBlocksNearby(class_1937 world, class_2338 center) {
        // Check surrounding blocks within a 5x5x5 area
        for(int x = -2; x <= 2; x++) {
            for(int y = -2; y <= 2; y++) {
                for(int z = -2; z <= 2; z++) {
                    // For a center of (10, 64, 10) and offsets (-2, 2, 0), this gives (8, 66, 10).
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    if(isValuableBlock(state.method_26204())) {
                        return true;
                    }
                }
            }
        }
        // Reached only when all 125 positions hold non-valuable blocks.
        return false;
    }
    
    /**
     * Checks run top to bottom, the first match returns, and blocks are compared by identity. All
     * 19 members of VALUABLE_BLOCKS appear here, so each of them ranks at least 2.
     */
    public static int getMiningPriority(class_2248 block) {
        if(block == class_2246.field_10442 || block == class_2246.field_29029) return 10;
        if(block == class_2246.field_10013 || block == class_2246.field_29220) return 9;
        if(block == class_2246.field_22109) return 8;
        if(block == class_2246.field_10571 || block == class_2246.field_29026 || block == class_2246.field_23077) return 7;
        if(block == class_2246.field_10212 || block == class_2246.field_29027) return 6;
        if(block == class_2246.field_10080 || block == class_2246.field_29030) return 5;
        if(block == class_2246.field_10090 || block == class_2246.field_29028) return 4;
        if(block == class_2246.field_27120 || block == class_2246.field_29221) return 3;
        if(block == class_2246.field_10418 || block == class_2246.field_29219) return 2;
        // field_10213 gets the same rank 2 as the pair above through its own separate check.
        if(block == class_2246.field_10213) return 2;
        return 1; // Default priority for other blocks
    }
}
