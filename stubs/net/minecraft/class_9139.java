// Stand-in for Minecraft's PacketCodec (class_9139): writes a value into a buffer and reads it back.
package net.minecraft;

public interface class_9139<B, T> {
    T decode(B buf);

    void encode(B buf, T value);

    interface Encoder<B, T> {
        void encode(T value, B buf);
    }

    interface Decoder<B, T> {
        T decode(B buf);
    }
}
