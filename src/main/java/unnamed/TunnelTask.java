/*
 * Runnable with two roles, chosen by startTimeMs. The first run records the start time, schedules
 * itself again after timeoutMs and enqueues itself for the send thread, starting one if none
 * exists. A later run is the timeout check, which fails the task with -151 if no response has
 * arrived.
 */
package unnamed;

public class TunnelTask implements Runnable {

    final TunnelConnectionManager manager;
    TunnelRequest request;
    TunnelResponse response;
    long startTimeMs;
    long timeoutMs;
    boolean acked;
    Tunnel tunnel;

    protected TunnelTask(TunnelConnectionManager tunnelManager) {
        this.manager = tunnelManager;
    }

    public void run() {
        if (startTimeMs == 0) {
            startTimeMs = System.nanoTime() / 1000000;
            if (timeoutMs > 0) {
                manager.executeDelayed(this, timeoutMs);
            }
            try {
                manager.taskQueue.add(this);
            } catch (Exception ex) {
                TunnelResponse response = new TunnelResponse();
                response.id = request.id;
                response.code = -155;
                this.response = response;
                manager.removeTask(this);
                return;
            }
            synchronized (manager) {
                if (manager.sendThread == null) {
                    manager.sendThread = new SendThread(manager);
                    manager.sendThread.start();
                }
            }
            return;
        }
        // The +1 lets a check that fires a millisecond early still count; for example, start 1000,
        // timeout 500 and a check at 1499 give 500, so the task fails. The identity check skips
        // tasks that were already removed or replaced.
        if (timeoutMs > 0 && response == null &&
                manager.tasksByKey.get(request.id) == this &&
                (System.nanoTime() / 1000000 - startTimeMs + 1) >= timeoutMs) {
            response = new TunnelResponse();
            response.id = request.id;
            response.code = -151;
            manager.removeTask(this);
        }
    }

}
