// Stand-in for androidx.lifecycle's ViewModelProvider.Factory.
package androidx.lifecycle;

import lifecycle.CreationArgs;

public interface b1_2 {
    z0_2 a(Class<?> modelClass);

    z0_2 d(kotlin.jvm.internal.ClassReference modelClass, CreationArgs extras);

    /**
     * This is abstract here, while the library's Factory gives it a default that calls
     * create(Class).
     */
    z0_2 e(Class<?> modelClass, CreationArgs extras);
}
