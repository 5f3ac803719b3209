/*
 * A method or constructor annotation with a required replacement string plus optional imports and
 * static imports, which are empty by default.
 */
package app.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface InlineReplacement {
	String[] imports() default {};
	String replacement();
	String[] staticImports() default {};
}
