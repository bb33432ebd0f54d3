// Stand-in for Minecraft's BlockHitResult (class_3965); a null side is a miss.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;

    public class_3965(class_243 pos, class_2350 side) {
        super(pos);
        this.side = side;
    }

    public class_2350 method_17780() {
        return side;
    }

    @Override
    public class_240 method_17783() {
        return side == null ? class_240.MISS : class_240.field_1332;
    }
}
