/*
 * Returns the Sdk service URL whenever an app id is asked for.
 */
package unnamed;

final class ServiceUrlProvider implements AppIdSource {
    @Override
    public final String getAppId() {
        return Sdk.getServiceUrl();
    }
}
