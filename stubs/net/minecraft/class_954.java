// Stand-in for Minecraft's ArrowEntityRenderer (class_954): draws the plain arrow.
package net.minecraft;

public class class_954 extends class_876<class_1665, class_9999> {
    public static final class_2960 field_4795 = class_2960.method_60655("minecraft", "textures/entity/projectiles/arrow.png");

    public class_954(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_9999 method_55269() {
        return new class_9999();
    }

    @Override
    protected class_2960 method_4120(class_9999 state) {
        // This is always the plain arrow texture, whereas Minecraft returns the tipped texture for
        // tipped arrows.
        return field_4795;
    }
}
