package unnamed;

import android.text.TextUtils;

final class LogFileInfo {
    String fileKey;
    final NetworkLogCenter config;

    private LogFileInfo(NetworkLogCenter config) {
        this.config = config;
    }

    boolean hasFileKey() {
        return !TextUtils.isEmpty(fileKey);
    }
}
