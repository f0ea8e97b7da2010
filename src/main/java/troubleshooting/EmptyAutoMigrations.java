package troubleshooting;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmptyAutoMigrations implements AutoMigrationProvider {
    public static List<Class<?>> getRequiredAutoMigrations() {
        // No auto-migrations are declared, so this always returns an empty immutable list.
        return Collections.emptyList();
    }
}
