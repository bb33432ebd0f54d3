/*
 * Runs the client half of homing lock-on. On each client tick the player must be using a
 * class_1811 item with the HOMING enchantment and method_18808 must return a non-empty stack;
 * while that holds, a ray from the eyes picks the nearest living entity in range. Lock progress
 * rises by one per tick on the same target up to LOCK_TIME. Once full, the target's entity id is
 * sent to the server in a LockTargetPayload; -1 means no target. The static fields are shared by
 * tick and the HUD render, which draws progress as a vertical bar. syncTarget only sends when the
 * id differs from the last one sent.
 */
package me.garlator.archerychants.client.lockon;

import java.util.Comparator;
import java.util.Optional;

import me.garlator.archerychants.enchantment.ModEnchantments;
import me.garlator.archerychants.lockon.LockTargetPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

@Environment(EnvType.CLIENT)
public final class ClientLockTargetTracker {
	/**
	 * Progress needed for a lock, in tick units, since tick adds 1.0 per tick.
	 */
	private static final float LOCK_TIME = 10.0F;
	/**
	 * Number of ticks a completed lock survives after the target leaves the ray.
	 */
	private static final int LOCK_HOLD_TICKS = 20;
	/**
	 * Amount each target box is grown on every side before ray testing, so near misses still count
	 * as hits.
	 */
	private static final double LOCK_HITBOX_EXPANSION = 0.6;

	private static int trackedTargetId = -1;
	/**
	 * Last id sent to the server. syncTarget compares against it to skip repeat sends.
	 */
	private static int sentTargetId = -1;
	private static float lockProgress;
	private static int lockHoldTicks;

	private ClientLockTargetTracker() {
	}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(ClientLockTargetTracker::tick);
		HudRenderCallback.EVENT.register((graphics, tickCounter) -> render(graphics));
	}

	private static void tick(class_310 minecraft) {
		if (minecraft.field_1724 == null || minecraft.field_1687 == null) {
			// Out of the world there is no connection to send on, so the state is only cleared.
			sentTargetId = -1;
			// Because sentTargetId is already -1, the syncTarget(-1) inside resetAndSync sends
			// nothing.
			resetAndSync();
			return;
		}

		class_1799 usingItem = minecraft.field_1724.method_6030();
		if (!minecraft.field_1724.method_6115() || !(usingItem.method_7909() instanceof class_1811)) {
			resetAndSync();
			return;
		}

		int homingLevel = ModEnchantments.getItemEnchantmentLevel(
				minecraft.field_1687.method_30349(),
				ModEnchantments.HOMING,
				usingItem
		);
		// A homing level of zero, or an empty method_18808 result, clears the lock.
		if (homingLevel <= 0 || minecraft.field_1724.method_18808(usingItem).method_7960()) {
			resetAndSync();
			return;
		}

		double range = getLockRange(homingLevel);
		class_3966 entityHitResult = findTarget(minecraft, range);
		// Distance is checked as a squared value against range squared, which avoids a square
		// root.
		if (entityHitResult == null
				|| !(entityHitResult.method_17782() instanceof class_1309 living)
				|| !living.method_5805()
				|| living == minecraft.field_1724
				|| minecraft.field_1724.method_5858(living) > range * range) {
			// While the hold lasts, a lost target stays locked at full progress and the repeated
			// sync sends nothing new. A hold of 20 covers 20 ticks without sight; the lock clears
			// on the 21st.
			if (lockHoldTicks > 0 && trackedTargetId >= 0) {
				lockHoldTicks--;
				lockProgress = LOCK_TIME;
				syncTarget(trackedTargetId);
			} else {
				trackedTargetId = -1;
				lockProgress = 0.0F;
				lockHoldTicks = 0;
				syncTarget(-1);
			}
			return;
		}

		int entityId = living.method_5628();
		// Switching to a new entity restarts progress, ends the old lock's hold and sends no-target
		// until the new lock completes.
		if (trackedTargetId != entityId) {
			trackedTargetId = entityId;
			lockProgress = 0.0F;
			lockHoldTicks = 0;
			syncTarget(-1);
		}

		// Progress is clamped at LOCK_TIME. A new target starts at 0, reaches 1 on its first tick
		// and locks on its tenth tick.
		lockProgress = Math.min(LOCK_TIME, lockProgress + 1.0F);
		if (isLocked()) {
			// Each locked tick refills the hold, so the 20-tick grace period counts from the last
			// tick the target was seen.
			lockHoldTicks = LOCK_HOLD_TICKS;
			syncTarget(trackedTargetId);
		}
	}

	/**
	 * Draws an 8 by 72 bar 18 pixels from the right edge, centred vertically, and fills it from
	 * the bottom. Progress 5 gives fillHeight round(0.5 × 72) = 36, so fillY is y + 36.
	 */
	private static void render(class_332 graphics) {
		if (!shouldRender()) {
			return;
		}

		int barWidth = 8;
		int barHeight = 72;
		int x = graphics.method_51421() - 18;
		int y = (graphics.method_51443() - barHeight) / 2;
		int fillHeight = Math.round((lockProgress / LOCK_TIME) * barHeight);
		int fillY = y + (barHeight - fillHeight);

		graphics.method_25294(x, y, x + barWidth, y + barHeight, 0x90000000);
		graphics.method_73198(x, y, barWidth, barHeight, 0xFFFFFFFF);

		if (fillHeight > 0) {
			int color = isLocked() ? 0xFF4DFF88 : 0xFF4DB8FF;
			// The fill sits one pixel inside the border and changes colour once the lock is
			// complete.
			graphics.method_25294(x + 1, fillY + 1, x + barWidth - 1, y + barHeight - 1, color);
		}
	}

	private static boolean shouldRender() {
		class_310 minecraft = class_310.method_1551();
		return minecraft.field_1724 != null && minecraft.field_1724.method_6115() && lockProgress > 0.0F;
	}

	private static boolean isLocked() {
		return trackedTargetId >= 0 && lockProgress >= LOCK_TIME;
	}

	/**
	 * The search box is the player's box stretched along look × range and grown by 2 on each side.
	 * Among living, alive, non-player entities, the clipped hit closest to the eyes wins; if none
	 * is hit, the result is null.
	 */
	private static class_3966 findTarget(class_310 minecraft, double range) {
		class_243 start = minecraft.field_1724.method_33571();
		class_243 look = minecraft.field_1724.method_5828(1.0F);
		class_243 end = start.method_1019(look.method_1021(range));
		class_238 searchBox = minecraft.field_1724.method_5829()
				.method_18804(look.method_1021(range))
				.method_1014(2.0);

		return minecraft.field_1687.method_8333(
						minecraft.field_1724,
						searchBox,
						entity -> entity instanceof class_1309
								&& entity.method_5805()
								&& entity != minecraft.field_1724
				)
				.stream()
				.map(entity -> clipEntity(minecraft, start, end, entity))
				.filter(Optional::isPresent)
				.map(Optional::get)
				.min(Comparator.comparingDouble(result -> result.method_17784().method_1025(start)))
				.orElse(null);
	}

	private static Optional<class_3966> clipEntity(class_310 minecraft, class_243 start, class_243 end, class_1297 entity) {
		class_238 bounds = entity.method_5829().method_1014(LOCK_HITBOX_EXPANSION);
		// If the eyes are already inside the grown box, the hit point is the eye position itself.
		Optional<class_243> clipped = bounds.method_1006(start) ? Optional.of(start) : bounds.method_992(start, end);
		if (clipped.isEmpty()) {
			return Optional.empty();
		}

		class_243 location = clipped.get();
		class_3965 blockHit = minecraft.field_1687.method_17742(new class_3959(
				start,
				location,
				class_3959.class_3960.field_17558,
				class_3959.class_242.field_1348,
				minecraft.field_1724
		));
		// The entity counts as blocked only when a block is hit strictly closer than it. The
		// 1.0E-4 margin lets near-ties go to the entity.
		if (blockHit.method_17783() == class_239.class_240.field_1332
				&& blockHit.method_17784().method_1025(start) + 1.0E-4 < location.method_1025(start)) {
			return Optional.empty();
		}

		return Optional.of(new class_3966(entity, location));
	}

	private static double getLockRange(int homingLevel) {
		// Level 1 gives 32 and level 2 gives 64. Any other level gives 128; levels of zero or
		// below never reach this method because tick returns first.
		return switch (homingLevel) {
			case 1 -> 32.0;
			case 2 -> 64.0;
			default -> 128.0;
		};
	}

	private static void resetAndSync() {
		trackedTargetId = -1;
		lockProgress = 0.0F;
		lockHoldTicks = 0;
		syncTarget(-1);
	}

	private static void syncTarget(int targetId) {
		if (sentTargetId == targetId) {
			return;
		}

		sentTargetId = targetId;
		ClientPlayNetworking.send(new LockTargetPayload(targetId));
	}
}
