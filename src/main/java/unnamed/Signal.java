/*
 * A mutable boolean box whose flag can change after construction.
 */
package unnamed;

public final class Signal {
    public boolean flag;

    public Signal(boolean flag) {
        this.flag = flag;
    }
}
