/*
 * A meta-annotation that lists ModifierKind values for the annotation it marks, as on FinalMarker
 * and ModifierCheck; the deprecated value takes javax.lang.model Modifier values instead.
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
public @interface ModifierConstraint {
	ModifierKind[] modifier() default {};
	@Deprecated Modifier[] value() default {};
}
