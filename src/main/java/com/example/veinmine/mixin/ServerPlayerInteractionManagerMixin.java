/*
 * Plain class with no annotations or members, so it carries no behavior.
 */
package com.example.veinmine.mixin;

public class ServerPlayerInteractionManagerMixin {
}
