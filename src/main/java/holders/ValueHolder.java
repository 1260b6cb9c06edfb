/*
 * One mutable public field that callers read and replace in place.
 */
package holders;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
