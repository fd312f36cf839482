// Stand-in for Minecraft's Direction (intermediary class_2350): the six unit directions.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), // down
    field_11036(0, 1, 0), // up
    field_11043(0, 0, -1), // north
    field_11035(0, 0, 1), // south
    field_11039(-1, 0, 0), // west
    field_11034(1, 0, 0); // east

    public final int x, y, z;

    class_2350(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The direction whose unit vector lies nearest (x, y, z). */
    public static class_2350 method_10142(double x, double y, double z) {
        class_2350 best = field_11043;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (class_2350 dir : values()) {
            double dot = dir.x * x + dir.y * y + dir.z * z;
            if (dot > bestDot) {
                best = dir;
                bestDot = dot;
            }
        }
        return best;
    }

    /** Clockwise seen from above: north, east, south, west. */
    public class_2350 method_10170() {
        return method_10142(-z, 0, x);
    }

    public class_2350 method_10160() {
        return method_10142(z, 0, -x);
    }
}
