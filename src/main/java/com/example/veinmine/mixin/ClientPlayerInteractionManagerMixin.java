/*
 * Empty mixin aimed at class_636; it declares no injections and changes nothing.
 */
package com.example.veinmine.mixin;

import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
}
