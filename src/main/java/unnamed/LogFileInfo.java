/*
 * Pairs a NetworkLogCenter with a file key; the pair counts as valid only once that key is
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

final class LogFileInfo {
    String fileKey;
    final NetworkLogCenter config;

    LogFileInfo(NetworkLogCenter config) {
        this.config = config;
    }

    boolean isValid() {
        return !TextUtils.isEmpty(fileKey);
    }
}
