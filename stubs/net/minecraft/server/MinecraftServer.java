// Stand-in for Minecraft's MinecraftServer: one thread, so a task runs at once.
package net.minecraft.server;

public class MinecraftServer {
    public void execute(Runnable task) {
        task.run();
    }
}
