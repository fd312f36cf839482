/*
 * Message pairing a block position with a MiningMode; the server receiver uses it to switch vein
 * mining on for the sender and store that mode.
 */
package com.example.veinmine.network;

import com.example.veinmine.mining.MiningMode;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record VeinMineActivationPayload(class_2338 pos, MiningMode mode) implements class_8710 {
    public static final class_8710.class_9154<VeinMineActivationPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("veinmine", "vein_mine_activation")
    );

    /**
     * Writes pos with class_2338's own codec and then mode as its ordinal, and reads them back in
     * that order into the canonical constructor. Swapping the pairs changes the wire layout, so
     * both sides must use this same codec.
     */
    public static final class_9139<class_9129, VeinMineActivationPayload> CODEC = class_9139.method_56435(
        class_2338.field_48404, VeinMineActivationPayload::pos,
        class_9135.field_48550.method_56432(
            ordinal -> MiningMode.values()[ordinal],
            Enum::ordinal
        ), VeinMineActivationPayload::mode, VeinMineActivationPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
