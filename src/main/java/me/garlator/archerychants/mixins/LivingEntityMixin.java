/*
 * Halves the first float argument of method_5747 before the method body reads it, for entities
 * that RipshotState reports as having reduced fall damage; other entities keep the original value.
 */
package me.garlator.archerychants.mixins;

import me.garlator.archerychants.ripshot.RipshotState;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    @ModifyVariable(method = "method_5747", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float archerychants$reduceRipshotFallDamage(float damageMultiplier) {
        class_1309 self = (class_1309) (Object) this;
        if (!RipshotState.hasReducedFallDamage(self)) {
            return damageMultiplier;
        }

        // For example, a multiplier of 1.0 becomes 0.5.
        return damageMultiplier * 0.5f;
    }
}
