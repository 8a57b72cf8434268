package unnamed;

public abstract class DurationConstants {
    /**
     * Read when a duration is encoded; it changes nothing.
     */
    public static int initMarker;
}
