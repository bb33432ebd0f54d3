/*
 * Holds the archerychants:homing identifier and maximum level 3, the level at which ModArrow
 * steers fully and keeps drag off.
 */
package me.garlator.archerychants.enchantment;

import net.minecraft.class_2960;

public final class HomingEnchantment {
    public static final class_2960 ID = class_2960.method_60655("archerychants", "homing");
    public static final int MAX_LEVEL = 3;

    private HomingEnchantment() {
    }
}
