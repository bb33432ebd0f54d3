// Stand-in for Minecraft's Box (class_238): an axis-aligned box.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    final double[] min;
    final double[] max;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2)};
        max = new double[] {Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)};
    }

    public class_238 method_18804(class_243 v) {
        return new class_238(min[0] + Math.min(0, v.field_1352), min[1] + Math.min(0, v.field_1351), min[2] + Math.min(0, v.field_1350),
            max[0] + Math.max(0, v.field_1352), max[1] + Math.max(0, v.field_1351), max[2] + Math.max(0, v.field_1350));
    }

    public class_238 method_1014(double d) {
        return new class_238(min[0] - d, min[1] - d, min[2] - d, max[0] + d, max[1] + d, max[2] + d);
    }

    public boolean method_1006(class_243 p) {
        for (int axis = 0; axis < 3; axis++) {
            if (p.get(axis) < min[axis] || p.get(axis) >= max[axis]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Boxes that only touch count as intersecting here, unlike Minecraft's Box, whose comparisons
     * are strict.
     */
    public boolean intersects(class_238 other) {
        for (int axis = 0; axis < 3; axis++) {
            if (other.max[axis] < min[axis] || other.min[axis] > max[axis]) {
                return false;
            }
        }
        return true;
    }

    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] hit = clip(from, to);
        return hit == null ? Optional.empty() : Optional.of(from.method_1019(to.method_1020(from).method_1021(hit[0])));
    }

    /** Where the segment enters the box: {fraction of the segment, axis, side (-1 min face, 1 max face)}, or null. */
    double[] clip(class_243 from, class_243 to) {
        double enter = 0;
        double exit = 1;
        double[] hit = null;
        for (int axis = 0; axis < 3; axis++) {
            double start = from.get(axis);
            double delta = to.get(axis) - start;
            if (delta == 0) {
                if (start < min[axis] || start > max[axis]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[axis] - start) / delta;
            double t2 = (max[axis] - start) / delta;
            if (Math.min(t1, t2) >= enter) {
                enter = Math.min(t1, t2);
                hit = new double[] {enter, axis, delta > 0 ? -1 : 1};
            }
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return hit == null || enter > exit ? null : hit;
    }

    public class_243 method_1005() {
        return new class_243((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2);
    }
}
