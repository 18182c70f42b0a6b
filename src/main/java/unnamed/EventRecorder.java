package unnamed;

/**
 * Every record method takes the same leading long, string, six ints and string. The variants add a
 * trailing string, a trailing int, or both.
 */
public abstract interface EventRecorder
{
  public abstract void flush();

  public abstract String lookup(String paramString);

  public abstract void recordEvent(long paramLong, String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, String paramString2);

  public abstract void recordEventWithInt(long paramLong, String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, String paramString2, int paramInt7);

  public abstract void recordEventWithString(long paramLong, String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, String paramString2, String paramString3);

  public abstract void recordEventWithStringAndInt(long paramLong, String paramString1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, String paramString2, String paramString3, int paramInt7);
}
