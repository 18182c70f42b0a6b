/*
 * Notifies the opener of refresh outcomes, except for non-network successes that happened no later
 * than the open time given at construction. Every network refresh, whether it succeeds or fails,
 * notifies.
 */
package com.google.tagmanager;

final class StaleRefreshCallback implements Container.Callback {
  final ContainerOpener opener;
  /**
   * Compared with getLastRefreshTime, so it must use the same clock and units.
   */
  private final long openTime;

  public StaleRefreshCallback(ContainerOpener opener, long openTime) {
    this.opener = opener;
    this.openTime = openTime;
  }

  @Override
  public void containerRefreshBegin(Container container, Container.RefreshType refreshType) {
    // Do nothing.
  }

  @Override
  public void containerRefreshFailure(Container container, Container.RefreshType refreshType,
      Container.RefreshFailure failure) {
    if (refreshType == Container.RefreshType.NETWORK) {
      opener.callNotifiers(container);
    }
  }

  /**
   * For example, with openTime 1000, a non-network refresh whose container reports a last refresh
   * time of 1000 does not notify because the comparison is strict, while 1001 does notify. The
   * time is read from opener.mContainer, not from the container argument.
   */
  @Override
  public void containerRefreshSuccess(Container container, Container.RefreshType refreshType) {
    // Non-network refreshes only notify when the container was refreshed after opening.
    if (refreshType == Container.RefreshType.NETWORK
        || openTime < opener.mContainer.getLastRefreshTime()) {
      opener.callNotifiers(container);
    }
  }
}
