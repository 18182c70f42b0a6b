/*
 * Joins a batch of log lines into one text, each line ending in a newline. It uploads that text
 * through LogReporter's mode 4 or mode 3 routine, chosen by the owner's current upload mode. For
 * any other mode the batch is dropped.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

final class LogFlushThread extends Thread
{
  final LogReporter owner;
  private LinkedList<String> lines;

  public LogFlushThread(LogReporter owner, LinkedList lines)
  {
    this.owner = owner;
    this.lines = lines;
  }

  public final void run()
  {
    if ((this.lines == null) || (this.lines.isEmpty()))
      return;
    StringBuilder text = new StringBuilder();
    if (this.lines.size() > 0)
    {
      Iterator iterator = this.lines.iterator();
      // ["a","b"] becomes "a\nb\n".
      while (iterator.hasNext())
        text.append((String)iterator.next()).append('\n');
    }
    if (this.owner.getUploadMode() == 4)
    {
      LogReporter.uploadMode4(this.owner, text.toString());
      return;
    }
    if (this.owner.getUploadMode() == 3)
    {
      LogReporter.uploadMode3(this.owner, text.toString());
      return;
    }
  }
}
