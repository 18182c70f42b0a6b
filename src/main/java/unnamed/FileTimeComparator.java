/*
 * Orders files by modification time, oldest first, so sorting a directory listing puts the oldest
 * file at the front.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Oldest file first; files of the same time by name.
 */
final class FileTimeComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        int byTime = Long.valueOf(a.lastModified()).compareTo(b.lastModified());
        // The name decides ties, so files with equal times still sort the same way on every run.
        return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
    }
}
