package com.example.veinmine;

import com.example.veinmine.config.VeinMineConfig;
import com.example.veinmine.mining.MiningHandler;
import com.example.veinmine.mining.MiningMode;
import com.example.veinmine.network.VeinMineServerNetworking;
import com.example.veinmine.util.BlockUtils;
import com.example.veinmine.util.SmartMiningHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-side entry point. Per-player state lives in two maps keyed by UUID and is cleared on
 * disconnect.
 */
public class VeinMineMod implements ModInitializer {
    public static final String MOD_ID = "veinmine";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static VeinMineConfig CONFIG;
    
    /**
     * Plain HashMaps: they are read and written from packet handlers and block-break events,
     * assumed on the server thread.
     */
    private static final Map<UUID, Boolean> playerVeinMineActive = new HashMap<>();
    private static final Map<UUID, MiningMode> playerMiningModes = new HashMap<>();

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Vein Mine Mod");
        
        CONFIG = VeinMineConfig.loadConfig();
        
        // Register C2S packet receivers
        VeinMineServerNetworking.registerReceivers();
        
        // AFTER fires once the original block is gone, which is why the finders leave out the
        // start position.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (player instanceof class_3222 serverPlayer) {
                handleVeinMining(serverPlayer, world, pos, state);
            }
        });
        
        // Cleanup on player disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Without this removal the maps keep an entry for every player who ever joined.
            removePlayerData(handler.method_32311());
        });
    }
    
    public static void setVeinMineActive(class_3222 player, boolean active) {
        playerVeinMineActive.put(player.method_5667(), active);
    }
    
    public static boolean hasVeinMineActive(class_3222 player) {
        return playerVeinMineActive.getOrDefault(player.method_5667(), false);
    }
    
    public static void setPlayerMode(class_3222 player, MiningMode mode) {
        playerMiningModes.put(player.method_5667(), mode);
    }
    
    public static MiningMode getPlayerMode(class_3222 player) {
        // Players who never sent a mode default to VEIN, matching the client's initial mode.
        return playerMiningModes.getOrDefault(player.method_5667(), MiningMode.VEIN);
    }
    
    public static void removePlayerData(class_3222 player) {
        playerVeinMineActive.remove(player.method_5667());
        playerMiningModes.remove(player.method_5667());
    }
    
    private static void handleVeinMining(class_3222 player, class_1937 world, class_2338 pos, class_2680 state) {
        // Check if player has vein mine key held
        if (!hasVeinMineActive(player)) return;
        
        MiningMode mode = getPlayerMode(player);
        
        // Check if player is sneaking (based on config)
        boolean isSneaking = player.method_5715();
        // With both sneaking flags true, every break is rejected: one demands sneaking, the other
        // forbids it.
        if (CONFIG.isRequireSneaking() && !isSneaking) return;
        if (CONFIG.isDisableWhenSneaking() && isSneaking) return;
        
        class_2248 targetBlock = state.method_26204();
        String blockId = BlockUtils.getBlockId(state);
        
        // Check if block is blacklisted
        if (CONFIG.getBlacklistedBlocks().contains(blockId)) return;
        
        // The main-hand stack is read once; it is not re-read after each extra break in the loop.
        class_1799 tool = player.method_6047();
        
        // Find blocks to mine based on mode
        List<class_2338> blocksToBreak = MiningHandler.findBlocksToMine(
            world, pos, targetBlock, mode, player
        );
        
        // Break the blocks
        for (class_2338 blockPos : blocksToBreak) {
            // indexOf is a linear scan per entry, so the loop is quadratic; it relies on positions
            // in the list being distinct, otherwise a duplicate returns its first index.
            if (blocksToBreak.indexOf(blockPos) >= CONFIG.getMaxBlocks()) {
                break;
            }
            
            // State is re-read because earlier breaks in this loop may have changed the world
            // since the list was built.
            class_2680 targetState = world.method_8320(blockPos);
            class_2248 targetBlockType = targetState.method_26204();
            
            // Skip dangerous blocks (like lava, fire, etc.)
            if (SmartMiningHelper.isDangerousBlock(targetBlockType)) {
                continue;
            }
            
            // The blacklist and the world's protection (such as spawn protection) hold for every
            // block in the area, not just the one broken by hand.
            if (CONFIG.getBlacklistedBlocks().contains(BlockUtils.getBlockId(targetState)) || !world.method_8505(player, blockPos)) {
                continue;
            }
            
            if (canToolMineBlock(tool, targetState, world, blockPos, player)) {
                // Break block with drops: with respectEnchantments they come from the held tool, as
                // for a block broken by hand, else as with a bare hand
                if (CONFIG.isRespectEnchantments()) {
                    class_2586 blockEntity = world.method_8321(blockPos);
                    world.method_8651(blockPos, false, player);
                    targetBlockType.method_9556(world, player, blockPos, targetState, blockEntity, tool);
                } else {
                    world.method_8651(blockPos, true, player);
                }
                tool.method_7952(world, targetState, blockPos, player);
            }
        }
    }
    
    /**
     * All three checks must pass; any failure leaves the block in place without breaking it.
     */
    private static boolean canToolMineBlock(class_1799 tool, class_2680 blockState, class_1937 world, class_2338 pos, class_3222 player) {
        // Check if tool is suitable for the block
        if (!tool.method_7951(blockState)) {
            return false;
        }
        
        // Check if block is breakable
        float hardness = blockState.method_26214(world, pos);
        // Negative hardness marks unbreakable blocks such as bedrock.
        if (hardness < 0) {
            return false;
        }
        
        // Check if tool can handle the mining speed
        float breakingSpeed = tool.method_7924(blockState);
        // A speed of 1.0 is the bare-hand rate, so a tool with no speed bonus for this block is
        // refused.
        if (breakingSpeed <= 1.0f) {
            return false;
        }
        
        return true;
    }
}
