/*
 * Android Handler that turns two message codes into a reset of its owning PrintBuffer, one of them
 * also notifying PrintConnectionManager; every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;

/**
 * 缓冲区处理器
 */
final class PrintBufferHandler extends Handler {
    final PrintBuffer owner;

    PrintBufferHandler(PrintBuffer buffer) {
        owner = buffer;
    }

    @Override
    public final void handleMessage(Message message) {
        int command = message.what;
        switch (command) {
            case 65282:
                owner.reset();
                return;
            case 65284:
                // Reset runs first, so the manager is notified only after the buffer is cleared.
                owner.reset();
                PrintConnectionManager.getInstance().onBufferReset();
                return;
            default:
                return;
        }
    }
}
