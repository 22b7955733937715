/*
 * Shows the connecting screen and hands the connection itself to a background ThreadConnect. That
 * thread writes networkManager and reads cancelled, so these two fields are the state shared
 * between threads; each frame the screen reads networkManager to choose its text and to flush or
 * check the channel. The cancel button sets cancelled, closes any channel that exists and returns
 * to previousScreen.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** 连接 Gui 界面的实现方法 */
public class GuiConnecting extends BaseScreen {

	static final Logger LOGGER = LogManager.getLogger();
	//网络类
	NetworkManager networkManager;
	//是否取消连接
	boolean cancelled;
	//先前的页面
	final BaseScreen previousScreen;
	//连接计数器
	private static final AtomicInteger connectionCounter = new AtomicInteger(0);

	public GuiConnecting(BaseScreen previousScreen, GameClient game,
			ServerData serverData) {
		this.game = game;
		this.previousScreen = previousScreen;
		// The IP string is split into host and port, and the server data is stored on the game and
		// its context before the thread starts.
		ServerAddress serverAddress = ServerAddress.parse(serverData.ip);
		game.setWorld((WorldRenderer) null);
		game.setServerData(serverData);
		game.context.serverEntry = serverData;
		this.connect(serverAddress.getHost(), serverAddress.getPort());
	}

	public GuiConnecting(BaseScreen previousScreen, GameClient game,
			String host, int port) {
		this.game = game;
		this.previousScreen = previousScreen;
		// Unlike the other constructor, no server data is recorded here.
		game.setWorld((WorldRenderer) null);
		this.connect(host, port);
	}

	/** 连接操作 */
	private void connect(final String ip, final int port) {
		// Logs the target, then starts the thread that later assigns networkManager; until then
		// the field stays null and the screen shows its waiting text.
		LOGGER.info(StringTable5.strings[0x25ba & 0x593b] + ip
				+ StringTable2.strings[0xf2 & 0x72da] + port);
		(new ThreadConnect(this, StringTable5.strings[0x13f & 0xdbb] + connectionCounter.incrementAndGet(), ip, port)).start();
	}

	/** 每帧处理网络连接 */
	@Override
	public void updateScreen() {

		//是否网络对象为空
		if (this.networkManager != null) {
			// While the channel is open, queued outbound packets are flushed each frame; once
			// closed, checkDisconnected is called instead.
			if (this.networkManager.isChannelOpen()) {
				this.networkManager.flushOutboundQueue();
			} else {
				this.networkManager.checkDisconnected();
			}
		}
	}

	/** 字符处理 */
	@Override
	protected void onKeyTyped(char c, int i) {
	}

	/** 初始化界面按钮 */
	@Override
	public void initGui() {
		this.buttons.clear();
		// Button id 0 is the one onButtonClick treats as cancel; it is centred (x = width / 2 -
		// 100) at y = height / 4 + 132.
		this.buttons.add(new GuiButton(0, this.width / 2 - 100,
				this.height / 4 + 120 + 12, I18n
						.translate(StringTable2.strings[0x4655 & 0x21d5])));
	}

	/** 按钮点击事件处理 */
	@Override
	protected void onButtonClick(GuiButton button) {

		//判断是否是取消按钮
		if (button.buttonId == 0) {
			//是否取消
			this.cancelled = true;
			//是否网络管理类为空
			if (this.networkManager != null) {
				// cancelled is already set so ThreadConnect skips further work or error screens at
				// its next check; the channel is closed only if the thread has created it.
				this.networkManager.closeChannel(new TextComponentString(
						StringTable5.strings[0x13bc & 0x53d]));
			}
			//打开上一级界面
			this.game.setScreen(this.previousScreen);
		}
	}

	/** 绘图动作显示 */
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {

		//背景渲染
		this.renderBackground();

		//根据连接状态绘制提示文字
		if (this.networkManager == null) {
			// The text shown depends only on whether networkManager has been assigned yet.
			this.drawCenteredString(this.fontRenderer, I18n
					.translate(StringTable5.strings[~0x2cc0 & 0x213d]),
					this.width / 2, this.height / 2 - 50, 16777215);
		} else {
			this.drawCenteredString(this.fontRenderer, I18n
					.translate(StringTable5.strings[0x653e & 0x1b3f]),
					this.width / 2, this.height / 2 - 50, 16777215);
		}

		//绘制按钮
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
}
