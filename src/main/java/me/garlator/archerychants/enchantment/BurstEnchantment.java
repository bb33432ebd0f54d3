/*
 * Holds the archerychants:burst identifier and a maximum level of 2; the private constructor
 * blocks instances.
 */
package me.garlator.archerychants.enchantment;

import net.minecraft.class_2960;

public final class BurstEnchantment {
    public static final class_2960 ID = class_2960.method_60655("archerychants", "burst");
    public static final int MAX_LEVEL = 2;

    private BurstEnchantment() {
    }
}
