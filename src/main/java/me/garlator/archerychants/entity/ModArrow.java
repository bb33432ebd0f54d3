/*
 * An arrow entity that adds ricochet, homing and optional drag removal to class_1665.
 * applyEnchantmentsFromWeapon fills the levels through ModEnchantments, and they are saved and
 * loaded together with bounceCount and lockedTarget. method_5773 lets the parent update run, may
 * then put the earlier velocity back, and bends the velocity toward the locked target.
 * method_24920 reflects the arrow off the hit face until bounceCount reaches ricochetLevel. Homing
 * acts only while lockedTarget holds a UUID.
 */
package me.garlator.archerychants.entity;

import java.util.UUID;

import me.garlator.archerychants.config.ArcherychantsConfig;
import me.garlator.archerychants.enchantment.ModEnchantments;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5455;

public class ModArrow extends class_1665 {
    // A locked target must stay within this radius for homing to keep steering.
    public static final double HOMING_RANGE = 128.0;

    /**
     * Maximum number of block bounces; 0 turns ricochet off in method_24920.
     */
    public int ricochetLevel;
    /**
     * Picks the lead and steering strength; 0 turns homing off, and 3 or more also keeps drag off.
     */
    public int homingLevel;
    public int burstLevel;
    /**
     * Bounces made so far. method_5773 compares it before and after the parent update to spot a
     * bounce.
     */
    public int bounceCount;
    /**
     * UUID of the entity homing steers at. getLockedTarget clears it when that entity is gone,
     * dead or out of range.
     */
    public UUID lockedTarget;
    // The speed the arrow had at its first tick, as the bow shot it; burst shots reuse it.
    public double launchSpeed;

    /**
     * ModEntities.MOD_ARROW creates arrows through this constructor.
     */
    public ModArrow(class_1299<? extends ModArrow> type, class_1937 level) {
        super(type, level);
    }

    public ModArrow(
        class_1299<? extends ModArrow> type, double x, double y, double z,
        class_1937 level, class_1799 pickupItemStack, class_1799 firedFromWeapon
    ) {
        super(type, x, y, z, level, pickupItemStack, firedFromWeapon);
    }

    public ModArrow(
        class_1299<? extends ModArrow> type, class_1309 owner, class_1937 level,
        class_1799 pickupItemStack, class_1799 firedFromWeapon
    ) {
        super(type, owner, level, pickupItemStack, firedFromWeapon);
    }

    public ModArrow(class_1937 level, class_1309 owner) {
        this(level, owner, new class_1799(class_1802.field_8107), owner.method_6047().method_7972());
    }

    public ModArrow(class_1937 level, class_1309 owner, class_1799 pickupItemStack, class_1799 firedFromWeapon) {
        this(ModEntities.MOD_ARROW, owner, level, pickupItemStack, firedFromWeapon);
    }

    public ModArrow(
        class_1937 level, double x, double y, double z,
        class_1799 pickupItemStack, class_1799 firedFromWeapon
    ) {
        this(ModEntities.MOD_ARROW, x, y, z, level, pickupItemStack, firedFromWeapon);
    }

    /**
     * Reads only ricochet, homing and burst. A level comes back as 0 when its config switch is
     * off.
     */
    public void applyEnchantmentsFromWeapon(class_1799 weaponStack, class_5455 registryAccess) {
        this.ricochetLevel = ModEnchantments.getItemEnchantmentLevel(registryAccess, ModEnchantments.RICOCHET, weaponStack);
        this.homingLevel = ModEnchantments.getItemEnchantmentLevel(registryAccess, ModEnchantments.HOMING, weaponStack);
        this.burstLevel = ModEnchantments.getItemEnchantmentLevel(registryAccess, ModEnchantments.BURST, weaponStack);
    }

    /**
     * Velocity and bounceCount are captured before super.method_5773, so the parent's change can
     * be judged and undone afterward.
     */
    @Override
    public void method_5773() {
        class_243 previousVelocity = this.method_18798();
        int previousBounceCount = this.bounceCount;
        // Filled once, from the first call that finds it still 0; while the arrow has zero
        // velocity it stays 0 and is retried.
        if (this.launchSpeed == 0.0) {
            this.launchSpeed = previousVelocity.method_1033();
        }
        super.method_5773();
        class_243 velocity = this.method_18798();

        // Restoring is skipped under method_65059 or method_5799, after a bounce this tick, or when
        // the arrow was almost still (squared speed 1e-7 or less), so a stopped arrow is not
        // relaunched and a bounce is not undone.
        boolean preserveDrag = ArcherychantsConfig.isNoDragEnabled() || homingLevel >= 3;
        // preserveDrag is true when the noDrag switch is on or homing is at level 3 or above.
        if (preserveDrag && this.bounceCount == previousBounceCount && !this.method_65059() && !this.method_5799()
            && previousVelocity.method_1027() > 1.0E-7) {
            this.method_18799(previousVelocity);
            // velocity is replaced as well, so homing below starts from the restored vector.
            velocity = previousVelocity;
        }

        // Homing needs a positive level, method_5805 true and method_65059 false; otherwise the
        // call ends after the drag step.
        if (this.homingLevel <= 0 || !this.method_5805() || this.method_65059()) {
            return;
        }

        // getLockedTarget may clear lockedTarget, so a lost target stops homing until a new UUID
        // is set.
        class_1309 target = this.getLockedTarget();
        if (target == null) {
            return;
        }

        double speed = velocity.method_1033();
        // A near-stopped arrow, below speed 0.1, is not pulled toward the target.
        if (speed < 0.1) {
            return;
        }

        class_243 toTarget = target.method_5829().method_1005().method_1020(this.method_73189());
        // An arrow sitting on the target's centre has no direction to steer in.
        if (toTarget.method_1027() < 1.0E-7) {
            return;
        }
        double distance = toTarget.method_1033();

        // Taking the larger of the speeds before and after the update keeps drag from shrinking
        // the homing speed. Example: speeds of 2.0 now and 2.2 before give 2.2, and at distance 11
        // timeToHit is 5.
        double effectiveSpeed = Math.max(speed, previousVelocity.method_1033());
        double timeToHit = distance / Math.max(effectiveSpeed, 0.1);
        // The aim point is moved ahead along the target's velocity times timeToHit, scaled by this
        // share. Example: timeToHit 5, target velocity (0.2, 0, 0) and level 2 move the aim 0.45
        // along x.
        double leadScale = switch (this.homingLevel) {
            case 1 -> 0.20;
            case 2 -> 0.45;
            default -> 1.00;
        };

        class_243 predictedPosition = target.method_5829().method_1005()
            .method_1019(target.method_18798().method_1021(timeToHit * leadScale));
        class_243 desiredDirection = predictedPosition.method_1020(this.method_73189());
        // If the aim point lands on the arrow, the target centre is used instead, so normalising
        // never sees a zero vector.
        if (desiredDirection.method_1027() < 1.0E-7) {
            desiredDirection = toTarget;
        }

        // The desired velocity has length at least 2.5, so homing can speed up a slow arrow.
        desiredDirection = desiredDirection.method_1029().method_1021(Math.max(effectiveSpeed, 2.5));

        // Blend weight of the desired velocity. Level 1 keeps 88% of the current velocity; level 3
        // and above replace it outright.
        double steering = switch (this.homingLevel) {
            case 1 -> 0.12;
            case 2 -> 0.25;
            default -> 1.00;
        };

        class_243 newVelocity = velocity.method_1021(1.0 - steering)
            .method_1019(desiredDirection.method_1021(steering));
        // The blend is rescaled to the desired length, so steering turns the arrow without
        // shrinking it; a near-zero blend is left unscaled rather than normalised.
        if (newVelocity.method_1027() > 1.0E-7) {
            newVelocity = newVelocity.method_1029().method_1021(Math.max(effectiveSpeed, 2.5));
        }

        this.method_18799(newVelocity);
        this.method_26962();
    }

    /**
     * With no ricochet level, or once bounceCount reaches ricochetLevel, the hit goes to the
     * parent handling. With ricochetLevel 2, the first two block hits bounce and the third goes to
     * super.
     */
    @Override
    protected void method_24920(class_3965 hitResult) {
        if (this.ricochetLevel <= 0 || this.bounceCount >= this.ricochetLevel) {
            super.method_24920(hitResult);
            return;
        }

        class_243 velocity = this.method_18798();
        class_2350 hitFace = hitResult.method_17780();
        class_243 hitNormal = hitFace.method_62676();

        // Surface-normal reflection: d' = d - 2(d . n)n, then damped to 80% speed.
        double dot = velocity.method_1026(hitNormal);
        // Example: velocity (1, -2, 0) on normal (0, 1, 0) gives dot -2, reflects to (1, 2, 0) and
        // is damped to (0.8, 1.6, 0).
        class_243 reflectedVelocity = velocity.method_1020(
            hitNormal.method_1021(2.0 * dot)
        ).method_1021(0.8);

        this.method_18799(reflectedVelocity);
        this.method_65058(false);
        // This increase tells method_5773 to skip restoring the earlier velocity on this call.
        this.bounceCount++;

        // Nudge the arrow off the surface along the hit normal
        this.method_5814(
            this.method_23317() + hitNormal.field_1352 * 0.01,
            this.method_23318() + hitNormal.field_1351 * 0.01,
            this.method_23321() + hitNormal.field_1350 * 0.01
        );

        this.method_26962();
    }

    @Override
    protected void method_7454(class_3966 hitResult) {
        // field_6037 is set on the hit entity before the parent handling runs, so that handling
        // already sees it set.
        class_1297 entity = hitResult.method_17782();
        entity.field_6037 = true;

        super.method_7454(hitResult);
    }

    @Override
    protected class_1799 method_57314() {
        // Returns the same item that the two-argument constructor uses as the pickup stack.
        return new class_1799(class_1802.field_8107);
    }

    @Override
    protected void method_5652(class_11372 output) {
        // launchSpeed is not written, so a loaded arrow captures it again on its next method_5773
        // call.
        super.method_5652(output);
        output.method_71465("ricochetLevel", this.ricochetLevel);
        output.method_71465("homingLevel", this.homingLevel);
        output.method_71465("burstLevel", this.burstLevel);
        output.method_71465("bounceCount", this.bounceCount);
        if (lockedTarget != null) {
            output.method_71469("lockedTarget", lockedTarget.toString());
        }
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // Falls back to a bouncingLevel entry, then to 0.
        this.ricochetLevel = input.method_71424("ricochetLevel", input.method_71424("bouncingLevel", 0));
        this.homingLevel = input.method_71424("homingLevel", 0);
        this.burstLevel = input.method_71424("burstLevel", 0);
        this.bounceCount = input.method_71424("bounceCount", 0);
        // A missing key gives no target, matching the save side, which writes the key only when
        // lockedTarget is set; UUID.fromString throws on a malformed value.
        String lockedTargetString = input.method_71428("lockedTarget", "");
        this.lockedTarget = lockedTargetString.isEmpty() ? null : UUID.fromString(lockedTargetString);
    }

    private class_1309 getLockedTarget() {
        // Lookup happens only in a class_3218 level; any other level gives null without clearing
        // the lock.
        if (this.lockedTarget == null || !(this.method_73183() instanceof class_3218 serverLevel)) {
            return null;
        }

        class_1297 entity = serverLevel.method_73284(this.lockedTarget);
        // The lock is dropped when the entity is missing, is not a class_1309, fails method_5805,
        // or is farther than HOMING_RANGE. The check compares method_5858 with 128 squared, 16384.
        if (!(entity instanceof class_1309 living) || !living.method_5805()
            || this.method_5858(living) > HOMING_RANGE * HOMING_RANGE) {
            this.lockedTarget = null;
            return null;
        }

        return living;
    }
}
