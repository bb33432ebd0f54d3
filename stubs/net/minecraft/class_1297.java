// Stand-in for Minecraft's Entity (class_1297): position, velocity, rotation, box and saved data.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int lastId;
    public final class_1299<?> type;
    protected class_1937 world;
    private final int id = ++lastId;
    /**
     * Ids count up from 1 in each process and the UUID is built from the id, unlike Minecraft,
     * which gives each entity a random UUID.
     */
    private UUID uuid = new UUID(0, id);
    private class_243 pos = class_243.ZERO;
    private class_243 velocity = class_243.ZERO;
    private float yaw;
    private float pitch;
    public float field_5982;
    public float field_6004;
    public boolean field_6037;
    public boolean onGround = true;
    public double fallDistance;
    private boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_73183() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_5628() {
        return id;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    /**
     * Every type's eyes sit at 0.85 of its height here, which is 1.53 for a 1.8-tall player, where
     * Minecraft's player eye height is 1.62.
     */
    protected double eyeHeight() {
        return type.height * 0.85;
    }

    public double method_23320() {
        return method_23318() + eyeHeight();
    }

    public class_243 method_33571() {
        return new class_243(method_23317(), method_23320(), method_23321());
    }

    public class_243 method_73189() {
        return pos;
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public class_238 method_5829() {
        double half = type.width / 2;
        return new class_238(method_23317() - half, method_23318(), method_23321() - half,
            method_23317() + half, method_23318() + type.height, method_23321() + half);
    }

    public double method_5858(class_1297 other) {
        return pos.method_1025(other.pos);
    }

    /**
     * tickDelta is ignored here; Minecraft interpolates between the previous and current pitch and
     * yaw.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_243 method_5720() {
        return method_5828(1.0F);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public boolean method_5799() {
        return false;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public void method_38785() {
        fallDistance = 0;
    }

    public void method_5878(class_1297 other) {
        class_11372 view = new class_11372();
        other.save(view);
        load(new class_11368(view.data));
    }

    /**
     * Empty here, whereas Minecraft's entity tick runs its base tick.
     */
    public void method_5773() {
    }

    protected void method_5652(class_11372 view) {
    }

    protected void method_5749(class_11368 view) {
    }

    public void save(class_11372 view) {
        view.data.put("UUID", uuid.toString());
        view.data.put("Pos", pos);
        view.data.put("Motion", velocity);
        method_5652(view);
    }

    public void load(class_11368 view) {
        uuid = UUID.fromString(view.method_71428("UUID", uuid.toString()));
        pos = (class_243) view.data.getOrDefault("Pos", pos);
        velocity = (class_243) view.data.getOrDefault("Motion", velocity);
        method_5749(view);
    }
}
