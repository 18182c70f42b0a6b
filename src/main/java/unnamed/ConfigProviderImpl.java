package unnamed;

final class ConfigProviderImpl
  implements ConfigProvider
{
  final LogReporter owner;

  ConfigProviderImpl(LogReporter paramOwner)
  {
    this.owner = paramOwner;
  }

  @Override
  public final String getAppId()
  {
    // Concatenating with "" yields appId's string form whatever its type.
    return this.owner.appId + "";
  }

  @Override
  public final String getClientInfo()
  {
    return this.owner.getClientInfo();
  }
}
