/*
 * Sets up the mod's common side at startup in a fixed order: config is loaded, entities are
 * registered, then the command, the lock-target network channel and the tick hook are hooked up.
 * Lock-target payloads sent by clients are passed, together with the sending player, to
 * LockTargetManager.handlePayload. BurstShotManager.tick is run at the end of each server tick, so
 * shots queued elsewhere are released there.
 */
package me.garlator.archerychants;

import com.mojang.brigadier.arguments.BoolArgumentType;

import me.garlator.archerychants.burst.BurstShotManager;
import me.garlator.archerychants.config.ArcherychantsConfig;
import me.garlator.archerychants.entity.ModEntities;
import me.garlator.archerychants.lockon.LockTargetManager;
import me.garlator.archerychants.lockon.LockTargetPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Archerychants implements ModInitializer {
	public static final String MOD_ID = "archerychants";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Config is loaded before any other setup step, so the later steps start with the saved
		// values in place.
		ArcherychantsConfig.load();
		ModEntities.register();
		// Registers "/archerychants noDrag <true|false>" for permission level 2 and up, which writes
		// the flag through ArcherychantsConfig.setNoDrag and echoes the new value back to the sender.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
				class_2170.method_9247("archerychants")
						.requires(source -> source.method_9259(2))
						.then(class_2170.method_9247("noDrag")
								.then(class_2170.method_9244("enabled", BoolArgumentType.bool())
										.executes(context -> {
											boolean enabled = BoolArgumentType.getBool(context, "enabled");
											ArcherychantsConfig.setNoDrag(enabled);
											context.getSource().method_9226(
													() -> class_2561.method_43470("No drag: " + enabled),
													false
											);
											// Returning 1 reports a single successful run of the
											// command to Brigadier.
											return 1;
										})
								)
						)
		));
		// The payload type has to be registered for the client-to-server direction before a
		// receiver for it is registered.
		PayloadTypeRegistry.playC2S().register(LockTargetPayload.TYPE, LockTargetPayload.STREAM_CODEC);
		ServerPlayNetworking.registerGlobalReceiver(
				LockTargetPayload.TYPE,
				(payload, context) -> LockTargetManager.handlePayload(context.player(), payload.targetId())
		);
		// The hook passes the server to tick, so queued burst shots count down once per server
		// tick.
		ServerTickEvents.END_SERVER_TICK.register(BurstShotManager::tick);
	}
}
