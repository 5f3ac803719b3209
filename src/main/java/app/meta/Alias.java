/*
 * Marks methods or constructors with a required string; with class retention, it is not visible to
 * reflection.
 */
package app.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Alias {
	String value();
}
