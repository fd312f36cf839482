// Stand-in for Minecraft's PacketCodecs (intermediary class_9135): the boolean and int codecs.
package net.minecraft;

public class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = new class_9139<>() {
        public Boolean decode(class_9129 buf) {
            return buf.buf.get() != 0;
        }

        public void encode(class_9129 buf, Boolean value) {
            buf.buf.put((byte) (value ? 1 : 0));
        }
    };

    public static final class_9139<class_9129, Integer> field_48550 = new class_9139<>() {
        public Integer decode(class_9129 buf) {
            return buf.buf.getInt();
        }

        public void encode(class_9129 buf, Integer value) {
            buf.buf.putInt(value);
        }
    };
}
