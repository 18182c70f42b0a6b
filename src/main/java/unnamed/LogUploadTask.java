/*
 * Runs on its own thread to ship one day's gzip log. It AES-encrypts the dated .gzip file in
 * config.logDir into a sibling .encrypt file and records the ciphertext MD5 in task.extra. It then
 * POSTs the encrypted bytes with that digest and the task identifiers as headers. run fixes the
 * order, because uploadLog reads the encryptedPath and task.extra that encryptFile produces. A
 * failed upload is reported through config.addErrorEvent, and the encrypted copy is removed
 * afterwards.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

final class LogUploadTask extends Thread {
    final NetworkLogCenter config;
    /**
     * Read buffer that uploadLog reuses across retries; encryptFile uses its own local buffer.
     */
    private byte[] buffer = new byte[1024];
    private UploadInfo task;
    /**
     * Counts attempts across the recursive uploadLog calls and is never reset, so one task
     * instance allows at most four requests.
     */
    private int retryCount = 0;
    private String zipPath;
    private String encryptedPath;

    public LogUploadTask(NetworkLogCenter config, UploadInfo task) {
        this.config = config;
        // task is kept only when logDir is set; otherwise it stays null and run exits at once.
        if (!TextUtils.isEmpty(config.logDir)) {
            this.task = task;
        }

        // For a task.date D the paths are logDir/D.gzip and logDir/D.gzip.encrypt.
        zipPath = new String(config.logDir + File.separator + task.date + ".gzip");
        encryptedPath = new String(config.logDir + File.separator + task.date + ".gzip." + "encrypt");
    }

    /**
     * Returns true only when the server answers 200 with a JSON body whose status is success.
     */
    private boolean uploadLog() {
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        boolean result = false;
        try {
            // The counter is incremented before anything can throw, so it includes this attempt:
            // attempts 1 to 3 may recurse, and attempt 4 returns its own result.
            retryCount++;
            // 发送HTTP请求
            URL url = new URL(System.getProperty("sdklog.upload.url", "http://upload.example/sdklog/uploadlog"));
            connection = (HttpURLConnection) url.openConnection();
            connection.addRequestProperty("Content-Type", "binary/octet-stream");
            connection.addRequestProperty("unionid", task.unionId);
            connection.addRequestProperty("filedate", task.sendDate);
            connection.addRequestProperty("clienttype", "android");
            // The md5 header carries the hex digest that encryptFile stored, so encryption must
            // have succeeded first.
            connection.addRequestProperty("md5", task.extra);
            // Chunked streaming with the default chunk size sends the file without a
            // Content-Length and without buffering it whole.
            connection.setChunkedStreamingMode(0);
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            outputStream = connection.getOutputStream();

            //以HTTP StreamingMode形式发送数据
            InputStream is = new FileInputStream(encryptedPath);
            int bytes;
            try {
                while ((bytes = is.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytes);
                }
            } finally {
                is.close();
            }
            outputStream.flush();

            //取回HTTP返回的数据
            if (connection.getResponseCode() == 200) {
                ByteArrayOutputStream bytePool = new ByteArrayOutputStream();
                inputStream = connection.getInputStream();
                while ((bytes = inputStream.read(buffer)) != -1)
                    bytePool.write(buffer, 0, bytes);
                byte[] data = bytePool.toByteArray();
                // The body is decoded with the platform default charset; a non-JSON body throws
                // and takes the retry path.
                JSONObject jsonObject = new JSONObject(new String(data));
                if ("success".equals(jsonObject.optString("status"))) {
                    result = true;
                } else if (retryCount <= 3) {
                    result = uploadLog();  //重试
                }
            }
        } catch (Exception e) { //错误处理
            // The retry runs before this level's finally block, so this attempt's connection stays
            // open until the deeper attempts return.
            if (retryCount <= 3)
                result = uploadLog(); //重试
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Returns false without writing when inFilename is missing or is not a regular file. Any
     * existing output file is deleted first, so old bytes never mix into the result.
     */
    private boolean encryptFile(String secretKey, String inFilename, String outFilename) {
        boolean result = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        CipherInputStream cipherInputStream = null;
        try {
            File inFile = new File(inFilename);
            File outFile = new File(outFilename);
            // 取得加密解密对象
            if (inFile.exists() && inFile.isFile()) {
                if (outFile.exists()) {
                    outFile.delete();
                }
                inputStream = new FileInputStream(inFile);
                outputStream = new FileOutputStream(new File(outFilename));

                // The key bytes use secretKey's platform-default encoding, and AES accepts only
                // 16, 24 or 32 bytes. Any other length makes init throw, and the method returns
                // false.
                SecretKeySpec key = new SecretKeySpec(new SecretKeySpec(secretKey.getBytes(), "AES").getEncoded(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // AES/CBC needs a 16-byte IV; the fixed string literal supplies it, so every file
                // uses the same IV.
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec("55C930D827BDABFD".getBytes()));
                cipherInputStream = new CipherInputStream(inputStream, cipher);

                int length;
                byte[] buffer = new byte[1024];
                MessageDigest md5Instance = MessageDigest.getInstance("MD5");
                // Reading through CipherInputStream yields ciphertext, so the digest covers the
                // bytes exactly as they are uploaded, including the padded final block.
                while ((length = cipherInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                    md5Instance.update(buffer, 0, length);
                }
                outputStream.flush();

                // Signum 1 keeps the number non-negative, and toString(16) drops leading zeros, so
                // the hex can be shorter than 32 characters.
                BigInteger bi = new BigInteger(1, md5Instance.digest());
                task.extra = bi.toString(16);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cipherInputStream != null) {
                try {
                    cipherInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public final void run() {
        super.run();
        if (task == null || TextUtils.isEmpty(task.date + "") || TextUtils.isEmpty(config.logDir)) {
            return;
        }
        File zipFile = new File(zipPath);
        if (!zipFile.exists() || !zipFile.isFile()) {
            return;
        }
        // If encryption fails, the zip is deleted and the day's log is not uploaded.
        if (!encryptFile(task.encryptKey, zipPath, encryptedPath) || TextUtils.isEmpty(task.extra)) {
            zipFile.delete();
            return;
        }
        if (!TextUtils.isEmpty(task.extra)) {
            // The zip is deleted before upload only when task.date equals config.getTodayMillis();
            // zips for other days survive this run.
            if (task.date.equals(config.getTodayMillis() + "")) {
                zipFile.delete();
            }
            if (!uploadLog()) {
                // The failed task goes back to config. The encrypted file is still deleted below,
                // so any later attempt must start again from the zip.
                config.addErrorEvent(task);
            }
            File encryptedFile = new File(encryptedPath);
            if (encryptedFile.exists()) {
                encryptedFile.delete();
            }
        }
    }
}
