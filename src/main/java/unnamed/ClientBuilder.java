/*
 * Collects the settings LogClient reads when it is built: the application context, a debug flag,
 * an ordered interceptor list, and whether the default MockInterceptor should be added.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ClientBuilder {
    final List<Processor> interceptors = new ArrayList<Processor>();
    Context context;
    boolean debug;
    boolean useDefaultInterceptor;

    /**
     * build clients with Builder.
     */
    public ClientBuilder(Context context) {
        // Keeps only the application context, so the builder never holds a shorter-lived
        // component; a null context throws here.
        this.context = context.getApplicationContext();
    }

    /**
     * Adds a processor to the interceptor list.
     */
    public final ClientBuilder addInterceptor(Processor processor) {
        this.interceptors.add(processor);
        return this;
    }
}
