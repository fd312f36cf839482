// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): a mixin target.
package net.minecraft;

public class class_636 {
}
