/*
 * Declares the single source of the application id.
 */
package unnamed;

public abstract interface AppIdSource
{
  public abstract String getAppId();
}
