/*
 * Empty interface extending j_2, so it inherits a(boolean) returning b_2.
 */
package a9;

import S8.f0_2;

@f0_2(version = "1.3")
@f_2
@h9.b_2
public interface i_2 extends j_2 {
}
