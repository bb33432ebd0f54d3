/*
 * After method_57344 builds a projectile, replaces a class_1665 result with a ModArrow when the
 * weapon has RICOCHET, HOMING or BURST. The replacement takes the original's state field by field
 * before the weapon's enchantments are applied. It then takes the player's stored homing lock,
 * queues any burst, and is returned in place of the original.
 */
package me.garlator.archerychants.mixins;

import me.garlator.archerychants.burst.BurstShotManager;
import me.garlator.archerychants.enchantment.ModEnchantments;
import me.garlator.archerychants.entity.ModArrow;
import me.garlator.archerychants.lockon.LockTargetManager;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1811.class)
public class ProjectileWeaponItemMixin {
    @Inject(method = "method_57344", at = @At("RETURN"), cancellable = true)
    private void archerychants$replaceProjectile(class_1937 level, class_1309 shooter, class_1799 weaponStack,
                                                 class_1799 projectileStack, boolean critical,
                                                 CallbackInfoReturnable<class_1676> cir) {
        // Any projectile that is not a class_1665 is returned unchanged.
        if (!(cir.getReturnValue() instanceof class_1665 originalArrow)) {
            return;
        }

        int ricochetLevel = ModEnchantments.getItemEnchantmentLevel(level.method_30349(), ModEnchantments.RICOCHET, weaponStack);
        int homingLevel = ModEnchantments.getItemEnchantmentLevel(level.method_30349(), ModEnchantments.HOMING, weaponStack);
        int burstLevel = ModEnchantments.getItemEnchantmentLevel(level.method_30349(), ModEnchantments.BURST, weaponStack);
        // Without any of the three enchantments, the original arrow is returned as it was built.
        if (ricochetLevel <= 0 && homingLevel <= 0 && burstLevel <= 0) {
            return;
        }

        ModArrow arrow = new ModArrow(
                level,
                shooter,
                originalArrow.method_54759().method_7972(),
                originalArrow.method_59958().method_7972()
        );

        // The calls that follow copy each value read from originalArrow onto the replacement, and
        // applyEnchantmentsFromWeapon runs last.
        arrow.method_5878(originalArrow);

        arrow.method_7432(originalArrow.method_24921());
        arrow.method_5814(originalArrow.method_23317(), originalArrow.method_23318(), originalArrow.method_23321());
        arrow.method_18799(originalArrow.method_18798());
        arrow.field_7572 = originalArrow.field_7572;
        arrow.method_7439(originalArrow.method_7443());
        arrow.method_7433(originalArrow.method_7441());
        arrow.applyEnchantmentsFromWeapon(weaponStack, level.method_30349());

        // The lock is taken only for players with homing, and taking it removes it, so one lock
        // guides one arrow. With no stored lock, lockedTarget is set to null.
        if (shooter instanceof class_1657 player && homingLevel > 0) {
            arrow.lockedTarget = LockTargetManager.consumeLockedTarget(player);
        }

        if (burstLevel > 0) {
            // The burst receives originalArrow's method_54759 stack itself, while the ModArrow was
            // built from a method_7972 result of it.
            BurstShotManager.queue(shooter, arrow, originalArrow.method_54759(), weaponStack, burstLevel);
        }

        // Callers of method_57344 now receive the ModArrow instead of originalArrow.
        cir.setReturnValue(arrow);
    }
}
