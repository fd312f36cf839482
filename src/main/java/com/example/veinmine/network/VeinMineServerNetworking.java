/*
 * Server-side setup for the three vein-mining payloads. It registers their codecs for the
 * client-to-server direction and attaches one handler per payload that updates the sending
 * player's active flag and mode through VeinMineMod. Each handler copies the values it needs from
 * the payload, then hands the update to the server thread with execute, so VeinMineMod's state
 * changes only there.
 */
package com.example.veinmine.network;

import com.example.veinmine.VeinMineMod;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class VeinMineServerNetworking {
    /**
     * Call during initialization, before clients send these payloads. The codecs are registered
     * ahead of the receivers so each ID is known when its handler is attached.
     */
    public static void registerReceivers() {
        // Register payload types for server-side
        PayloadTypeRegistry.playC2S().register(VeinMineActivationPayload.ID, VeinMineActivationPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ModeSwitchPayload.ID, ModeSwitchPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(VeinMineStatePayload.ID, VeinMineStatePayload.CODEC);
        
        // Handle vein mine activation packet from client
        ServerPlayNetworking.registerGlobalReceiver(VeinMineActivationPayload.ID, (payload, context) -> {
            var player = context.player();
            var mode = payload.mode();
            // Activation always turns vein mining on before storing the mode, whatever flag the
            // player had.
            context.server().execute(() -> {
                VeinMineMod.setVeinMineActive(player, true);
                VeinMineMod.setPlayerMode(player, mode);
            });
        });
        
        // Handle mode switch packet from client
        ServerPlayNetworking.registerGlobalReceiver(ModeSwitchPayload.ID, (payload, context) -> {
            var player = context.player();
            var newMode = payload.mode();
            // A mode switch leaves the player's active flag as it was.
            context.server().execute(() -> {
                VeinMineMod.setPlayerMode(player, newMode);
            });
        });
        
        // Handle vein mine state packet from client
        ServerPlayNetworking.registerGlobalReceiver(VeinMineStatePayload.ID, (payload, context) -> {
            var player = context.player();
            var active = payload.active();
            var mode = payload.mode();
            // Both values come from the client, so unlike activation this packet can also turn
            // vein mining off.
            context.server().execute(() -> {
                VeinMineMod.setVeinMineActive(player, active);
                VeinMineMod.setPlayerMode(player, mode);
            });
        });
    }
}
