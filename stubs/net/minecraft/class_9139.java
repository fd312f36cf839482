// Stand-in for Minecraft's PacketCodec (intermediary class_9139): writes a value to a buffer and
// reads it back.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        class_9139<B, V> self = this;
        return new class_9139<>() {
            public O decode(B buf) {
                return to.apply(self.decode(buf));
            }

            public void encode(B buf, O value) {
                self.encode(buf, from.apply(value));
            }
        };
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> get1,
                                                   Function<T1, C> make) {
        return new class_9139<>() {
            public C decode(B buf) {
                return make.apply(codec1.decode(buf));
            }

            public void encode(B buf, C value) {
                codec1.encode(buf, get1.apply(value));
            }
        };
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> get1,
                                                       class_9139<? super B, T2> codec2, Function<C, T2> get2,
                                                       BiFunction<T1, T2, C> make) {
        return new class_9139<>() {
            public C decode(B buf) {
                T1 t1 = codec1.decode(buf);
                return make.apply(t1, codec2.decode(buf));
            }

            public void encode(B buf, C value) {
                codec1.encode(buf, get1.apply(value));
                codec2.encode(buf, get2.apply(value));
            }
        };
    }
}
