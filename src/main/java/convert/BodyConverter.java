/*
 * Takes and returns Object, leaving both the body type and the result type to each implementation.
 */
package convert;

/** Turns an HTTP response body into a value. */
public interface BodyConverter {
    Object parse(Object input);
}
