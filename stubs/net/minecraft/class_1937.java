// Stand-in for Minecraft's World (class_1937): a flat world, solid below y = 0 plus the placed blocks, and its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class class_1937 {
    private final class_5321<class_1937> key;
    private final class_5455 registries;
    public final List<class_1297> entities = new ArrayList<>();
    public final Set<List<Integer>> blocks = new HashSet<>();
    protected long time;

    public class_1937(class_5321<class_1937> key, class_5455 registries) {
        this.key = key;
        this.registries = registries;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public boolean method_8608() {
        // Always false; Minecraft answers true for a client's world.
        return false;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_75260() {
        return time;
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        return entities.add(entity);
    }

    public class_1297 method_8469(int id) {
        return entities.stream().filter(e -> e.method_5628() == id).findFirst().orElse(null);
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return entities.stream().filter(e -> e != except && !e.isRemoved() && box.intersects(e.method_5829()) && predicate.test(e)).toList();
    }

    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.start();
        class_243 to = context.end();
        double nearest = 2;
        class_2350 side = null;
        if (from.field_1351 >= 0 && to.field_1351 < 0) {
            nearest = from.field_1351 / (from.field_1351 - to.field_1351);
            side = class_2350.UP;
        }
        for (List<Integer> b : blocks) {
            double[] hit = new class_238(b.get(0), b.get(1), b.get(2), b.get(0) + 1, b.get(1) + 1, b.get(2) + 1).clip(from, to);
            if (hit != null && hit[0] < nearest) {
                nearest = hit[0];
                side = class_2350.of((int) hit[1], (int) hit[2]);
            }
        }
        return side == null ? new class_3965(to, null) : new class_3965(from.method_1019(to.method_1020(from).method_1021(nearest)), side);
    }

    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only prints the sound's id and position; Minecraft's world plays the sound to nearby
        // players.
        System.out.println("sound " + sound.id() + " at " + new class_243(x, y, z));
    }
}
