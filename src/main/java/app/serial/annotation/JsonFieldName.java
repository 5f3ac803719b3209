/*
 * Runtime-retained annotation for fields or methods that carries one required name string and
 * optional alternate names, which default to an empty array.
 */
package app.serial.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * @desc 解析名称，可以标注在成员变量或者方法上。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface JsonFieldName {

	String value();

	String[] alternate() default {};
}
