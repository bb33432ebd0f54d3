/*
 * Keeps one shared, thread-safe map from entity UUID to a deadline, so reduced fall damage lasts a
 * set number of ticks; activate writes the deadline and hasReducedFallDamage reads it, removing
 * entries once they expire.
 */
package me.garlator.archerychants.ripshot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;

public final class RipshotState {
    private static final Map<UUID, Long> REDUCED_FALL_DAMAGE_UNTIL = new ConcurrentHashMap<>();

    private RipshotState() {
    }

    public static void activate(final class_1309 entity, final int ticks) {
        // Overwrites any earlier deadline, even a later one; counter 100 plus 40 ticks gives 140.
        REDUCED_FALL_DAMAGE_UNTIL.put(entity.method_5667(), entity.method_73183().method_75260() + ticks);
    }

    public static boolean hasReducedFallDamage(final class_1309 entity) {
        final Long until = REDUCED_FALL_DAMAGE_UNTIL.get(entity.method_5667());
        if (until == null) {
            return false;
        }

        // Strict comparison keeps the deadline tick itself active: at 140 this returns true, and
        // at 141 the entry is removed.
        if (entity.method_73183().method_75260() > until) {
            REDUCED_FALL_DAMAGE_UNTIL.remove(entity.method_5667());
            return false;
        }

        return true;
    }
}
