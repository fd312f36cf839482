// Stand-in for the game itself: it starts the mod's entrypoints as Fabric Loader does and plays the
// game's part (ticks, block breaks, connections). main() is the example run named in the README.
package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public class Game {
    public static final MinecraftServer SERVER = new MinecraftServer();
    public static final class_310 CLIENT = new class_310();

    /** Creates and starts each main entrypoint that fabric.mod.json names, then each client one. */
    public static void start() throws Exception {
        JsonObject entrypoints;
        try (var in = Game.class.getResourceAsStream("/fabric.mod.json")) {
            entrypoints = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class)
                .getAsJsonObject("entrypoints");
        }
        // Each entry must be a class-name string, and a missing "main" or "client" array throws
        // NullPointerException here; Fabric Loader also accepts entries given as objects with an
        // adapter.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Joins the client to the server as the given server player; returns the client's player. */
    public static class_746 connect(class_3222 player) {
        ClientPlayNetworking.player = player;
        ClientPlayNetworking.server = SERVER;
        CLIENT.field_1724 = new class_746();
        return CLIENT.field_1724;
    }

    public static void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), SERVER);
        ClientPlayNetworking.player = null;
        CLIENT.field_1724 = null;
    }

    /** Holds (or releases) a registered key, found by its code, then runs one client tick. */
    public static void key(int code, boolean down) {
        for (class_304 key : KeyBindingHelper.KEYS) {
            if (key.code == code) {
                key.setPressed(down);
            }
        }
        // Each call runs exactly one END_CLIENT_TICK, whereas the game ticks continuously.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    /** The player breaks the block: it goes, dropping by the held tool, then AFTER fires with the state it had. */
    public static void breakBlock(class_1937 world, class_3222 player, class_2338 pos) {
        // Skips what the game does before a break, such as the BEFORE event and game-mode checks,
        // and always drops the block; the game drops it only when the player can harvest it.
        class_2680 state = world.method_8320(pos);
        world.method_8651(pos, false, player);
        player.method_6047().method_7952(world, state, pos, player);
        state.method_26204().method_9556(world, player, pos, state, null, player.method_6047());
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
    }

    /** A world filled with the block in the box from a to b. */
    public static class_1937 world(class_2248 block, class_2338 a, class_2338 b) {
        class_1937 world = new class_1937();
        for (class_2338 pos : box(a, b)) {
            world.set(pos, block);
        }
        return world;
    }

    public static List<class_2338> box(class_2338 a, class_2338 b) {
        List<class_2338> list = new ArrayList<>();
        for (int x = a.x(); x <= b.x(); x++) {
            for (int y = a.y(); y <= b.y(); y++) {
                for (int z = a.z(); z <= b.z(); z++) {
                    list.add(new class_2338(x, y, z));
                }
            }
        }
        return list;
    }

    public static void main(String[] args) throws Exception {
        start();
        class_2338 min = new class_2338(-4, -4, -9), max = new class_2338(4, 4, 4);
        class_1937 world = world(class_2246.field_10340, min, max);
        List<class_2338> vein = List.of(new class_2338(0, 0, 0), new class_2338(1, 0, 0),
            new class_2338(1, 1, 0), new class_2338(1, 1, 1), new class_2338(1, 2, 1));
        class_2338 apart = new class_2338(3, 0, 0);
        vein.forEach(pos -> world.set(pos, class_2246.field_10212));
        world.set(apart, class_2246.field_10212);

        class_3222 player = new class_3222();
        player.mainHand = new class_1799("pickaxe", 6.0f);
        connect(player);

        key(org.lwjgl.glfw.GLFW.GLFW_KEY_V, true);
        breakBlock(world, player, vein.get(0));
        System.out.println("Vein: iron ore at " + vein);
        for (class_2338 pos : vein) {
            System.out.println("  " + pos + (world.method_8320(pos).method_26204() == class_2246.field_10124 ? " went" : " stayed"));
        }
        System.out.println("  apart " + apart + (world.method_8320(apart).method_26204() == class_2246.field_10212 ? " kept" : " went"));

        key(org.lwjgl.glfw.GLFW.GLFW_KEY_M, true);
        key(org.lwjgl.glfw.GLFW.GLFW_KEY_M, false);
        List<class_2338> all = box(min, max);
        long before = all.stream().filter(pos -> world.method_8320(pos).method_26204() != class_2246.field_10124).count();
        breakBlock(world, player, new class_2338(0, 0, -3));
        long after = all.stream().filter(pos -> world.method_8320(pos).method_26204() != class_2246.field_10124).count();
        System.out.println("Tunnel facing north from (0, 0, -3): " + (before - after - 1) + " more blocks went");

        key(org.lwjgl.glfw.GLFW.GLFW_KEY_V, false);
        disconnect(player);
    }
}
