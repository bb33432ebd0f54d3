// Stand-in for Minecraft's BowItem (class_1753): shoots when released, in the game's order.
package net.minecraft;

public class class_1753 extends class_1811 {
    @Override
    public int getMaxUseTime() {
        return 72000;
    }

    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) {
            return false;
        }
        class_1799 projectile = player.method_18808(stack);
        if (projectile.method_7960()) {
            return false;
        }
        float pull = method_7722(stack.method_7935(user) - remainingUseTicks);
        if (pull < 0.1F) {
            return false;
        }
        // The shot takes no arrow from the player and plays no sound, both of which Minecraft's
        // bow does.
        if (world instanceof class_3218) {
            class_1676 arrow = method_57344(world, player, stack, projectile, pull == 1.0F);
            class_243 look = player.method_5720();
            arrow.method_7485(look.field_1352, look.field_1351, look.field_1350, pull * 3.0F, 1.0F);
            world.method_8649(arrow);
            stack.method_71012(1, player, player.method_6058());
        }
        return true;
    }

    public static float method_7722(int useTicks) {
        float t = useTicks / 20.0F;
        return Math.min(1.0F, (t * t + t * 2.0F) / 3.0F);
    }
}
