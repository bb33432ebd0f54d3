// Stand-in for Minecraft's Enchantment (class_1887): known by its id.
package net.minecraft;

public record class_1887(class_2960 id) {
    @Override
    public String toString() {
        return id.toString();
    }
}
