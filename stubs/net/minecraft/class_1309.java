// Stand-in for Minecraft's LivingEntity (class_1309): health, held and used items, fall damage; stands still.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health = 20.0F;
    public class_1799 mainHand = class_1799.EMPTY;
    private class_1799 activeItem = class_1799.EMPTY;
    public int itemUseTimeLeft;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public boolean method_6115() {
        return !activeItem.method_7960();
    }

    public class_1268 method_6058() {
        return class_1268.MAIN_HAND;
    }

    public void setActiveItem(class_1799 stack) {
        activeItem = stack;
        itemUseTimeLeft = stack.method_7935(this);
    }

    public class_1799 method_18808(class_1799 weapon) {
        return class_1799.EMPTY;
    }

    /**
     * Health drops directly by the rounded-up amount here, with none of the damage-source, effect
     * or enchantment handling that Minecraft applies to falls.
     */
    public boolean method_5747(double fallDistance, float damagePerDistance, Object damageSource) {
        int damage = (int) Math.ceil((fallDistance - 3) * damagePerDistance);
        if (damage <= 0) {
            return false;
        }
        health -= damage;
        return true;
    }

    @Override
    public void method_5773() {
        if (method_6115()) {
            itemUseTimeLeft--;
        }
    }
}
