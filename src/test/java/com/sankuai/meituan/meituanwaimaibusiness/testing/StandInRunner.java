/*
 * Sets up every test so that the app talks to a local test API server. Before each test it starts
 * the server in the sandbox's class loader if needed, resets it, points api.host at it and clears
 * the app's singletons, all before the Application is created. After each test it stops the Volley
 * dispatchers so that no late answer reaches the next test. waitFor is how tests wait for answers.
 */
package com.sankuai.meituan.meituanwaimaibusiness.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import standin.api.ApiServer;

/**
 * Runs Robolectric tests against the stand-in API server: it is started once on a free loopback
 * port, set back to its seed before each test, and the app's api.host setting points at it before
 * the Application is created. waitFor runs the main looper, where answers are delivered.
 */
public class StandInRunner extends RobolectricTestRunner {
    /**
     * Set by reflection on the sandbox's copy of this class, which is the copy that test code
     * calls; the runner's own copy stays null.
     */
    private static ApiServer server;
    /**
     * The sandbox loader from the last beforeTest, which afterTest uses to reach the same
     * RequestManager.
     */
    private ClassLoader loader;
    /**
     * Each named class holds its singleton in a static field called instance, which is set to null
     * before every test.
     */
    private static final String[] SINGLETONS = {"unnamed.PreferenceStore", "com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBManager",
            "com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager", "unnamed.PrintBuffer"};

    public StandInRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * The stand-in's package is instrumented too, which sets the app's tests apart in a sandbox of
     * their own: the statics they set (such as CodeLog's) never meet the library tests'.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).addInstrumentedPackage("standin.").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // The server runs in the sandbox's classes, so that a test reads and changes its Store itself.
        loader = sandbox.getRobolectricClassLoader();
        Field own = loader.loadClass(StandInRunner.class.getName()).getDeclaredField("server");
        own.setAccessible(true);
        if (own.get(null) == null) {
            // Port 0 lets the server pick a free port; the server starts only once per sandbox and
            // is reused after that.
            own.set(null, loader.loadClass(ApiServer.class.getName()).getMethod("start", int.class).invoke(null, 0));
        }
        Object server = own.get(null);
        server.getClass().getMethod("reset").invoke(server);
        // Set before super.beforeTest creates the Application, so the app reads the server's host
        // from the start.
        System.setProperty("api.host", (String) server.getClass().getMethod("host").invoke(server));
        // The sandbox keeps statics from test to test: the app's singletons start again with each Application.
        for (String name : SINGLETONS) {
            Field field = loader.loadClass(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Runs last, so the Application starts with the new host and with empty singletons.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * The ended test's requests still on their way end with it: an answer parsed after the next
     * test's reset would make the app's singletons again for the ended test's Application.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // Reached by reflection through the sandbox loader, since the test's RequestManager
            // lives in that loader's classes.
            Object manager = loader.loadClass("com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager").getMethod("getInstance").invoke(null);
            Object queue = manager.getClass().getMethod("getRequestQueue").invoke(manager);
            if (queue != null) {
                queue.getClass().getMethod("stop").invoke(queue);
                // mDispatchers is a private field of Volley's RequestQueue that holds its
                // dispatcher threads.
                Field dispatchers = queue.getClass().getDeclaredField("mDispatchers");
                dispatchers.setAccessible(true);
                for (Thread dispatcher : (Thread[]) dispatchers.get(queue)) {
                    // stop() interrupts once; a dispatcher busy with a request then waits on the queue again.
                    for (int i = 0; i < 100 && dispatcher.isAlive(); i++) {
                        dispatcher.interrupt();
                        dispatcher.join(100);
                    }
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs even when stopping the queue fails, so Robolectric's own cleanup always
            // happens.
            super.afterTest(method, bootstrappedMethod);
        }
    }

    /** The running stand-in, whose store a test reads and changes. */
    public static ApiServer server() {
        return server;
    }

    /** Runs the main looper's tasks until done holds; fails after fifteen seconds (a busy machine is slow). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, 15000 ms from now.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the queued main-looper tasks before checking, so a condition that holds after
            // one round returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stand-in server's answer");
            }
            // The short sleep lets the network threads move on before the looper is run again.
            Thread.sleep(10);
        }
    }
}
