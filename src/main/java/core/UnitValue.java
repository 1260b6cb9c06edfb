/*
 * Singleton with a private constructor. INSTANCE and VALUE are the same object, so an identity
 * check against either one works, and toString prints kotlin.Unit.
 */
package core;

/**
 * The single "no value" result returned by the project's function objects (common., core. and unit.
 * callers all use this one).
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public static final UnitValue VALUE = INSTANCE;

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
