/*
 * Carries a single int entity id under the archerychants:lock_target payload type. STREAM_CODEC
 * pairs the private write method with the buffer constructor, so the value is sent and read back
 * as one int.
 */
package me.garlator.archerychants.lockon;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record LockTargetPayload(int targetId) implements class_8710 {
    public static final class_8710.class_9154<LockTargetPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("archerychants", "lock_target"));

    public static final class_9139<class_9129, LockTargetPayload> STREAM_CODEC =
            class_8710.method_56484((payload, buf) -> payload.write(buf), LockTargetPayload::new);

    /**
     * Reads exactly one int, so write must emit exactly one matching value in the same order.
     */
    public LockTargetPayload(class_9129 buf) {
        this(buf.readInt());
    }

    private void write(class_9129 buf) {
        buf.method_53002(targetId);
    }

    @Override
    public class_8710.class_9154<LockTargetPayload> method_56479() {
        return TYPE;
    }
}
