/*
 * Delays extra arrows after a shot. queue stores one pending entry per extra shot, spaced 5 ticks
 * apart. tick runs each server tick, counts every entry down and, once an entry reaches zero,
 * spawns a ModArrow from the shooter's current aim. Entries keep a dimension id string and the
 * shooter's UUID rather than live objects, so each shot looks them up again when it fires. The
 * shot is dropped if the level, the shooter, a usable speed or a usable aim is missing. PENDING is
 * the only state, and it is shared by queue and tick.
 */
package me.garlator.archerychants.burst;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import me.garlator.archerychants.entity.ModArrow;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.server.MinecraftServer;

public final class BurstShotManager {
	/**
	 * Entries are removed mid-iteration through iterator.remove, which a linked list handles
	 * without shifting elements.
	 */
	private static final List<PendingBurstShot> PENDING = new LinkedList<>();

	private BurstShotManager() {
	}

	public static void queue(class_1309 shooter, class_1665 originalArrow, class_1799 projectileStack, class_1799 weaponStack, int extraShots) {
		// Nothing is queued unless the shooter's level is a class_3218 and at least one extra shot
		// is asked for; zero or negative counts are a no-op.
		if (!(shooter.method_73183() instanceof class_3218 level) || extraShots <= 0) {
			return;
		}

		// The lock is captured at queue time, so every burst arrow chases the same target as the
		// first arrow.
		UUID lockedTarget = originalArrow instanceof ModArrow modArrow ? modArrow.lockedTarget : null;

		// Delays grow by 5 per shot: extraShots 3 gives 5, 10 and 15 ticks. Because tick
		// decrements before it checks, a delay of 5 fires on the fifth tick call.
		for (int i = 1; i <= extraShots; i++) {
			PENDING.add(new PendingBurstShot(
					level.method_27983().method_29177().toString(),
					shooter.method_5667(),
					projectileStack.method_7972(),
					weaponStack.method_7972(),
					originalArrow,
					i * 5,
					originalArrow.method_7443(),
					lockedTarget
			));
		}
	}

	public static void tick(MinecraftServer server) {
		Iterator<PendingBurstShot> iterator = PENDING.iterator();
		while (iterator.hasNext()) {
			PendingBurstShot shot = iterator.next();
			// Each call counts the delay down before comparing it, so the shot fires on the tick
			// where the delay reaches zero.
			shot.delayTicks--;
			if (shot.delayTicks > 0) {
				continue;
			}

			// Levels are matched by comparing id strings. If no level matches the stored id, the
			// shot is discarded.
			class_3218 level = null;
			for (class_3218 candidate : server.method_3738()) {
				if (candidate.method_27983().method_29177().toString().equals(shot.dimensionId)) {
					level = candidate;
					break;
				}
			}

			if (level == null) {
				iterator.remove();
				continue;
			}

			// The shooter is looked up by UUID in that level. The shot is dropped if the entity is
			// not a class_1309 or fails method_5805.
			class_1297 entity = level.method_66347(shot.shooterId);
			if (!(entity instanceof class_1309 shooter) || !shooter.method_5805()) {
				iterator.remove();
				continue;
			}

			// The bow gives the original arrow its velocity only after queue, so its speed is read
			// here. A near-stationary original arrow has no speed to reuse, so the shot is dropped.
			double speed = shot.originalArrow instanceof ModArrow modArrow ? modArrow.launchSpeed : 0.0;
			if (speed <= 1.0E-7) {
				iterator.remove();
				continue;
			}

			// Each arrow gets its own stacks from method_7972, so the stored stacks are not handed
			// to the entity itself.
			ModArrow arrow = new ModArrow(level, shooter, shot.projectileStack.method_7972(), shot.weaponStack.method_7972());
			class_243 aim = shooter.method_5828(1.0F);
			// A zero-length look vector cannot be normalized, so the shot is skipped.
			if (aim.method_1027() <= 1.0E-7) {
				iterator.remove();
				continue;
			}

			class_243 direction = aim.method_1029();
			// The arrow spawns half a block ahead along the look direction on the x and z axes
			// only. Its height is 0.1 below the shooter's method_23320 value.
			class_243 spawnOffset = direction.method_1021(0.5);
			arrow.method_5814(shooter.method_23317() + spawnOffset.field_1352, shooter.method_23320() - 0.1, shooter.method_23321() + spawnOffset.field_1350);
			arrow.method_7432(shooter);
			arrow.field_7572 = class_1665.class_1666.field_7593;
			arrow.method_7439(shot.critical);
			arrow.lockedTarget = shot.lockedTarget;
			arrow.applyEnchantmentsFromWeapon(shot.weaponStack, level.method_30349());
			// The arrow is fired along the aim at the original arrow's speed with zero spread.
			arrow.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, (float) speed, 0.0F);

			// Yaw and pitch are derived from the direction and converted from radians to degrees.
			// For example, direction (0, 0, 1) gives horizontal length 1, yaw atan2(0, 1) = 0 and
			// pitch atan2(0, 1) = 0.
			double horizontalLength = Math.sqrt(direction.field_1352 * direction.field_1352 + direction.field_1350 * direction.field_1350);
			arrow.method_36456((float) (class_3532.method_15349(direction.field_1352, direction.field_1350) * (180.0 / Math.PI)));
			arrow.method_36457((float) (class_3532.method_15349(direction.field_1351, horizontalLength) * (180.0 / Math.PI)));
			// The previous-rotation fields are copied from the new rotation, so both sets hold the
			// same angles when the arrow is spawned.
			arrow.field_5982 = arrow.method_36454();
			arrow.field_6004 = arrow.method_36455();

			level.method_8649(arrow);
			// Every entry is removed once it has fired or been dropped, so each queued shot spawns
			// at most once.
			iterator.remove();
		}
	}

	/**
	 * delayTicks is the only mutable field. Everything else is fixed when the shot is queued.
	 */
	private static final class PendingBurstShot {
		private final String dimensionId;
		private final UUID shooterId;
		private final class_1799 projectileStack;
		private final class_1799 weaponStack;
		/**
		 * The original arrow is kept so its launchSpeed can be read at fire time rather than at
		 * queue time.
		 */
		private final class_1665 originalArrow;
		private final boolean critical;
		private final UUID lockedTarget;
		private int delayTicks;

		private PendingBurstShot(String dimensionId, UUID shooterId, class_1799 projectileStack, class_1799 weaponStack, class_1665 originalArrow, int delayTicks, boolean critical, UUID lockedTarget) {
			this.dimensionId = dimensionId;
			this.shooterId = shooterId;
			this.projectileStack = projectileStack;
			this.weaponStack = weaponStack;
			this.originalArrow = originalArrow;
			this.delayTicks = delayTicks;
			this.critical = critical;
			this.lockedTarget = lockedTarget;
		}
	}
}
