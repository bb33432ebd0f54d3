/*
 * Turns the five enchantment identifiers into registry keys and answers level lookups gated by the
 * config. getItemEnchantmentLevel first asks isEnabled, which maps each of the five keys to its
 * ArcherychantsConfig getter. Only when that check passes does it resolve the key through the
 * registry access and read the level from the stack.
 */
package me.garlator.archerychants.enchantment;

import me.garlator.archerychants.config.ArcherychantsConfig;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public final class ModEnchantments {
    public static final class_5321<class_1887> RICOCHET = key(RicochetEnchantment.ID);
    public static final class_5321<class_1887> HOMING = key(HomingEnchantment.ID);
    public static final class_5321<class_1887> BURST = key(BurstEnchantment.ID);
    public static final class_5321<class_1887> RIFTSHOT = key(RiftShotEnchantment.ID);
    public static final class_5321<class_1887> RIPSHOT = key(RipshotEnchantment.ID);

    private ModEnchantments() {
    }

    public static int getItemEnchantmentLevel(
        class_5455 registryAccess, class_5321<class_1887> key, class_1799 stack
    ) {
        // A disabled enchantment reports level 0 without touching the registry, so ModArrow leaves
        // the matching field at 0.
        if (!isEnabled(key)) {
            return 0;
        }

        class_6880<class_1887> holder = registryAccess
            .method_30530(class_7924.field_41265).method_46747(key);
        return class_1890.method_8225(holder, stack);
    }

    public static boolean isEnabled(class_5321<class_1887> key) {
        if (RICOCHET.equals(key)) {
            return ArcherychantsConfig.isRicochetEnabled();
        }
        if (HOMING.equals(key)) {
            return ArcherychantsConfig.isHomingEnabled();
        }
        if (BURST.equals(key)) {
            return ArcherychantsConfig.isBurstEnabled();
        }
        if (RIFTSHOT.equals(key)) {
            return ArcherychantsConfig.isRiftshotEnabled();
        }
        if (RIPSHOT.equals(key)) {
            return ArcherychantsConfig.isRipshotEnabled();
        }
        // Keys other than these five are never switched off here.
        return true;
    }

    private static class_5321<class_1887> key(class_2960 id) {
        return class_5321.method_29179(class_7924.field_41265, id);
    }
}
