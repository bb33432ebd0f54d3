// The stand-in host's start: loads the mod as the loader does, then runs one action a line from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_11372;
import net.minecraft.class_11368;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_5617;
import net.minecraft.class_7924;
import net.minecraft.class_876;
import net.minecraft.class_954;
import net.minecraft.server.MinecraftServer;

public final class Console {
    private final class_3218 world = new class_3218(new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", "overworld")), new class_5455());
    private final MinecraftServer server = new MinecraftServer(List.of(world));
    private final class_1657 player = class_1299.PLAYER.create(world);
    private final class_310 client = class_310.method_1551();
    private int permissionLevel = 4;

    private Console() {
        world.method_8649(player);
        client.field_1724 = player;
        client.field_1687 = world;
    }

    public static void main(String[] args) throws Exception {
        JsonObject entrypoints = Agent.modJson().getAsJsonObject("entrypoints");
        EntityRendererRegistry.register(class_1299.ARROW, class_954::new);
        // Each entrypoint must be a plain class-name string, and both the main and client arrays
        // must be present, while Fabric Loader also accepts entry objects with an adapter and
        // value and skips categories that are left out.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        Console console = new Console();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                console.run(line, line.split("\\s+"));
            } catch (CommandSyntaxException | RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    private void run(String line, String[] w) throws Exception {
        if (line.startsWith("/")) {
            server.commands.dispatcher.execute(line.substring(1), new class_2168(player, permissionLevel));
            return;
        }
        switch (w[0]) {
            case "give" -> {
                class_1799 bow = new class_1799(class_1802.BOW);
                for (int i = 1; i + 1 < w.length; i += 2) {
                    bow.enchantments.put(world.method_30349().method_30530(class_7924.field_41265)
                        .method_46747(class_5321.method_29179(class_7924.field_41265, class_2960.parse(w[i]))).value(), Integer.parseInt(w[i + 1]));
                }
                player.mainHand = bow;
                System.out.println("bow " + bow.enchantments);
            }
            case "op" -> permissionLevel = Integer.parseInt(w[1]);
            case "leave" -> {
                client.field_1724 = null;
                client.field_1687 = null;
            }
            case "look" -> {
                player.method_36456(Float.parseFloat(w[1]));
                player.method_36457(Float.parseFloat(w[2]));
            }
            case "block" -> world.blocks.add(List.of(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])));
            case "mob" -> {
                class_1309 mob = class_1299.TARGET.create(world);
                mob.method_5814(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                world.method_8649(mob);
                System.out.println("mob " + mob.method_5628());
            }
            case "use" -> {
                // Unlike vanilla's bow use, nothing checks for arrows in the inventory before the
                // bow starts drawing; only the held item and its cooldown are checked.
                if (!(player.mainHand.method_7909() instanceof class_1753) || player.method_7357().method_7904(player.mainHand)) {
                    System.out.println("use refused");
                } else {
                    player.setActiveItem(player.mainHand);
                }
            }
            case "release" -> {
                class_1799 stack = player.method_6030();
                int left = player.itemUseTimeLeft;
                player.setActiveItem(class_1799.EMPTY);
                System.out.println("released: " + (stack.method_7909() instanceof class_1753 bow && bow.method_7840(stack, world, player, left)));
            }
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(w[1]); i++) {
                    server.tick();
                    ClientTickEvents.END_CLIENT_TICK.handlers().forEach(h -> h.onEndTick(client));
                }
            }
            case "fall" -> {
                float before = player.health;
                player.method_5747(Double.parseDouble(w[1]), 1.0F, "fall");
                System.out.println("fall damage " + (before - player.health));
            }
            case "reload" -> {
                for (int i = 0; i < world.entities.size(); i++) {
                    class_1297 entity = world.entities.get(i);
                    if (entity != player) {
                        class_11372 saved = new class_11372();
                        entity.save(saved);
                        class_1297 loaded = entity.type.create(world);
                        world.entities.set(i, loaded);
                        loaded.load(new class_11368(saved.data));
                        System.out.println(entity.type + " wrote " + saved.data);
                    }
                }
            }
            case "status" -> world.entities.forEach(e -> System.out.println(describe(e)));
            case "hud" -> {
                class_332 context = new class_332();
                HudRenderCallback.EVENT.handlers().forEach(h -> h.onHudRender(context, 1.0F));
                ImageIO.write(context.image, "png", new File(w[1]));
            }
            default -> System.out.println("unknown action: " + w[0]);
        }
    }

    private String describe(class_1297 e) {
        String s = e.type + " " + e.method_5628() + " pos " + e.method_73189() + " vel " + e.method_18798();
        if (e instanceof class_1665 arrow) {
            s += " inGround " + arrow.method_65059() + " critical " + arrow.method_7443();
        }
        if (e instanceof class_1309 living) {
            s += " health " + living.health;
        }
        if (e == player) {
            return s + " bow damage " + player.mainHand.damage + " cooldown " + player.method_7357().left(player.mainHand);
        }
        class_5617<?> factory = EntityRendererRegistry.FACTORIES.get(e.type);
        class_876<?, ?> renderer = factory == null ? null : factory.create(new class_5617.class_5618());
        return s + (renderer == null ? " renderer none" : " renderer " + renderer.getClass().getSimpleName() + " texture " + renderer.texture());
    }
}
