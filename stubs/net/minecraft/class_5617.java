// Stand-in for Minecraft's EntityRendererFactory (class_5617).
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_876<?, ?> create(class_5618 context);

    class class_5618 {
    }
}
