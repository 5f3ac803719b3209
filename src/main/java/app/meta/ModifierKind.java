/*
 * Java modifier keywords as constants, used by ModifierConstraint and its counterpart.
 */
package app.meta;

public enum ModifierKind {
	PUBLIC, PROTECTED, PRIVATE,
	ABSTRACT, DEFAULT,
	STATIC, FINAL, TRANSIENT, VOLATILE, SYNCHRONIZED, NATIVE, STRICTFP
}
