/*
 * Pulls a referrer out of an event map's URL and passes it, with the Context, to bi.c.
 */
package com.google.tagmanager;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

// Stores the "referrer" query parameter of the event's URL.
final class ReferrerHandler
  implements ae
{
  private final Context context;

  public ReferrerHandler(Context context)
  {
    this.context = context;
  }

  @Override
  public final void a(Map<Object, Object> map)
  {
    Object url = map.get("gtm.url");
    // "gtm.url" is tried first; the "url" inside a nested "gtm" map is only a fallback when that
    // key is absent or null.
    if ((url == null) && ((map.get("gtm") instanceof Map)))
      url = ((Map)map.get("gtm")).get("url");
    // Non-string URLs are ignored, and getQueryParameter returns null when the URL has no referrer
    // parameter, so nothing is passed on then.
    if (url instanceof String)
    {
      String referrer = Uri.parse((String)url).getQueryParameter("referrer");
      if (referrer != null)
        bi.c(this.context, referrer);
    }
  }
}
