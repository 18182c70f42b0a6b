package unnamed;

import java.util.LinkedList;

final class FlushTask
  implements Runnable
{
  final LogReporter owner;

  FlushTask(LogReporter paramOwner)
  {
    this.owner = paramOwner;
  }

  /**
   * Moves pending lines into a copy under the list's lock. The upload then runs elsewhere while
   * new lines keep arriving.
   */
  public final void run()
  {
    synchronized (this.owner.pendingLines)
    {
      LinkedList localLinkedList = new LinkedList();
      localLinkedList.addAll(this.owner.pendingLines);
      this.owner.pendingLines.clear();
      LogReporter.uploadExecutor.execute(new LogFlushThread(this.owner, localLinkedList));
      return;
    }
  }
}
