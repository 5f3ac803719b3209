/*
 * A meta-annotation with the same members as ModifierConstraint: ModifierKind values, plus a
 * deprecated array of javax.lang.model Modifier values.
 */
package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.lang.model.element.Modifier;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ModifierConstraintAlt {
	ModifierKind[] modifier() default {};
	@Deprecated Modifier[] value() default {};
}
