// Stand-in for Minecraft's ServerWorld (class_3218): ticks its entities and finds them by UUID.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key, class_5455 registries) {
        super(key, registries);
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.stream().filter(e -> e.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public class_1297 method_73284(UUID uuid) {
        return method_66347(uuid);
    }

    /**
     * This only advances time and ticks entities, while Minecraft's world tick also runs weather,
     * chunks and block ticks.
     */
    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::isRemoved);
    }
}
