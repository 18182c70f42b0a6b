/*
 * One queued writer job; type selects whether content or uploadInfo applies.
 */
package unnamed;

/**
 * 日志写入类，LogWriter消费者对象
 */
final class LogTask {
    int type;
    LogFileInfo content;
    UploadInfo uploadInfo;
}
