/*
 * A Callable whose call returns the canonical class name of the packet given at construction,
 * which is null for classes that have no canonical name.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClassNameCallable implements Callable {
    final PlayerConnection outer;
    final Packet target;

    public String getTargetClassName() {
        return target.getClass().getCanonicalName();
    }

    @Override
    public Object call() {
        return getTargetClassName();
    }

    ClassNameCallable(PlayerConnection parCppClientConnection, Packet parPacket) {
        outer = parCppClientConnection;
        target = parPacket;
    }
}
