/*
 * Two choices for a full channel, held in OverflowChannel's policy field.
 */
package unnamed;

/**
 * What a full channel does with a new element: the sender waits, or the oldest element is dropped.
 */
public enum OverflowPolicy {
    SUSPEND,
    DROP_OLDEST
}
