/*
 * Runnable that NetworkManager.dispatchPacket schedules on the channel's event loop when a send
 * comes from another thread. It performs the same state switch and write that dispatchPacket does
 * inline. The target and current states are fixed when the task is created.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

class SendPacketTask implements Runnable
{
    final Packet packet;
    final ConnectionState targetProtocol;
    final NetworkManager manager;
    final GenericFutureListener[] listeners;
    final ConnectionState currentProtocol;

    SendPacketTask(NetworkManager manager, ConnectionState protocol, ConnectionState protocol1, Packet packet, GenericFutureListener[] listeners)
    {
        this.manager = manager;
        this.targetProtocol = protocol;
        this.currentProtocol = protocol1;
        this.packet = packet;
        this.listeners = listeners;
    }

    @Override
    public void run()
    {
        if (this.targetProtocol != this.currentProtocol)
        {
            // Switching before the write gives the packet the state it needs. setProtocol also
            // re-enables the auto-read that dispatchPacket paused.
            this.manager.setProtocol(this.targetProtocol);
        }

        ChannelFuture channelfuture = this.manager.channel.writeAndFlush(this.packet);

        if (this.listeners != null)
        {
            // Null when the send had no listeners, as with the single-argument sendPacket.
            channelfuture.addListeners(this.listeners);
        }

        // A failed write fires exceptionCaught, which closes the connection.
        channelfuture.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
    }
}
