/*
 * Reads a whole file in two resumptions that share state through a SuspendContinuation. Between
 * the first call and the second, the open stream is held only by the continuation, so skipping the
 * second resume leaves it open.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a file's bytes, suspending once between opening the stream and reading it. A caller
 * starts it with resume(owner, new SuspendContinuation(owner, completion)), which returns
 * SUSPENDED; resuming that continuation finishes the read and hands the bytes to the completion.
 */
public final class Coroutine {
    /**
     * Returned by a call that has suspended.
     */
    public static final Object SUSPENDED = new Object();

    public final File file;

    public Coroutine(File file) {
        this.file = file;
    }

    /**
     * Runs the call on from the continuation's label: 0 opens the stream, 1 reads and closes it.
     */
    public static Object resume(Coroutine owner, SuspendContinuation continuation) {
        // Clears the sign bit so a label with its top bit set is read as its plain value; for
        // example, 0x80000001 becomes 1.
        continuation.label &= Integer.MAX_VALUE;
        try {
            switch (continuation.label) {
                case 0:
                    // If the file cannot be opened, this throws before the label changes, so the
                    // label stays 0 and nothing is stored.
                    continuation.inputStream = new FileInputStream(owner.file);
                    continuation.label = 1;
                    return SUSPENDED;
                case 1:
                    // The label moves to 2 before the read, so any later resume reaches the
                    // default branch even if the read throws.
                    continuation.label = 2;
                    // try-with-resources closes the stream whether readAllBytes returns or throws.
                    try (FileInputStream in = continuation.inputStream) {
                        return in.readAllBytes();
                    }
                default:
                    throw new IllegalStateException("call to 'resume' after the call has finished");
            }
        } catch (IOException e) {
            // I/O errors from opening or reading are rethrown unchanged and without being
            // declared.
            throw ErrorUtils.propagate(e);
        }
    }
}
