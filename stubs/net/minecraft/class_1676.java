// Stand-in for Minecraft's ProjectileEntity (class_1676): an owner and an aimed velocity.
package net.minecraft;

import java.util.UUID;

public class class_1676 extends class_1297 {
    private class_1297 owner;

    public class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public class_1297 method_24921() {
        return owner;
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    /** No random spread here: the divergence is not used. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        method_18799(new class_243(x, y, z).method_1029().method_1021(speed));
        method_26962();
    }

    public void method_26962() {
        class_243 v = method_18798();
        // Yaw and pitch are set straight from the velocity; Minecraft eases them from the previous
        // angles.
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, Math.hypot(v.field_1352, v.field_1350))));
    }

    @Override
    protected void method_5652(class_11372 view) {
        if (owner != null) {
            view.method_71469("Owner", owner.method_5667().toString());
        }
    }

    @Override
    protected void method_5749(class_11368 view) {
        String id = view.method_71428("Owner", "");
        if (!id.isEmpty() && world instanceof class_3218 server) {
            owner = server.method_73284(UUID.fromString(id));
        }
    }
}
