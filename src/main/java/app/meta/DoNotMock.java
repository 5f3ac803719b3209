/*
 * Marks types or annotation types. It is kept at runtime and inherited by subclasses, and it
 * carries a message whose default advises creating a real instance.
 */
package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
public @interface DoNotMock {
	/**
	 * String that specifies what to do instead of mocking.
	 */
	String value() default "Create a real instance instead";
}
