/*
 * Runtime-retained annotation for fields or types that holds one double value; it has no default,
 * so every use must supply a number.
 */
package app.serial.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * @desc 版本注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.TYPE })
public @interface SinceVersion {

	double value();
}
