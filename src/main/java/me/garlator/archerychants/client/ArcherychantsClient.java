/*
 * Client startup: binds ModArrowRenderer to the MOD_ARROW entity type and calls
 * ClientLockTargetTracker.register, which adds the lock-on tick and HUD hooks.
 */
package me.garlator.archerychants.client;

import me.garlator.archerychants.client.lockon.ClientLockTargetTracker;
import me.garlator.archerychants.client.render.ModArrowRenderer;
import me.garlator.archerychants.entity.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

@Environment(EnvType.CLIENT)
public class ArcherychantsClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(ModEntities.MOD_ARROW, ModArrowRenderer::new);
		ClientLockTargetTracker.register();
	}
}
