// Stand-in for Minecraft's ProjectileEntityRenderer (class_876): draws a projectile with the texture it names.
package net.minecraft;

public abstract class class_876<T extends class_1665, S extends class_9999> {
    protected class_876(class_5617.class_5618 context) {
    }

    public abstract S method_55269();

    protected abstract class_2960 method_4120(S state);

    public class_2960 texture() {
        return method_4120(method_55269());
    }
}
