/*
 * Registers the archerychants:mod_arrow entity type in class_7923.field_41177 as soon as this
 * class is initialised. The type is built from ModArrow's two-argument constructor and keyed by
 * the same identifier. register has an empty body; calling it only forces that initialisation.
 */
package me.garlator.archerychants.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModEntities {
    public static final class_1299<ModArrow> MOD_ARROW = class_2378.method_10230(
        class_7923.field_41177, class_2960.method_60655("archerychants", "mod_arrow"),
        class_1299.class_1300.<ModArrow>method_5903(ModArrow::new, class_1311.field_17715)
            .method_17687(0.5F, 0.5F)
            .method_27299(4)
            .method_27300(20)
            .method_5905(class_5321.method_29179(class_7924.field_41266,
                class_2960.method_60655("archerychants", "mod_arrow")))
    );

    private ModEntities() {
    }

    public static void register() {
    }
}
