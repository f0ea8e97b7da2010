package troubleshooting;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmptyAutoMigrationSpecs implements AutoMigrationSpecProvider {
    public static List<Class<?>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, so this always returns an empty immutable list.
        return Collections.emptyList();
    }
}
