/*
 * Checks how MultiAdapter creates instances for reflected types. create() wraps a Type in TypeRef,
 * asks createTypeAdapter for a constructor object and calls construct(). The allowUnsafe flag
 * decides whether a class without a usable no-arg constructor may still be created without running
 * any constructor. failure() expects a JsonIOException and returns its message, or throws
 * AssertionError if an instance was made. The tests cover enum collections, the default collection
 * classes, the error messages, and a Gson round trip of BannerEventList.
 */
package construct;

import static org.junit.Assert.*;

import app.banner.BannerEventList;
import app.banner.BannerQueuedEvent;
import app.bridge.MultiAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import types.TypeRef;

public class InstanceCreationTest {
    /**
     * The private constructor sets built, so a true value proves the constructor ran rather than
     * being bypassed.
     */
    static final class Hidden {
        final boolean built;
        private Hidden() { built = true; }
    }

    /**
     * Both the field initializer (7) and the constructor set value, so reading 0 shows that
     * neither ran.
     */
    static final class NeedsArg {
        int value = 7;
        NeedsArg(int value) { this.value = value; }
    }

    abstract static class Base {
    }

    private static Object create(Type type, boolean allowUnsafe) {
        return new MultiAdapter(0).createTypeAdapter(new TypeRef(type), allowUnsafe).construct();
    }

    private static Type param(Class<?> raw, Type... args) {
        // Builds a ParameterizedType such as EnumSet<TimeUnit>. EnumSet and EnumMap need their
        // element or key class to be created at all.
        return TypeToken.getParameterized(raw, args).getType();
    }

    private static String failure(Type type, boolean allowUnsafe) {
        try {
            create(type, allowUnsafe);
        } catch (JsonIOException e) {
            return e.getMessage();
        }
        throw new AssertionError("created " + type);
    }

    @Test
    public void enumSetAndEnumMapUseTheElementAndKeyType() {
        EnumSet<TimeUnit> set = (EnumSet<TimeUnit>) create(param(EnumSet.class, TimeUnit.class), false);
        assertTrue(set.isEmpty());
        set.add(TimeUnit.SECONDS);
        assertEquals(EnumSet.of(TimeUnit.SECONDS), set);

        EnumMap<TimeUnit, String> map = (EnumMap<TimeUnit, String>) create(param(EnumMap.class, TimeUnit.class, String.class), false);
        map.put(TimeUnit.DAYS, "d");
        assertEquals(Collections.singletonMap(TimeUnit.DAYS, "d"), map);

        // A raw EnumSet has no element type to build from, so creating it fails.
        assertTrue(failure(EnumSet.class, false).startsWith("Invalid EnumSet type"));
    }

    @Test
    public void privateNoArgConstructorIsRun() {
        assertTrue(((Hidden) create(Hidden.class, false)).built);
    }

    @Test
    public void collectionAndMapTypesGetTheirDefaults() {
        // The map class depends on the key type. String keys and a raw Map give OrderedStringMap,
        // Integer keys give LinkedHashMap, and sorted or concurrent maps get their standard
        // classes.
        Object[][] cases = {
            {param(List.class, String.class), ArrayList.class},
            {param(Set.class, String.class), LinkedHashSet.class},
            {param(SortedSet.class, String.class), TreeSet.class},
            {param(Queue.class, String.class), ArrayDeque.class},
            {param(Map.class, String.class, Long.class), OrderedStringMap.class},
            {Map.class, OrderedStringMap.class},
            {param(Map.class, Integer.class, Long.class), LinkedHashMap.class},
            {param(SortedMap.class, String.class, Long.class), TreeMap.class},
            {param(ConcurrentMap.class, String.class, Long.class), ConcurrentHashMap.class},
        };
        for (Object[] c : cases) {
            Object first = create((Type) c[0], false);
            // The class is compared exactly, so a subclass would fail. The type's text labels the
            // failure.
            assertEquals(c[0].toString(), c[1], first.getClass());
            // A second call must return a different object, so no instance is shared between
            // creations.
            assertNotSame(first, create((Type) c[0], false));
        }
    }

    @Test
    public void interfacesAndAbstractClassesFailWithTheirMessages() {
        // Even with allowUnsafe set, interfaces and abstract classes are refused with messages
        // that name the type.
        assertEquals("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: java.lang.Runnable",
            failure(Runnable.class, true));
        String abstractMessage = failure(Base.class, true);
        assertTrue(abstractMessage, abstractMessage.startsWith("Abstract classes can't be instantiated!"));
        assertTrue(abstractMessage.contains("Class name: " + Base.class.getName()));
    }

    @Test
    public void withoutNoArgConstructorTypeTokenDecides() {
        // Without unsafe creation, a class whose only constructor takes arguments is refused.
        assertEquals("Unable to create instance of " + NeedsArg.class + "; Register an InstanceCreator or a TypeAdapter for this type.",
            failure(NeedsArg.class, false));
        // Created without running any constructor or field initializer.
        assertEquals(0, ((NeedsArg) create(NeedsArg.class, true)).value);
    }

    @Test
    public void bannerEventListCapturesItsElementTypeAndRoundTrips() {
        // BannerEventList exposes the Type it captured, and Gson reads the list with that Type.
        Type type = new BannerEventList().type;
        // Kotlin may record the argument as "? extends BannerQueuedEvent"; either way Gson reads that class.
        assertEquals(List.class, TypeUtils.rawType(type));
        assertEquals(BannerQueuedEvent.class, TypeUtils.rawType(((ParameterizedType) type).getActualTypeArguments()[0]));

        BannerQueuedEvent e1 = new BannerQueuedEvent("e1", null, "r1", true, 2, "app", "ad", "pl", "Banner", "impression", "1.0",
            null, "gam", "ok", null, null, "name", "2024-01-01T00:00:00Z", "320x50", "IN", "admob", 5L, null);
        Gson gson = new Gson();
        // Serializes a one-element list and reads it back with the captured type. The equality
        // check needs the element to come back as BannerQueuedEvent and not as a map.
        List<?> back = gson.fromJson(gson.toJson(Arrays.asList(e1)), type);
        assertEquals(Arrays.asList(e1), back);
    }
}
