/*
 * Holds the archerychants:riftshot identifier and a maximum level of 1; the private constructor
 * blocks instances.
 */
package me.garlator.archerychants.enchantment;

import net.minecraft.class_2960;

public final class RiftShotEnchantment {
    public static final class_2960 ID = class_2960.method_60655("archerychants", "riftshot");
    public static final int MAX_LEVEL = 1;

    private RiftShotEnchantment() {
    }
}
