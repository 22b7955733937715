/*
 * Draws the tab player list as a centred grid, with an optional header and footer and per-row
 * faces, names, scores and ping. It registers on the client event bus when built, and a
 * ModulesLoadedEvent must arrive before rendering, because that sets the options and session
 * settings that renderPlayerList reads. renderPlayerList sorts the entries, measures them, lays
 * out the columns and hands each row to renderScore and renderPing. setActive stamps the time the
 * list opened, and renderScore compares that stamp with each entry to decide when heart changes
 * blink and when stored scores reset.
 */
package unnamed;

import com.google.common.collect.Ordering;
import com.mojang.authlib.GameProfile;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class PlayerListOverlay extends GuiRenderer implements EventListener {
    private TextComponent header;
    public boolean active;
    /**
     * System time of the last switch from inactive to active; renderScore matches it against each
     * entry's creation time to tell whether the entry was already drawn during this opening.
     */
    private long activeSince;
    private TextComponent footer;
    /**
     * The HUD whose tick count times the heart blink in renderScore.
     */
    private final InGameHud timer;
    private Container2 sessionSettings;
    /**
     * Shared by all instances; sortedCopy returns a new list, so the handler's own collection is
     * never reordered.
     */
    private static final Ordering<PlayerInfo> playerOrdering = Ordering.from(new PlayerComparator());
    private final GameClient game;
    private SettingsPage options;

    @Override
    public void onEvent(Event event) {
        // This is the only place either field is set, so rendering before this event dereferences
        // null.
        if (event instanceof ModulesLoadedEvent) {
            options = SettingsPage.instance;
            sessionSettings = game.context.session.worldState;
        }
    }

    /**
     * Draws the tab player list centred in a screen of the given width. It does nothing when the
     * settings page is hidden, and options must already have been set by a ModulesLoadedEvent or this
     * throws.
     */
    public void renderPlayerList(int screenWidth, Scoreboard scoreboard, AuthSession objective) {
        if (!options.isFlagged()) {
            return;
        }
        ClientPacketHandler2 handler = game.player.connection;
        // Spectators sort last, so when the list is cut to 80 entries below, they are the first to
        // be dropped.
        List players = playerOrdering.sortedCopy(handler.getPlayerInfos());
        int maxNameWidth = 0;
        int maxScoreWidth = 0;

        for (PlayerInfo info : (List<PlayerInfo>) players) {
            maxNameWidth = Math.max(maxNameWidth, game.fontRenderer.getStringWidth(getDisplayName(info)));
            // Heart objectives get a fixed width later, so only other kinds need their score text
            // measured.
            if (objective != null && objective.getKind() != CryptKey.HEARTS) {
                maxScoreWidth = Math.max(maxScoreWidth, game.fontRenderer
                        .getStringWidth(StringTable2.strings[0x1b49 & 0x69] + scoreboard.getOrCreateScore(info.getProfile().getName(), objective).getValue()));
            }
        }

        List shown = players.subList(0, Math.min(players.size(), 80));
        int shownCount = shown.size();
        int rows = shownCount;
        int columns = 1;

        // Adds columns until each one holds at most 20 rows, using ceiling division. For 45
        // entries: 2 columns give 23 rows, 3 columns give 15 rows. The 80-entry cap ends at 4
        // columns of 20.
        while (rows > 20) {
            ++columns;
            rows = (shownCount + columns - 1) / columns;
        }

        // Faces take space (1) when a world is loaded or the connection is encrypted, and none (0)
        // only when both are false.
        int drawFaces = !game.isWorldLoaded() && !game.getConnection().getNetworkManager().isEncrypted() ? 0 : 1;
        int scoreWidth;
        if (objective != null) {
            if (objective.getKind() == CryptKey.HEARTS) {
                scoreWidth = 90;
            } else {
                scoreWidth = maxScoreWidth;
            }
        } else {
            scoreWidth = 0;
        }

        // The per-column width is capped so the whole grid fits within screenWidth - 50. For
        // example, with 2 columns, faces on, names 60 wide and no score, each column is 82 wide,
        // since 164 is below the cap on a 400-wide screen.
        int columnWidth = Math.min(columns * (((drawFaces != 0 ? 9 : 0) + maxNameWidth + scoreWidth + 13)), screenWidth - 50) / columns;
        // Centres the columns plus their 5 px gaps. In the example above, 200 - (164 + 5) / 2
        // gives 116.
        int startX = screenWidth / 2 - (columnWidth * columns + (columns - 1) * 5) / 2;
        int y = 10;
        // Begins as the grid width and is widened to the widest header or footer line, so a single
        // background box can span all three parts.
        int totalWidth = columnWidth * columns + (columns - 1) * 5;
        List headerLines = null;
        List footerLines = null;
        if (header != null && options.bobOption.getBoolean()) {
            headerLines = game.fontRenderer.listFormattedStringToWidth(header.getFormattedText(), screenWidth - 50);

            for (String line : (List<String>) headerLines) {
                totalWidth = Math.max(totalWidth, game.fontRenderer.getStringWidth(line));
            }
        }

        if (footer != null && options.fogOption.getBoolean()) {
            footerLines = game.fontRenderer.listFormattedStringToWidth(footer.getFormattedText(), screenWidth - 50);

            for (String line : (List<String>) footerLines) {
                totalWidth = Math.max(totalWidth, game.fontRenderer.getStringWidth(line));
            }
        }

        // The header box is as tall as its wrapped lines; the extra pixel after the header
        // separates it from the grid.
        if (headerLines != null) {
            if (options.flyOption.getBoolean()) {
                drawRect(screenWidth / 2 - totalWidth / 2 - 1, y - 1, screenWidth / 2 + totalWidth / 2 + 1, y + headerLines.size() * game.fontRenderer.fontHeight,
                        options.speedOption.getIndex());
            }

            for (String line : (List<String>) headerLines) {
                int lineWidth = game.fontRenderer.getStringWidth(line);
                game.fontRenderer.renderString(line, screenWidth / 2 - lineWidth / 2, y, -1,
                        options.nameOption.getBoolean());
                y += game.fontRenderer.fontHeight;
            }

            ++y;
        }

        if (options.flyOption.getBoolean()) {
            drawRect(screenWidth / 2 - totalWidth / 2 - 1, y - 1, screenWidth / 2 + totalWidth / 2 + 1, y + rows * 9,
                    options.speedOption.getIndex());
        }
        boolean showSkinHeads = sessionSettings.showPlayerIcon.getBoolean();

        int mode = options.modeOption.getInt();
        for (int index = 0; index < shownCount; ++index) {
            // Cells fill column by column. With 15 rows, index 17 lands in column 1, row 2.
            int column = index / rows;
            int row = index % rows;
            int x = startX + column * columnWidth + column * 5;
            int rowY = y + row * 9;
            // Each cell gets its own backdrop. The blend state is then set before any face or icon
            // texture is drawn over it.
            drawRect(x, rowY, x + columnWidth, rowY + 8, 553648127);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.enableBlend();
            GlStateManager.disableAlpha();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            if (index < shown.size()) {
                PlayerInfo info = (PlayerInfo) shown.get(index);
                String name = getDisplayName(info);
                GameProfile profile = info.getProfile();
                // Draws the 8×8 face from a 64×64 skin at u=8. When wearingHat holds, v starts at
                // 16 and the height is -8, so the face is drawn flipped vertically. The second
                // layer at u=40 is added only when HiddenPane.JACKET passes isInsideMaterialHeld.
                if (drawFaces != 0 && options.sneakOption.getBoolean()) {
                    EntityPlayer player = game.world.getPlayerByUuid(profile.getId());
                    boolean wearingHat = player != null && player.isInsideMaterialHeld(HiddenPane.HAT)
                            && (profile.getName().equals(StringTable2.strings[~0x7c01 & 0x42be])
                            || profile.getName().equals(StringTable2.strings[0x3ff & 0x32bf]));
                    game.getTextureManager().bindTexture(info.getSkinTexture());
                    GuiRenderer.drawScaledTexturedRect(x, rowY, 8.0F, 8 + (wearingHat ? 8 : 0),
                            8, 8 * (wearingHat ? -1 : 1), 8, 8, 64.0F, 64.0F);
                    if (player != null && player.isInsideMaterialHeld(HiddenPane.JACKET)) {
                        GuiRenderer.drawScaledTexturedRect(x, rowY, 40.0F,
                                8 + (wearingHat ? 8 : 0), 8, 8 * (wearingHat ? -1 : 1), 8, 8, 64.0F, 64.0F);
                    }

                    // Moves the name 9 px right to clear the face.
                    x += 9;
                }

                boolean hasIcon = false;
                // The extra icon appears only for a loaded player that is flagged isMainPlayer or
                // is the local player, and it pushes the name another 9 px right.
                if (showSkinHeads) {
                    AbstractClientPlayer player = (AbstractClientPlayer) game.world.getPlayerByUuid(profile.getId());
                    if (player != null && (player.isMainPlayer || player == game.player)) {
                        hasIcon = true;
                        game.getTextureManager().bindTexture(GuiRenderer.buttonHighlightTexture);
                        GuiRenderer.drawScaledTexture(x, rowY, 8.0F, 8.0F, 8, 8, 8.0F,
                                8.0F);
                        x += 9;
                    }
                }

                // Spectators get a gray prefix and a different colour, and they skip the score
                // below.
                if (info.getGameMode() == GameMode.SPECTATOR) {
                    String gray = Formats.GRAY + name;
                    game.fontRenderer.renderString(gray, x, rowY, -1862270977, options.nameOption.getBoolean());
                } else {
                    game.fontRenderer.renderString(name, x, rowY, -1, options.nameOption.getBoolean());
                }

                if (objective != null && info.getGameMode() != GameMode.SPECTATOR) {
                    // Scores start one pixel after the widest name, so they line up across rows.
                    // They are skipped when the score area is 5 px wide or less.
                    int scoreStart = x + maxNameWidth + 1;
                    int scoreEnd = scoreStart + scoreWidth;
                    if (scoreEnd - scoreStart > 5) {
                        renderScore(objective, rowY, profile.getName(), scoreStart, scoreEnd, info);
                    }
                }

                if (mode != 0) {
                    // The face and icon offsets are taken back off x, so renderPing receives the
                    // cell's left edge and can right-align against x + columnWidth.
                    renderPing(columnWidth, x - (drawFaces != 0 ? 9 : 0) - (hasIcon ? 9 : 0), rowY, info);
                }
            }
        }

        if (footerLines != null) {
            // The footer starts one pixel below the last grid row, whatever the number of columns.
            y = y + rows * 9 + 1;
            if (options.flyOption.getBoolean()) {
                drawRect(screenWidth / 2 - totalWidth / 2 - 1, y - 1, screenWidth / 2 + totalWidth / 2 + 1,
                        y + footerLines.size() * game.fontRenderer.fontHeight,
                        options.speedOption.getIndex());
            }

            for (String line : (List<String>) footerLines) {
                int lineWidth = game.fontRenderer.getStringWidth(line);
                game.fontRenderer.renderString(line, screenWidth / 2 - lineWidth / 2, y, -1,
                        options.nameOption.getBoolean());
                y += game.fontRenderer.fontHeight;
            }
        }
    }

    public void setHeader(final TextComponent component) {
        header = component;
    }

    public void clearHeaderAndFooter() {
        header = null;
        footer = null;
    }

    /**
     * Uses the entry's own display name when it has one. Otherwise the profile name is passed
     * through Team2.formatName with the entry's team.
     */
    public String getDisplayName(final PlayerInfo info) {
        return info.getDisplayName() != null ? info.getDisplayName().getFormattedText()
                : Team2.formatName(info.getProfileByName(), info.getProfile().getName());
    }

    /**
     * Registers on the event bus here, so events posted before construction never reach this
     * instance.
     */
    public PlayerListOverlay(final GameClient client, final InGameHud hud) {
        this.game = client;
        this.timer = hud;
        this.game.eventBus.addListener(this);
    }

    /**
     * Draws one entry's ping at the right edge of its cell. Mode 1 draws a bar icon from the bound
     * texture, and other modes draw half-scale text. Nothing is drawn when sprintOption is on and
     * the latency is not strictly between 0 and 500.
     */
    protected void renderPing(final int width, final int x, final int y, final PlayerInfo info) {
        int mode = options.modeOption.getInt();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        if (mode == 1) {
            game.getTextureManager().bindTexture(buttonHighlightTexture);
        }

        int iconColumn = 0;
        int latency = info.getLatency();
        if (latency > 0 && latency < 500 || !options.sprintOption.getBoolean()) {
            int iconRow;
            // Picks the icon row by latency thresholds. For example, 320 ms falls under 600,
            // giving row 2 and texture v = 176 + 2 * 8 = 192.
            if (latency < 0) {
                iconRow = 5;
            } else if (latency < 150) {
                iconRow = 0;
            } else if (latency < 300) {
                iconRow = 1;
            } else if (latency < 600) {
                iconRow = 2;
            } else if (latency < 1000) {
                iconRow = 3;
            } else {
                iconRow = 4;
            }
            if (mode == 1) {
                // In icon mode, depth is raised before the draw and lowered after it, so the icon
                // sits above the row.
                depth += 100.0F;
            }

            if (mode != 1) {
                // Only mode 3 colours by latency: above 250 red, above 150 gold, above 100 dark
                // red, otherwise green. All other text modes use yellow.
                boolean colored = mode == 3;
                Formats color = colored ? Formats.GREEN : Formats.YELLOW;
                if (colored) {
                    if (latency > 250) {
                        color = Formats.RED;
                    } else if (latency > 150) {
                        color = Formats.GOLD;
                    } else if (latency > 100) {
                        color = Formats.DARK_RED;
                    }
                }

                // Text is drawn at half scale, so coordinates are doubled. A cell right edge of
                // 200 puts the text at 388 in scaled space, which is 6 px in from the edge on
                // screen. A latency of 0 or above 999 shows green with a string-table entry
                // instead of the number.
                GL11.glPushMatrix();
                GlStateManager.scale(0.5D, 0.5D, 0.5D);
                game.fontRenderer.drawString(latency != 0 && latency <= 999 ? color.toString() + latency : Formats.GREEN + StringTable2.strings[0xfcc & ~0x7d3d],
                        (x + width) * 2 - 12, y * 2 + 5, 16777215);
                GL11.glPopMatrix();
            } else {
                drawTexturedRect(x + width - 11, y, iconColumn * 10, 176 + iconRow * 8, 10, 8);
                depth -= 100.0F;
            }
        }

    }

    /**
     * Draws one entry's score between left and right. Heart objectives draw heart icons, or a
     * coloured number when space is too tight, and blink when the score changes. Other objectives
     * draw right-aligned text. The entry stores the last score through setPingBars and an older
     * score through setStatusCode, and both drive the blink overlay.
     */
    private void renderScore(final AuthSession objective, final int y, final String playerName, final int left, final int right, final PlayerInfo info) {
        int score = objective.getContainer().getOrCreateScore(playerName, objective).getValue();
        if (objective.getKind() == CryptKey.HEARTS) {
            game.getTextureManager().bindTexture(buttonHighlightTexture);
            // Changes are only detected within the same opening of the list. A drop blinks for 20
            // ticks and a rise for 10, both counted from the HUD's tick count.
            if (activeSince == info.getCreationTime()) {
                if (score < info.getPingBars()) {
                    info.setUpdateTime(GameClient.getSystemTime());
                    info.setLastSeenTime(timer.getTicks() + 20);
                } else if (score > info.getPingBars()) {
                    info.setUpdateTime(GameClient.getSystemTime());
                    info.setLastSeenTime(timer.getTicks() + 10);
                }
            }

            // Once a change is more than 1000 ms old, or the list has been reopened, the older
            // score is brought up to date, so the overlay no longer shows it.
            if (GameClient.getSystemTime() - info.getUpdateTime() > 1000L
                    || activeSince != info.getCreationTime()) {
                info.setPingBars(score);
                info.setStatusCode(score);
                info.setUpdateTime(GameClient.getSystemTime());
            }

            info.setCreationTime(activeSince);
            info.setPingBars(score);
            // Each heart covers two points. Either way at least 10 slots are shown, for example a
            // score of 7 gives 4 filled hearts and 10 slots.
            int filledHearts = MathHelper.floor((Math.max(score, info.getStatusCode()) + 1) / 2.0F);
            // The number of slots comes from the larger of the current and older scores, halved,
            // and never falls below 10. For example, a current score of 30 and an older score of
            // 24 give 15 slots.
            int totalHearts = MathHelper.floor(score / 2) > MathHelper
                    .floor(info.getStatusCode() / 2) ? Math.max(MathHelper.floor(score / 2), 10)
                    : Math.max(MathHelper.floor(info.getStatusCode() / 2), 10);
            // The blink is on only while the blink end is still in the future, and it toggles
            // every 3 ticks.
            boolean blink = info.getLastSeenTime() > timer.getTicks()
                    && (info.getLastSeenTime() - timer.getTicks()) / 3L % 2L == 1L;
            if (filledHearts > 0) {
                // Spacing shrinks to fit all slots, up to 9 px. With the fixed 90 px heart width,
                // 10 slots get (90 - 4) / 10 = 8.6 px. Spacing of 3 px or less switches to text.
                float spacing = Math.min((float) (right - left - 4) / totalHearts, 9.0F);
                if (spacing > 3.0F) {
                    int heart;
                    // Empty containers are drawn first for the slots past the filled count.
                    for (heart = filledHearts; heart < totalHearts; ++heart) {
                        drawTexturedRectAt(left + heart * spacing, y, blink ? 25 : 16, 0, 9, 9);
                    }

                    for (heart = 0; heart < filledHearts; ++heart) {
                        drawTexturedRectAt(left + heart * spacing, y, blink ? 25 : 16, 0, 9, 9);
                        if (blink) {
                            if (heart * 2 + 1 < info.getStatusCode()) {
                                drawTexturedRectAt(left + heart * spacing, y, 70, 0, 9, 9);
                            }

                            if (heart * 2 + 1 == info.getStatusCode()) {
                                drawTexturedRectAt(left + heart * spacing, y, 79, 0, 9, 9);
                            }
                        }

                        // A heart is full when both of its points are below the score, and half
                        // when its second point equals the score. A score of 7 gives full hearts 0
                        // to 2 and a half heart at slot 3. Hearts from the eleventh on use other
                        // texture columns.
                        if (heart * 2 + 1 < score) {
                            drawTexturedRectAt(left + heart * spacing, y,
                                    heart >= 10 ? 160 : 52, 0, 9, 9);
                        }

                        if (heart * 2 + 1 == score) {
                            drawTexturedRectAt(left + heart * spacing, y, heart >= 10 ? 169 : 61, 0, 9, 9);
                        }
                    }
                } else {
                    // The text fades from red to green as the score goes from 0 to 20. A score of
                    // 10 gives 127 in both the red and green channels.
                    float fraction = MathHelper.clamp(score / 20.0F, 0.0F, 1.0F);
                    int color = (int) ((1.0F - fraction) * 255.0F) << 16 | (int) (fraction * 255.0F) << 8;
                    String text = StringTable2.strings[~0x79e3 & 0x40b0] + score / 2.0F;
                    // The suffix is appended only when the longer text still fits between left and
                    // right.
                    if (right - game.fontRenderer.getStringWidth(text + StringTable2.strings[~0x7d2e & 0x16ed]) >= left) {
                        text = text + StringTable2.strings[0x2d5 & ~0x4d3e];
                    }

                    game.fontRenderer.drawStringWithShadow(text,
                            (float) ((right + left) / 2 - game.fontRenderer.getStringWidth(text) / 2), (float) y,
                            color);
                }
            }
        } else {
            // Non-heart scores are right-aligned against the right edge.
            String text = Formats.DARK_GRAY + StringTable2.strings[~0x3fef & 0x52] + score;
            game.fontRenderer.drawStringWithShadow(text, (float) (right - game.fontRenderer.getStringWidth(text)), (float) y,
                    16777215);
        }

    }

    /**
     * The time is stamped only on a false-to-true change, so repeated setActive(true) calls keep
     * the original opening time.
     */
    public void setActive(final boolean value) {
        if (value && !active) {
            activeSince = GameClient.getSystemTime();
        }

        active = value;
    }

    public void setFooter(final TextComponent component) {
        footer = component;
    }
}
