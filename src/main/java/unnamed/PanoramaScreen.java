/*
 * Draws a title menu whose background is a six-faced textured cube rendered many times into a
 * 256x256 corner of the window, blurred by repeatedly copying that corner into a texture and
 * drawing it back, and finally stretched over the whole screen. initGui must run first, because it
 * creates the blur texture and the scaler that the drawing code uses. updateScreen drives three
 * timers that the drawing code reads: a fade on the first opening, then a white overlay fade and a
 * looping spin. A static open counter makes the intro fade and the first-open hook happen only on
 * the first initGui of any instance.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public class PanoramaScreen extends BaseScreen
{
	/**
	 * Handle of the 256x256 generated texture that drawFadeOverlay copies the framebuffer into; it
	 * is null until initGui runs.
	 */
	private ResourceLocation blurTexture;
	/**
	 * Static and shared by all instances; it is only ever incremented, so isFirstOpen is true
	 * after the first initGui call and false after any later one.
	 */
	private static int openCount;
	protected final EaseInOutQuad fadeTimer;
	private final CosineEase spinTimer;
	protected ResourceLocation panoramaFront;
	protected ResourceLocation panoramaSide;
	public ResourceLocation titleImage;
	/**
	 * Six face textures for the background cube, indexed 0 to 5 to match the face loop in
	 * drawTunnel.
	 */
	private static final ResourceLocation[] cubeFaces = new ResourceLocation[6];
	public int tickCount;
	protected ResolutionScaler screenSize;
	protected final EaseInOutQuad overlayFade;
	
	public PanoramaScreen()
	{
		this.titleImage = new ResourceLocation(ClientStringTable.strings[593]);
		this.panoramaFront = new ResourceLocation(ClientStringTable.strings[594]);
		this.panoramaSide = new ResourceLocation(ClientStringTable.strings[595]);
		// Durations are given in each timer's own units: the intro fade, the white overlay fade
		// and one spin cycle.
		this.fadeTimer = new EaseInOutQuad(750L);
		this.overlayFade = new EaseInOutQuad(400L);
		this.spinTimer = new CosineEase(4000L);
	}
	
	@Override
	public void initGui()
	{
		this.screenSize = new ResolutionScaler(this.game);
		final DynamicTexture blurSource = new DynamicTexture(256, 256);
		this.blurTexture = this.game.getTextureManager().registerGenerated(ClientStringTable.strings[596], blurSource);
		// Clearing first keeps the list at eight buttons when initGui runs again on the same
		// screen.
		this.buttons.clear();
		this.buttons.add(new GuiButton(1, this.width / 2 - 50, this.height / 2, 100, 12, ClientStringTable.strings[597]));
		this.buttons.add(new GuiButton(2, this.width / 2 - 50, this.height / 2 + 19, 100, 12, ClientStringTable.strings[598]));
		// The top-right icons step 26 units apart (-134, -108, -82, -56, -30 from the right edge);
		// their ids 3 to 8 select the branches in onButtonClick.
		this.buttons.add(new IconButton(3, this.screenSize.getWidth() - 134, 7, 23, 17, new ResourceLocation(ClientStringTable.strings[599])));
		this.buttons.add(new IconButton(4, this.screenSize.getWidth() - 108, 7, 23, 17, new ResourceLocation(ClientStringTable.strings[600])));
		this.buttons.add(new IconButton(5, this.screenSize.getWidth() / 2 - 13, this.screenSize.getHeight() - 17, 26, 18, 1.8409091F * 3.2592592F, new ResourceLocation(ClientStringTable.strings[601])));
		this.buttons.add(new IconButton(6, this.screenSize.getWidth() - 82, 7, 23, 17, new ResourceLocation(ClientStringTable.strings[602])));
		this.buttons.add(new IconButton(7, this.screenSize.getWidth() - 56, 7, 23, 17, 10.0F * 0.5F, null));
		this.buttons.add(new IconButton(8, this.screenSize.getWidth() - 30, 7, 23, 17, new ResourceLocation(SecondaryStringTable.strings[152])));
		// The counter is incremented before the check, so the very first call sees 1 and fires the
		// hook once.
		PanoramaScreen.openCount += 1;
		if (this.isFirstOpen())
		{
			ClientHooks.onMenuOpened(this.game);
		}
	}
	
	protected void drawSpinningLogo(double mouseX, double mouseY, final float opacity)
	{
		final float size = 70.78378F * 0.3814433F;
		// The arguments are divided down and offset by the logo size to get the top-left corner; a
		// larger opacity lifts the logo further up.
		mouseX = mouseX / (0.11627906976744186 * 17.2) - size;
		mouseY = mouseY / (3.5555555555555554 * 0.5625) - size - 100.96154F * 0.34666666F * opacity;
		GL11.glPushMatrix();
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glTranslatef((float) mouseX, (float) mouseY, 1.0f);
		// Translating to the pivot, rotating and translating back spins the front texture around
		// its own centre rather than its corner.
		GL11.glTranslatef(size, size, size);
		GL11.glRotatef(0.013333334F * 13500.0F * this.spinTimer.getProgress(), 0.0f, 0.0f, 1.0f);
		GL11.glTranslatef(-size, -size, -size);
		DrawUtil.drawTexturedQuad(this.panoramaFront, size, 0.0f, 0.0f);
		GL11.glPopMatrix();
		// Drawn after the pop, so the side texture stays still at the same spot while the front
		// one rotates over it.
		DrawUtil.drawTexturedQuad(this.panoramaSide, size, (float) mouseX, (float) mouseY);
	}
	
	@Override
	public void updateScreen()
	{
		++this.tickCount;
		// On the first opening, the intro fade starts on the first tick and is not restarted while
		// it is running.
		if (this.isFirstOpen() && !this.fadeTimer.isRunning())
		{
			this.fadeTimer.start();
		}
		// The spin and the overlay fade start once, after the intro fade ends, or at once if this
		// is not the first opening; the isRunning guard keeps them from restarting on later ticks.
		if ((!this.isFirstOpen() || this.fadeTimer.isFinished()) && !this.spinTimer.isRunning())
		{
			this.overlayFade.start();
			this.spinTimer.start();
			this.spinTimer.loop();
		}
	}
	
	@Override
	protected void onButtonClick(final GuiButton button)
	{
		switch (button.buttonId)
		{
			case 1:
			{
				this.game.setScreen(new WorldSelectScreen(this));
				break;
			}
			case 2:
			{
				this.game.setScreen(new ServerSelectScreen(this));
				break;
			}
			case 3:
			{
				this.game.setScreen(new GameMenuScreen(this, this.game.gameOptions));
				break;
			}
			case 4:
			{
				this.game.context.openBrowser(SecondaryStringTable.strings[399]);
				break;
			}
			case 5:
			{
				this.game.setScreen(new SelectionScreen(this, this.game.gameOptions, this.game.getSoundManager()));
				break;
			}
			case 6:
			{
				this.game.context.openBrowser(ClientStringTable.strings[606]);
				break;
			}
			case 7:
			{
				this.game.setScreen(new ChatScreen(this));
				break;
			}
			case 8:
			{
				this.game.stopRunning();
				break;
			}
			default:
				break;
		}
		// Runs for every id, including unknown ones, after the screen switch or action above.
		super.onButtonClick(button);
	}
	
	/**
	 * Left empty so key presses do nothing here; the base handler is not called.
	 */
	@Override
	protected void onKeyTyped(final char character, final int eventKey)
	{
	}
	
	public void drawBackground(final int mouseX, final int mouseY, final float partialTicks)
	{
		// Render the panorama into a small viewport and blur it repeatedly
		this.game.getFramebuffer().unbindFramebuffer();
		// Renders into a 256x256 viewport, the same size as the blur texture, so
		// glCopyTexSubImage2D in drawFadeOverlay captures exactly what was drawn.
		GlStateManager.viewport(0, 0, 256, 256);
		final int times = 3;
		drawTunnel(mouseX, mouseY, partialTicks);
		drawFadeOverlay(partialTicks);
		// Copies and redraws the blurred corner 1 + 2 * 3 = 7 times in all, each pass smearing the
		// previous result further.
		for (int i = 0; i < times; ++i)
		{
			drawFadeOverlay(partialTicks);
			drawFadeOverlay(partialTicks);
		}
		this.game.getFramebuffer().bind(true);
		GlStateManager.viewport(0, 0, this.game.displayWidth, this.game.displayHeight);
		// The scale divides by the longer side, so the UV shifts below stay small in whichever
		// direction the window is wider.
		final float scale = (this.width > this.height) ? (0.50617284F * 237.07317F / this.width) : (0.9166667F * 130.90909F / this.height);
		final float uOffset = this.height * scale / (1.6216216F * 157.86667F);
		final float vOffset = this.width * scale / (1.074074F * 238.34483F);
		final int width = this.width;
		final int height = this.height;
		final BufferedRenderer renderer = BufferedRenderer.getDefault();
		final VertexBuilder builder = renderer.getBuffer();
		// Mode 7 is GL_QUADS; the quad covers the whole screen with the blur texture, which is
		// still bound from the last drawFadeOverlay call.
		builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
		builder.vertex(0.0, height, this.depth).putUV(0.29166666F * 1.7142857F - uOffset, 1.8421052F * 0.27142859F + vOffset).color(1.0f, 1.0f, 1.0f, 1.0f).beginVertex();
		builder.vertex(width, height, this.depth).putUV(1.2777778F * 0.39130434F - uOffset, 5.1578946F * 0.09693878F - vOffset).color(1.0f, 1.0f, 1.0f, 1.0f)
				.beginVertex();
		builder.vertex(width, 0.0, this.depth).putUV(2.6470587F * 0.18888889F + uOffset, 1.0921053F * 0.45783132F - vOffset).color(1.0f, 1.0f, 1.0f, 1.0f)
				.beginVertex();
		builder.vertex(0.0, 0.0, this.depth).putUV(0.6357143F * 0.78651685F + uOffset, 0.8448276F * 0.59183675F + vOffset).color(1.0f, 1.0f, 1.0f, 1.0f)
				.beginVertex();
		renderer.upload();
	}
	
	@Override
	public boolean allowsPause()
	{
		return ((24038 & 0x5de6) == 0x0);
	}
	
	private void drawTunnel(final int mouseX, final int mouseY, final float partialTicks)
	{
		final BufferedRenderer renderer = BufferedRenderer.getDefault();
		final VertexBuilder builder = renderer.getBuffer();
		// 5889 is GL_PROJECTION and 5888 is GL_MODELVIEW; both matrices are pushed here and popped
		// at the end so the caller's transforms are restored.
		GlStateManager.matrixMode(5889);
		GlStateManager.pushMatrix();
		GlStateManager.loadIdentity();
		// The aspect ratio of 1.0 matches the square 256x256 viewport set by drawBackground.
		Project.gluPerspective(108.29268F * 1.1081082F, 1.0F, 0.02017544F * 2.4782608F, 5.050505F * 1.98F);
		GlStateManager.matrixMode(5888);
		GlStateManager.pushMatrix();
		GlStateManager.loadIdentity();
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		GlStateManager.rotate(57.272728F * 3.142857F, 1.0F, 0.0F, 0.0F);
		GlStateManager.rotate(1.7419355F * 51.666668F, 0.0F, 0.0F, 1.0F);
		GlStateManager.enableBlend();
		GlStateManager.disableAlpha();
		GlStateManager.disableCull();
		GlStateManager.depthMask(false);
		// 770 and 771 are SRC_ALPHA and ONE_MINUS_SRC_ALPHA for colour; alpha uses ONE and ZERO,
		// so destination alpha takes the source value.
		GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
		final int count = 8;
		// Render the cube many times with small offsets, fading out with each pass
		for (int i = 0; i < 64; ++i)
		{
			// Each of the 64 passes gets a cell in an 8x8 grid; for example, i = 10 gives column 2
			// and row 1, so x = 0.25 and y = 0.125, and these become a tiny camera offset that
			// jitters the cube.
			final float column = i % count;
			final float x = column / count;
			final float row = i / count;
			final float y = row / count;
			GlStateManager.pushMatrix();
			GlStateManager.translate((x - 1.2222222F * 0.4090909F) / (96.0F * 0.6666667F), (y - 0.34848484F * 1.4347826F) / (2.967742F * 21.565218F), 0.0F);
			// Both rotations grow with tickCount plus partialTicks, so the view sways and turns
			// smoothly between ticks.
			GlStateManager.rotate(MathHelper.sin((tickCount + partialTicks) / (4.6666665F * 85.71429F)) * (816.6667F * 0.030612245F) + 36.32653F * 0.5505618F, 1.0F, 0.0F, 0.0F);
			GlStateManager.rotate(-(tickCount + partialTicks) * (0.1488889F * 0.67164177F), 0.0F, 1.0F, 0.0F);
			
			for (int j = 0; j < 6; ++j)
			{
				GlStateManager.pushMatrix();
				
				// Face 0 keeps the base orientation; faces 1 to 3 turn about the Y axis and faces
				// 4 and 5 about the X axis, each turned face getting its own texture.
				if (j == 1) GlStateManager.rotate(72.0F * 1.25F, 0.0F, 1.0F, 0.0F);
				if (j == 2) GlStateManager.rotate(313.84616F * 0.5735294F, 0.0F, 1.0F, 0.0F);
				if (j == 3) GlStateManager.rotate(-31.875F * 2.8235295F, 0.0F, 1.0F, 0.0F);
				if (j == 4) GlStateManager.rotate(20.930231F * 4.3F, 1.0F, 0.0F, 0.0F);
				if (j == 5) GlStateManager.rotate(0.41269842F * -218.07692F, 1.0F, 0.0F, 0.0F);
				
				this.game.getTextureManager().bindTexture(PanoramaScreen.cubeFaces[j]);
				builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
				// Integer alpha falls with each pass: i = 0 gives 255, i = 1 gives 127 and i = 63
				// gives 3, so later jittered copies blend in faintly.
				final int alpha = 255 / (i + 1);
				builder.vertex(-0.4406779661016949 * 2.269230769230769, 0.6739130434782609 * -1.4838709677419355, 1.0).putUV(0.0, 0.0).colorInt(255, 255, 255, alpha).beginVertex();
				builder.vertex(1.0, 1.9523809523809523 * -0.5121951219512195, 1.0).putUV(1.0, 0.0).colorInt(255, 255, 255, alpha).beginVertex();
				builder.vertex(1.0, 1.0, 1.0).putUV(1.0, 1.0).colorInt(255, 255, 255, alpha).beginVertex();
				builder.vertex(0.4943820224719101 * -2.022727272727273, 1.0, 1.0).putUV(0.0, 1.0).colorInt(255, 255, 255, alpha).beginVertex();
				renderer.upload();
				
				GlStateManager.popMatrix();
				
			}
			GlStateManager.popMatrix();
			// After the first pass, alpha writes are masked off so the later copies change colour
			// only; the mask is restored after the loop.
			GlStateManager.colorMask(true, true, true, false);
		}
		builder.setOffset(0.0, 0.0, 0.0);
		GlStateManager.colorMask(true, true, true, true);
		GlStateManager.matrixMode(5889);
		GlStateManager.popMatrix();
		GlStateManager.matrixMode(5888);
		GlStateManager.popMatrix();
		GlStateManager.depthMask(true);
		GlStateManager.enableCull();
		GlStateManager.enableDepth();
	}
	
	private void drawFadeOverlay(final float partialTicks)
	{
		// Copy the current frame into the blur texture and draw it back shifted
		this.game.getTextureManager().bindTexture(this.blurTexture);
		// 3553 is GL_TEXTURE_2D, 10241 and 10240 are the minifying and magnifying filters, and
		// 9729 is GL_LINEAR, so the redrawn copy is smoothed.
		GL11.glTexParameteri(3553, 10241, 9729);
		GL11.glTexParameteri(3553, 10240, 9729);
		// Copies the lower-left 256x256 region of the current framebuffer into the bound texture;
		// the texture must already be 256x256, which initGui ensures.
		GL11.glCopyTexSubImage2D(3553, 0, 0, 0, 0, 0, 256, 256);
		GlStateManager.enableBlend();
		GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
		GlStateManager.colorMask(true, true, true, false);
		final BufferedRenderer renderer = BufferedRenderer.getDefault();
		final VertexBuilder builder = renderer.getBuffer();
		builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
		GlStateManager.disableAlpha();
		final int spread = 3;
		final int passes = 3;
		for (int pass = 0; pass < passes; ++pass)
		{
			final float alpha = 1.0f / (pass + 1);
			final int width = this.width;
			final int height = this.height;
			// Integer division makes spread / 2 equal 1, so passes 0, 1 and 2 use shifts of -1, 0
			// and +1 steps, paired with alpha values 1, 1/2 and 1/3.
			final float offset = (pass - spread / 2) / (1.1833333F * 216.33804F);
			builder.vertex(width, height, this.depth).putUV(0.0f + offset, 1.0).color(1.0f, 1.0f, 1.0f, alpha).beginVertex();
			builder.vertex(width, 0.0, this.depth).putUV(1.0f + offset, 1.0).color(1.0f, 1.0f, 1.0f, alpha).beginVertex();
			builder.vertex(0.0, 0.0, this.depth).putUV(1.0f + offset, 0.0).color(1.0f, 1.0f, 1.0f, alpha).beginVertex();
			builder.vertex(0.0, height, this.depth).putUV(0.0f + offset, 0.0).color(1.0f, 1.0f, 1.0f, alpha).beginVertex();
		}
		renderer.upload();
		GlStateManager.enableAlpha();
		GlStateManager.colorMask(true, true, true, true);
	}
	
	@Override
	public void drawScreen(final int mouseX, final int mouseY, final float partialTicks)
	{
		// A pending hook is cleared and run in place of this frame; nothing else is drawn until
		// the next call.
		if (this.game.context.pendingHook)
		{
			this.game.context.pendingHook = false;
			ClientHooks.runPending(this.game);
			return;
		}
		GlStateManager.disableAlpha();
		this.drawBackground(mouseX, mouseY, partialTicks);
		GlStateManager.enableAlpha();
		// Darkens the top 160 units with a gradient, from mostly opaque black down to clear.
		this.drawGradientRect(0, 0, this.screenSize.getWidth(), 160, 0xdf000000, 0);
		GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
		DrawUtil.drawTexturedQuad(this.titleImage, 10.106382F * 0.9894737F, 5.3125F * 1.5058824F, 0.6506024F * 9.222222F);
		this.game.context.buttonTexture.drawStringWithShadow(ClientStringTable.strings[603], 57.23077F * 0.62903225F, 0.7777778F * 10.285714F, 0xffffffff);
		final String cc = ClientStringTable.strings[604] + this.game.context.playerName + SecondaryStringTable.strings[6] + this.game.context.versionName + SecondaryStringTable.strings[6] + this.game.context.platform + SecondaryStringTable.strings[71];
		this.game.context.titleTexture.drawString(cc, 3.5714285F * 1.4F, this.screenSize.getHeight() - 12.5F * 0.96F, 0x8fffffff);
		final String footer = ClientStringTable.strings[605];
		this.game.context.titleTexture.drawString(footer, this.screenSize.getWidth() - this.game.context.titleTexture.getStringWidth(footer) - 6.940298F * 0.72043014F, this.screenSize.getHeight() - 1.0909091F * 11.0F, 0x8fffffff);
		// After the first opening, fade stays at 1, which keeps the logo in its final position and
		// makes the glow ring fully transparent.
		final float fade = this.isFirstOpen() ? this.fadeTimer.getProgress() : 1.0f;
		ShapeDraw.drawRoundedRect(this.width / 2 - 50 - 20, this.screenSize.getHeight() / 2 - 80, this.width / 2 - 50 + 100 + 20, this.height / 2 + 19 + 14 + 18, 1.76F * 5.681818F, 0x2f000000);
		super.drawScreen(mouseX, mouseY, partialTicks);
		if (this.isFirstOpen())
		{
			// Drawn after the buttons, so on the first opening the whole screen starts white and
			// clears as overlayFade goes from 0 to 1.
			this.drawRect(0, 0, this.screenSize.getWidth(), this.screenSize.getHeight(), new Color(1.0f, 1.0f, 1.0f, 1.0f - this.overlayFade.getProgress()).getRGB());
		}
		// Screen width and height are passed where the parameters are named mouseX and mouseY.
		this.drawSpinningLogo(this.screenSize.getWidth(), this.screenSize.getHeight(), fade);
		final float barX = this.screenSize.getWidth() / 2.0f - 8.0F * 10.0F;
		final float barY = this.screenSize.getHeight() - 0.40963855F * 97.64706F;
		// The ring's alpha scales with 1 - fade, so it shows during the intro and disappears when
		// the fade ends.
		DrawUtil.drawGlowRing(barX, barY, barX + 241.35593F * 0.66292137F, barY + 105.0F * 0.0952381F, 8.0 * 1.0, new Color(218, 66, 83, (int) (2932.5F * 0.08695652F * (1.0f - fade))).getRGB());
	}
	
	/**
	 * True only while exactly one initGui call has happened across all instances.
	 */
	public boolean isFirstOpen()
	{
		return PanoramaScreen.openCount == 1;
	}
	
	static {
		cubeFaces[0] = new ResourceLocation(ClientStringTable.strings[607]);
		cubeFaces[1] = new ResourceLocation(ClientStringTable.strings[608]);
		cubeFaces[2] = new ResourceLocation(ClientStringTable.strings[609]);
		cubeFaces[3] = new ResourceLocation(ClientStringTable.strings[610]);
		cubeFaces[4] = new ResourceLocation(ClientStringTable.strings[611]);
		cubeFaces[5] = new ResourceLocation(ClientStringTable.strings[612]);
	}
}
