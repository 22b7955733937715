/*
 * Draws the in-game overlay each frame and keeps the counters it needs between frames. render
 * draws a frame: it picks a screen layout, then layers the vignette, pumpkin and portal overlays,
 * the hotbar, crosshair, boss bar, status bars, the charge or experience bar, the item name, debug
 * text, action bar, title, chat and player list, resetting GL state between several layers.
 * tickHud runs once per game tick and advances the action bar and title countdowns, the ticks
 * counter and the held-item name timer that render reads for fades, blinking and jitter. Title and
 * action bar text come in through updateTitle, setActionBarText and its variants, and render only
 * reads them.
 */
package unnamed;

import java.util.Random;

public class InGameHud extends GuiRenderer {
	private static final ResourceLocation vignetteTexture = new ResourceLocation(StringTable.strings[6954 & ~0x78fb]);
	private static final ResourceLocation widgetsTexture = new ResourceLocation(ContainerKeys.strings[0x2796 & 0x397]);
	/**
	 * Assigned in the static block at the end of the class.
	 */
	private static final ResourceLocation pumpkinBlurTexture;
	/**
	 * Reseeded from the tick counter in renderStatusBars on every frame, so heart jitter and food
	 * shake repeat exactly on every frame within one tick.
	 */
	private final Random random = new Random();
	private final GameClient minecraft;
	private final MobRenderer itemRenderer;
	private final ChatGui statusEffectOverlay;
	private final DebugOverlay debugGui;
	public String actionBarText = StringPool.strings[0x5012 & ~0x526b];
	/**
	 * Set to 60 by setActionBarText and counted down once per tickHud; render fades the text over
	 * its last 20 ticks.
	 */
	public int actionBarTicks;
	/**
	 * When true, render shifts the text hue with the remaining time instead of drawing it white.
	 */
	private boolean actionBarColored;
	/**
	 * Incremented once per tickHud; it drives heart blinking, the regen wave, the jitter seeds and
	 * the chat draw.
	 */
	private int ticks;
	private final PlayerListOverlay playerList;
	/**
	 * The three phase lengths sum to the full title display time; titleTicksLeft counts that sum
	 * down, and render works out the phase from where it falls.
	 */
	private int titleFadeInTicks;
	private int titleStayTicks;
	private int titleFadeOutTicks;
	/**
	 * Zero means no title is showing; tickHud clears the title and subtitle when it reaches zero.
	 */
	private int titleTicksLeft;
	private String title;
	private String subtitle;
	/**
	 * Eased toward the inverted player brightness by 1% per vignette draw, starting at full
	 * brightness.
	 */
	private float vignetteBrightness = 1.0F;
	private final HotbarHud spectatorGui;
	public AuthSession focusedSlot;
	/**
	 * Set to 40 when the held item changes and counted down per tick; the item name is drawn while
	 * it is above zero.
	 */
	private int heldItemNameTicks;
	private ItemStack lastHeldItem;
	/**
	 * lastHealth is the health seen on the previous frame and is used to detect damage or healing;
	 * displayHealth lags behind and only catches up once more than a second passes after a
	 * blinking change, so the blink overlay can show the older value.
	 */
	private int lastHealth = 0;
	private int displayHealth = 0;
	/**
	 * Wall-clock milliseconds from GameClient.getSystemTime, not ticks.
	 */
	private long healthUpdateTime = 0L;
	/**
	 * Value of ticks until which the hearts blink.
	 */
	private long heartBlinkUntil = 0L;

	/**
	 * Restarts the action bar at 60 ticks, replacing any text that is still showing.
	 */
	public void setActionBarText(String text, boolean animated) {
		this.actionBarText = text;
		this.actionBarTicks = 60;
		this.actionBarColored = animated;
	}

	public PlayerListOverlay getPlayerList() {
		return this.playerList;
	}

	public void refreshPlayerList() {
		this.playerList.clearHeaderAndFooter();
	}

	/**
	 * The defaults of 10, 70 and 20 ticks give a 100-tick title; the constructor calls this, and
	 * later changes come through updateTitle.
	 */
	public void resetTitleTimes() {
		this.titleFadeInTicks = 10;
		this.titleStayTicks = 70;
		this.titleFadeOutTicks = 20;
	}

	/**
	 * Fills the 182-pixel bar in proportion to getChargeProgress, scaling by 183 so a value just
	 * under 1 still reaches 182 after truncation; 0.5 gives 91 pixels. It sits at the same height
	 * as the experience bar, which render draws instead when the player is not charging.
	 */
	private void renderJumpBar(ResolutionScaler screenLayout, int x) {
		this.minecraft.profiler.startSection(StringData.strings[0x1b87 & 0x4185]);
		this.minecraft.getTextureManager().bindTexture(GuiRenderer.buttonHighlightTexture);
		float jumpStrength = this.minecraft.player.getChargeProgress();
		int barWidth = 182;
		int filled = (int) (jumpStrength * (float) (barWidth + 1));
		int y = screenLayout.getHeight() - 32 + 3;
		// The empty bar comes from texture row 84, then the filled part from row 89, cut to the
		// fill width.
		this.drawTexturedRect(x, y, 0, 84, barWidth, 5);
		if (filled > 0) {
			this.drawTexturedRect(x, y, 0, 89, filled, 5);
		}
		this.minecraft.profiler.endSection();
	}

	/**
	 * Draws one hotbar stack, squashed and stretched while its popTime is still running, then the
	 * stack info through renderStackInfo. An empty slot draws nothing.
	 */
	private void renderHotbarSlot(int slot, int x, int y, float partialTicks, EntityPlayer entityPlayer) {
		ItemStack itemStack = entityPlayer.inventory.slots[slot];
		if (itemStack != null) {
			float remaining = (float)itemStack.popTime - partialTicks;
			if (remaining > 0.0F) {
				GlStateManager.pushMatrix();
				// Example: popTime 5 at partialTicks 0 gives scale 2, so the item is drawn at half
				// width and 1.5 times height; the two translates make the scaling happen about the
				// point 8 right and 12 down from the slot corner.
				float scale = 1.0F + remaining / 5.0F;
				GlStateManager.translate(x + 8, y + 12, 0.0F);
				GlStateManager.scale(1.0F / scale, (scale + 1.0F) / 2.0F, 1.0F);
				GlStateManager.translate(-(x + 8), -(y + 12), 0.0F);
			}

			this.itemRenderer.renderSafely(itemStack, x, y);
			// This pop must match the push above, which ran under the same condition.
			if (remaining > 0.0F) {
				GlStateManager.popMatrix();
			}

			this.itemRenderer.renderStackInfo(this.minecraft.fontRenderer, itemStack, x, y);
		}
	}

	/**
	 * The text is put into a translated template and is always shown animated.
	 */
	public void setActionBarTranslated(String text) {
		this.setActionBarText(I18n.translate(StringData.strings[0x41ce & ~0x7a75], text), true);
	}

	public int getTicks() {
		return this.ticks;
	}

	/**
	 * Each call makes one kind of update, checked in this order: all-empty arguments clear the
	 * title; a title starts a new countdown of the full fade-in, stay and fade-out length (100
	 * ticks with the defaults); a subtitle only replaces the subtitle and starts no countdown;
	 * otherwise each non-negative time replaces its phase length. A call that passes both a title
	 * and a subtitle sets only the title.
	 */
	public void updateTitle(String titleText, String subtitleText, int fadeInTicks, int stayTicks, int fadeOutTicks) {
		if (titleText == null && subtitleText == null && fadeInTicks < 0 && stayTicks < 0 && fadeOutTicks < 0) {
			this.title = StringPool.strings[0x5055 & 0x2038];
			this.subtitle = StringPool.strings[0xe18 & ~0x3ecd];
			this.titleTicksLeft = 0;
		} else if (titleText != null) {
			this.title = titleText;
			this.titleTicksLeft = this.titleFadeInTicks + this.titleStayTicks + this.titleFadeOutTicks;
		} else if (subtitleText != null) {
			this.subtitle = subtitleText;
		} else {
			if (fadeInTicks >= 0) {
				this.titleFadeInTicks = fadeInTicks;
			}

			if (stayTicks >= 0) {
				this.titleStayTicks = stayTicks;
			}

			if (fadeOutTicks >= 0) {
				this.titleFadeOutTicks = fadeOutTicks;
			}

			// New times restart the countdown only while a title is showing, so changing them
			// never makes an empty title appear.
			if (this.titleTicksLeft > 0) {
				this.titleTicksLeft = this.titleFadeInTicks + this.titleStayTicks + this.titleFadeOutTicks;
			}
		}
	}

	/**
	 * Outside spectator mode the crosshair is always shown. In spectator mode it shows while any
	 * screen is open, and otherwise only when the hit result is a block whose tile entity is an
	 * ItemInventory.
	 */
	public boolean shouldRenderCrosshair() {
		if (this.minecraft.playerController.isSpectator()) {
			if (this.minecraft.currentScreen != null) {
				return true;
			} else {
				if (this.minecraft.hitResult != null && this.minecraft.hitResult.type == EntityState.BLOCK) {
					GridVector blockPos = this.minecraft.hitResult.getBlockPos();
					return this.minecraft.world.getTileEntity(blockPos) instanceof ItemInventory;
				}
				return false;
			}
		} else {
			return true;
		}
	}

	public HotbarHud getSpectatorGui() {
		return this.spectatorGui;
	}

	/**
	 * Does nothing unless the camera entity is a player. It draws the 182-pixel bar and a 24-pixel
	 * selection frame at depth -90, then the nine slot stacks with item lighting and blending on,
	 * and turns those off again afterwards.
	 */
	private void renderHotbar(ResolutionScaler screenLayout, float partialTicks) {
		if (this.minecraft.getCameraEntity() instanceof EntityPlayer) {
			GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
			this.minecraft.getTextureManager().bindTexture(widgetsTexture);
			EntityPlayer entityPlayer = (EntityPlayer) this.minecraft.getCameraEntity();
			int centerX = screenLayout.getWidth() / 2;
			// The depth is restored so that later drawing by this GuiRenderer is not pushed back
			// to -90.
			float previousDepth = this.depth;
			this.depth = -90.0F;
			this.drawTexturedRect(centerX - 91, screenLayout.getHeight() - 22, 0, 0, 182, 22);
			// The frame is two pixels wider than a 20-pixel slot and starts one pixel left of it;
			// slot 3 puts it at centerX - 92 + 60.
			this.drawTexturedRect(centerX - 91 - 1 + entityPlayer.inventory.selectedSlot * 20, screenLayout.getHeight() - 22 - 1, 0, 22, 24, 22);
			this.depth = previousDepth;
			GlStateManager.enableRescaleNormal();
			GlStateManager.enableBlend();
			GlStateManager.blendFunc(770, 771, 1, 0);
			GlLighting.enableItemLighting();

			for (int slot = 0; slot < 9; ++slot) {
				// Slot 0 sits at centerX - 88, and each later slot is 20 pixels further right,
				// inside the bar drawn above.
				int x = screenLayout.getWidth() / 2 - 90 + slot * 20 + 2;
				int y = screenLayout.getHeight() - 16 - 3;
				this.renderHotbarSlot(slot, x, y, partialTicks, entityPlayer);
			}

			GlLighting.disableItemLighting();
			GlStateManager.disableRescaleNormal();
			GlStateManager.disableBlend();
		}
	}

	/**
	 * Called once per game tick, unlike render. It counts down the action bar and title timers,
	 * increments ticks, and tracks the held item so that its name shows for 40 ticks after a
	 * switch.
	 */
	public void tickHud() {
		if (this.actionBarTicks > 0) {
			--this.actionBarTicks;
		}

		if (this.titleTicksLeft > 0) {
			--this.titleTicksLeft;
			// Clearing the subtitle here keeps an old subtitle from showing under the next title,
			// because setting a title alone leaves the subtitle untouched.
			if (this.titleTicksLeft <= 0) {
				this.title = StringPool.strings[0x350 & 0x43a];
				this.subtitle = StringPool.strings[0x110 & 0x1010];
			}
		}

		++this.ticks;
		if (this.minecraft.player != null) {
			ItemStack itemStack = this.minecraft.player.inventory.getSelectedStack();
			if (itemStack == null) {
				this.heldItemNameTicks = 0;
			} else if (this.lastHeldItem != null && itemStack.getItem() == this.lastHeldItem.getItem() && ItemStack.tagsEqual(itemStack, this.lastHeldItem) && (itemStack.isUsable() || itemStack.getRawDamage() == this.lastHeldItem.getRawDamage())) {
				if (this.heldItemNameTicks > 0) {
					--this.heldItemNameTicks;
				}
			} else {
				this.heldItemNameTicks = 40;
			}

			// Stored every tick, null included, so renderHeldItemTooltip always reads the current
			// stack.
			this.lastHeldItem = itemStack;
		}
	}

	/**
	 * Stretches the pumpkin texture over the whole screen at depth -90 with the depth test, depth
	 * writes and alpha test off, then turns them back on and resets the colour for the layers
	 * drawn after it.
	 */
	private void renderPumpkinOverlay(ResolutionScaler screenLayout) {
		GlStateManager.disableDepth();
		GlStateManager.depthMask(false);
		GlStateManager.blendFunc(770, 771, 1, 0);
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.disableAlpha();
		this.minecraft.getTextureManager().bindTexture(pumpkinBlurTexture);
		BufferedRenderer tessellator = BufferedRenderer.getDefault();
		VertexBuilder bufferBuilder = tessellator.getBuffer();
		bufferBuilder.begin(7, DefaultVertexFormats.POSITION_TEX);
		bufferBuilder.vertex(0.0, (double) screenLayout.getHeight(), -90.0).putUV(0.0, 1.0).beginVertex();
		bufferBuilder.vertex(screenLayout.getWidth(), screenLayout.getHeight(), -90.0).putUV(1.0, 1.0).beginVertex();
		bufferBuilder.vertex(screenLayout.getWidth(), 0.0, -90.0).putUV(1.0, 0.0).beginVertex();
		bufferBuilder.vertex(0.0, 0.0, -90.0).putUV(0.0, 0.0).beginVertex();
		tessellator.upload();
		GlStateManager.depthMask(true);
		GlStateManager.enableDepth();
		GlStateManager.enableAlpha();
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
	}

	public ChatGui getChatGui() {
		return this.statusEffectOverlay;
	}

	/**
	 * Draws the held item's name centred above the hotbar, in aqua when the stack has a glint, and
	 * fades it out as its timer runs down.
	 */
	private void renderHeldItemTooltip(ResolutionScaler screenLayout) {
		this.minecraft.profiler.startSection(StringData.strings[0x578d & ~0x5e77]);
		if (this.heldItemNameTicks > 0 && this.lastHeldItem != null) {
			String name = this.lastHeldItem.getHoverName();
			if (this.lastHeldItem.hasGlint()) {
				name = Formats.AQUA + name;
			}

			int x = (screenLayout.getWidth() - this.getFontRenderer().getStringWidth(name)) / 2;
			int y = screenLayout.getHeight() - 59;
			// Without status bars there is no heart row, so the name is drawn 14 pixels lower.
			if (!this.minecraft.playerController.showsStatusBars()) {
				y += 14;
			}

			// Alpha is the ticks times 25.6, so it stays at 255 until fewer than 10 ticks remain;
			// 5 ticks gives 128.
			int alpha = (int) ((float) this.heldItemNameTicks * 256.0F / 10.0F);
			if (alpha > 255) {
				alpha = 255;
			}

			if (alpha > 0) {
				GlStateManager.pushMatrix();
				GlStateManager.enableBlend();
				GlStateManager.blendFunc(770, 771, 1, 0);
				// The alpha is placed in the top byte of the white text colour.
				this.getFontRenderer().drawStringWithShadow(name, (float) x, (float) y, 16777215 + (alpha << 24));
				GlStateManager.disableBlend();
				GlStateManager.popMatrix();
			}
		}

		this.minecraft.profiler.endSection();
	}

	/**
	 * For a camera player, draws armor, then hearts, then either food or the mount's hearts, and
	 * then air bubbles. A health change while hurtTime is set starts a blink and restarts a
	 * one-second timer, after which the lagging displayHealth catches up. Rows, offsets and
	 * texture columns are worked out from max health, absorption and the active effects.
	 */
	private void renderStatusBars(ResolutionScaler screenLayout) {
		if (this.minecraft.getCameraEntity() instanceof EntityPlayer) {
			EntityPlayer entityPlayer = (EntityPlayer) this.minecraft.getCameraEntity();
			int health = MathHelper.floor(entityPlayer.getHealth());
			// Hearts blink for a while after the health changed.
			boolean blinking = this.heartBlinkUntil > (long) this.ticks && (this.heartBlinkUntil - (long) this.ticks) / 3L % 2L == 1L;
			// A drop blinks for 20 ticks and a gain for 10; a change while hurtTime is zero does
			// not blink.
			if (health < this.lastHealth && entityPlayer.hurtTime > 0) {
				this.healthUpdateTime = GameClient.getSystemTime();
				this.heartBlinkUntil = (long) (this.ticks + 20);
			} else if (health > this.lastHealth && entityPlayer.hurtTime > 0) {
				this.healthUpdateTime = GameClient.getSystemTime();
				this.heartBlinkUntil = (long) (this.ticks + 10);
			}

			// After more than a second without a blinking change, the lagging value jumps to the
			// current health.
			if (GameClient.getSystemTime() - this.healthUpdateTime > 1000L) {
				this.lastHealth = health;
				this.displayHealth = health;
				this.healthUpdateTime = GameClient.getSystemTime();
			}

			this.lastHealth = health;
			int shownHealth = this.displayHealth;
			// Seeding from ticks makes every frame within one tick draw the same jitter, so icons
			// move at the tick rate rather than the frame rate.
			this.random.setSeed((long) (this.ticks * 312871));
			int food = entityPlayer.getFoodStats().getFoodLevel();
			AttributeInstance attributeInstance = entityPlayer.getAttribute(WorldSaveHelper.MAX_HEALTH);
			int left = screenLayout.getWidth() / 2 - 91;
			int right = screenLayout.getWidth() / 2 + 91;
			int bottom = screenLayout.getHeight() - 39;
			float maxHealth = (float)attributeInstance.getAttributeValue();
			float absorption = entityPlayer.getAbsorptionAmount();
			// Example: 20 max health and no absorption give 1 row, a rowHeight of 11 and armorY =
			// bottom - 10; 40 health plus 4 absorption give 3 rows and a rowHeight of 9. Rows
			// overlap more as they are added, but are never closer than 3 pixels.
			int healthRows = MathHelper.ceil((maxHealth + absorption) / 2.0F / 10.0F);
			int rowHeight = Math.max(10 - (healthRows - 2), 3);
			int armorY = bottom - (healthRows - 1) * rowHeight - 10;
			float absorptionLeft = absorption;
			int armor = entityPlayer.getArmorValue();
			int regenIndex = -1;
			// With this effect a raised heart moves up from index 0 by one each tick; the period
			// is floor(maxHealth + 5), so 20 health gives 25 ticks, and the last 5 raise no heart.
			if (entityPlayer.isPotionActive(KeyMapping.instantHealthEffect)) {
				regenIndex = this.ticks % MathHelper.floor(maxHealth + 5.0F);
			}

			this.minecraft.profiler.startSection(StringTable.strings[0x6bbf & 0x7be]);

			// Each armor icon stands for 2 points, and icons are drawn only when armor is above
			// zero. Example: armor 5 gives full icons in slots 0 and 1, a half icon in slot 2 and
			// empty icons in slots 3 to 9.
			for (int slot = 0; slot < 10; ++slot) {
				if (armor > 0) {
					int x = left + slot * 8;
					if (slot * 2 + 1 < armor) {
						this.drawTexturedRect(x, armorY, 34, 9, 9, 9);
					}

					if (slot * 2 + 1 == armor) {
						this.drawTexturedRect(x, armorY, 25, 9, 9, 9);
					}

					if (slot * 2 + 1 > armor) {
						this.drawTexturedRect(x, armorY, 16, 9, 9, 9);
					}
				}
			}

			this.minecraft.profiler.switchSection(StringPool.strings[0x2a7f & ~0x7d01]);

			// Hearts are drawn from the highest index down, so absorption, which uses up 2 points
			// per heart, lands on the top indices. Example: 20 max health and 4 absorption give 12
			// hearts; indices 11 and 10 are absorption hearts in row 1, and indices 9 to 0 show
			// health.
			for (int heart = MathHelper.floor((maxHealth + absorption) / 2.0F) - 1; heart >= 0; --heart) {
				int textureX = 16;
				if (entityPlayer.isPotionActive(KeyMapping.witherEffect)) {
					textureX += 36;
				} else if (entityPlayer.isPotionActive(KeyMapping.periodicEffect)) {
					textureX += 72;
				}

				int blinkOffset = 0;
				if (blinking) {
					blinkOffset = 1;
				}

				// Row is (heart + 1) / 10 rounded up, minus 1, so index 9 falls in row 0 and index 10 in row 1.
				// Indices 0 to 9 give row 0 and are drawn at bottom.
				int row = MathHelper.ceil((float)(heart + 1) / 10.0F) - 1;
				int x = left + heart % 10 * 8;
				int y = bottom - row * rowHeight;
				// At 4 health or less, each heart is shifted down by 0 or 1 pixel using the seeded
				// random.
				if (health <= 4) {
					y += this.random.nextInt(2);
				}

				if (heart == regenIndex) {
					y -= 2;
				}

				int hardcoreOffset = 0;
				// When isSneaking returns true, the icons come from texture row 5 instead of row
				// 0.
				if (entityPlayer.world.getWorldInfo().isSneaking()) {
					hardcoreOffset = 5;
				}

				// The background container is drawn first; while blinking, it comes from the
				// column 9 pixels to the right.
				this.drawTexturedRect(x, y, 16 + blinkOffset * 9, 9 * hardcoreOffset, 9, 9);
				// While blinking, the older displayHealth is drawn under the current health using
				// the columns 54 and 63 past textureX, so recently lost health shows for a moment.
				if (!this.minecraft.context.session.worldState.noHeartBlink.getBoolean() && blinking) {
					if (heart * 2 + 1 < shownHealth) {
						this.drawTexturedRect(x, y, textureX + 54, 9 * hardcoreOffset, 9, 9);
					}

					if (heart * 2 + 1 == shownHealth) {
						this.drawTexturedRect(x, y, textureX + 63, 9 * hardcoreOffset, 9, 9);
					}
				}

				if (absorptionLeft <= 0.0F) {
					// Each heart holds 2 health: health 7 gives full hearts at indices 0 to 2 and
					// a half heart at index 3.
					if (heart * 2 + 1 < health) {
						this.drawTexturedRect(x, y, textureX + 36, 9 * hardcoreOffset, 9, 9);
					}

					if (heart * 2 + 1 == health) {
						this.drawTexturedRect(x, y, textureX + 45, 9 * hardcoreOffset, 9, 9);
					}
				} else {
					// Odd absorption shows as a half absorption heart on the first, highest heart
					// drawn; absorption 3 gives a half heart and then a full one.
					if (absorptionLeft == absorption && absorption % 2.0F == 1.0F) {
						this.drawTexturedRect(x, y, textureX + 153, 9 * hardcoreOffset, 9, 9);
					} else {
						this.drawTexturedRect(x, y, textureX + 144, 9 * hardcoreOffset, 9, 9);
					}

					absorptionLeft -= 2.0F;
				}
			}

			// When the player rides a living entity, its hearts take the place of the food row;
			// riding anything else draws neither.
			Entity entity2 = entityPlayer.ridingEntity;
			if (entity2 == null) {
				this.minecraft.profiler.switchSection(StringTable.strings[~0x7426 & 0x41ff]);

				for (int slot = 0; slot < 10; ++slot) {
					int y = bottom;
					int textureX = 16;
					int hungerOffset = 0;
					if (entityPlayer.isPotionActive(KeyMapping.jumpBoostEffect)) {
						textureX += 36;
						hungerOffset = 13;
					}

					// When saturation is empty, the food icons shake once every food * 3 + 1
					// ticks: on every tick at food 0, and every 19 ticks at food 6.
					if (entityPlayer.getFoodStats().getSaturationLevel() <= 0.0F && this.ticks % (food * 3 + 1) == 0) {
						y = bottom + (this.random.nextInt(3) - 1);
					}

					// Food icons run from the right edge leftward, mirroring the hearts.
					int x = right - slot * 8 - 9;
					this.drawTexturedRect(x, y, 16 + hungerOffset * 9, 27, 9, 9);
					if (slot * 2 + 1 < food) {
						this.drawTexturedRect(x, y, textureX + 36, 27, 9, 9);
					}

					if (slot * 2 + 1 == food) {
						this.drawTexturedRect(x, y, textureX + 45, 27, 9, 9);
					}
				}
			} else if (entity2 instanceof LivingEntity) {
				this.minecraft.profiler.switchSection(StringData.strings[0x1d89 & ~0x5c70]);
				LivingEntity mount = (LivingEntity)entity2;
				int mountHealth = (int)Math.ceil(mount.getHealth());
				// Example: max health 40 gives 20 hearts in two rows 10 pixels apart; with health
				// 25, the second row, offset by drawnHealth 20, shows full hearts at 0 and 1 and a
				// half heart at 2. The cap of 30 allows at most three rows.
				int mountHearts = (int)(mount.getMaxHealth() + 0.5F) / 2;
				if (mountHearts > 30) {
					mountHearts = 30;
				}

				int y = bottom;

				for (int drawnHealth = 0; mountHearts > 0; y -= 10) {
					int rowHearts = Math.min(mountHearts, 10);
					mountHearts -= rowHearts;

					for (int heart = 0; heart < rowHearts; ++heart) {
						int textureX = 52;
						int offset = 0;
						int x = right - heart * 8 - 9;
						this.drawTexturedRect(x, y, textureX + offset * 9, 9, 9, 9);
						if (heart * 2 + 1 + drawnHealth < mountHealth) {
							this.drawTexturedRect(x, y, textureX + 36, 9, 9, 9);
						}

						if (heart * 2 + 1 + drawnHealth == mountHealth) {
							this.drawTexturedRect(x, y, textureX + 45, 9, 9, 9);
						}
					}

					drawnHealth += 20;
				}
			}

			this.minecraft.profiler.switchSection(StringTable.strings[0xedb & 0x1199]);
			// Bubbles appear only inside water, on the right side at the armor row's height.
			if (entityPlayer.isInsideOfMaterial(Material.WATER)) {
				int air = this.minecraft.player.getAir();
				// Each bubble stands for 30 air. Example: air 31 gives one full bubble and one
				// popping bubble; air 300 gives ten full bubbles and none popping.
				int fullBubbles = MathHelper.ceil(((double)(air - 2)) * 10.0D / 300.0D);
				int poppingBubbles = MathHelper.ceil(((double)air) * 10.0D / 300.0D) - fullBubbles;

				for (int bubble = 0; bubble < fullBubbles + poppingBubbles; ++bubble) {
					if (bubble < fullBubbles) {
						this.drawTexturedRect(right - bubble * 8 - 9, armorY, 16, 18, 9, 9);
					} else {
						this.drawTexturedRect(right - bubble * 8 - 9, armorY, 25, 18, 9, 9);
					}
				}
			}

			this.minecraft.profiler.endSection();
		}
	}

	/**
	 * Skipped while GlobalFlags.drawingOverlay is set. It shades the screen with the vignette
	 * texture using the eased vignetteBrightness, or tints it by how close the player is to the
	 * world border, using its own blend function, and then restores depth, colour and the usual
	 * blend.
	 */
	private void renderVignette(float brightness, ResolutionScaler screenLayout) {
		if (GlobalFlags.drawingOverlay) {
			return;
		}
		if (!DisplayManager.isAnisotropicOn()) {
			GlStateManager.enableDepth();
			GlStateManager.blendFunc(770, 771, 1, 0);
		} else {
			brightness = MathHelper.clamp(1.0F - brightness, 0.0F, 1.0F);
			TickTimer worldBorder = this.minecraft.world.getWorldBorder();
			float distance = (float) worldBorder.getDistanceToEdgeOf(this.minecraft.player);
			// The warning reach grows while the border is moving: it uses the smaller of the
			// distance covered in the warning time and the remaining size change, whenever that
			// exceeds the fixed warning distance.
			double resizeDistance = Math.min(worldBorder.getLerpSpeed() * (double) worldBorder.getWarningTime() * 1000.0, Math.abs(worldBorder.getCurrentSize() - worldBorder.getTargetSize()));
			double warningDistance = Math.max((double) worldBorder.getWarningDistance(), resizeDistance);
			float warningStrength;
			// Example: 2 blocks from the edge with a warning distance of 5 gives a strength of
			// 0.6.
			if (distance < warningDistance) {
				warningStrength = 1.0F - (float) (distance / warningDistance);
			} else {
				warningStrength = 0.0F;
			}

			// Moves 1% of the gap on each call, so brightness changes fade in over many frames;
			// going from 1.0 toward 0.2, one call gives 0.992.
			this.vignetteBrightness = (float) ((double) this.vignetteBrightness + (double) (brightness - this.vignetteBrightness) * 0.01D);
			GlStateManager.disableDepth();
			GlStateManager.depthMask(false);
			GlStateManager.blendFunc(0, 769, 1, 0);
			if (warningStrength > 0.0F) {
				// While the border warning is above zero it replaces the brightness shade
				// entirely, with the red channel at zero.
				GlStateManager.color(0.0F, warningStrength, warningStrength, 1.0F);
			} else {
				GlStateManager.color(this.vignetteBrightness, this.vignetteBrightness, this.vignetteBrightness, 1.0F);
			}

			this.minecraft.getTextureManager().bindTexture(vignetteTexture);
			BufferedRenderer tessellator = BufferedRenderer.getDefault();
			VertexBuilder bufferBuilder = tessellator.getBuffer();
			bufferBuilder.begin(7, DefaultVertexFormats.POSITION_TEX);
			bufferBuilder.vertex(0.0D, (double) screenLayout.getHeight(), (double) -90.0F).putUV(0.0D, 1.0D).beginVertex();
			bufferBuilder.vertex((double) screenLayout.getWidth(), (double) screenLayout.getHeight(), (double) -90.0F).putUV(1.0D, 1.0D).beginVertex();
			bufferBuilder.vertex((double) screenLayout.getWidth(), 0.0D, (double) -90.0F).putUV(1.0D, 0.0D).beginVertex();
			bufferBuilder.vertex(0.0D, 0.0D, (double) -90.0F).putUV(0.0D, 0.0D).beginVertex();
			tessellator.upload();
			GlStateManager.depthMask(true);
			GlStateManager.enableDepth();
			GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.blendFunc(770, 771, 1, 0);
		}
	}

	private BitmapFontRenderer getFontRenderer() {
		return this.minecraft.fontRenderer;
	}

	/**
	 * Covers the screen with the portal block's particle sprite from the block atlas, with
	 * transparency taken from strength. Below 1, strength is raised to the fourth power and mapped
	 * onto the range 0.2 to 1, so 0.5 gives 0.25 and the overlay never starts fully clear.
	 */
	private void renderPortalOverlay(float strength, ResolutionScaler screenLayout) {
		if (strength < 1.0F) {
			strength *= strength;
			strength *= strength;
			strength = strength * 0.8F + 0.2F;
		}

		GlStateManager.disableAlpha();
		GlStateManager.disableDepth();
		GlStateManager.depthMask(false);
		GlStateManager.blendFunc(770, 771, 1, 0);
		GlStateManager.color(1.0F, 1.0F, 1.0F, strength);
		this.minecraft.getTextureManager().bindTexture(TextureAtlas.LOCATION);
		BakedModel bakedModel = this.minecraft.getBlockRenderManager().getStateModels().getParticleTexture(Blocks.PORTAL.getItemBlock());
		float minU = bakedModel.getMinU();
		float minV = bakedModel.getMinV();
		float maxU = bakedModel.getMaxU();
		float maxV = bakedModel.getMaxV();
		BufferedRenderer tessellator = BufferedRenderer.getDefault();
		VertexBuilder bufferBuilder = tessellator.getBuffer();
		bufferBuilder.begin(7, DefaultVertexFormats.POSITION_TEX);
		bufferBuilder.vertex(0.0D, (double) screenLayout.getHeight(), -90.0D).putUV((double) minU, (double) maxV).beginVertex();
		bufferBuilder.vertex((double) screenLayout.getWidth(), (double) screenLayout.getHeight(), -90.0D).putUV((double) maxU, (double) maxV).beginVertex();
		bufferBuilder.vertex((double) screenLayout.getWidth(), 0.0D, -90.0D).putUV((double) maxU, (double) minV).beginVertex();
		bufferBuilder.vertex(0.0D, 0.0D, -90.0D).putUV((double) minU, (double) minV).beginVertex();
		tessellator.upload();
		GlStateManager.depthMask(true);
		GlStateManager.enableDepth();
		GlStateManager.enableAlpha();
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * The boss renderers set the name, health ratio and bar time each frame they draw the boss;
	 * the bar stays up while the time, counted down here each frame, is above zero.
	 */
	private void renderBossBar(ResolutionScaler screenLayout) {
		if (DisplayConfig.rendererName != null && DisplayConfig.targetFps > 0) {
			--DisplayConfig.targetFps;
			int barWidth = 182;
			int x = screenLayout.getWidth() / 2 - barWidth / 2;
			// This uses the same width rule as the jump bar: a ratio of 0.5 fills 91 of the 182
			// pixels, drawn under the name at y 12.
			int filled = (int) (DisplayConfig.scaleRatio * (float) (barWidth + 1));
			String name = DisplayConfig.rendererName;
			this.getFontRenderer().drawStringWithShadow(name, (float) ((screenLayout.getWidth() - this.getFontRenderer().getStringWidth(name)) / 2), 2.0F, 16777215);
			GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
			this.minecraft.getTextureManager().bindTexture(GuiRenderer.buttonHighlightTexture);
			this.drawTexturedRect(x, 12, 0, 74, barWidth, 5);
			if (filled > 0) {
				this.drawTexturedRect(x, 12, 0, 79, filled, 5);
			}
		}
	}

	/**
	 * Draws the bar, filled from player.foodExhaustion, only when getXpNeededForLevel is above
	 * zero, then draws the level number above it when the level is above zero.
	 */
	private void renderExperienceBar(ResolutionScaler screenLayout, int x) {
		this.minecraft.profiler.startSection(StringData.strings[~0x7e68 & 0x3c6]);
		this.minecraft.getTextureManager().bindTexture(GuiRenderer.buttonHighlightTexture);
		if (this.minecraft.player.getXpNeededForLevel() > 0) {
			int barWidth = 182;
			int filled = (int) (this.minecraft.player.foodExhaustion * (float) (barWidth + 1));
			int y = screenLayout.getHeight() - 32 + 3;
			this.drawTexturedRect(x, y, 0, 64, barWidth, 5);
			if (filled > 0) {
				this.drawTexturedRect(x, y, 0, 69, filled, 5);
			}
		}

		this.minecraft.profiler.endSection();
		if (this.minecraft.player.experienceLevel > 0) {
			this.minecraft.profiler.startSection(StringData.strings[0x187 & 0x4de7]);
			int color = 8453920;
			// With this flag on, the text colour is passed through the foliage colour map.
			if (DisplayManager.isEnabledFlagE()) {
				color = ColorMapManager.getFoliageColor(color);
			}

			String text = StringPool.strings[0x2458 & ~0x2ecf] + this.minecraft.player.experienceLevel;
			int textX = (screenLayout.getWidth() - this.getFontRenderer().getStringWidth(text)) / 2;
			int textY = screenLayout.getHeight() - 31 - 4;
			// Four black copies, each offset one pixel in a different direction, then the coloured
			// text on top give the number a one-pixel outline.
			this.getFontRenderer().drawString(text, textX + 1, textY, 0);
			this.getFontRenderer().drawString(text, textX - 1, textY, 0);
			this.getFontRenderer().drawString(text, textX, textY + 1, 0);
			this.getFontRenderer().drawString(text, textX, textY - 1, 0);
			this.getFontRenderer().drawString(text, textX, textY, color);
			this.minecraft.profiler.endSection();
		}

	}

	/**
	 * The client is stored first and then handed to each sub-overlay as it is built; the player
	 * list also receives this HUD. Title times start at their defaults.
	 */
	public InGameHud(GameClient minecraft) {
		this.title = StringPool.strings[0xa10 & 0x34bb];
		this.subtitle = StringPool.strings[0xc35 & 0x2090];
		this.minecraft = minecraft;
		this.itemRenderer = minecraft.getMobRenderer();
		this.debugGui = new DebugOverlay(minecraft);
		this.spectatorGui = new HotbarHud(minecraft);
		this.statusEffectOverlay = new ChatGui(minecraft);
		this.playerList = new PlayerListOverlay(minecraft, this);
		this.resetTitleTimes();
	}

	/**
	 * partialTicks interpolates tick-based values between ticks. Layers are drawn back to front in
	 * this order, and several reset blend, depth or colour after use because later layers expect
	 * the defaults.
	 */
	public void render(float partialTicks) {
		ResolutionScaler screenLayout;
		// With customScaling the context's shared layout is used; otherwise a new one is built
		// from the client on each frame.
		if (this.minecraft.context.session.worldState.customScaling.getBoolean()) {
			screenLayout = this.minecraft.context.getHud();
		} else {
			screenLayout = new ResolutionScaler(this.minecraft);
		}

		int width = screenLayout.getWidth();
		int height = screenLayout.getHeight();
		this.minecraft.gameRenderer.setupOverlayProjection();
		GlStateManager.enableBlend();
		// When this is off, only depth and blend are set and no vignette is drawn.
		if (DisplayManager.isAnisotropicOn()) {
			this.renderVignette(this.minecraft.player.getBrightness(partialTicks), screenLayout);
		} else {
			GlStateManager.enableDepth();
			GlStateManager.blendFunc(770, 771, 1, 0);
		}

		ItemStack helmet = this.minecraft.player.inventory.getExtraStack(3);
		// Drawn only in perspective 0 with a pumpkin in extra slot 3.
		if (this.minecraft.gameOptions.perspective == 0 && helmet != null && helmet.getItem() == Item.fromKey(Blocks.pumpkin)) {
			this.renderPumpkinOverlay(screenLayout);
		}

		if (!this.minecraft.player.isPotionActive(KeyMapping.healingEffect)) {
			// Interpolated between the previous and current tick's portal time so the overlay
			// changes smoothly between ticks; it is skipped entirely while healingEffect is
			// active.
			float portalTime = this.minecraft.player.prevPortalTime + (this.minecraft.player.portalTime - this.minecraft.player.prevPortalTime) * partialTicks;
			if (portalTime > 0.0F) {
				this.renderPortalOverlay(portalTime, screenLayout);
			}
		}

		// Spectators get their own hotbar in place of the inventory hotbar.
		if (this.minecraft.playerController.isSpectator()) {
			this.spectatorGui.render(screenLayout, partialTicks);
		} else {
			this.renderHotbar(screenLayout, partialTicks);
		}

		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.minecraft.getTextureManager().bindTexture(GuiRenderer.buttonHighlightTexture);
		GlStateManager.enableBlend();
		if (!GlobalFlags.drawingOverlay) {
			SettingsPanel panel = SettingsPanel.instance;
			// A flagged SettingsPanel is drawn at the screen centre in place of the crosshair;
			// both use the same special blend, which is set back to the usual one afterwards.
			if (panel.isFlagged()) {
				GlStateManager.blendFunc(775, 769, 1, 0);
				GlStateManager.enableAlpha();
				panel.render(screenLayout, screenLayout.getWidth() / 2, screenLayout.getHeight() / 2);
			} else if (this.shouldRenderCrosshair()) {
				GlStateManager.blendFunc(775, 769, 1, 0);
				GlStateManager.enableAlpha();
				// The 16-pixel crosshair starts 7 pixels left of and above the centre.
				this.drawTexturedRect(width / 2 - 7, height / 2 - 7, 0, 0, 16, 16);
			}

			GlStateManager.blendFunc(770, 771, 1, 0);
		}

		this.renderBossBar(screenLayout);
		if (this.minecraft.playerController.showsStatusBars()) {
			this.renderStatusBars(screenLayout);
		}

		GlStateManager.disableBlend();
		// Darkens the screen while the sleep timer runs: alpha rises over 100 ticks and then falls
		// over 10. Example: a timer of 50 gives 0.5 and a fill alpha of 110, and 105 gives 0.5
		// again.
		if (this.minecraft.player.getSleepTimer() > 0) {
			this.minecraft.profiler.startSection(StringData.strings[0x31c1 & ~0x3a7c]);
			GlStateManager.disableDepth();
			GlStateManager.disableAlpha();
			int fireTicks = this.minecraft.player.getSleepTimer();
			float fireAlpha = (float)fireTicks / 100.0F;
			if (fireAlpha > 1.0F) {
				fireAlpha = 1.0F - (float)(fireTicks - 100) / 10.0F;
			}

			this.drawRect(0, 0, width, height, (int) (220.0F * fireAlpha) << 24 | 0x101020);
			GlStateManager.enableAlpha();
			GlStateManager.enableDepth();
			this.minecraft.profiler.endSection();
		}

		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		int barX = width / 2 - 91;
		// While isChargingBow is true, the charge bar takes the place of the experience bar.
		if (this.minecraft.player.isChargingBow()) {
			this.renderJumpBar(screenLayout, barX);
		} else if (this.minecraft.playerController.showsStatusBars()) {
			this.renderExperienceBar(screenLayout, barX);
		}

		// Item names show only for non-spectators with showItemTooltips on; otherwise a spectator
		// player gets the spectator title.
		if (this.minecraft.gameOptions.showItemTooltips && !this.minecraft.playerController.isSpectator()) {
			this.renderHeldItemTooltip(screenLayout);
		} else if (this.minecraft.player.isSpectator()) {
			this.spectatorGui.renderTitle(screenLayout);
		}

		if (this.minecraft.gameOptions.showDebugInfo) {
			this.debugGui.renderOverlay(screenLayout);
		}

		int color;
		if (this.actionBarTicks > 0) {
			this.minecraft.profiler.startSection(StringData.strings[0x11a6 & 0xd92]);
			// Alpha falls over the last 20 ticks: with 10.5 ticks left it is 133, and above 20
			// ticks it stays at 255. Values of 8 or less are not drawn.
			float remaining = (float)this.actionBarTicks - partialTicks;
			int alpha = (int) (remaining * 255.0F / 20.0F);
			if (alpha > 255) {
				alpha = 255;
			}

			if (alpha > 8) {
				GlStateManager.pushMatrix();
				GlStateManager.translate(width / 2, height - 68, 0.0F);
				GlStateManager.enableBlend();
				GlStateManager.blendFunc(770, 771, 1, 0);
				color = 16777215;
				if (this.actionBarColored) {
					// The hue follows remaining / 50, so the colour changes as the timer runs; the
					// mask drops any top byte before the alpha is added.
					color = MathHelper.hsvToRgb(remaining / 50.0F, 0.7F, 0.6F) & 16777215;
				}

				this.getFontRenderer().drawString(this.actionBarText, -this.getFontRenderer().getStringWidth(this.actionBarText) / 2, -4, color + (alpha << 24 & -16777216));
				GlStateManager.disableBlend();
				GlStateManager.popMatrix();
			}

			this.minecraft.profiler.endSection();
		}

		if (this.titleTicksLeft > 0) {
			this.minecraft.profiler.startSection(StringData.strings[0x1ab & 0x5f87]);
			// Fade-in runs while more than the stay plus fade-out ticks remain, fade-out runs over
			// the last fadeOut ticks, and alpha is full in between. Example with the defaults: 95
			// ticks left at partialTicks 0 is 5 ticks into fade-in and gives 127, and 10 ticks
			// left gives 127 on the way out.
			float remaining = (float)this.titleTicksLeft - partialTicks;
			color = 255;
			if (this.titleTicksLeft > this.titleFadeOutTicks + this.titleStayTicks) {
				float fadeIn = (float)(this.titleFadeInTicks + this.titleStayTicks + this.titleFadeOutTicks) - remaining;
				color = (int)(fadeIn * 255.0F / (float)this.titleFadeInTicks);
			}

			if (this.titleTicksLeft <= this.titleFadeOutTicks) {
				color = (int)(remaining * 255.0F / (float)this.titleFadeOutTicks);
			}

			color = MathHelper.clamp(color, 0, 255);
			if (color > 8) {
				GlStateManager.pushMatrix();
				GlStateManager.translate((float)(width / 2), (float)(height / 2), 0.0F);
				GlStateManager.enableBlend();
				GlStateManager.blendFunc(770, 771, 1, 0);
				GlStateManager.pushMatrix();
				// The title is drawn at 4 times scale and the subtitle at 2 times, both centred on
				// the screen centre and sharing one alpha.
				GlStateManager.scale(4.0F, 4.0F, 4.0F);
				int alpha = color << 24 & -16777216;
				this.getFontRenderer().renderString(this.title, -this.getFontRenderer().getStringWidth(this.title) / 2, -10.0F, 16777215 | alpha, true);
				GlStateManager.popMatrix();
				GlStateManager.pushMatrix();
				GlStateManager.scale(2.0F, 2.0F, 2.0F);
				this.getFontRenderer().renderString(this.subtitle, -this.getFontRenderer().getStringWidth(this.subtitle) / 2, 5.0F, 16777215 | alpha, true);
				GlStateManager.popMatrix();
				GlStateManager.disableBlend();
				GlStateManager.popMatrix();
			}

			this.minecraft.profiler.endSection();
		}

		// The player's team colour index selects objective slot 3 + index; without a team, or with
		// no objective in that slot, slot 1 is used.
		Scoreboard manager = this.minecraft.world.getScoreboard();
		AuthSession session = null;
		Team2 profile = manager.getPlayerTeam(this.minecraft.player.getName());
		if (profile != null) {
			int slot = profile.getColor().getColorIndex();
			if (slot >= 0) {
				session = manager.getObjectiveInSlot(3 + slot);
			}
		}

		if (session == null) {
			session = manager.getObjectiveInSlot(1);
		}

		// render sets focusedSlot only while ScoreboardModule is flagged and an objective was
		// found, and never clears it.
		if (ScoreboardModule.instance.isFlagged() && session != null) {
			this.focusedSlot = session;
		}

		GlStateManager.enableBlend();
		GlStateManager.blendFunc(770, 771, 1, 0);
		GlStateManager.disableAlpha();
		GlStateManager.pushMatrix();
		// Chat is drawn 48 pixels above the bottom of the screen, and the tick counter is passed
		// in.
		GlStateManager.translate(0.0F, (float)(height - 48), 0.0F);
		this.minecraft.profiler.startSection(StringData.strings[0x118c & 0x7a5]);
		this.statusEffectOverlay.drawChat(this.ticks);
		this.minecraft.profiler.endSection();
		GlStateManager.popMatrix();
		AuthSession first = manager.getObjectiveInSlot(0);
		// The list shows while the key is held and there is something to list: isWorldLoaded is
		// false, there is more than one player info, or slot 0 holds an objective.
		if (this.minecraft.gameOptions.keyPlayerList.isKeyDown() && (!this.minecraft.isWorldLoaded() || this.minecraft.player.connection.getPlayerInfos().size() > 1 || first != null)) {
			this.playerList.setActive(true);
			this.playerList.renderPlayerList(width, manager, first);
		} else {
			this.playerList.setActive(false);
		}

		// Ends the frame with the colour set to white, lighting off and the alpha test on.
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.disableLighting();
		GlStateManager.enableAlpha();
	}

	public void setActionBarFromChat(TextComponent component, boolean animated) {
		this.setActionBarText(component.getFormattedText(), animated);
	}

	static {
		pumpkinBlurTexture = new ResourceLocation(StringData.strings[0x318b & ~0x3e50]);
	}
}
