/*
 * A method marker whose ModifierConstraint lists PUBLIC, PRIVATE, STATIC and FINAL; it is recorded
 * in class files only.
 */
package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@ModifierConstraint(modifier = {
		ModifierKind.PUBLIC, ModifierKind.PRIVATE, ModifierKind.STATIC, ModifierKind.FINAL
})
public @interface ModifierCheck {}
