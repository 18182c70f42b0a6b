/*
 * Moves the owner's pending log lines into a fresh batch and hands it to the upload executor as a
 * LogFlushThread.
 */
package unnamed;

import java.util.LinkedList;

final class FlushTask
  implements Runnable
{
  final LogReporter owner;

  FlushTask(LogReporter owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    // Copy and clear happen under one lock, so the batch matches exactly what was removed.
    synchronized (this.owner.pendingLines)
    {
      LinkedList batch = new LinkedList();
      batch.addAll(this.owner.pendingLines);
      this.owner.pendingLines.clear();
      LogReporter.uploadExecutor.execute(new LogFlushThread(this.owner, batch));
      return;
    }
  }
}
