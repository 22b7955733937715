/*
 * Client connection handler. connectTcp and connectLocal bootstrap a channel whose pipeline ends
 * in this object, and channelActive records that channel and switches it to HANDSHAKING. Packets
 * sent before the channel is open are queued, then drained in order ahead of the next send or
 * flushOutboundQueue call. Each send compares the packet's connection state with the channel
 * attribute, pausing reads and switching state on the event loop before writing. Received packets
 * go to the current listener, and errors or inactivity close the channel; checkDisconnected later
 * reports the stored reason.
 */
package unnamed;

import com.google.common.collect.Queues;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.TimeoutException;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class NetworkManager extends SimpleChannelInboundHandler<Packet>
{
    private SocketAddress remoteAddress;
    /**
     * Only enableEncryption sets this flag, and nothing shown clears it.
     */
    private boolean encrypted;
    public static final Marker NETWORK_MARKER;
    /**
     * These three lazily created groups are static, so every connection of the same transport
     * shares one group.
     */
    public static final LazyValue<NioEventLoopGroup> NIO_GROUP = new NioGroupSupplier();
    public static final LazyValue<LocalEventLoopGroup> LOCAL_GROUP = new LocalGroupSupplier();
    public static final LazyValue<EpollEventLoopGroup> EPOLL_GROUP = new EpollGroupSupplier();
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Ensures the listener is told about a closed channel only once. Later checks only log a
     * warning.
     */
    private boolean disconnectHandled;
    public static final Marker PACKET_MARKER = MarkerManager.getMarker(ClientStringTable.strings[0x5797 & 0x2a9]);

    static
    {
        // The network marker has the packet marker as its parent, so it is created after it
        NETWORK_MARKER = MarkerManager.getMarker(ClientStringTable.strings[0x42e2 & 0x228e], PACKET_MARKER);
    }

    private TextComponent disconnectedReason;
    /**
     * Null until channelActive runs. It is package-visible so SendPacketTask can write on it.
     */
    Channel channel;

    /**
     * A non-negative threshold installs a compressor and decompressor, or updates the existing
     * ones; a negative threshold removes both. For example, 256 inserts both handlers, a later 512
     * only changes their thresholds, and -1 removes them. pipeline().get returns null for a
     * missing handler, so the instanceof test chooses insertion in that case.
     */
    public void setCompressionThreshold(int compressionThreshold)
    {
        if (compressionThreshold >= 0)
        {
            if (channel.pipeline().get(ClientStringTable.strings[0x27d & 0x2ff]) instanceof PacketDecompressor)
            {
                ((PacketDecompressor)channel.pipeline().get(ClientStringTable.strings[0x127d & 0x2fd])).setThreshold(compressionThreshold);
            }
            else
            {
                channel.pipeline().addBefore(DefaultStrings.strings[~0x75d2 & 0x522f], ClientStringTable.strings[~0x2582 & 0x67d], new PacketDecompressor(compressionThreshold));
            }

            if (channel.pipeline().get(ClientStringTable.strings[~0x6881 & 0x427e]) instanceof PacketCompressor)
            {
                ((PacketCompressor)channel.pipeline().get(ClientStringTable.strings[~0x5d80 & 0x42fd])).setThreshold(compressionThreshold);
            }
            else
            {
                channel.pipeline().addBefore(DefaultStrings.strings[~0x5190 & 0x12af], ClientStringTable.strings[0x27e & 0x4b7e], new PacketCompressor(compressionThreshold));
            }
        }
        else
        {
            if (channel.pipeline().get(ClientStringTable.strings[0x327f & 0x6fd]) instanceof PacketDecompressor)
            {
                channel.pipeline().remove(ClientStringTable.strings[0x37d & 0x127f]);
            }

            if (channel.pipeline().get(ClientStringTable.strings[~0x3900 & 0x2a7e]) instanceof PacketCompressor)
            {
                channel.pipeline().remove(ClientStringTable.strings[0x137e & 0x42ff]);
            }
        }
    }

    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
    {
        ChatComponent reason;

        // Read timeouts from the pipeline arrive as TimeoutException subclasses and get their own
        // reason. Any other cause is appended to a generic reason text.
        if (cause instanceof TimeoutException)
        {
            reason = new ChatComponent(ClientStringTable.strings[0xe76 & ~0xc81]);
        }
        else
        {
            reason = new ChatComponent(StringTable.strings[0x11ec & 0x1ad], ClientStringTable.strings[~0x3580 & 0x3277] + cause);
        }

        // closeChannel stores the reason only while the channel is still open, so the first close
        // keeps its reason.
        closeChannel(reason);
    }

    public SocketAddress getRemoteAddress()
    {
        return remoteAddress;
    }

    protected void channelRead0(ChannelHandlerContext ctx, Packet msg)
    {
        this.channelRead0Packet(ctx, msg);
    }

    public PacketHandler getPacketListener()
    {
        return packetListener;
    }

    /**
     * Intended to be polled. The first call after the channel closes delivers the stored reason,
     * or a default text when a listener is set; later calls only log.
     */
    public void checkDisconnected()
    {
        if (channel != null && !channel.isOpen())
        {
            if (!disconnectHandled)
            {
                disconnectHandled = true;

                if (this.getDisconnectedReason() != null)
                {
                    this.getPacketListener().handlePacket(this.getDisconnectedReason());
                }
                else if (this.getPacketListener() != null)
                {
                    this.getPacketListener().handlePacket(new TextComponentString(ClientStringTable.strings[0x12ff & 0x67f]));
                }
            }
            else
            {
                LOGGER.warn(ClientStringTable.strings[0x293 & 0x1aa4]);
            }
        }
    }

    public void setPacketListener(PacketHandler packetListener)
    {
        // Validate.notNull throws NullPointerException for a null listener, so the previous
        // listener stays in place.
        Validate.notNull(packetListener, ClientStringTable.strings[0x77b & 0x12fc], new Object[0]);
        LOGGER.debug(ClientStringTable.strings[~0x5586 & 0x42f9], new Object[] {this, packetListener});
        this.packetListener = packetListener;
    }

    public void flushOutboundQueue()
    {
        // Queued packets go out before the listener ticks, so anything the tick sends follows
        // them.
        dispatchQueuedPackets();

        if (packetListener instanceof Tickable)
        {
            ((Tickable)packetListener).tick();
        }

        // Writes already use writeAndFlush. This flush pushes out any data still buffered on the
        // channel.
        channel.flush();
    }

    public boolean isChannelOpen()
    {
        return channel != null && channel.isOpen();
    }

    public boolean isLocalChannel()
    {
        return channel instanceof LocalChannel || channel instanceof LocalServerChannel;
    }

    public boolean isChannelNull()
    {
        return channel == null;
    }

    /**
     * ArrayUtils.add(listeners, 0, listener) puts the single listener first; for example, L with
     * [M, N] becomes [L, M, N]. When the channel is open, queued packets are drained before this
     * one to keep send order.
     */
    public void sendPacket(Packet packetIn, GenericFutureListener <? extends Future <? super Void >> listener, GenericFutureListener <? extends Future <? super Void >> ... listeners)
    {
        if (isChannelOpen())
        {
            dispatchQueuedPackets();
            dispatchPacket(packetIn, (GenericFutureListener[])((GenericFutureListener[])ArrayUtils.add(listeners, 0, listener)));
        }
        else
        {
            // Not connected yet: keep the packet until the channel is open
            stateLock.writeLock().lock();

            try
            {
                outboundQueue.add(new QueuedPacket(packetIn, (GenericFutureListener[])((GenericFutureListener[])ArrayUtils.add(listeners, 0, listener))));
            }
            finally
            {
                stateLock.writeLock().unlock();
            }
        }
    }

    public TextComponent getDisconnectedReason()
    {
        return disconnectedReason;
    }

    public void disableAutoRead()
    {
        this.channel.config().setAutoRead(false);
    }

    /**
     * Blocks until the in-process connection completes. syncUninterruptibly rethrows a failed
     * connect to the caller.
     */
    public static NetworkManager connectLocal(SocketAddress address)
    {
        final NetworkManager networkManager = new NetworkManager(PacketDirection.CLIENTBOUND);
        new Bootstrap().group(LOCAL_GROUP.get()).handler(new LocalChannelInitializer(networkManager)).channel(LocalChannel.class).connect(address).syncUninterruptibly();
        return networkManager;
    }

    /**
     * Waits for the close to finish before storing the reason. An already closed channel keeps
     * whatever reason it had.
     */
    public void closeChannel(TextComponent message)
    {
        if (channel.isOpen())
        {
            channel.close().awaitUninterruptibly();
            disconnectedReason = message;
        }
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    /**
     * dispatchPacket compares each packet's state against this channel attribute. Setting it also
     * re-enables auto-read, which dispatchPacket may have paused before a switch.
     */
    public void setProtocol(ConnectionState protocol)
    {
        channel.attr(PROTOCOL_ATTRIBUTE).set(protocol);
        channel.config().setAutoRead(true);
        LOGGER.debug(ClientStringTable.strings[~0x7c89 & 0x3674]);
    }

    /**
     * The epoll transport is used only when it is available and was requested; every other case
     * uses NIO. The call blocks until connected and rethrows a failed connect.
     */
    public static NetworkManager connectTcp(InetAddress address, final int serverPort, boolean useNativeTransport)
    {
        final NetworkManager networkManager = new NetworkManager(PacketDirection.CLIENTBOUND);
        Class <? extends SocketChannel > channelClass;
        LazyValue <? extends EventLoopGroup > groupSupplier;

        if (Epoll.isAvailable() && useNativeTransport)
        {
            channelClass = EpollSocketChannel.class;
            groupSupplier = EPOLL_GROUP;
        }
        else
        {
            channelClass = NioSocketChannel.class;
            groupSupplier = NIO_GROUP;
        }

        new Bootstrap().group(groupSupplier.get()).handler(new ClientChannelInitializer(networkManager)).channel(channelClass).connect(address, serverPort).syncUninterruptibly();
        return networkManager;
    }

    /**
     * Does nothing until the channel is open. Once open, it drains the queue in insertion order
     * through dispatchPacket.
     */
    private void dispatchQueuedPackets()
    {
        if (channel != null && channel.isOpen())
        {
            stateLock.readLock().lock();

            try
            {
                while (!outboundQueue.isEmpty())
                {
                    QueuedPacket queuedPacket = outboundQueue.poll();
                    dispatchPacket(queuedPacket.packet, queuedPacket.listeners);
                }
            }
            finally
            {
                stateLock.readLock().unlock();
            }
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception
    {
        super.channelActive(ctx);
        channel = ctx.channel();
        remoteAddress = channel.remoteAddress();

        try
        {
            // Every new connection starts in HANDSHAKING. A failure here is logged instead of
            // propagated, so activation still completes.
            setProtocol(ConnectionState.HANDSHAKING);
        }
        catch (Throwable throwable)
        {
            LOGGER.fatal(throwable);
        }
    }

    /**
     * Passing null listeners makes dispatchPacket attach only the failure listener.
     */
    public void sendPacket(Packet packetIn)
    {
        if (isChannelOpen())
        {
            dispatchQueuedPackets();
            dispatchPacket(packetIn, (GenericFutureListener[])null);
        }
        else
        {
            stateLock.writeLock().lock();

            try
            {
                outboundQueue.add(new QueuedPacket(packetIn, (GenericFutureListener[])null));
            }
            finally
            {
                stateLock.writeLock().unlock();
            }
        }
    }

    public void channelInactive(ChannelHandlerContext ctx)
    {
        // Netty calls this once the connection has gone inactive, and it routes that event through
        // closeChannel with a fixed reason.
        this.closeChannel(new ChatComponent(ClientStringTable.strings[0xb77 & ~0x598a]));
    }

    private PacketHandler packetListener;

    /**
     * A concurrent FIFO queue, so packets sent before the connection opened leave in the order
     * they were sent.
     */
    private final Queue<QueuedPacket> outboundQueue = Queues.newConcurrentLinkedQueue();

    public NetworkManager(PacketDirection packetDirection)
    {
        // stateLock is final and declared below, so it must be assigned here.
        stateLock = new ReentrantReadWriteLock();
    }

    protected void channelRead0Packet(ChannelHandlerContext ctx, Packet packet)
    {
        // Packets arriving after close are dropped. A QuietException is swallowed without logging,
        // while other exceptions propagate through Netty to exceptionCaught.
        if (this.channel.isOpen())
        {
            try
            {
                packet.accept(this.packetListener);
            }
            catch (QuietException quietexception) {}
        }
    }

    public void enableEncryption(SecretKey key)
    {
        this.encrypted = true;
        // The decrypter and encrypter are inserted before existing named handlers, so ciphering
        // applies to the raw byte stream. The modes 2 and 1 equal javax.crypto.Cipher's
        // DECRYPT_MODE and ENCRYPT_MODE.
        this.channel.pipeline().addBefore(DefaultStrings.strings[~0x7512 & 0x73c], ClientStringTable.strings[0x37f & ~0x6984], new PacketDecrypter(CryptoUtils.getCipher(2, key)));
        this.channel.pipeline().addBefore(DefaultStrings.strings[0x22e & ~0x1d51], ClientStringTable.strings[0x12fc & 0xb7d], new PacketEncrypter(CryptoUtils.getCipher(1, key)));
    }

    /**
     * Per-channel connection state. It is read on every send and written by setProtocol.
     */
    public static final AttributeKey <ConnectionState > PROTOCOL_ATTRIBUTE = AttributeKey.valueOf(NbtKeysW.strings[0x36ef & 0x43ec]);
    private final ReentrantReadWriteLock stateLock;

    /**
     * The state needed by the packet is compared with the channel's current state. On the event
     * loop the switch and write happen inline; from any other thread, SendPacketTask repeats those
     * same steps on the event loop with the states captured here.
     */
    private void dispatchPacket(final Packet inPacket, final GenericFutureListener <? extends Future <? super Void >> [] futureListeners)
    {
        final ConnectionState protocol = ConnectionState.fromPacket(inPacket);
        final ConnectionState currentProtocol = channel.attr(PROTOCOL_ATTRIBUTE).get();

        if (currentProtocol != protocol)
        {
            LOGGER.debug(ClientStringTable.strings[~0x7884 & 0x22fa]);
            // Auto-read stays off until setProtocol turns it back on. This stops inbound data from
            // being read while the state change is pending.
            channel.config().setAutoRead(false);
        }

        if (channel.eventLoop().inEventLoop())
        {
            if (protocol != currentProtocol)
            {
                setProtocol(protocol);
            }

            ChannelFuture channelfuture = channel.writeAndFlush(inPacket);

            if (futureListeners != null)
            {
                channelfuture.addListeners(futureListeners);
            }

            // A failed write is turned into exceptionCaught, which closes the channel with a
            // reason.
            channelfuture.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
        }
        else
        {
            channel.eventLoop().execute(new SendPacketTask(this, protocol, currentProtocol, inPacket, futureListeners));
        }
    }
}
