/*
 * Common contract for the factories in construct and for CollectionFactory, each of which returns
 * a fresh object on every call.
 */
package construct;

/** Builds one new instance each call. */
public interface InstanceFactory {
    Object construct();
}
