package u4;

import java.util.List;

/**
 * The shared empty list (Kotlin's).
 */
public final class q_2 {
    public static final List t = kotlin.collections.CollectionsKt.emptyList();
}
