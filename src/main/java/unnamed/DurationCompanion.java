package unnamed;

/**
 * The shared instance behind the duration encoding; it holds no state.
 */
public final class DurationCompanion {
}
