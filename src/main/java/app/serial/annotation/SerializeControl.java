/*
 * Runtime-retained field annotation with two flags, serialize and deserialize, both true by
 * default, so a bare annotation changes neither direction.
 */
package app.serial.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @desc 序列化/反序列化控制注解，控制成员变量是否要被序列化或反序列化
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeControl {

	// 默认情况下该注解是被序列化和反序列化的

	boolean serialize() default true;

	boolean deserialize() default true;

}
