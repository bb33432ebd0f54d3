// Stand-in for Minecraft's Items (class_1802): the items the mod and the host use.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8107 = new class_1792();
    public static final class_1753 BOW = new class_1753();
}
