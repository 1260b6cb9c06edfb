/*
 * Creates view models reflectively from their class.
 */
package viewmodels;

import androidx.lifecycle.z0_2;

public final class ViewModelInstances {
    private ViewModelInstances() {
    }

    /** A new view model through the class's no-arg constructor. */
    public static z0_2 create(Class<?> modelClass) {
        try {
            // Only a declared no-arg constructor works; its absence, refused access or a throwing
            // constructor all end in the RuntimeException below.
            return (z0_2) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
