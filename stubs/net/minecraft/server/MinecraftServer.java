// Stand-in for Minecraft's MinecraftServer: its worlds and commands; a tick runs the worlds, then END_SERVER_TICK.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final List<class_3218> worlds;
    public final class_2170 commands = new class_2170();

    public MinecraftServer(List<class_3218> worlds) {
        this.worlds = worlds;
        CommandRegistrationCallback.EVENT.handlers().forEach(h -> h.register(commands.dispatcher, worlds.get(0).method_30349(), "integrated"));
    }

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    public void tick() {
        worlds.forEach(class_3218::tick);
        // Only END_SERVER_TICK fires here, while Fabric on a real server also fires
        // START_SERVER_TICK before the worlds tick.
        ServerTickEvents.END_SERVER_TICK.handlers().forEach(h -> h.onEndTick(this));
    }
}
