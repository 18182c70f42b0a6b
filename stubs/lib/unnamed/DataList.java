/*
 * Stand-in for the template library's data array (a JSON-style list under a renamed type).
 */
package unnamed;

import java.util.ArrayList;

public class DataList extends ArrayList<Object> {
}
