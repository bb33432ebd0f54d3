/*
 * Holds the archerychants:ripshot identifier and a maximum level of 3; the private constructor
 * blocks instances.
 */
package me.garlator.archerychants.enchantment;

import net.minecraft.class_2960;

public final class RipshotEnchantment {
    public static final class_2960 ID = class_2960.method_60655("archerychants", "ripshot");
    public static final int MAX_LEVEL = 3;

    private RipshotEnchantment() {
    }
}
