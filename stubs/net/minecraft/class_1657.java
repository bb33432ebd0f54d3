// Stand-in for Minecraft's PlayerEntity (class_1657): always has arrows, as in creative.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1796 cooldowns = new class_1796();

    public class_1657(class_1299<class_1657> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected double eyeHeight() {
        return 1.62;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    @Override
    public class_1799 method_18808(class_1799 weapon) {
        // Always a new arrow stack; Minecraft gives an empty one to a survival player with no
        // arrows.
        return new class_1799(class_1802.field_8107);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.update();
    }
}
