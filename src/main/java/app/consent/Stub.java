package app.consent;

/**
 * Declares no fields or methods.
 */
public class Stub {

}
