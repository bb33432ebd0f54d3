package me.garlator.archerychants.enchantment;

import net.minecraft.class_2960;

/**
 * A level of n allows n bounces before ModArrow falls back to a normal block hit.
 */
public final class RicochetEnchantment {
    public static final class_2960 ID = class_2960.method_60655("archerychants", "ricochet");
    // The enchant starts off with just 1 Bounce, slowly adding more from level, in accordance to MAX_LEVEL.
    public static final int MAX_LEVEL = 5;

    private RicochetEnchantment() {
    }
}
