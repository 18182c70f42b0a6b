/*
 * Holds a mutable server endpoint URL that starts at the default host, and logs every change made
 * through the setter.
 */
package com.google.tagmanager;

final class CtfeServerEndpoint {
  private String endpoint = "https://www.googletagmanager.com";

  public CtfeServerEndpoint() {}

  public final String getEndpoint() {
    return this.endpoint;
  }

  public final void setEndpoint(String endpoint) {
    this.endpoint = endpoint;
    TagLog.logInfo("The Ctfe server endpoint was changed to: " + endpoint);
  }
}
