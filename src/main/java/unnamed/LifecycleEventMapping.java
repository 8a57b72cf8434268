package unnamed;

/**
 * Maps {@link LifecycleEvent} constants to the case numbers used when switching over them.
 */
public abstract class LifecycleEventMapping {

    public static final int[] CASE_NUMBERS;

    static {
        // Each store is guarded on its own, so a constant missing at runtime leaves its slot 0,
        // which matches no case.
        int[] map = new int[LifecycleEvent.values().length];
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        CASE_NUMBERS = map;
    }
}
