/*
 * Releases printing by first making sure the PrintBuffer singleton exists, then calling release on
 * PrintConnectionManager.
 */
package unnamed;

import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;

/**
 * 打印机释放管理类
 */
public final class PrinterRelease {

    /**
     * 释放打印机资源
     */
    public static void release() {
        // 确保缓冲区实例已创建
        PrintBuffer.getInstance();
        
        PrintConnectionManager.getInstance().release();
    }
}
