/*
 * Client-to-server message carrying one MiningMode, plus the identifier and codec that the server
 * registers it under.
 */
package com.example.veinmine.network;

import com.example.veinmine.mining.MiningMode;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ModeSwitchPayload(MiningMode mode) implements class_8710 {
    public static final class_8710.class_9154<ModeSwitchPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("veinmine", "mode_switch")
    );

    /**
     * Only the ordinal travels, so both sides need the same MiningMode constant order. For
     * example, the third constant is written as 2 and read back as values()[2].
     */
    public static final class_9139<class_9129, ModeSwitchPayload> CODEC = class_9139.method_56434(
        class_9135.field_48550.method_56432(
            ordinal -> MiningMode.values()[ordinal],
            Enum::ordinal
        ), ModeSwitchPayload::mode, ModeSwitchPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
