/*
 * Holds one shared 2048-byte print buffer with two length counters. getInstance creates it lazily
 * together with a PrintBufferHandler, which calls reset when it receives its message codes.
 */
package unnamed;

import android.os.Handler;

import java.util.Arrays;

/**
 * 打印缓冲区处理类
 */
public final class PrintBuffer {

    private static PrintBuffer instance;

    // 缓冲区相关变量
    public boolean ready;
    private byte[] buffer;
    private int cmdLength;
    private int cmdDataLength;
    private Handler handler;

    /**
     * 构造函数
     */
    private PrintBuffer() {
        // The no-argument Handler constructor binds to the current thread's Looper, so the first
        // getInstance call must happen on a thread that has one.
        handler = new PrintBufferHandler(this);
        ready = false;
        buffer = new byte[2048];
        cmdLength = 0;
        cmdDataLength = 0;
    }

    /**
     * 获取单例实例
     */
    public static PrintBuffer getInstance() {
        if (instance == null) {
            instance = new PrintBuffer();
        }
        return instance;
    }

    /**
     * 重置缓冲区
     */
    public final void reset() {
        synchronized (this) {
            if (buffer == null) {
                buffer = new byte[2048];
            } else {
                Arrays.fill(buffer, (byte) 0);
            }
            cmdLength = 0;
            cmdDataLength = 0;
            new StringBuilder("RESET ALREADY^^^^^^^^^^^^^^^^^^^^^^ cmd length: ")
                    .append(cmdLength)
                    .append(" cmd data lenght: ")
                    .append(cmdDataLength);
        }
    }
}
