package troubleshooting;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmptyConverters implements ConverterProvider {
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, so this always returns an empty immutable list.
        return Collections.emptyList();
    }
}
