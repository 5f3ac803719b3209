/*
 * A runtime marker for fields, parameters and locals, itself limited by ModifierConstraint to the
 * FINAL modifier.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@ModifierConstraint(modifier = ModifierKind.FINAL)
public @interface FinalMarker {}
