/*
 * Declares a recorder for network request events. The four record methods share time, command,
 * network, channel, status code, request and response byte counts, elapsed time and IP. They
 * differ only in an extra String, an extra int, or both. Lookup and flush are also declared.
 */
package unnamed;

public abstract interface EventRecorder
{
  public abstract void flush();

  public abstract String lookup(String url);

  public abstract void recordEvent(long time, String command, int network, int channel, int code, int requestBytes, int responseBytes, int elapsed, String ip);

  public abstract void recordEventWithInt(long time, String command, int network, int channel, int code, int requestBytes, int responseBytes, int elapsed, String ip, int extra);

  public abstract void recordEventWithString(long time, String command, int network, int channel, int code, int requestBytes, int responseBytes, int elapsed, String ip, String extra);

  public abstract void recordEventWithStringAndInt(long time, String command, int network, int channel, int code, int requestBytes, int responseBytes, int elapsed, String ip, String extra, int extraInt);
}
