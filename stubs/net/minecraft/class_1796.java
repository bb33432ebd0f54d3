// Stand-in for Minecraft's ItemCooldownManager (class_1796): cooldowns per item, counted in the player's ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> endTicks = new HashMap<>();
    private int tick;

    public boolean method_7904(class_1799 stack) {
        return left(stack) > 0;
    }

    public void method_62835(class_1799 stack, int ticks) {
        endTicks.put(stack.method_7909(), tick + ticks);
    }

    public int left(class_1799 stack) {
        return Math.max(0, endTicks.getOrDefault(stack.method_7909(), 0) - tick);
    }

    void update() {
        tick++;
    }
}
