/*
 * Changes what happens when the bow's method_7840 runs. A redirect gives the draw-power function
 * method_7722 extra ticks when the stack has the field_9098 enchantment. Two TAIL injections reuse
 * that redirect to recompute the draw, and both skip draws below 0.1. The Ripshot injection pushes
 * the shooter along method_5720 scaled by a power chosen from the level and activates RipshotState
 * for 20. The Riftshot injection applies fixed costs to players only.
 */
package me.garlator.archerychants.mixins;

import me.garlator.archerychants.enchantment.ModEnchantments;
import me.garlator.archerychants.ripshot.RipshotState;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1893;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1753.class)
public class BowItemMixin {
    @Redirect(
            method = "method_7840",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1753;method_7722(I)F")
    )
    private float archerychants$accelerateBowCharge(int chargeTime, class_1799 stack, class_1937 level,
                                                    class_1309 shooter, int timeLeft) {
        int quickChargeLevel = ModEnchantments.getItemEnchantmentLevel(
                level.method_30349(),
                class_1893.field_9098,
                stack
        );
        if (quickChargeLevel <= 0) {
            return class_1753.method_7722(chargeTime);
        }

        // Each level adds 6 ticks. At level 2, a 10-tick draw is evaluated as 22 ticks, so full
        // power is reached sooner.
        return class_1753.method_7722(chargeTime + (quickChargeLevel * 6));
    }

    @Inject(method = "method_7840", at = @At("TAIL"))
    private void archerychants$applyRipshot(class_1799 stack, class_1937 level, class_1309 shooter,
                                            int timeLeft, CallbackInfoReturnable<Boolean> cir) {
        int ripshotLevel = ModEnchantments.getItemEnchantmentLevel(
                level.method_30349(),
                ModEnchantments.RIPSHOT,
                stack
        );
        // Requires the enchantment, a class_1811 item and a non-empty method_18808 result for this
        // stack.
        if (ripshotLevel <= 0 || !(stack.method_7909() instanceof class_1811) || shooter.method_18808(stack).method_7960()) {
            return;
        }

        // If method_7904 is already true for this stack, nothing happens, so the 20 set through
        // method_62835 below blocks launches from following each other right away.
        if (shooter instanceof class_1657 player && player.method_7357().method_7904(stack)) {
            return;
        }

        // If method_7935 returns 100 and timeLeft is 80, the draw counts as 20 ticks; calling the
        // redirect directly also applies the field_9098 bonus.
        int usedTicks = stack.method_7935(shooter) - timeLeft;
        float draw = archerychants$accelerateBowCharge(usedTicks, stack, level, shooter, timeLeft);
        if (draw < 0.1F) {
            return;
        }

        // Level 1 gives 1.5 and level 2 gives 2.2; every level from 3 up gives 3.0.
        double power = switch (ripshotLevel) {
            case 1 -> 1.5;
            case 2 -> 2.2;
            default -> 3.0;
        };

        shooter.method_18799(shooter.method_5720().method_1021(power));
        shooter.method_24830(false);
        RipshotState.activate(shooter, 20);

        if (shooter instanceof class_1657 player) {
            player.method_7357().method_62835(stack, 20);
        }

        // The level is passed as the amount to method_71012, so a higher level costs more per
        // launch.
        stack.method_71012(ripshotLevel, shooter, shooter.method_6058());
    }

    /**
     * Runs on the same release as the Ripshot injection. Its values 60 and 3 are fixed and do not
     * depend on the riftshot level.
     */
    @Inject(method = "method_7840", at = @At("TAIL"))
    private void archerychants$applyRiftshotCosts(class_1799 stack, class_1937 level, class_1309 shooter,
                                                  int timeLeft, CallbackInfoReturnable<Boolean> cir) {
        int riftshotLevel = ModEnchantments.getItemEnchantmentLevel(
                level.method_30349(),
                ModEnchantments.RIFTSHOT,
                stack
        );
        if (riftshotLevel <= 0 || !(shooter instanceof class_1657 player) || player.method_18808(stack).method_7960()) {
            return;
        }

        int usedTicks = stack.method_7935(shooter) - timeLeft;
        float draw = archerychants$accelerateBowCharge(usedTicks, stack, level, shooter, timeLeft);
        if (draw < 0.1F) {
            return;
        }

        player.method_7357().method_62835(stack, 60);
        stack.method_71012(3, shooter, shooter.method_6058());
    }
}
