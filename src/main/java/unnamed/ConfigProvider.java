/*
 * Supplies the identity that config requests send.
 */
package unnamed;

/**
 * Who asks the config broker: the app id and a description of the client.
 */
interface ConfigProvider {
    String getAppId();

    String getClientInfo();
}
