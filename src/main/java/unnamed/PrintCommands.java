/*
 * Fixed printer command byte sequences that the receipt builders append between text pieces; being
 * plain arrays, a write to one would change it for every user.
 */
package unnamed;

/**
 * 打印命令封装类
 */
public final class PrintCommands {
    // 打印机命令
    public static final byte[] INIT = {0x1B, 0x40};                 // 初始化打印机
    public static final byte[] LINE_FEED = {0x0A};                  // 换行
    public static final byte[] DOUBLE_WIDTH_ON = {0x1B, 0x57, 0x01}; // 开启双宽打印
    public static final byte[] DOUBLE_WIDTH_OFF = {0x1B, 0x57, 0x00}; // 关闭双宽打印
    public static final byte[] CUT_PAPER = {0x1B, 0x69, 0x00};      // 切纸命令
}
