// Stand-in for Minecraft's Direction (class_2350): the six block faces.
package net.minecraft;

public enum class_2350 {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final class_243 normal;

    class_2350(int x, int y, int z) {
        normal = new class_243(x, y, z);
    }

    public class_243 method_62676() {
        return normal;
    }

    public static class_2350 of(int axis, int side) {
        for (class_2350 direction : values()) {
            if (direction.normal.get(axis) == side) {
                return direction;
            }
        }
        throw new IllegalArgumentException();
    }
}
