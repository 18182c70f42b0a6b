/*
 * Receives a single result map whose keys and values may be any objects.
 */
package com.google.tagmanager;

import java.util.Map;

interface ResultCallback {
  void onResult(final Map<Object, Object> result);
}
