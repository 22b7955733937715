/*
 * Runs the blocking part of joining a server off the screen thread. It resolves the host, opens
 * the connection, stores it in the owning GuiConnecting, installs the login handler and then sends
 * the handshake and login-start packets in that order. Failures are logged and turned into a
 * MessageScreen over previousScreen unless the owner was cancelled.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** 连接线程 用于初始化 线程 网络连接对象 */
class ThreadConnect extends Thread {

	//连接类
	final GuiConnecting owner;
	final int port;
	final String host;
	
	ThreadConnect(GuiConnecting owner, String threadName, String host, int port) {
		super(threadName);
		this.owner = owner;
		this.host = host;
		this.port = port;
	}

	/** 解析地址并发起连接 */
	@Override
	public void run() {

		//解析后的地址
		InetAddress inetaddress = null;

		try {
			//已取消则不再连接
			if (this.owner.cancelled) {
				return;
			} 

			//网络管理类
			inetaddress = InetAddress.getByName(this.host);
			// Once assigned, GuiConnecting starts flushing or checking this manager and switches
			// its text on the next frame.
			owner.networkManager = NetworkManager.connectTcp(inetaddress,
					this.port, owner.game.gameOptions.isNativeTransportEnabled());
			
			// The listener is installed before any packet is sent so that replies reach it.
			owner.networkManager.setPacketListener(
					new EncryptionResponseHandler(owner.networkManager, owner.game,
							owner.previousScreen));
			
			// Handshake with 47 and ConnectionState.LOGIN; host and port go through the game's
			// address resolver first.
			owner.networkManager
					.sendPacket(new HandshakePacket(47,
							owner.game.connectionSettings.addressResolver.resolveHost(this.host),
							owner.game.connectionSettings.addressResolver.resolvePort(this.host, this.port),
							ConnectionState.LOGIN));
			// Login start carries the profile from the current session.
			owner.networkManager.sendPacket(new LoginStartPacket(
					owner.game.getSession().getProfile()));
		} catch (UnknownHostException unknownhostexception) {
			// A cancelled connection fails without a log entry or error screen.
			if (owner.cancelled) {
				return;
			}
			GuiConnecting.LOGGER.error(StringTable.strings[~0x5e54 & 0x19ab],
					unknownhostexception);
			owner.game
					.setScreen(
							new MessageScreen(
									owner.previousScreen,
									StringTable2.strings[0xb89 & 0x5183],
									new ChatComponent(
											StringTable.strings[0x3bbe & ~0x7a53],
											StringTable.strings[0x41ad & 0x1ef])));
		} catch (Exception exception) {
			if (owner.cancelled) {
				return;
			}
			GuiConnecting.LOGGER.error(StringTable.strings[0x1ab & 0x11ab], exception);
			String s = exception.toString();
			// inetaddress is non-null only if resolution succeeded; then the address, separator
			// and port text is replaced in the message. replaceAll treats s1 as a regular
			// expression.
			if (inetaddress != null) {
				String s1 = inetaddress + StringTable2.strings[0x69dc & ~0x7e23]
						+ this.port;
				s = s.replaceAll(s1, StringTable2.strings[0x71 & 0x10]);
			}
			owner.game.setScreen(new MessageScreen(owner.previousScreen,
					StringTable2.strings[0x1183 & 0x2191],
					new ChatComponent(StringTable.strings[0x1ad & ~0x6a53], s)));
		}
	}
}
