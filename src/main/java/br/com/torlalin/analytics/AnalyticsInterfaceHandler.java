/*
 * Holds one process-wide AnalyticsInterface object, set by the first call to init and read back
 * statically through getInterfaceHandler.
 */
package br.com.torlalin.analytics;

public class AnalyticsInterfaceHandler {

    private static AnalyticsInterfaceHandler instance;

    private static AnalyticsInterface interfaceHandler;

    private AnalyticsInterfaceHandler(AnalyticsInterface interfaceObject) {
        interfaceHandler = interfaceObject;
    }

    public static AnalyticsInterfaceHandler init(AnalyticsInterface interfaceObject) {

        // Only the first call creates the instance and stores its argument; later calls return the
        // existing instance and ignore the new object.
        if (instance == null) {
            instance = new AnalyticsInterfaceHandler(interfaceObject);
        }

        return instance;
    }

    /**
     * Returns null until init has run.
     */
    public static AnalyticsInterface getInterfaceHandler() {
        return interfaceHandler;
    }
}
