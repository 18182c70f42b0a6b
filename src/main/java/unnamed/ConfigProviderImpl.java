/*
 * Adapts a LogReporter into a ConfigProvider by reading the app id and client info from it.
 */
package unnamed;

final class ConfigProviderImpl
  implements ConfigProvider
{
  final LogReporter owner;

  ConfigProviderImpl(LogReporter owner)
  {
    this.owner = owner;
  }

  @Override
  public final String getAppId()
  {
    return this.owner.appId + "";
  }

  @Override
  public final String getClientInfo()
  {
    return this.owner.getClientInfo();
  }
}
