/*
 * Keeps at most one locked-target UUID per player in a static concurrent map. handlePayload sets
 * or clears the entry from a received entity id, and consumeLockedTarget returns the entry and
 * removes it, so each stored lock is read at most once.
 */
package me.garlator.archerychants.lockon;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public final class LockTargetManager {
    /**
     * Keyed by the player's UUID, so setting a new target for the same player overwrites the
     * earlier one.
     */
    private static final Map<UUID, UUID> LOCKED_TARGETS = new ConcurrentHashMap<>();

    private LockTargetManager() {
    }

    public static void setLockedTarget(class_1657 player, class_1309 target) {
        LOCKED_TARGETS.put(player.method_5667(), target.method_5667());
    }

    public static void clearLockedTarget(class_1657 player) {
        LOCKED_TARGETS.remove(player.method_5667());
    }

    public static UUID consumeLockedTarget(class_1657 player) {
        // Returns null when no lock is stored, and a second call right after a successful one also
        // returns null.
        return LOCKED_TARGETS.remove(player.method_5667());
    }

    public static void handlePayload(class_1657 player, int targetId) {
        // A negative id is the explicit request to drop the lock.
        if (targetId < 0) {
            clearLockedTarget(player);
            return;
        }

        class_1297 entity = player.method_73183().method_8469(targetId);
        // An id that fails any of these checks, including one naming the player itself, clears the
        // lock rather than leaving an older target in place.
        if (entity instanceof class_1309 living && living.method_5805() && living != player) {
            setLockedTarget(player, living);
            return;
        }

        clearLockedTarget(player);
    }
}
