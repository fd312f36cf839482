/*
 * Message carrying an active flag and a MiningMode, which the server handler copies directly into
 * the sender's vein-mining state.
 */
package com.example.veinmine.network;

import com.example.veinmine.mining.MiningMode;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record VeinMineStatePayload(boolean active, MiningMode mode) implements class_8710 {
    public static final class_8710.class_9154<VeinMineStatePayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("veinmine", "vein_mine_state")
    );

    /**
     * Writes active with the boolean codec field_48547 first and then mode as its ordinal.
     * Decoding reads in the same order, so (true, third constant) round-trips as true followed by
     * 2.
     */
    public static final class_9139<class_9129, VeinMineStatePayload> CODEC = class_9139.method_56435(
        class_9135.field_48547, VeinMineStatePayload::active,
        class_9135.field_48550.method_56432(
            ordinal -> MiningMode.values()[ordinal],
            Enum::ordinal
        ), VeinMineStatePayload::mode, VeinMineStatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
