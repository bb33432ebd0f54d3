// Stand-in for Minecraft's ProjectileEntityRenderState (class_9999).
package net.minecraft;

public class class_9999 {
}
