/*
 * Empty base interface that a_2, b_2 and j_2 extend, marked with version "1.3".
 */
package a9;

import S8.f0_2;

@f0_2(version = "1.3")
@f_2
@h9.b_2
public interface e_2 {
}
