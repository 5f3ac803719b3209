/*
 * Interface extending e_2 whose single method a maps a boolean condition to a b_2.
 */
package a9;

import S8.f0_2;

import ua.l_2;

@f0_2(version = "1.3")
@f_2
@h9.b_2
public interface j_2 extends e_2 {
    @f_2
    @h9.b_2
    @l_2
    b_2 a(boolean condition);
}
