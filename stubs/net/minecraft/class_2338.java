// Stand-in for Minecraft's BlockPos (intermediary class_2338): an immutable x, y, z.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /**
     * Writes three four-byte ints, unlike Minecraft, whose codec packs the position into one long.
     */
    public static final class_9139<class_9129, class_2338> field_48404 = new class_9139<>() {
        public class_2338 decode(class_9129 buf) {
            return new class_2338(buf.buf.getInt(), buf.buf.getInt(), buf.buf.getInt());
        }

        public void encode(class_9129 buf, class_2338 pos) {
            buf.buf.putInt(pos.x).putInt(pos.y).putInt(pos.z);
        }
    };

    public class_2338 method_10093(class_2350 dir) {
        return method_10079(dir, 1);
    }

    public class_2338 method_10079(class_2350 dir, int n) {
        return method_10069(dir.x * n, dir.y * n, dir.z * n);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10087(int n) {
        return method_10069(0, -n, 0);
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }
}
