/*
 * Forwards refresh outcomes to the opener's notifiers. Every successful refresh notifies, a
 * failure notifies only for network refreshes, and the start of a refresh is ignored.
 */
package com.google.tagmanager;

final class NotifyingCallback implements Container.Callback {
  final ContainerOpener opener;

  public NotifyingCallback(ContainerOpener opener) {
    this.opener = opener;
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

  @Override
  public void containerRefreshSuccess(Container container, Container.RefreshType refreshType) {
    // Unlike a failure, a success notifies for every refresh type, including non-network ones.
    opener.callNotifiers(container);
  }
}
