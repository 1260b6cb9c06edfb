/*
 * Supplies an untyped value on request through its single get method.
 */
package inject;

public interface ValueProvider {
    Object get();
}
