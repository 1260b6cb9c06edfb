// Stand-in for the WorkManager library's merged helper e_2 (kinds chosen by its constructor).
package androidx.work.impl;

import construct.InstanceFactory;
import reflection.ReflectionSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class e_2 implements InstanceFactory, Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 8 (a work initializer's critical section): schedules each active context of the holder's store (u) with its scheduler (v), attempt 1. */
    @Override
    public void run() {
        androidx.core.app.b0_2 holder = (androidx.core.app.b0_2) target;
        for (Object context : ((x2.g_2) holder.u).t) {
            ((w2.j_2.WorkScheduler) holder.v).h((q2.j_2) context, 1, false);
        }
    }

    /** Kind 9: a new instance through the no-arg constructor target. Kind 10: an instance of the class target without running any constructor. */
    @Override
    public Object construct() {
        if (kind == 9) {
            Constructor<?> constructor = (Constructor<?>) target;
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e);
            }
        }
        Class<?> clazz = (Class<?>) target;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), clazz);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
