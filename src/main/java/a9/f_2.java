/*
 * Annotation type that is recorded in class files but not kept at runtime, and is included in
 * generated documentation.
 */
package a9;

import S8.b0_2;
import S8.f0_2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@T8.c_2
@T8.e_2(T8.a_2.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@b0_2
@f0_2(
   version = "1.3"
)
public @interface f_2 {
}
