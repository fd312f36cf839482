// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): only the mixin target.
package net.minecraft;

public abstract class class_4970 {
}
