/*
 * A client-only renderer for ModArrow, built on class_876 with class_9999 as its state type.
 * method_55269 hands out a new state object, and method_4120 ignores the state it is given and
 * returns class_954.field_4795 every time.
 */
package me.garlator.archerychants.client.render;

import me.garlator.archerychants.entity.ModArrow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_876;
import net.minecraft.class_954;
import net.minecraft.class_9999;

@Environment(EnvType.CLIENT)
public class ModArrowRenderer extends class_876<ModArrow, class_9999> {
    public ModArrowRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_9999 method_55269() {
        return new class_9999();
    }

    @Override
    protected class_2960 method_4120(class_9999 state) {
        return class_954.field_4795;
    }
}
