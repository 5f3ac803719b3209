/*
 * Runtime-retained annotation for types or fields that names an adapter class of any type, plus a
 * nullSafe flag that defaults to true.
 */
package app.serial.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * @desc 指定类成员变量绑定类型适配器注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.FIELD })
public @interface TypeAdapterBinding {

	/**
	 * 绑定的适配器类
	 */
	Class<?> value();

	boolean nullSafe() default true;
}
