package unnamed;

public abstract class Durations {
    public static final DurationCompanion companion = new DurationCompanion();
}
