/*
 * Static a hands builder and its name to L_2.p and never invokes builder.
 */
package a9;

import S8.P0_2;
import S8.f0_2;

import q9.l_2;

import r9.L_2;

public final class d_2 {
    @f0_2(version = "1.3")
    @f_2
    @h9.b_2
    @h9.f_2
    public static final void a(l_2<? super c_2, P0_2> builder) {
        L_2.p(builder, "builder");
    }
}
