// Stand-in for androidx.savedstate's SavedStateRegistryOwner (merged name k1.g_2).
package k1;

public interface g_2 {
    androidx.lifecycle.w_2 getLifecycle();
}
