package unnamed;

/**
 * Held and passed on by MessageRelay; callers give it meaning.
 */
public class Dispatcher {
}
