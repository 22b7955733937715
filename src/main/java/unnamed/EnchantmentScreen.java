/*
 * Draws an EnchantmentContainer screen with an animated book and three option rows. updateScreen
 * drives updateBook, which keeps the book's open amount and page angle as per-tick state alongside
 * the previous tick's values. The background layer blends between the two using partialTicks. Each
 * row shows a level from container2.levels and a name from NameGenerator seeded with
 * container2.seed. Its look is chosen by getLapisCount, the player's experience level and creative
 * mode. A click inside a row sends that row's index to the player controller, and hovering a row
 * in drawScreen shows a tooltip built from enchantIds.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import org.lwjgl.util.glu.Project;

public class EnchantmentScreen extends ContainerGui {
    private final Random random = new Random();
    private final EnchantmentContainer container2;
    private final Activatable titleSource;
    private final Inventory playerInventory;
    /**
     * The prev fields hold the previous tick's values so that rendering can blend them with the
     * current ones.
     */
    public float prevBookOpen;
    public int tickCount;
    public float prevPageAngle;
    public float pageAngle;
    /**
     * Open amount in the range 0..1, moved by 0.2 per tick in updateBook.
     */
    public float bookOpen;
    private static final ResourceLocation backgroundTexture2 = new ResourceLocation(NameTable.strings[0x5d7 & ~0x1fc8]);
    private static final ResourceLocation bookCoverTexture = new ResourceLocation(NameTable.strings[0x2b8 & ~0x1be3]);
    private static final BookModel bookModel = new BookModel();
    /**
     * Angle the page animation moves toward; it changes only when the stack in slot 0 changes.
     */
    public float pageTarget;
    /**
     * Last stack seen in slot 0, compared each tick to detect a change.
     */
    ItemStack lastEnchantStack;
    public float pageVelocity;

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.titleSource.getDisplayName().getFormattedText(), 12, 5, 4210752);
        this.fontRenderer.drawString(this.playerInventory.getDisplayName().getFormattedText(), 8, this.ySize - 96 + 2, 4210752);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        this.updateBook();
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.onMouseClicked(mouseX, mouseY, mouseButton);
        // Top-left corner of the centred panel. Rows are 108 by 19 pixels, start at (i + 60, j +
        // 14) and are stacked 19 apart.
        int i = (this.width - this.xSize) / 2;
        int j = (this.height - this.ySize) / 2;

        for (int k = 0; k < 3; ++k) {
            int l = mouseX - (i + 60);
            int i1 = mouseY - (j + 14 + 19 * k);

            // Example: with j = 40, row 1 covers mouseY 73 to 91, so mouseY 80 gives i1 = 7 and
            // hits it. A hit is sent only when canUseButton allows that row.
            if (l >= 0 && i1 >= 0 && l < 108 && i1 < 19 && this.container2.canUseButton(game.player, k)) {
                game.playerController.sendButtonClick(this.container2.dragFlags, k);
            }
        }
    }

    public EnchantmentScreen(Inventory playerInv, World world, Activatable nameable) {
        super(new EnchantmentContainer(playerInv, world));
        this.playerInventory = playerInv;
        // The base constructor stores the container; this cast keeps a typed reference for levels,
        // seed and the other container fields.
        this.container2 = (EnchantmentContainer) this.container;
        this.titleSource = nameable;
    }

    public void updateBook() {
        ItemStack itemstack = this.container.getSlot(0).getStack();

        if (!ItemStack.isSameStack(itemstack, this.lastEnchantStack)) {
            this.lastEnchantStack = itemstack;

            // pick a new page target more than one page away from the current angle
            do {
                // Each step is the difference of two draws from 0..3, so it lies between -3 and 3.
                // Steps keep being added while the target is still within 1 of pageAngle.
                this.pageTarget += (float) (this.random.nextInt(4) - this.random.nextInt(4));
            } while (!(this.pageAngle > this.pageTarget + 1.0f) && !(this.pageAngle < this.pageTarget - 1.0f));
        }

        ++this.tickCount;
        // Saved before this tick's changes so that rendering can blend from them.
        this.prevPageAngle = this.pageAngle;
        this.prevBookOpen = this.bookOpen;
        boolean flag = false;

        // The book opens when any of the three rows has a non-zero level and closes otherwise.
        for (int i = 0; i < 3; ++i) {
            if (this.container2.levels[i] != 0) {
                flag = true;
            }
        }

        if (flag) {
            this.bookOpen += 0.2f;
        } else {
            this.bookOpen -= 0.2f;
        }

        // At 0.2 per tick, the book takes five ticks to go fully open or fully shut.
        this.bookOpen = MathHelper.clamp(this.bookOpen, 0.0f, 1.0f);
        float f1 = (this.pageTarget - this.pageAngle) * 0.4f;
        float f2 = 0.2f;
        // The pull toward the target is 40% of the gap, capped at 0.2, and velocity then moves 90%
        // of the way to that pull. Example: target 3, angle 0 and velocity 0 give a pull of 1.2,
        // capped to 0.2, so velocity becomes 0.18 and the angle 0.18.
        f1 = MathHelper.clamp(f1, -f2, f2);
        this.pageVelocity += (f1 - this.pageVelocity) * 0.9f;
        this.pageAngle += this.pageVelocity;
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        game.getTextureManager().bindTexture(backgroundTexture2);
        int i = (this.width - this.xSize) / 2;
        int j = (this.height - this.ySize) / 2;
        this.drawTexturedRect(i, j, 0, 0, this.xSize, this.ySize);
        GlStateManager.pushMatrix();
        // 5889 is the OpenGL projection matrix mode. Its stack is pushed here and popped after the
        // book is drawn, which restores the screen's own projection.
        GlStateManager.matrixMode(5889);
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        ResolutionScaler scaledresolution = game.context.session.worldState.customScaling.getBoolean() ? game.context.getHud() : new ResolutionScaler(game);
        // The viewport is 320 by 240 scaled pixels, centred on the scaled screen and converted to
        // real pixels by the scale factor. The 1.3333334 aspect ratio below matches 320 / 240.
        GlStateManager.viewport((scaledresolution.getWidth() - 320) / 2 * scaledresolution.getScaleFactor(), (scaledresolution.getHeight() - 240) / 2 * scaledresolution.getScaleFactor(), 320 * scaledresolution.getScaleFactor(), 240 * scaledresolution.getScaleFactor());
        GlStateManager.translate(-0.34F, 0.23F, 0.0F);
        Project.gluPerspective(90.0F, 1.3333334F, 9.0F, 80.0F);
        float f1 = 1.0F;
        // 5888 is the OpenGL model-view mode.
        GlStateManager.matrixMode(5888);
        GlStateManager.loadIdentity();
        GlLighting.setupLighting();
        GlStateManager.translate(0.0F, 3.3F, -16.0F);
        GlStateManager.scale(f1, f1, f1);
        float f2 = 5.0F;
        GlStateManager.scale(f2, f2, f2);
        GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        game.getTextureManager().bindTexture(bookCoverTexture);
        GlStateManager.rotate(20.0F, 1.0F, 0.0F, 0.0F);
        // This is the interpolated open amount. At 0 the book is shifted by (0.2, 0.1, 0.25) and
        // turned -180 degrees; at 1 it has no shift and is turned -90 degrees.
        float f3 = this.prevBookOpen + (this.bookOpen - this.prevBookOpen) * partialTicks;
        GlStateManager.translate((1.0F - f3) * 0.2F, (1.0F - f3) * 0.1F, (1.0F - f3) * 0.25F);
        GlStateManager.rotate(-(1.0F - f3) * 90.0F - 90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
        float f4 = this.prevPageAngle + (this.pageAngle - this.prevPageAngle) * partialTicks + 0.25F;
        float f5 = this.prevPageAngle + (this.pageAngle - this.prevPageAngle) * partialTicks + 0.75F;
        // Only the fractional part of each value is kept; the two flipping pages are offset by half a unit
        // (0.25 and 0.75) and are then clamped to 0..1 below.
        f4 = MathHelper.fract(f4) * 1.6F - 0.3F;
        f5 = MathHelper.fract(f5) * 1.6F - 0.3F;

        // Example: an interpolated angle of 2.5 gives f4 = 0.75 * 1.6 - 0.3 = 0.9 and f5 = 0.25 *
        // 1.6 - 0.3 = 0.1.
        if (f4 < 0.0F) {
            f4 = 0.0F;
        }

        if (f5 < 0.0F) {
            f5 = 0.0F;
        }

        if (f4 > 1.0F) {
            f4 = 1.0F;
        }

        if (f5 > 1.0F) {
            f5 = 1.0F;
        }

        GlStateManager.enableRescaleNormal();
        bookModel.render(null, 0.0F, f4, f5, f3, 0.0F, 0.0625F);
        GlStateManager.disableRescaleNormal();
        GlLighting.disableItemLighting();
        // Restores the full-window viewport and pops the projection stack, then switches back to
        // pop the model-view stack, since each mode has its own stack.
        GlStateManager.matrixMode(5889);
        GlStateManager.viewport(0, 0, game.displayWidth, game.displayHeight);
        GlStateManager.popMatrix();
        GlStateManager.matrixMode(5888);
        GlStateManager.popMatrix();
        GlLighting.disableItemLighting();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // Reseeded with container2.seed before the three generateName calls made on each frame.
        NameGenerator.getInstance().setSeed(this.container2.seed);
        int k = this.container2.getLapisCount();

        for (int l = 0; l < 3; ++l) {
            int i1 = i + 60;
            int j1 = i1 + 20;
            int k1 = 86;
            String s = NameGenerator.getInstance().generateName();
            this.depth = 0.0F;
            game.getTextureManager().bindTexture(backgroundTexture2);
            int l1 = this.container2.levels[l];
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

            // A level of 0 draws only the empty row strip, with no icon, name or level text.
            if (l1 == 0) {
                this.drawTexturedRect(i1, j + 14 + 19 * l, 0, 185, 108, 19);
            } else {
                String s1 = NameTable.strings[0x3210 & 0xb1] + l1;
                BitmapFontRenderer fontrenderer = game.unicodeFontRenderer;
                int i2 = 6839882;

                // The row is shown as unavailable when getLapisCount is below the row number (1 to
                // 3) or the experience level is below the row's level, unless the player is in
                // creative mode.
                if ((k < l + 1 || game.player.experienceLevel < l1) && !game.player.abilities.creativeMode) {
                    this.drawTexturedRect(i1, j + 14 + 19 * l, 0, 185, 108, 19);
                    this.drawTexturedRect(i1 + 1, j + 15 + 19 * l, 16 * l, 239, 16, 16);
                    // The mask 16711422 clears the lowest bit of each 8-bit channel, so the right
                    // shift by one halves each channel without bits spilling into the next.
                    fontrenderer.drawSplitString(s, j1, j + 16 + 19 * l, k1, (6839882 & 16711422) >> 1);
                    i2 = 4226832;
                } else {
                    // Same hit test as in onMouseClicked, used here to pick the hover strip and
                    // the name colour.
                    int j2 = mouseX - (i + 60);
                    int k2 = mouseY - (j + 14 + 19 * l);

                    if (j2 >= 0 && k2 >= 0 && j2 < 108 && k2 < 19) {
                        this.drawTexturedRect(i1, j + 14 + 19 * l, 0, 204, 108, 19);
                        i2 = 16777088;
                    } else {
                        this.drawTexturedRect(i1, j + 14 + 19 * l, 0, 166, 108, 19);
                    }

                    this.drawTexturedRect(i1 + 1, j + 15 + 19 * l, 16 * l, 223, 16, 16);
                    fontrenderer.drawSplitString(s, j1, j + 16 + 19 * l, k1, i2);
                    // i2 has already been used for the name; it now takes the value used for the
                    // level number drawn below.
                    i2 = 8453920;
                }

                fontrenderer = game.fontRenderer;
                // Right-aligns the level text so that it ends at j1 + 86.
                fontrenderer.drawStringWithShadow(s1, (float) (j1 + 86 - fontrenderer.getStringWidth(s1)), (float) (j + 16 + 19 * l + 7), i2);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        boolean flag = game.player.abilities.creativeMode;
        int i = this.container2.getLapisCount();

        for (int j = 0; j < 3; ++j) {
            int k = this.container2.levels[j];
            int l = this.container2.enchantIds[j];
            int i1 = j + 1;

            // Only the first hovered row with a level above 0 and a non-negative id gets a
            // tooltip; the break stops the search there.
            if (this.isPointInRegion(60, 14 + 19 * j, 108, 17, mouseX, mouseY) && k > 0 && l >= 0) {
                List<String> list = Lists.<String>newArrayList();

                // The low byte of the id picks the Enchantment, and the second byte is passed to
                // getFullName. Example: l = 515 gives 515 & 255 = 3 and (515 & 65280) >> 8 = 2.
                if (l >= 0 && Enchantment.getById(l & 255) != null) {
                    String enchantmentName = Enchantment.getById(l & 255).getFullName((l & 65280) >> 8);
                    list.add(Formats.GOLD.toString() + Formats.WHITE + I18n.translate(NameTable.strings[0x5293 & ~0x7be2], enchantmentName));
                }

                // Players in creative mode see only the enchantment line.
                if (!flag) {
                    if (l >= 0) {
                        list.add(NameTable.strings[0x6830 & 0x1710]);
                    }

                    // Below the needed level, only the level line is added. Otherwise two lines
                    // follow, each using a fixed key for row 1 and a key that takes the row number
                    // for rows 2 and 3.
                    if (game.player.experienceLevel < k) {
                        list.add(Formats.RED + NameTable.strings[0x1312 & ~0x53e8] + this.container2.levels[j]);
                    } else {
                        String s;

                        if (i1 == 1) {
                            s = I18n.translate(NameTable.strings[~0x7bcc & 0x6a13]);
                        } else {
                            s = I18n.translate(NameTable.strings[0x2434 & 0xd4], i1);
                        }

                        // This line is green when getLapisCount is at least the row number and red
                        // otherwise.
                        if (i >= i1) {
                            list.add(Formats.GREEN + NameTable.strings[0xf8 & 0x3911] + s);
                        } else {
                            list.add(Formats.RED + NameTable.strings[0x2354 & 0x892] + s);
                        }

                        if (i1 == 1) {
                            s = I18n.translate(NameTable.strings[0x55 & 0x3437]);
                        } else {
                            s = I18n.translate(NameTable.strings[0x817 & 0x2216], i1);
                        }

                        list.add(Formats.GREEN + NameTable.strings[0x34dc & ~0x7eee] + s);
                    }
                }

                this.drawTooltipLines(list, mouseX, mouseY);
                break;
            }
        }
    }
}
