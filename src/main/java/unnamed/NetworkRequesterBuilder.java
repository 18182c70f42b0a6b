/*
 * Holds a context, a list of processors and a debug flag, all open to the package.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class NetworkRequesterBuilder {
    Context context;
    /**
     * Starts empty and is final, so it is added to, not replaced.
     */
    final List<Processor> interceptors = new ArrayList();
    boolean debug = false;
    
    /**
     * Only the application context is kept, never the caller's own context.
     */
    public NetworkRequesterBuilder(Context context) {
        this.context = context.getApplicationContext();
    }
}
