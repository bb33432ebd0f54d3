// Stand-in for Minecraft's RegistryByteBuf (class_9129): bytes written and read in order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readIndex;

    public class_9129 method_53002(int value) {
        bytes.putInt(value);
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readIndex);
        readIndex += 4;
        return value;
    }
}
