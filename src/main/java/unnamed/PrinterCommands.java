/*
 * Named byte sequences for ESC/POS receipt printers: alignment, bold, character size, underline,
 * line feed, printer initialisation and paper cut. Sequences starting with 27 are ESC commands and
 * those starting with 29 are GS commands.
 */
package unnamed;

public final class PrinterCommands {
    public static final byte[] alignLeft = {27, 97, 0};
    public static final byte[] alignCenter = {27, 97, 1};
    public static final byte[] alignRight = {27, 97, 2};
    public static final byte[] boldOn = {27, 69, 1};
    public static final byte[] boldOff = {27, 69, 0};
    public static final byte[] normalSize = {29, 33, 0};
    public static final byte[] doubleHeight = {27, 33, 16};
    public static final byte[] doubleWidthHeight = {29, 33, 17};
    public static final byte[] initPrinter = {27, 64};
    public static final byte[] newline = {10};
    public static final byte[] underlineOn = {27, 45, 2};
    public static final byte[] underlineOff = {27, 45, 0};
    public static final byte[] cutPaper = {29, 86, 0};
}
