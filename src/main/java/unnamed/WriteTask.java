/*
 * Runnable queued by FileLogAppender.enqueue that writes one entry to the appender's current file
 * or, past the size limit, rotates and queues the entry again.
 */
package unnamed;

import java.io.IOException;

final class WriteTask implements Runnable {

    final FileLogAppender logger;
    final String message;

    WriteTask(FileLogAppender logger, String message) {
        this.logger = logger;
        this.message = message;
    }


    @Override
    public final void run() {
        // Counts chars before the check, not counting the newline; a 300-char entry that takes the
        // count from 204700 to 205000 goes to the rotate branch.
        logger.writtenBytes.addAndGet(message.length());//增加并获取统计结果
        if (logger.writtenBytes.get() < FileLogAppender.maxFileSize) {//判断是否超过设定大小
            try {
                logger.writer.write(message + '\n');//写入日志
                logger.writer.flush();//输出
            } catch (IOException | NullPointerException e) {
                ErrorReporter.report(CodeLog.getContext());
                e.printStackTrace();//自身处理
            }
        } else {
            if (logger.rotate()) {
                logger.enqueue(message);
                return;
            }
            ErrorReporter.report(CodeLog.getContext());
        }
    }

}
