package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class EmptySets {
    /**
     * One shared empty set; it cannot be changed.
     */
    public static final Set EMPTY = Collections.emptySet();
}
