/*
 * Empty interface extending e_2, marked with f_2 and a version "1.3" annotation.
 */
package a9;

import S8.f0_2;

@f0_2(version = "1.3")
@f_2
@h9.b_2
public interface a_2 extends e_2 {
}
