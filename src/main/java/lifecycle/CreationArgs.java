package lifecycle;

/** Extra arguments for view-model creation; the factories here read none. */
public final class CreationArgs {
}
