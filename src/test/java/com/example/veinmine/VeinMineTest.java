package com.example.veinmine;

import static org.junit.jupiter.api.Assertions.*;

import com.example.veinmine.config.VeinMineConfig;
import com.example.veinmine.mining.MiningMode;
import com.example.veinmine.mixin.BlockBreakMixin;
import com.example.veinmine.network.ModeSwitchPayload;
import com.example.veinmine.network.VeinMineActivationPayload;
import com.example.veinmine.network.VeinMineClientNetworking;
import com.example.veinmine.network.VeinMineStatePayload;
import com.example.veinmine.util.BlockUtils;
import com.example.veinmine.util.SmartMiningHelper;

import host.Game;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class VeinMineTest {
    /**
     * Resolved under the stub loader's config folder, which is "config" in the working directory.
     */
    static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("veinmine.json");
    static final class_2338 ORIGIN = new class_2338(0, 0, 0);
    /**
     * A look vector along -z; the expected shapes below all extend toward negative z for it.
     */
    static final class_243 NORTH = new class_243(0, 0, -1);
    /**
     * A fresh server player per test, with a random UUID, so no mining state from an earlier test
     * carries over.
     */
    class_3222 player;
    /**
     * Its shown field holds the last message the mod sent, which the mode-cycling test reads.
     */
    class_746 clientPlayer;

    @BeforeAll
    static void startGame() throws Exception {
        // Deleting the file first makes the mod's start write it again, and the checks at the
        // start of modStartLoadsConfigAndRegistersPayloadsAndHooks and
        // configIsWrittenReadAndDefaulted rely on that.
        Files.deleteIfExists(CONFIG_FILE);
        // Runs once per class: the stub registries and event lists are static, so a second start
        // would register every listener twice and break the size-of-one checks.
        Game.start();
    }

    @BeforeEach
    void join() {
        // Tests change config values and the client mode, so both are reset here rather than
        // carried between tests.
        VeinMineMod.CONFIG = new VeinMineConfig();
        VeinMineClient.currentMode = MiningMode.VEIN;
        player = new class_3222();
        // Stone is a pickaxe block in the stub, so this tool mines it at 6.0 against a bare hand's
        // 1.0, which breakRules needs for breaks to count.
        player.mainHand = new class_1799("pickaxe", 6.0f);
        // Sets the stub client connection, without which sendVeinMineActivation throws
        // IllegalStateException.
        clientPlayer = Game.connect(player);
    }

    /** Breaks the origin as the player; returns the other positions that went. */
    Set<class_2338> mined(class_1937 world) {
        // The box from -10 to 10 covers 21 cubed, or 9261, positions, enough for every world these
        // tests build, whose radius is at most 10.
        List<class_2338> all = Game.box(new class_2338(-10, -10, -10), new class_2338(10, 10, 10));
        Set<class_2338> before = new HashSet<>();
        // Only blocks present before the break are candidates, so positions that were already air
        // are never reported.
        all.stream().filter(pos -> !air(world, pos)).forEach(before::add);
        Game.breakBlock(world, player, ORIGIN);
        // Keeps just the positions that the break turned to air.
        before.removeIf(pos -> !air(world, pos));
        // Drops the block the player broke, so the result holds only what the mod took in
        // addition.
        before.remove(ORIGIN);
        return before;
    }

    Set<class_2338> mined(MiningMode mode, class_243 look) {
        // A cap of 1000 is far above the largest expected shape, 45 blocks, so the limit never
        // trims a shape here.
        VeinMineMod.CONFIG.setMaxBlocks(1000);
        player.look = look;
        // The activation goes first so that the server already holds the mode when the break's
        // AFTER event fires.
        VeinMineClientNetworking.sendVeinMineActivation(ORIGIN, mode);
        // A radius-10 world bounds the result: a shape that runs past the edge meets air there,
        // and that air is never counted.
        return mined(stone(10));
    }

    /**
     * A solid stone cube of side 2r+1 centred on the origin; for example, r = 3 gives x, y and z
     * from -3 to 3.
     */
    static class_1937 stone(int r) {
        return Game.world(class_2246.field_10340, new class_2338(-r, -r, -r), new class_2338(r, r, r));
    }

    static boolean air(class_1937 world, class_2338 pos) {
        // In the stub world, a position that was never set reads as air.
        return world.method_8320(pos).method_26204() == class_2246.field_10124;
    }

    /**
     * Both corners are inclusive, and each coordinate must be given low then high, because
     * Game.box counts upward and returns nothing for a reversed range.
     */
    static Set<class_2338> box(int x1, int y1, int z1, int x2, int y2, int z2) {
        return new HashSet<>(Game.box(new class_2338(x1, y1, z1), new class_2338(x2, y2, z2)));
    }

    @Test
    void modStartLoadsConfigAndRegistersPayloadsAndHooks() {
        assertTrue(Files.exists(CONFIG_FILE));
        // ClientPlayNetworking.send needs both a codec and a receiver under an id, so each payload
        // is checked in both maps.
        for (var id : List.of(VeinMineActivationPayload.ID, ModeSwitchPayload.ID, VeinMineStatePayload.ID)) {
            assertTrue(PayloadTypeRegistry.playC2S().codecs.containsKey(id));
            assertTrue(ServerPlayNetworking.receivers.containsKey(id));
        }
        assertEquals(1, PlayerBlockBreakEvents.AFTER.listeners.size());
        assertEquals(1, ServerPlayConnectionEvents.DISCONNECT.listeners.size());
    }

    @Test
    void clientStartRegistersKeysAndTick() {
        var keys = KeyBindingHelper.KEYS;
        // Checks registration order as well: activate first, then switch mode.
        assertEquals(List.of("key.veinmine.activate", "key.veinmine.switchmode"), keys.stream().map(k -> k.translationKey).toList());
        assertEquals(List.of(GLFW.GLFW_KEY_V, GLFW.GLFW_KEY_M), keys.stream().map(k -> k.code).toList());
        assertTrue(keys.stream().allMatch(k -> k.category.equals("category.veinmine.keys")));
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
    }

    @Test
    void holdingVSendsStateOnPressAndRelease() {
        // The mode is set only on the client, so seeing STAIRCASE on the server proves that the
        // press sends the mode along with the active flag.
        VeinMineClient.currentMode = MiningMode.STAIRCASE;
        Game.key(GLFW.GLFW_KEY_V, true);
        assertTrue(VeinMineMod.hasVeinMineActive(player));
        assertEquals(MiningMode.STAIRCASE, VeinMineMod.getPlayerMode(player));
        Game.key(GLFW.GLFW_KEY_V, false);
        assertFalse(VeinMineMod.hasVeinMineActive(player));
    }

    @Test
    void pressingMCyclesModesAndShowsTheirNames() {
        List<MiningMode> seen = new java.util.ArrayList<>();
        // Each round presses and releases M across two client ticks, and after every press the
        // server mode must equal the client mode.
        for (int i = 0; i < 6; i++) {
            Game.key(GLFW.GLFW_KEY_M, true);
            Game.key(GLFW.GLFW_KEY_M, false);
            assertEquals(VeinMineClient.currentMode, VeinMineMod.getPlayerMode(player));
            seen.add(VeinMineClient.currentMode);
            if (i == 0) {
                assertEquals("Mode: 3x3 Tunnel", clientPlayer.shown);
            }
        }
        // Six presses walk through all six modes and wrap back to VEIN, starting from the VEIN
        // that join set.
        assertEquals(List.of(MiningMode.TUNNEL_3X3, MiningMode.EXCAVATE_5X5, MiningMode.STAIRCASE,
            MiningMode.BRANCH_MINE, MiningMode.SHAFT, MiningMode.VEIN), seen);
        assertEquals("Mode: Vein", clientPlayer.shown);
    }

    @Test
    void activationRequestSetsActiveAndMode() {
        // Any position will do; only the active flag and the mode are read back.
        VeinMineClientNetworking.sendVeinMineActivation(new class_2338(1, 2, 3), MiningMode.SHAFT);
        assertTrue(VeinMineMod.hasVeinMineActive(player));
        assertEquals(MiningMode.SHAFT, VeinMineMod.getPlayerMode(player));
    }

    @Test
    void disconnectForgetsThePlayer() {
        VeinMineClientNetworking.sendVeinMineActivation(ORIGIN, MiningMode.SHAFT);
        Game.disconnect(player);
        assertFalse(VeinMineMod.hasVeinMineActive(player));
        // After a disconnect the player is unknown, and the mode read then falls back to VEIN.
        assertEquals(MiningMode.VEIN, VeinMineMod.getPlayerMode(player));
    }

    @Test
    void veinTakesConnectedBlocksOfTheSameType() {
        class_1937 world = stone(4);
        // Each of these four ore blocks shares a face with the next: (0,0,0), (1,0,0), (1,1,0),
        // (1,1,1).
        Set<class_2338> vein = Set.of(ORIGIN, new class_2338(1, 0, 0), new class_2338(1, 1, 0), new class_2338(1, 1, 1));
        vein.forEach(pos -> world.set(pos, class_2246.field_10212));
        // Stone at (2,0,0) separates this ore from the vein, so it must stay; the surrounding
        // stone stays too, being a different block.
        world.set(new class_2338(3, 0, 0), class_2246.field_10212);
        VeinMineClientNetworking.sendVeinMineActivation(ORIGIN, MiningMode.VEIN);
        Set<class_2338> expected = new HashSet<>(vein);
        expected.remove(ORIGIN);
        assertEquals(expected, mined(world));
    }

    @Test
    void eachModeBreaksItsShape() {
        // Looking north from the origin gives x and y from -1 to 1 and z from -5 to -1, so 3 by 3
        // by 5, or 45, blocks.
        assertEquals(box(-1, -1, -5, 1, 1, -1), mined(MiningMode.TUNNEL_3X3, NORTH));
        // The largest component, x = 0.9, turns the same tunnel toward +x, covering x from 1 to 5.
        assertEquals(box(1, -1, -1, 5, 1, 1), mined(MiningMode.TUNNEL_3X3, new class_243(0.9, -0.5, 0.3)));

        // A 5 by 3 by 5 box around the origin is 75 positions; without the origin that leaves 74.
        Set<class_2338> excavation = box(-2, -1, -2, 2, 1, 2);
        excavation.remove(ORIGIN);
        assertEquals(excavation, mined(MiningMode.EXCAVATE_5X5, NORTH));

        Set<class_2338> stairs = new HashSet<>();
        for (int step = 1; step <= 8; step++) {
            // Each step goes down one and forward one and clears two blocks in height; step 1
            // gives (0,-1,-1) and (0,0,-1), so the 8 steps clear 16 blocks.
            stairs.addAll(box(0, -step, -step, 0, 1 - step, -step));
        }
        assertEquals(stairs, mined(MiningMode.STAIRCASE, NORTH));

        // A corridor two blocks high runs from z = -1 to -6, giving 12 blocks, and at z = -3 and z
        // = -6 a branch three blocks long and two high opens on each side, giving 24 more.
        Set<class_2338> branches = box(0, 0, -6, 0, 1, -1);
        for (int z : new int[] {-3, -6}) {
            branches.addAll(box(-3, 0, z, -1, 1, z));
            branches.addAll(box(1, 0, z, 3, 1, z));
        }
        assertEquals(branches, mined(MiningMode.BRANCH_MINE, NORTH));

        // A 2 by 2 shaft down from y = -1; it stops at -10 only because that is the edge of the
        // stone world.
        assertEquals(box(0, -10, 0, 1, -1, 1), mined(MiningMode.SHAFT, NORTH));
    }

    @Test
    void breakRules() {
        // A cap of 100 is above the 74 that the excavation gives, so only the rule under test can
        // lower the count.
        VeinMineMod.CONFIG.setMaxBlocks(100);
        // The new player has sent no activation yet, so the mod takes nothing beyond the block
        // broken.
        assertEquals(0, mined(stone(3)).size(), "inactive");
        VeinMineClientNetworking.sendVeinMineActivation(ORIGIN, MiningMode.EXCAVATE_5X5);
        assertEquals(74, mined(stone(3)).size());

        VeinMineMod.CONFIG.setRequireSneaking(true);
        assertEquals(0, mined(stone(3)).size(), "requireSneaking, standing");
        player.sneaking = true;
        assertEquals(74, mined(stone(3)).size(), "requireSneaking, sneaking");
        VeinMineMod.CONFIG.setRequireSneaking(false);
        VeinMineMod.CONFIG.setDisableWhenSneaking(true);
        // Sneaking is still true from the previous case, so this shows disableWhenSneaking
        // blocking a sneaking player.
        assertEquals(0, mined(stone(3)).size(), "disableWhenSneaking");
        player.sneaking = false;

        // The blacklist matches by the block id string.
        VeinMineMod.CONFIG.getBlacklistedBlocks().add("minecraft:stone");
        assertEquals(0, mined(stone(3)).size(), "blacklisted");
        VeinMineMod.CONFIG.getBlacklistedBlocks().clear();

        VeinMineMod.CONFIG.setMaxBlocks(5);
        // With a cap of 5, exactly 5 blocks besides the broken one go.
        assertEquals(5, mined(stone(3)).size(), "maxBlocks");
        VeinMineMod.CONFIG.setMaxBlocks(100);

        class_1937 world = stone(3);
        world.set(new class_2338(1, 0, 0), class_2246.field_10164);
        world.set(new class_2338(2, 0, 0), class_2246.field_10540);
        world.set(new class_2338(-1, 0, 0), class_2246.field_10212);
        VeinMineMod.CONFIG.getBlacklistedBlocks().add("minecraft:iron_ore");
        // The stub world's method_8505 returns false for positions in this set.
        world.protectedPositions.add(new class_2338(-2, 0, 0));
        // The 74-block excavation loses the four positions set above, lava, obsidian, blacklisted
        // iron ore and a protected spot, which gives 70.
        assertEquals(70, mined(world).size(), "dangerous, blacklisted, protected");
        for (int x : new int[] {2, -1, -2}) {
            assertFalse(air(world, new class_2338(x, 0, 0)));
        }
        VeinMineMod.CONFIG.getBlacklistedBlocks().clear();

        // A shovel does not suit stone in the stub, so its speed falls back to 1.0.
        player.mainHand = new class_1799("shovel", 6.0f);
        assertEquals(0, mined(stone(3)).size(), "unsuited tool");
        player.mainHand = new class_1799("pickaxe", 1.0f);
        // A suited pickaxe at speed 1.0 is no faster than a hand and is refused, so the speed must
        // exceed 1.0.
        assertEquals(0, mined(stone(3)).size(), "no faster than a hand");
    }

    @Test
    void extraBlocksDropAsTheHeldToolGivesAndWearIt() {
        // One activation is enough for both rounds, because the player stays active.
        VeinMineClientNetworking.sendVeinMineActivation(ORIGIN, MiningMode.VEIN);
        for (boolean respect : new boolean[] {true, false}) {
            VeinMineMod.CONFIG.setRespectEnchantments(respect);
            class_1937 world = stone(2);
            // Iron ore from x = 0 to 2 makes three connected blocks; breaking the first takes the
            // other two.
            Game.box(ORIGIN, new class_2338(2, 0, 0)).forEach(pos -> world.set(pos, class_2246.field_10212));
            assertEquals(2, mined(world).size());
            String extra = respect ? "minecraft:iron_ore with pickaxe" : "minecraft:iron_ore";
            // The first drop always comes from the player's own break; the two extras name the
            // tool only when respectEnchantments is on.
            assertEquals(List.of("minecraft:iron_ore with pickaxe", extra, extra), world.drops);
        }
        // Three breaks per round over two rounds wear the pickaxe six times, so the extra blocks
        // wear it whichever way the flag is set.
        assertEquals(6, player.mainHand.damage);
    }

    @Test
    void configIsWrittenReadAndDefaulted() throws Exception {
        assertTrue(Files.readString(CONFIG_FILE).contains("\"maxBlocks\": 64"));
        // Keys left out of the file, such as respectEnchantments, keep their defaults, which the
        // read checks for true below.
        Files.writeString(CONFIG_FILE, "{\"maxBlocks\": 7, \"requireSneaking\": true, \"blacklistedBlocks\": [\"minecraft:dirt\"]}");
        VeinMineConfig read = VeinMineConfig.loadConfig();
        assertEquals(7, read.getMaxBlocks());
        assertTrue(read.isRequireSneaking());
        assertTrue(read.isRespectEnchantments());
        assertEquals(Set.of("minecraft:dirt"), read.getBlacklistedBlocks());
        // An empty file and a cut-off JSON object both fall back to the default cap of 64.
        Files.writeString(CONFIG_FILE, "");
        assertEquals(64, VeinMineConfig.loadConfig().getMaxBlocks());
        Files.writeString(CONFIG_FILE, "{\"maxBlocks\": 7,");
        assertEquals(64, VeinMineConfig.loadConfig().getMaxBlocks());
    }

    @Test
    void smartMiningHelperRatesBlocks() {
        assertTrue(SmartMiningHelper.isValuableBlock(class_2246.field_29029));
        assertFalse(SmartMiningHelper.isValuableBlock(class_2246.field_10340));
        assertTrue(SmartMiningHelper.isDangerousBlock(class_2246.field_10375));
        assertFalse(SmartMiningHelper.isDangerousBlock(class_2246.field_10212));

        class_1937 world = stone(4);
        world.set(new class_2338(3, 0, 0), class_2246.field_10442);
        // Diamond ore at (3,0,0) does not count as nearby, but the emerald ore at offset (-2,2,-2)
        // does.
        assertFalse(SmartMiningHelper.hasValuableBlocksNearby(world, ORIGIN));
        world.set(new class_2338(-2, 2, -2), class_2246.field_10013);
        assertTrue(SmartMiningHelper.hasValuableBlocksNearby(world, ORIGIN));

        var order = List.of(class_2246.field_10442, class_2246.field_10013, class_2246.field_22109, class_2246.field_23077,
            class_2246.field_10212, class_2246.field_10080, class_2246.field_10090, class_2246.field_27120,
            class_2246.field_29219, class_2246.field_10213, class_2246.field_10340);
        // Priorities fall from 10 for diamond ore to 1 for stone; deepslate coal ore and nether
        // quartz ore share 2.
        assertEquals(List.of(10, 9, 8, 7, 6, 5, 4, 3, 2, 2, 1), order.stream().map(SmartMiningHelper::getMiningPriority).toList());
    }

    @Test
    void blockUtilsNamesAndBlacklists() {
        assertEquals("minecraft:iron_ore", BlockUtils.getBlockId(class_2246.field_10212));
        assertEquals("minecraft:stone", BlockUtils.getBlockId(class_2246.field_10340.method_9564()));
        assertTrue(BlockUtils.isBlacklisted("minecraft:stone", Set.of("minecraft:stone")));
        // The match is exact, so "minecraft:stone" does not cover stone_bricks.
        assertFalse(BlockUtils.isBlacklisted("minecraft:stone_bricks", Set.of("minecraft:stone")));
    }

    @Test
    void breakSpeedMixinLogsOnlyWithRespectEnchantments() throws Exception {
        String mixins = new String(getClass().getResourceAsStream("/veinmine.mixins.json").readAllBytes());
        assertTrue(mixins.contains("\"mixins\": [\"BlockBreakMixin\"]"));
        // getDeclaredMethod with setAccessible reaches the handler whatever access it is declared
        // with.
        Method hook = BlockBreakMixin.class.getDeclaredMethod("onCalcBlockBreakingDelta", net.minecraft.class_2680.class,
            net.minecraft.class_1657.class, net.minecraft.class_1922.class, class_2338.class, CallbackInfoReturnable.class);
        hook.setAccessible(true);
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.err is captured to read the debug line and is restored in the finally block even
        // when an assertion fails.
        System.setErr(new PrintStream(out, true));
        try {
            // The callback already carries 0.5f, which the hook must leave unchanged.
            var cir = new CallbackInfoReturnable<>("method_9594", false, 0.5f);
            hook.invoke(new BlockBreakMixin(), class_2246.field_10340.method_9564(), player, stone(1), new class_2338(4, 5, 6), cir);
            // respectEnchantments defaults to true, so a debug line naming the position is
            // expected.
            assertTrue(out.toString().contains("DEBUG veinmine - Block breaking delta calculated at class_2338[x=4, y=5, z=6]"));
            assertEquals(0.5f, cir.getReturnValue());
            out.reset();
            VeinMineMod.CONFIG.setRespectEnchantments(false);
            hook.invoke(new BlockBreakMixin(), class_2246.field_10340.method_9564(), player, stone(1), ORIGIN, cir);
            // With the flag off, the hook writes nothing.
            assertEquals("", out.toString());
        } finally {
            System.setErr(err);
        }
    }

    @Test
    void everyTranslationKeyHasEnglish() {
        List<class_2561> texts = new java.util.ArrayList<>();
        KeyBindingHelper.KEYS.forEach(k -> texts.add(class_2561.method_43471(k.translationKey)));
        texts.add(class_2561.method_43471(KeyBindingHelper.KEYS.get(0).category));
        for (MiningMode mode : MiningMode.values()) {
            texts.add(mode.getMessage());
        }
        // Two key names, one category and the six mode messages give nine texts.
        assertEquals(9, texts.size());
        for (class_2561 text : texts) {
            // A text whose string still looks like a veinmine key counts as untranslated.
            assertFalse(text.toString().matches("(key|category|message)\\.veinmine\\..*"), text.toString());
        }
    }
}
