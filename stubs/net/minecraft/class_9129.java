// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129): a plain byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    /**
     * Fixed at 256 bytes; Minecraft's buffer grows as needed.
     */
    public final ByteBuffer buf = ByteBuffer.allocate(256);
}
