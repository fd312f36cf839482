/*
 * Turns a broken block and the player's mining mode into a list of further positions to break,
 * without breaking anything itself. findBlocksToMine dispatches on the mode: VEIN flood-fills
 * connected blocks of the same type, while the other modes lay out a fixed shape relative to the
 * start. Three of those shapes (tunnel, staircase and branches) are also oriented by the player's
 * horizontal facing. Shape modes skip air but otherwise keep any block type; filtering by tool,
 * danger and blacklist is left to the caller.
 */
package com.example.veinmine.mining;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class MiningHandler {
    
    /**
     * Caps only the vein search; the shape modes are bounded by their own loops (at most 45, 74,
     * 16, 36 and 40 positions), and the caller applies its configured limit on top.
     */
    private static final int MAX_BLOCKS = 64;
    
    public static List<class_2338> findBlocksToMine(class_1937 world, class_2338 startPos, class_2248 targetBlock, 
                                                  MiningMode mode, class_3222 player) {
        // The switch expression over the enum has no default, so adding a MiningMode constant
        // fails to compile until a case is added here.
        return switch (mode) {
            case VEIN -> findVeinBlocks(world, startPos, targetBlock);
            case TUNNEL_3X3 -> findTunnel3x3Blocks(world, startPos, player);
            case EXCAVATE_5X5 -> findExcavate5x5Blocks(world, startPos, player);
            case STAIRCASE -> findStaircaseBlocks(world, startPos, player);
            case BRANCH_MINE -> findBranchMineBlocks(world, startPos, player);
            case SHAFT -> findShaftBlocks(world, startPos);
        };
    }
    
    private static class_2350 getPlayerFacingDirection(class_3222 player) {
        class_243 lookDirection = player.method_5828(1.0f);
        // The vertical part of the look vector is replaced by 0, so a steep look up or down still
        // gives a horizontal direction whenever the look has any horizontal part.
        return class_2350.method_10142(lookDirection.field_1352, 0, lookDirection.field_1350);
    }
    
    /**
     * Breadth-first search over the six face neighbours, following only blocks identical to
     * targetBlock; positions are marked visited when queued, so none is queued twice. The start is
     * taken without a type check and counts toward MAX_BLOCKS before it is removed, so a vein of
     * 100 connected blocks yields 63 positions.
     */
    private static List<class_2338> findVeinBlocks(class_1937 world, class_2338 startPos, class_2248 targetBlock) {
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();
        List<class_2338> result = new ArrayList<>();
        
        queue.add(startPos);
        visited.add(startPos);
        
        while (!queue.isEmpty() && result.size() < MAX_BLOCKS) {
            class_2338 pos = queue.poll();
            result.add(pos);
            
            // Check all 6 directions
            for (class_2350 direction : class_2350.values()) {
                class_2338 adjacentPos = pos.method_10093(direction);
                
                if (!visited.contains(adjacentPos)) {
                    class_2680 adjacentState = world.method_8320(adjacentPos);
                    
                    if (adjacentState.method_26204() == targetBlock) {
                        queue.add(adjacentPos);
                        visited.add(adjacentPos);
                    }
                }
            }
        }
        
        // Remove the starting position as it gets broken separately
        result.remove(0);
        return result;
    }
    
    /**
     * Builds five slices, starting one block ahead of startPos along the facing, each a 3x3 square
     * centred on the line through startPos. For a facing toward +x from (0,64,0) that covers x
     * 1..5, y 63..65 and z -1..1.
     */
    private static List<class_2338> findTunnel3x3Blocks(class_1937 world, class_2338 startPos, class_3222 player) {
        List<class_2338> result = new ArrayList<>();
        class_2350 facing = getPlayerFacingDirection(player);
        
        // Mine a 3x3 tunnel extending forward
        for (int depth = 1; depth <= 5; depth++) {
            class_2338 basePos = startPos.method_10079(facing, depth);
            
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    class_2338 pos;
                    // For the two facings tested here the square spreads in x, and for the others
                    // in z, which keeps it across the tunnel's axis.
                    if (facing == class_2350.field_11043 || facing == class_2350.field_11035) {
                        pos = basePos.method_10069(x, y, 0);
                    } else {
                        pos = basePos.method_10069(0, y, x);
                    }
                    
                    if (!pos.equals(startPos) && world.method_8320(pos).method_26204() != class_2246.field_10124) {
                        result.add(pos);
                    }
                }
            }
        }
        
        return result;
    }
    
    /**
     * A box with x and z from -2 to 2 and y from -1 to 1 around startPos, independent of facing.
     * That is 75 positions minus the centre, so at most 74, which is more than the default limit
     * of 64; the caller's cap can therefore cut it short in x-major loop order.
     */
    private static List<class_2338> findExcavate5x5Blocks(class_1937 world, class_2338 startPos, class_3222 player) {
        List<class_2338> result = new ArrayList<>();
        
        // Mine a 5x5 area centered on the block
        for (int x = -2; x <= 2; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -2; z <= 2; z++) {
                    if (x == 0 && y == 0 && z == 0) continue; // Skip the center block
                    
                    class_2338 pos = startPos.method_10069(x, y, z);
                    if (world.method_8320(pos).method_26204() != class_2246.field_10124) {
                        result.add(pos);
                    }
                }
            }
        }
        
        return result;
    }
    
    private static List<class_2338> findStaircaseBlocks(class_1937 world, class_2338 startPos, class_3222 player) {
        List<class_2338> result = new ArrayList<>();
        class_2350 facing = getPlayerFacingDirection(player);
        
        // Mine a staircase going down
        for (int step = 1; step <= 8; step++) {
            // Step n lies n blocks ahead and n blocks down, so step 3 is three forward and three
            // below startPos. The block above each step is cleared too, so eight steps give up to
            // 16 positions.
            class_2338 stepPos = startPos.method_10079(facing, step).method_10087(step);
            
            if (world.method_8320(stepPos).method_26204() != class_2246.field_10124) {
                result.add(stepPos);
            }
            
            // Clear headroom
            class_2338 headroom = stepPos.method_10084();
            if (world.method_8320(headroom).method_26204() != class_2246.field_10124) {
                result.add(headroom);
            }
        }
        
        return result;
    }
    
    private static List<class_2338> findBranchMineBlocks(class_1937 world, class_2338 startPos, class_3222 player) {
        List<class_2338> result = new ArrayList<>();
        class_2350 facing = getPlayerFacingDirection(player);
        class_2350 left = facing.method_10160();
        class_2350 right = facing.method_10170();
        
        // Main tunnel
        for (int depth = 1; depth <= 6; depth++) {
            class_2338 pos = startPos.method_10079(facing, depth);
            if (world.method_8320(pos).method_26204() != class_2246.field_10124) {
                result.add(pos);
            }
            // Clear headroom
            class_2338 headroom = pos.method_10084();
            if (world.method_8320(headroom).method_26204() != class_2246.field_10124) {
                result.add(headroom);
            }
        }
        
        // Side branches every 3 blocks
        for (int mainStep = 3; mainStep <= 6; mainStep += 3) {
            // mainStep takes only the values 3 and 6, so two pairs of branches open from the main
            // tunnel, each reaching three blocks to either side at two blocks high.
            class_2338 branchStart = startPos.method_10079(facing, mainStep);
            
            // Left branch
            for (int sideStep = 1; sideStep <= 3; sideStep++) {
                class_2338 leftPos = branchStart.method_10079(left, sideStep);
                if (world.method_8320(leftPos).method_26204() != class_2246.field_10124) {
                    result.add(leftPos);
                }
                class_2338 leftHeadroom = leftPos.method_10084();
                if (world.method_8320(leftHeadroom).method_26204() != class_2246.field_10124) {
                    result.add(leftHeadroom);
                }
            }
            
            // Right branch
            for (int sideStep = 1; sideStep <= 3; sideStep++) {
                class_2338 rightPos = branchStart.method_10079(right, sideStep);
                if (world.method_8320(rightPos).method_26204() != class_2246.field_10124) {
                    result.add(rightPos);
                }
                class_2338 rightHeadroom = rightPos.method_10084();
                if (world.method_8320(rightHeadroom).method_26204() != class_2246.field_10124) {
                    result.add(rightHeadroom);
                }
            }
        }
        
        return result;
    }
    
    /**
     * The 2x2 column is not centred: it covers startPos's column plus the columns toward +x and
     * +z, from one to ten blocks below, for up to 40 positions.
     */
    private static List<class_2338> findShaftBlocks(class_1937 world, class_2338 startPos) {
        List<class_2338> result = new ArrayList<>();
        
        // Mine a vertical shaft 2x2 going down
        for (int depth = 1; depth <= 10; depth++) {
            for (int x = 0; x <= 1; x++) {
                for (int z = 0; z <= 1; z++) {
                    class_2338 pos = startPos.method_10069(x, -depth, z);
                    if (world.method_8320(pos).method_26204() != class_2246.field_10124) {
                        result.add(pos);
                    }
                }
            }
        }
        
        return result;
    }
}
