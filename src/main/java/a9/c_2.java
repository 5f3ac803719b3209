/*
 * Interface whose four methods return h_2, i_2 or a9.a_2 values. The nested a_2 fills in default
 * arguments for d and then delegates to it.
 */
package a9;

import S8.f0_2;
import S8.x_2;

import ua.l_2;
import ua.m_2;

@f0_2(version = "1.3")
@f_2
@h9.b_2
public interface c_2 {
    @h9.b_2
    @l_2
    h_2 a();

    @h9.b_2
    @l_2
    h_2 b(@m_2 Object value);

    @h9.b_2
    @l_2
    i_2 c();

    @h9.b_2
    @l_2
    <R> a9.a_2 d(@l_2 x_2<? extends R> function, @l_2 g_2 kind);

    final class a_2 {
        public static a9.a_2 a(c_2 builder, x_2 function, g_2 kind, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            } else {
                // The bit with value 2 in mask means kind was omitted. For example, mask 2
                // replaces kind with g_2.UNKNOWN, while mask 0 keeps the kind passed in.
                if ((mask & 2) != 0) {
                    kind = g_2.UNKNOWN;
                }

                return builder.d(function, kind);
            }
        }
    }
}
