// Stand-in for Minecraft's RangedWeaponItem (class_1811): makes the arrows it shoots.
package net.minecraft;

public class class_1811 extends class_1792 {
    public class_1676 method_57344(class_1937 world, class_1309 shooter, class_1799 weapon, class_1799 projectile, boolean critical) {
        class_1665 arrow = new class_1665(class_1299.ARROW, shooter, world, projectile, weapon);
        arrow.method_7439(critical);
        return arrow;
    }
}
