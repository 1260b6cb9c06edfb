package collections;

import java.util.AbstractCollection;

/** Base of the read-only collections whose toString prints "(this Collection)" for itself. */
public abstract class BaseCollection<E> extends AbstractCollection<E> {
}
