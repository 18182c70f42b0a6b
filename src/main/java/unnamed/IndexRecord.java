/*
 * Plain mutable holder; callers set and read its three fields directly, with no checks.
 */
package unnamed;

/**
 * One entry of an IndexHeader: where a record lies, its length and its kind.
 */
final class IndexRecord {
    short offset;
    int length;
    byte kind;
}
