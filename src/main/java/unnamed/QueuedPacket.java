/*
 * Pairs a packet with its write listeners while the channel is not yet open. NetworkManager drains
 * these in FIFO order, and the listeners may be null.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class QueuedPacket
{
    final Packet packet;
    final GenericFutureListener <? extends Future <? super Void >> [] listeners;

    public QueuedPacket(Packet packetIn, GenericFutureListener <? extends Future <? super Void >> ... listenersIn)
    {
        this.packet = packetIn;
        this.listeners = listenersIn;
    }
}
