/*
 * Stand-in for the builder of the OkHttp-style Headers that the SDK bundles renamed: names and
 * values alternate in one list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeadersBuilder {
    final List<String> namesAndValues = new ArrayList<String>(20);
}
