package unnamed;

public abstract class ErrorUtils {

    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }

    /**
     * Rethrows the throwable itself, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
