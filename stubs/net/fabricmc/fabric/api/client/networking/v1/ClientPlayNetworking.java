// Stand-in for Fabric API's ClientPlayNetworking: send works as a connection does, encoding the
// payload with its registered codec and handing the decoded copy to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public class ClientPlayNetworking {
    /** The connection a host made: the server player this client is, and its server. */
    public static class_3222 player;
    public static MinecraftServer server;

    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        if (player == null) {
            throw new IllegalStateException("Cannot send packets when not in game");
        }
        var codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().codecs.get(payload.method_56479());
        var handler = (ServerPlayNetworking.PlayPayloadHandler<class_8710>) ServerPlayNetworking.receivers.get(payload.method_56479());
        if (codec == null || handler == null) {
            throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered");
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        buf.buf.flip();
        // The receiver runs at once on this thread, not later on the server thread.
        handler.receive(codec.decode(buf), new ServerPlayNetworking.Context(player, server));
    }
}
