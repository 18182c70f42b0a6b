/*
 * Describes one requested upload; isValid requires date, sendDate, unionId and encryptKey, not
 * uploadNetwork or extra.
 */
package unnamed;

import android.text.TextUtils;

final class UploadInfo {
    String date;
    String sendDate;
    String unionId;
    String extra;
    String encryptKey;
    String uploadNetwork;

    public final boolean isValid() {
        return !(TextUtils.isEmpty(date) || TextUtils.isEmpty(sendDate) || TextUtils.isEmpty(unionId) || TextUtils.isEmpty(encryptKey));
    }
}
