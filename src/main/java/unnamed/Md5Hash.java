/*
 * Hashes a string or byte array with MD5 into lowercase hex; null input, or no MD5 provider, gives
 * null.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hash {
    /**
     * Uses the platform default charset, so non-ASCII text can hash differently across systems.
     */
    public static String hash(String url) {
        if (url != null) {
            return hash(url.getBytes());
        }
        return null;
    }

    public static String hash(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuffer hexBuffer = new StringBuffer("");
        byte[] digest;
        MessageDigest instance = null;
        try {
            instance = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();

        }
        if (instance == null)
            return null;
        instance.update(bytes);
        digest = instance.digest();
        for (int i = 0; i < digest.length; i += 1) {
            // Shifts negative bytes into 0..255 and pads values below 16, so each byte gives two
            // digits: -1 becomes 255, "ff"; 10 becomes "0a".
            int value = digest[i];
            if (digest[i] < 0) {
                value = digest[i] + 256;
            }
            if (value < 16) {
                hexBuffer.append("0");
            }
            hexBuffer.append(Integer.toHexString(value));
        }
        return hexBuffer.toString();
    }
}
