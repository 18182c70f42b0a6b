package com.meituan.uuid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * MTCommonDataProvider - 核心 ContentProvider，负责 UUID 的查询、存储和多源同步。
 *
 * 本类是 UUID SDK 的数据中枢，主要职责：
 *   - 维护 UUID 的主存储（SharedPreferences）
 *   - 从多个数据源恢复 UUID（外部存储、用户词典、其他已安装应用）
 *   - 将 UUID 写入多个持久化位置（外部存储文件、用户词典），实现数据冗余
 *   - 防止 UUID 被篡改（MD5 校验）
 *
 * URI 匹配规则：
 *   - /query, /uuid, /uuid_new -> 已有 UUID 则返回（必要时刷新各存储源），没有则从本应用和其他应用的 UUID 文件恢复
 *   - /saveself -> MATCH_SAVESELF: 保存 UUID 到 SharedPreferences 和内部 UUID 文件
 *   - /delegate -> MATCH_DELEGATE: 多源恢复 UUID
 *   - /saveall -> MATCH_SAVEALL: 保存 UUID 并推送到所有已安装应用
 *   - /register -> MATCH_REGISTER: 向服务器注册新 UUID
 */
public class MTCommonDataProvider extends ContentProvider {
    /** URI 匹配器 */
    private static final UriMatcher uriMatcher;

    // URI 路径对应的匹配码
    static final int MATCH_QUERY = 1;        // 查询 UUID（最常用）
    static final int MATCH_UUID = 0;         // 同 MATCH_QUERY
    static final int MATCH_UUID_NEW = 6;     // 同 MATCH_QUERY
    static final int MATCH_SAVE_OLD = 2;     // 保存 UUID
    static final int MATCH_SAVESELF = 3;     // 保存自身 UUID
    static final int MATCH_SAVEALL = 4;      // 保存 UUID 并推送到所有应用
    static final int MATCH_REGISTER = 5;     // 向服务器注册 UUID
    static final int MATCH_DELEGATE = 10;    // 委托查询 UUID

    /** HTTP 响应处理器，将 HTTP 响应体转换为 String */
    private static final ResponseHandler<String> sResponseHandler;

    /** SharedPreferences，用于存储 UUID（主存储位置） */
    private SharedPreferences sharedPreferences;

    /**
     * 根据 authority 和操作类型构建 ContentProvider URI。
     *
     * URI 格式: content://{packageName}.UUIDprovider{/path}
     *
     * @param packageName 目标包名
     * @param op          操作类型（对应 MATCH_* 常量）
     * @return 构建好的 URI
     */
    public static final Uri buildUri(String packageName, int op) {
        String optMatch;
        switch (op) {
            case 0: optMatch = "/uuid"; break;
            case 1: optMatch = "/query"; break;
            case 2: optMatch = "/save"; break;
            case 3: optMatch = "/saveself"; break;
            case 4: optMatch = "/saveall"; break;
            case 6: optMatch = "/uuid_new"; break;
            case 10: optMatch = "/delegate"; break;
            default: optMatch = "/query"; break;  // 默认走 query 路径
        }

        return Uri.parse("content://" + packageName + ".UUIDprovider" + optMatch);
    }

    public boolean onCreate() {
        this.sharedPreferences = this.getContext().getSharedPreferences("share_uuid", Context.MODE_PRIVATE);
        String packageName = this.getContext().getPackageName();

        // 注册 URI 路径和匹配码的映射
        uriMatcher.addURI(packageName + ".UUIDprovider", "uuid_new", 6);
        uriMatcher.addURI(packageName + ".UUIDprovider", "uuid", 0);
        uriMatcher.addURI(packageName + ".UUIDprovider", "query", 1);
        uriMatcher.addURI(packageName + ".UUIDprovider", "save", 2);
        uriMatcher.addURI(packageName + ".UUIDprovider", "saveself", 3);
        uriMatcher.addURI(packageName + ".UUIDprovider", "saveall", 4);
        uriMatcher.addURI(packageName + ".UUIDprovider", "register", 5);
        uriMatcher.addURI(packageName + ".UUIDprovider", "delegate", 10);
        return true;
    }

    /**
     * 查询 UUID 的核心入口。
     *
     * 支持多种 URI 路径：
     *   - /query, /uuid, /uuid_new -> MATCH_QUERY, MATCH_UUID, MATCH_UUID_NEW
     *   - /register -> MATCH_REGISTER
     *   - /delegate -> MATCH_DELEGATE
     *   - 其他路径抛出 IllegalArgumentException
     * 未找到 UUID 时返回 null。
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String result = null;
        Context context = this.getContext().getApplicationContext();

        synchronized(this) {
            String uuid;

            switch(MTCommonDataProvider.uriMatcher.match(uri)) {
                case MATCH_UUID_NEW:    // /uuid_new: 同 MATCH_QUERY
                case MATCH_UUID:        // /uuid: 同 MATCH_QUERY
                case MATCH_QUERY:       // /query: 查询已有 UUID

                    uuid = this.sharedPreferences.getString("uuid", null);
                    if (!TextUtils.isEmpty(uuid)) {
                        // SharedPreferences 中已有 UUID
                        if (UuidManager.getInstance().enabled) {
                            // 同步到所有源
                            this.syncUuid(uuid);
                            UuidManager.getInstance().enabled = false;
                        }

                        result = uuid;
                    } else {
                        uuid = readPackageFilesUuid(context.getPackageName());
                        if (!TextUtils.isEmpty(uuid)) {
                            // 从 UUID 文件中恢复
                            if (UuidManager.getInstance().enabled) {
                                this.syncUuid(uuid);
                                UuidManager.getInstance().enabled = false;
                            }

                            this.saveUuidToPrefs(uuid);
                            result = uuid;
                        } else {
                            // 从其他已安装应用获取 UUID（排除自己）
                            List installedPackages = PackageScanner.getInstalledUuidPackages(context);
                            List sortedPackages = PackageScanner.sortByPriority(context, installedPackages);
                            sortedPackages.remove(context.getPackageName());
                            Iterator iterator = sortedPackages.iterator();

                            while(iterator.hasNext()) {
                                String packageName = (String)iterator.next();
                                uuid = readPackageFilesUuid(packageName);
                                if (!TextUtils.isEmpty(uuid)) {
                                    this.saveUuidToPrefs(uuid);
                                    this.writeUuidFileWithPermissions(uuid);
                                    result = uuid;
                                    break;
                                }
                            }
                        }
                    }
                    break;
                case MATCH_REGISTER:    // /register: 从服务器注册新 UUID
                    result = this.requestUuidFromServer();
                    if (!TextUtils.isEmpty(result)) {
                        this.saveUuidToPrefs(result);
                        this.writeUuidFileWithPermissions(result);
                        this.writeExternalUuidFiles(result);
                        this.verifyStoredUuid(result);
                        this.writeSharedUuidFiles(result);
                    }
                    break;
                case MATCH_DELEGATE:    // /delegate: 多源恢复 UUID
                    String storedUuid = this.sharedPreferences.getString("uuid", null);
                    if (!TextUtils.isEmpty(storedUuid)) {
                        result = storedUuid;
                    } else {
                        uuid = readPackageFilesUuid(this.getContext().getPackageName());
                        if (!TextUtils.isEmpty(uuid)) {
                            if (UuidManager.getInstance().enabled) {
                                this.syncUuid(uuid);
                                UuidManager.getInstance().enabled = false;
                            }

                            this.saveUuidToPrefs(uuid);
                            result = uuid;
                        } else {
                            // 遍历所有已安装应用尝试获取 UUID
                            List installedPackages = PackageScanner.getInstalledUuidPackages(this.getContext());
                            List sortedPackages = PackageScanner.sortByPriority(context, installedPackages);
                            sortedPackages.remove(this.getContext().getPackageName());
                            Iterator iterator = sortedPackages.iterator();

                            while(iterator.hasNext()) {
                                String packageName = (String)iterator.next();
                                uuid = readPackageFilesUuid(packageName);
                                if (!TextUtils.isEmpty(uuid)) {
                                    this.saveUuidToPrefs(uuid);
                                    this.writeUuidFileWithPermissions(uuid);
                                    result = uuid;
                                    break;
                                }
                            }

                            if (TextUtils.isEmpty(result)) {
                                iterator = sortedPackages.iterator();

                                while(iterator.hasNext()) {
                                    String packageName = (String)iterator.next();
                                    uuid = this.queryUuidFromProvider(packageName);
                                    if (!TextUtils.isEmpty(uuid)) {
                                        this.saveUuidToPrefs(uuid);
                                        this.writeUuidFileWithPermissions(uuid);
                                        result = uuid;
                                        break;
                                    }
                                }

                                if (TextUtils.isEmpty(result)) {
                                    String recoveredUuid = readSharedFilesUuid(context);
                                    if (!TextUtils.isEmpty(recoveredUuid)) {
                                        this.saveUuidToPrefs(recoveredUuid);
                                        this.writeUuidFileWithPermissions(recoveredUuid);
                                        result = recoveredUuid;
                                    } else {
                                        recoveredUuid = readExternalStorageUuidForContext(context);
                                        if (!TextUtils.isEmpty(recoveredUuid)) {
                                            this.saveUuidToPrefs(recoveredUuid);
                                            this.writeUuidFileWithPermissions(recoveredUuid);
                                            this.verifyStoredUuid(recoveredUuid);
                                            result = recoveredUuid;
                                        } else {
                                            recoveredUuid = readExternalStorageUuid();
                                            if (!TextUtils.isEmpty(recoveredUuid)) {
                                                this.saveUuidToPrefs(recoveredUuid);
                                                this.writeUuidFileWithPermissions(recoveredUuid);
                                                this.verifyStoredUuid(recoveredUuid);
                                                this.writeSharedUuidFiles(recoveredUuid);
                                                result = recoveredUuid;
                                            } else {
                                                String serverUuid = this.requestUuidFromServer();
                                                if (!TextUtils.isEmpty(serverUuid)) {
                                                    this.saveUuidToPrefs(serverUuid);
                                                    this.writeUuidFileWithPermissions(serverUuid);
                                                    this.verifyStoredUuid(serverUuid);
                                                    this.writeSharedUuidFiles(serverUuid);
                                                    this.writeExternalUuidFiles(serverUuid);
                                                    result = serverUuid;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }

            Cursor cursor;
            if (!TextUtils.isEmpty(result)) {
                cursor = buildCursor(result);
            } else {
                cursor = null;
            }

            return cursor;
        }
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        byte result = 1;
        switch(MTCommonDataProvider.uriMatcher.match(uri)) {
            case MATCH_SAVESELF:    // /saveself: 保存自身 UUID
                String uuid = values.getAsString("uuid");
                this.saveUuidToPrefs(uuid);
                this.writeUuidFileWithPermissions(uuid);
                break;
            case MATCH_SAVEALL:     // /saveall: 保存并推送到所有应用
                String uuidAll = values.getAsString("uuid");
                this.saveUuidToPrefs(uuidAll);
                this.writeUuidFileWithPermissions(uuidAll);
                this.writeExternalUuidFiles(uuidAll);
                this.writeSharedUuidFiles(uuidAll);
                this.verifyStoredUuid(uuidAll);
                try {
                    // 推送到所有已安装的 UUID 应用
                    List<String> packages = PackageScanner.getInstalledUuidPackages(this.getContext().getApplicationContext());
                    for (String pkg : packages) {
                        ContentValues cv = new ContentValues();
                        cv.put("uuid", uuidAll);
                        this.getContext().getContentResolver().update(buildUri(pkg, 3), cv, null, null);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return result;
    }

    // ------------------------------------------------------------------
    //  多源冗余方法：将 UUID 写入各种存储位置，并从各处读取
    // ------------------------------------------------------------------

    /**
     * 同步 UUID 到所有存储源。
     *
     * 检查每个源中的 UUID 是否与传入的一致，不一致则更新。
     *
     * @param uuid 要同步的 UUID
     */
    private void syncUuid(String uuid) {
        Context context = this.getContext().getApplicationContext();
        String externalUuid = readExternalStorageUuid();
        if (!TextUtils.equals(uuid, externalUuid)) {
            this.writeExternalUuidFiles(uuid);
        }

        externalUuid = readExternalStorageUuidForContext(context);
        if (!TextUtils.equals(uuid, externalUuid)) {
            this.writeSharedUuidFiles(uuid);
        }

        externalUuid = readSharedFilesUuid(context);
        if (!TextUtils.equals(uuid, externalUuid)) {
            this.verifyStoredUuid(uuid);
        }
    }

    /**
     * 从外部存储读取 UUID。
     *
     * 外部存储路径: /sdcard/Android/.mtuuid_{deviceId}
     * 同时读取校验文件 .mtuuidpp_{deviceId}
     * MD5 校验通过才返回 UUID（防篡改）
     *
     * @return UUID 字符串，校验失败或无权限返回 null
     */
    private String readExternalStorageUuid() {
        // 检查 READ_EXTERNAL_STORAGE 权限
        if(ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != -1) {
            File file = new File(Environment.getExternalStorageDirectory(), "Android");
            String uuid = null;
            String deviceId = generateDeviceId(this.getContext());

            File uuidFile = new File(file, ".mtuuid_" + deviceId);
            String uuidStr = readFile(uuidFile);
            File engpsFile = new File(file, ".mtuuidpp_" + deviceId);
            String engpsStr = readFile(engpsFile);
            if (uuidStr != null && engpsStr != null) {
                // MD5 校验：防止 UUID 文件被手动篡改
                if (engpsStr.trim().equals(Md5Util.md5(uuidStr.trim()))) {
                    uuid = uuidStr.trim();
                }
            }

            return uuid;
        } else {
            return null;
        }
    }

    /**
     * 从外部存储读取加密的 UUID。
     *
     * 流程：从外部存储读取加密 UUID -> MD5 校验 -> DES 解密 -> 返回明文 UUID
     *
     * @param context 上下文
     * @return 解密后的 UUID 明文，无权限返回 null，校验或解密失败返回空字符串
     */
    static String readExternalStorageUuidForContext(Context context) {
        String uuid = null;
        if(ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
            return null;
        } else {
            File file = new File(Environment.getExternalStorageDirectory(), "Android");
            String deviceId = generateDeviceId(context);

            File uuidFile = new File(file, ".7qC6FDBVeo4" + deviceId);
            String encryptedUuid = readFile(uuidFile);

            File md5File = new File(file, ".e6D8V9FAfm0" + deviceId);
            String md5Content = readFile(md5File);

            // MD5 校验通过后才使用
            if (encryptedUuid != null && md5Content != null && md5Content.trim().equals(Md5Util.md5(encryptedUuid).trim())) {
                uuid = encryptedUuid.trim();
            }

            // 解密返回明文 UUID
            return decryptUuid(uuid);
        }
    }

    /**
     * 将 UUID 写入外部存储。
     *
     * 写入两个文件：
     *   1. .mtuuid_{deviceId} -> UUID 明文
     *   2. .mtuuidpp_{deviceId} -> UUID 的 MD5 校验和
     *
     * @param uuid 要写入的 UUID
     */
    private void writeExternalUuidFiles(String uuid) {
        if (ContextCompat.checkSelfPermission(this.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
            return;
        }

        File file = new File(Environment.getExternalStorageDirectory(), "Android");
        file.mkdirs();
        String deviceId = generateDeviceId(this.getContext());
        // 写入 UUID 文件
        File uuidFile = new File(file, ".mtuuid_" + deviceId);
        writeFile(uuidFile, uuid);
        // 写入 MD5 校验文件
        File engpsFile = new File(file, ".mtuuidpp_" + deviceId);
        writeFile(engpsFile, Md5Util.md5(uuid));
    }

    // ================================================================
    //  UUID 读写辅助方法：文件、用户词典等具体实现
    // ================================================================

    /**
     * 从用户词典读取 UUID。
     *
     * 流程：从词典中读取加密 UUID -> MD5 校验 -> DES 解密 -> 返回明文 UUID
     *
     * @param context 上下文
     * @return 解密后的 UUID 明文，失败返回空字符串
     */
    static String readSharedFilesUuid(Context context) {
        String encryptedUuid = UserDictionaryHelper.getWord(context, ".7qC6FDBVeo4");
        String md5Str = UserDictionaryHelper.getWord(context, ".e6D8V9FAfm0");
        String uuid = null;

        // MD5 校验
        if (encryptedUuid != null && md5Str != null && md5Str.trim().equals(Md5Util.md5(encryptedUuid).trim())) {
            uuid = encryptedUuid.trim();
        }

        return decryptUuid(uuid);
    }

    /**
     * 将加密后的 UUID 写入外部存储。
     *
     * 流程：加密 UUID -> 写入 .7qC6FDBVeo4{deviceId} -> 写入 MD5 校验文件 .e6D8V9FAfm0{deviceId}
     *
     * @param uuid 要写入的 UUID
     */
    private void writeSharedUuidFiles(String uuid) {
        // 检查 READ_USER_DICTIONARY 权限
        if(ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_USER_DICTIONARY") != -1) {
            File file = new File(Environment.getExternalStorageDirectory(), "Android");
            file.mkdirs();
            String encryptedUuid = encryptUuid(uuid);
            if (!TextUtils.isEmpty(encryptedUuid)) {
                String deviceId = generateDeviceId(this.getContext());

                // 写入加密 UUID
                File uuidFile = new File(file, ".7qC6FDBVeo4" + deviceId);
                writeFile(uuidFile, encryptedUuid);
                // 写入 MD5 校验
                File md5File = new File(file, ".e6D8V9FAfm0" + deviceId);
                writeFile(md5File, Md5Util.md5(encryptedUuid));
            }
        }
    }

    /**
     * 将加密后的 UUID 及其校验写入用户词典。
     *
     * @param uuid UUID 字符串
     * @return true 表示 UUID 和校验都成功写入词典
     */
    private boolean verifyStoredUuid(String uuid) {
        // 加密 UUID
        String encryptedUuid = encryptUuid(uuid);
        // 写入词典
        boolean uuidSaved = UserDictionaryHelper.addWord(this.getContext(), ".7qC6FDBVeo4", encryptedUuid);
        boolean md5Saved = UserDictionaryHelper.addWord(this.getContext(), ".e6D8V9FAfm0", Md5Util.md5(encryptedUuid));
        // 返回是否 UUID 和校验都写入成功
        return uuidSaved && md5Saved;
    }

    /**
     * 将 UUID 按 UUID 文件格式写入内部存储（getFilesDir）。
     *
     * 文件名: IU.ud
     * 内容: DES 加密的 UUID
     * 权限: 设置为 444（所有用户只读）
     *
     * @param uuid 要写入的 UUID
     * @return true 表示写入和权限设置都成功
     */
    private boolean writeUuidFileWithPermissions(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        } else {
            // 获取内部存储文件目录
            File filesDir = new File(this.getContext().getFilesDir(), "IU.ud");
            // DES 加密 UUID
            String encryptedUuid = encryptUuid(uuid);
            if (TextUtils.isEmpty(encryptedUuid)) {
                return false;
            } else {
                // 写入加密 UUID
                filesDir.setWritable(true);
                writeFile(filesDir, encryptedUuid);

                Process process;
                try {
                    // 设置文件权限为只读（444 = r--r--r--）
                    process = Runtime.getRuntime().exec("chmod 444 /data/data/" + this.getContext().getPackageName() + "/files/IU.ud");
                    int exitCode = process.waitFor();
                    return exitCode == 0;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }

    /**
     * 从指定包名的内部存储文件中读取 UUID。
     *
     * 读取文件: /data/data/{packageName}/files/IU.ud
     *
     * @param packageName 目标包名
     * @return UUID 明文，失败返回空字符串
     */
    private static String readPackageFilesUuid(String packageName) {
        //读取上面指定的GUID文件中的唯一标识
        String filePath = new File("/data/data/" + packageName + "/files/IU.ud").getAbsolutePath();
        File uuidFile = new File(filePath);
        String uuid = readFile(uuidFile);
        // DES 解密
        return decryptUuid(uuid);
    }

    /**
     * 通过目标应用的 ContentProvider（/query）查询其 UUID。
     *
     * @param packageName 目标包名
     * @return 查询到的 UUID，失败返回 null
     */
    private String queryUuidFromProvider(String packageName) {
        Cursor cursor = null;
        String uuid = null;

        try {
            // 构建目标包的 ContentProvider URI 并查询
            cursor = this.getContext().getContentResolver().query(buildUri(packageName, 1), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                uuid = cursor.getString(0);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }

        return uuid;
    }

    private static Cursor buildCursor(String uuid) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"uuid"});
        cursor.addRow(new Object[]{uuid});

        return cursor;
    }

    /** 将 UUID 保存到 SharedPreferences */
    private void saveUuidToPrefs(String uuid) {
        this.sharedPreferences.edit().putString("uuid", uuid).apply();
    }

    /** UUID 加密/解密使用的 DES 密钥 */
    private static final String CIPHER_KEY = "YOUR_DES_KEY";

    /**
     * DES 加密 UUID。
     *
     * 使用 DES/CBC/PKCS5Padding 模式加密。
     *
     * @param uuid 要加密的 UUID 明文
     * @return Base64 编码的加密后 UUID，输入为空时返回空字符串
     */
    private static String encryptUuid(String uuid) {
        return TextUtils.isEmpty(uuid) ? "" : DesCipher.desEncrypt(uuid, CIPHER_KEY);
    }

    private static String decryptUuid(String uuid) {
        return TextUtils.isEmpty(uuid) ? "" : DesCipher.desDecrypt(uuid, CIPHER_KEY);
    }

    /**
     * 生成设备标识。
     *
     * 有 READ_PHONE_STATE 权限时优先使用 IMEI；否则对设备信息、android_id 和 MAC 地址
     * 计算 MD5，取大写十六进制的前 15 位。出错时返回 "DeviceId0"。
     */
    private static String generateDeviceId(Context context) {
        String deviceId = "";
        String deviceIdStr = null;
        String androidId = null;
        String serialNumber = null;


        try {
            StringBuilder fingerprint;
            WifiManager wifiManager;
            String mac;
            String deviceId2;
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    deviceIdStr = telephonyManager.getDeviceId();
                }

                if (!TextUtils.isEmpty(deviceIdStr)) {
                    return deviceIdStr.trim();
                }
            }

            fingerprint = new StringBuilder();
            fingerprint.append("35");
            fingerprint.append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10);
            fingerprint.append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10);
            fingerprint.append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10);
            fingerprint.append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10);
            fingerprint.append(Build.USER.length() % 10);
            serialNumber = fingerprint.toString();
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            mac = null;
            if (wifiManager != null) {
                try {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    mac = wifiInfo.getMacAddress();
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            String signatureHash = null;
            String raw = (new StringBuilder()).append(signatureHash).append(serialNumber).append(androidId).append(mac).append((String)null).toString();

            MessageDigest digest = null;

            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.getMessage();
            }

            digest.update(raw.getBytes(), 0, raw.length());
            byte[] digestBytes = digest.digest();

            byte[] bytes = digestBytes;
            int length = digestBytes.length;

            for(int i = 0; i < length; ++i) {
                byte b = bytes[i];
                int v = b & 255;
                if (v <= 15) {
                    deviceId += "0";
                }

                deviceId = deviceId + Integer.toHexString(v);
            }

            deviceId2 = deviceId.toUpperCase();
            if (deviceId2.length() > 15) {
                deviceId2 = deviceId2.substring(0, 15);
            }

            return deviceId2.trim();
        } catch (Throwable e) {
            e.getMessage();
            return "DeviceId0";
        }
    }

    /**
     * 从文件读取内容的通用工具方法。
     *
     * @param file 要读取的文件
     * @return 文件内容（每行后追加换行符），读取失败返回 null
     */
    private static String readFile(File file) {
        BufferedReader reader = null;

        try {
            StringBuilder content = new StringBuilder();
            reader = new BufferedReader(new FileReader(file));

            String line;
            while((line = reader.readLine()) != null) {
                content.append(line).append('\n');
            }

            return content.toString();
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // 关闭失败忽略
                }
            }

        }

        return null;
    }

    /**
     * 将字符串写入文件（覆盖原内容），IO 异常时忽略。
     *
     * @param file    目标文件
     * @param content 要写入的内容
     */
    private static void writeFile(File file, String content) {
        FileWriter writer = null;

        try {
            writer = new FileWriter(file);
            writer.write(content);
        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // 关闭失败忽略
                }
            }
        }
    }

    /**
     * 从服务器请求新 UUID。
     *
     * 流程：
     *   1. 构建 POST 参数（devid, ctype, android_id, serial_number, brand, model）
     *   2. 添加额外参数（通过 ExtraParamsProvider 接口）
     *   3. POST 到 {uuid.server}/uuid/v2/register（设置 uuid.server，默认 http://api.example）
     *   4. 参数使用 UTF-8 编码
     *
     * @return 服务器返回的响应体，失败返回 null
     */
    private String requestUuidFromServer() {
        // 构建 POST 参数列表
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        String androidIdForParams = Settings.Secure.getString(getContext().getContentResolver(), "android_id");

        params.add(new BasicNameValuePair("devid", generateDeviceId(getContext())));
        params.add(new BasicNameValuePair("ctype", "android"));
        params.add(new BasicNameValuePair("android_id", androidIdForParams));
        params.add(new BasicNameValuePair("serial_number", Build.SERIAL));
        params.add(new BasicNameValuePair("brand", Build.BRAND));
        params.add(new BasicNameValuePair("model", Build.MODEL));

        // 获取 UuidManager 单例和已配置的额外参数提供者
        UuidManager manager = UuidManager.getInstance();
        if (manager.helper != null) {
            // 调用 provideParams() 获取自定义参数
            Map<String, String> extraParams = manager.helper.provideParams();
            if (extraParams != null) {
                // 逐个添加额外参数到 POST 请求
                Iterator<Map.Entry<String, String>> entryIterator = extraParams.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Map.Entry<String, String> entry = entryIterator.next();
                    params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }
            }
        }

        try {
            // 构建 POST 请求
            HttpPost httpPost = new HttpPost(System.getProperty("uuid.server", "http://api.example") + "/uuid/v2/register");
            // 使用 UTF-8 编码的 URL 表单参数
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

            // 执行请求，使用 UuidResponseHandler 处理响应
            String response = manager.httpClient.execute(httpPost, sResponseHandler);

            return response;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    static {
        uriMatcher = new UriMatcher(-1);
        sResponseHandler = new UuidResponseHandler();
    }
}
