/*
 * Client side of vein mining: it registers an activate key (V) and a mode-switch key (M), then
 * polls both at the end of every client tick. The held state of the activate key is copied into
 * veinMineActive and sent to the server only when it changes. Each press of the mode-switch key
 * moves currentMode on through MiningMode.next, sends the new mode, and shows that mode's message
 * to the local player. The two static fields are the client's only record of these settings.
 */
package com.example.veinmine;

import com.example.veinmine.mining.MiningMode;
import com.example.veinmine.network.VeinMineClientNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class VeinMineClient implements ClientModInitializer {
    
    public static boolean veinMineActive = false;
    public static MiningMode currentMode = MiningMode.VEIN;
    
    private static class_304 veinMineKey;
    private static class_304 modeSwitchKey;
    
    @Override
    public void onInitializeClient() {
        VeinMineMod.LOGGER.info("Initializing Vein Mine Client");
        
        // Register S2C packet receivers
        VeinMineClientNetworking.registerReceivers();
        
        // Register keybindings
        veinMineKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.veinmine.activate",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_V,
            "category.veinmine.keys"
        ));
        
        modeSwitchKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.veinmine.switchmode",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_M,
            "category.veinmine.keys"
        ));
        
        // Register client tick events
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Check vein mine activation
            boolean newActive = veinMineKey.method_1434();
            // Sending only on a change means one packet per press or release, not one per tick;
            // the current mode is sent along with it so the server's copy stays in step.
            if (newActive != veinMineActive) {
                veinMineActive = newActive;
                VeinMineClientNetworking.sendVeinMineState(veinMineActive, currentMode);
            }
            
            // Check mode switch
            if (modeSwitchKey.method_1436()) {
                MiningMode newMode = currentMode.next();
                currentMode = newMode;
                VeinMineClientNetworking.sendModeSwitch(newMode);
                
                // Display mode change message
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(newMode.getMessage(), true);
                }
            }
        });
    }
}
