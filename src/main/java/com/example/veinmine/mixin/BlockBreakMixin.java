/*
 * Adds a callback that runs when method_9594 of class_4970 returns. It never reads or changes the
 * float held in cir, so its only effect is a debug log of pos while the config's
 * isRespectEnchantments flag is set.
 */
package com.example.veinmine.mixin;

import com.example.veinmine.VeinMineMod;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class)
public class BlockBreakMixin {

    /**
     * Injecting at RETURN means the callback fires after the target has produced its value, at
     * each of its return points.
     */
    @Inject(method = "method_9594", at = @At("RETURN"))
    private void onCalcBlockBreakingDelta(class_2680 state, class_1657 player, class_1922 world, class_2338 pos, CallbackInfoReturnable<Float> cir) {
        if (VeinMineMod.CONFIG.isRespectEnchantments()) {
            // Log the position for debugging purposes
            VeinMineMod.LOGGER.debug("Block breaking delta calculated at {}", pos);
        }
    }
}
