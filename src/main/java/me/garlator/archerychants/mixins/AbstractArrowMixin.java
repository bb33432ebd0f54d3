/*
 * Runs when an arrow's owner is set through method_7432 and records whether the owner's
 * method_6047 item carries RIFTSHOT. On a block or entity hit, if that check passed and
 * method_8608 is false, the owner is moved to the hit position, a sound plays, and the arrow is
 * removed. If the owner fails method_5805, the arrow is removed and nobody is moved. Both fields
 * are @Unique, so each arrow holds its own state.
 */
package me.garlator.archerychants.mixins;

import me.garlator.archerychants.enchantment.ModEnchantments;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class AbstractArrowMixin {
    @Unique private boolean archerychants$riftshot;
    @Unique private class_1309 archerychants$riftshotOwner;

    @Inject(method = "method_7432", at = @At("TAIL"))
    private void archerychants$trackRiftshotOwner(class_1297 owner, CallbackInfo ci) {
        // Both fields are reset first, so assigning a new owner never keeps a riftshot from an
        // earlier owner.
        archerychants$riftshot = false;
        archerychants$riftshotOwner = null;

        if (!(owner instanceof class_1309 living)) {
            return;
        }

        class_1799 weapon = living.method_6047();
        if (weapon.method_7960()) {
            return;
        }

        int level = ModEnchantments.getItemEnchantmentLevel(
                living.method_73183().method_30349(), ModEnchantments.RIFTSHOT, weapon);
        // Any level above zero arms the teleport; a higher level does not change what happens on a
        // hit.
        if (level <= 0) {
            return;
        }

        archerychants$riftshot = true;
        archerychants$riftshotOwner = living;
    }

    @Inject(method = "method_24920", at = @At("TAIL"))
    private void archerychants$teleportOnBlockHit(class_3965 hit, CallbackInfo ci) {
        archerychants$handleRiftshotTeleport(hit.method_17784());
    }

    @Inject(method = "method_7454", at = @At("TAIL"))
    private void archerychants$teleportOnEntityHit(class_3966 hit, CallbackInfo ci) {
        // Entity hits use the position taken from the struck entity's method_73189 rather than a
        // separate impact point.
        archerychants$handleRiftshotTeleport(hit.method_17782().method_73189());
    }

    @Unique
    private void archerychants$handleRiftshotTeleport(class_243 hitPos) {
        if (!archerychants$riftshot || archerychants$riftshotOwner == null) {
            return;
        }

        class_1665 self = (class_1665) (Object) this;
        class_1937 level = self.method_73183();
        // When method_8608 is true the method returns early and the flag stays set, so a later
        // call can still perform the teleport.
        if (level.method_8608()) {
            return;
        }

        class_1309 owner = archerychants$riftshotOwner;
        // The arrow is still removed here, but nobody is moved.
        if (!owner.method_5805()) {
            self.method_31472();
            return;
        }

        owner.method_5859(hitPos.field_1352, hitPos.field_1351, hitPos.field_1350);
        owner.method_38785();
        level.method_43128(null, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350,
                class_3417.field_14879, class_3419.field_15248, 1f, 1f);
        self.method_31472();
        // The flag is cleared after the teleport, so a second hit callback on the same arrow does
        // nothing.
        archerychants$riftshot = false;
    }
}
