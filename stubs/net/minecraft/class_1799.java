// Stand-in for Minecraft's ItemStack (class_1799): an item with enchantment levels and damage.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;
    public final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();
    public int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item);
        copy.enchantments.putAll(enchantments);
        copy.damage = damage;
        return copy;
    }

    public int method_7935(class_1309 user) {
        return item == null ? 0 : item.getMaxUseTime();
    }

    /**
     * Adds straight to damage; Minecraft also applies Unbreaking, skips unbreakable items and
     * breaks a worn-out stack.
     */
    public void method_71012(int amount, class_1309 user, class_1268 hand) {
        damage += amount;
    }
}
