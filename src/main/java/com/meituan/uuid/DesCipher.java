package com.meituan.uuid;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DesCipher - DES 对称加密/解密工具类。
 *
 * 用于对 UUID 进行加密存储（存储到文件或用户词典）。
 *
 * 使用 DES/CBC/PKCS5Padding 模式，IV 取自密钥字节。
 */
final class DesCipher {
    private DesCipher() {
    }

    /**
     * DES 加密。
     *
     * 加密流程：
     *   1. 将字符串密钥转换为 DESKeySpec
     *   2. 通过 SecretKeyFactory 生成 SecretKey
     *   3. 使用 Cipher.getInstance("DES/CBC/PKCS5Padding") 初始化为加密模式
     *   4. 对明文字节执行 doFinal()
     *   5. 将加密结果 Base64 编码返回
     *
     * @param plaintext 要加密的明文
     * @param key       加密密钥
     * @return Base64 编码的加密结果，异常时返回空字符串
     */
    public static String desEncrypt(String plaintext, String key) {
        String encryptedData = "";
        SecretKey secretKey = null;
        DESKeySpec keySpec = null;//加密类型  -- DES
        try {
            keySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // 加密密钥
            secretKey = keyFactory.generateSecret(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            byte[] plainData = plaintext.getBytes("UTF8");  //需要加密的对象
            byte[] encodedData = encryptBytes(plainData, secretKey, keySpec);
            // 使用 Base64 编码返回加密结果
            encryptedData = Base64.encodeToString(encodedData, Base64.DEFAULT);

            return encryptedData;
        } catch (Exception e) { //加密失败
            return encryptedData;
        }
    }

    /**
     * 使用 DES/CBC/PKCS5Padding 模式加密字节数据。
     * IV 使用密钥的值（getKey()）。
     *
     * @param data   要加密的字节数据
     * @param key    密钥
     * @param keySpec DES 密钥规格（用于获取 IV）
     * @return 加密字节数据，失败返回 null
     */
    private static byte[] encryptBytes(byte[] data, Key key, DESKeySpec keySpec) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            IvParameterSpec iv = new IvParameterSpec(keySpec.getKey());

            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * DES 解密。
     *
     * @param encryptedText Base64 编码的加密 UUID
     * @param key           解密密钥
     * @return 解密后的明文，异常时返回空字符串
     */
    public static String desDecrypt(String encryptedText, String key) {
        SecretKey secretKey = null;
        DESKeySpec keySpec = null;//加密类型  -- DES
        try {
            keySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            secretKey = keyFactory.generateSecret(keySpec); // 加密密钥
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte[] encryptedData = encryptedText.getBytes("UTF8");
            // Base64 解码
            byte[] encodedData = Base64.decode(encryptedData, Base64.DEFAULT);
            byte[] decryptedData = decryptBytes(encodedData, secretKey, keySpec);
            return new String(decryptedData);
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] decryptBytes(byte[] encryptedData, Key key, DESKeySpec keySpec) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(keySpec.getKey());
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            return null;
        }
    }
}
