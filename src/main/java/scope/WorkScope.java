package scope;

/** The scope a lazily created data store runs in. */
public interface WorkScope {
}
