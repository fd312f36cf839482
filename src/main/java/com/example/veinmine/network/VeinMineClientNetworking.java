package com.example.veinmine.network;

import com.example.veinmine.mining.MiningMode;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;

/**
 * Client-side senders only; each payload must also be registered on the server, or sending it
 * fails.
 */
public class VeinMineClientNetworking {
    /**
     * Intentionally empty, since this side only sends.
     */
    public static void registerReceivers() {
        // No need to register packet receivers here as we're not receiving from server
        // All packets are sent from client to server only
    }

    public static void sendVeinMineActivation(class_2338 pos, MiningMode mode) {
        ClientPlayNetworking.send(new VeinMineActivationPayload(pos, mode));
    }

    /**
     * Sends both the active flag and the mode, so the server overwrites both values together.
     */
    public static void sendVeinMineState(boolean active, MiningMode mode) {
        ClientPlayNetworking.send(new VeinMineStatePayload(active, mode));
    }
    
    public static void sendModeSwitch(MiningMode mode) {
        ClientPlayNetworking.send(new ModeSwitchPayload(mode));
    }
}
