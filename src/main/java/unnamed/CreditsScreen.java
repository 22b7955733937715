/*
 * Plays a scrolling credits sequence. initGui loads two text resources once into wrapped lines,
 * and updateScreen advances a tick counter that drives every scroll and fade. drawScreen renders a
 * dimmed tiled background, then the logo and lines moved up half a pixel per tick, then a
 * full-screen overlay. The screen closes on key code 1 or once the whole text has passed, and
 * closing requests a respawn before clearing the screen.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CreditsScreen extends BaseScreen {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Stays null until the first initGui, and the null check there keeps later calls from
     * reloading the text.
     */
    private List<String> lines;
    private static final ResourceLocation logoTexture = new ResourceLocation(NbtKeysW.strings[~0x6100 & 0x22ff]);
    private static final ResourceLocation fadeTexture = new ResourceLocation(NbtKeysW.strings[0x314 & 0x370a]);
    /**
     * Height of all lines at 12 pixels each, set once loading finishes; it stays 0 if loading
     * fails before that point.
     */
    private int contentHeight;
    private final float SCROLL_SPEED = 0.5f;
    private int ticks;

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawBackground(mouseX, mouseY, partialTicks);
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder buffer = renderer.getBuffer();
        int logoWidth = 274;
        int logoX = width / 2 - logoWidth / 2;
        int startY = height + 50;
        // Scroll offset in pixels; for example, ticks 100 and partialTicks 0.5 give -100.5 * 0.5 =
        // -50.25.
        float scrollRaw = -(ticks + partialTicks);
        float scroll = scrollRaw * SCROLL_SPEED;
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0f, scroll, 0.0f);
        game.getTextureManager().bindTexture(logoTexture);
        GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
        // The logo is drawn as two 155 by 44 pieces, taken from different rows of the texture and
        // placed side by side, starting 50 pixels below the bottom of the screen.
        drawTexturedRect(logoX, startY, 0, 0, 155, 44);
        drawTexturedRect(logoX + 155, startY, 0, 45, 155, 44);
        int y = startY + 200;
        for (int i = 0; i < lines.size(); ++i) {
            if (i == lines.size() - 1) {
                // Stop scrolling once the last line reaches the middle of the screen
                float bottomOverflow = y + scroll - (height / 2 - 6);
                // Only the last line is moved by this extra translation, because it is the final
                // draw before popMatrix; the effect holds it at height / 2 - 6.
                if (bottomOverflow < 0.0f) {
                    GlStateManager.translate(0.0f, -bottomOverflow, 0.0f);
                }
            }
            // A line is drawn only when its scrolled top lies between -20 and the screen height.
            if (y + scroll + 12.0f + 8.0f > 0.0f && y + scroll < height) {
                String line = lines.get(i);
                // Lines with the marker prefix lose their first three characters and are centered
                // across the logo width instead of being left aligned.
                if (line.startsWith(NbtKeysW.strings[~0x3c01 & 0xefe])) {
                    fontRenderer.drawStringWithShadow(line.substring(3), (float)(logoX + (logoWidth - fontRenderer.getStringWidth(line.substring(3))) / 2), (float)y, 0xffffff);
                } else {
                    // Reseeding from the line index and ticks / 4 makes the renderer's random
                    // sequence for a line repeat across frames and change only every fourth tick.
                    fontRenderer.random.setSeed((long)i * 4238972211L + (long)(ticks / 4));
                    fontRenderer.drawStringWithShadow(line, (float)logoX, (float)y, 0xffffff);
                }
            }
            y += 12;
        }
        GlStateManager.popMatrix();
        game.getTextureManager().bindTexture(fadeTexture);
        GlStateManager.enableBlend();
        // With the OpenGL factors ZERO and ONE_MINUS_SRC_COLOR, the result is the screen color
        // times one minus the texel color, so bright texels darken whatever lies beneath them.
        GlStateManager.blendFunc(0, 769);
        int screenWidth = width;
        int screenHeight = height;
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
        buffer.vertex(0.0, (double)screenHeight, (double)depth).putUV(0.0, 1.0).color(1.0f, 1.0f, 1.0f, 1.0f).beginVertex();
        buffer.vertex((double)screenWidth, (double)screenHeight, (double)depth).putUV(1.0, 1.0).color(1.0f, 1.0f, 1.0f, 1.0f).beginVertex();
        buffer.vertex((double)screenWidth, 0.0, (double)depth).putUV(1.0, 0.0).color(1.0f, 1.0f, 1.0f, 1.0f).beginVertex();
        buffer.vertex(0.0, 0.0, (double)depth).putUV(0.0, 0.0).color(1.0f, 1.0f, 1.0f, 1.0f).beginVertex();
        renderer.upload();
        GlStateManager.disableBlend();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Sends a status packet asking to respawn, then clears the current screen.
     */
    private void close() {
        game.player.connection.send(new ItemHolder(ClientStatus.PERFORM_RESPAWN));
        game.setScreen((BaseScreen) null);
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        if (keyCode == 1) {
            close();
        }
    }

    @Override
    public void updateScreen() {
        ParticleSpawner spawner = game.getParticleSpawner();
        PackLoader score = game.getSoundHandler();
        // Runs on the first tick only, before ticks is incremented, and resets the particle
        // spawner, starts its credits mode and resumes the sound handler.
        if (ticks == 0) {
            spawner.reset();
            spawner.spawn(RenderMode.CREDITS);
            score.resume();
        }
        score.tick();
        ++ticks;
        // Scroll distance for all text to pass: the content plus two screen heights plus 24.
        // Dividing by the 0.5 speed turns it into ticks; for example, contentHeight 1200 and
        // height 240 give 1704 / 0.5 = 3408 ticks.
        float maxTicks = contentHeight + height + height + 24;
        if (ticks > maxTicks / SCROLL_SPEED) {
            close();
        }
    }

    private void drawBackground(int mouseX, int mouseY, float partialTicks) {
        BufferedRenderer renderer = BufferedRenderer.getDefault();
        VertexBuilder buffer = renderer.getBuffer();
        game.getTextureManager().bindTexture(GuiRenderer.backgroundTexture);
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
        int screenWidth = width;
        // SCROLL_SPEED squared moves the background 0.25 pixels per tick, half the speed of the
        // text.
        float uvTop = 0.0f - (ticks + partialTicks) * SCROLL_SPEED * SCROLL_SPEED;
        float uvBottom = height - (ticks + partialTicks) * SCROLL_SPEED * SCROLL_SPEED;
        // A scale of 1/64 makes the background texture repeat every 64 pixels.
        float texelScale = 0.015625f;
        // Fades in at 0.02 per tick and reaches full brightness after 50 ticks.
        float fade = (ticks + partialTicks - 0.0f) * 0.02f;
        float totalHeight = contentHeight + height + height + 24;
        // This fade-out term reaches 0 twenty ticks before updateScreen closes the screen; the
        // smaller of the two terms wins, and the result is then capped at 1.
        float fadeEnd = (totalHeight / SCROLL_SPEED - 20.0f - (ticks + partialTicks)) * 0.005f;
        if (fadeEnd < fade) {
            fade = fadeEnd;
        }
        if (fade > 1.0f) {
            fade = 1.0f;
        }
        // At full fade each channel is 96 / 255, about 0.38, so the background stays dark.
        float brightness = fade * fade * 96.0f / 255.0f;
        buffer.vertex(0.0, (double)height, (double)depth).putUV(0.0, uvTop * texelScale).color(brightness, brightness, brightness, 1.0f).beginVertex();
        buffer.vertex((double)screenWidth, (double)height, (double)depth).putUV(screenWidth * texelScale, uvTop * texelScale).color(brightness, brightness, brightness, 1.0f).beginVertex();
        buffer.vertex((double)screenWidth, 0.0, (double)depth).putUV(screenWidth * texelScale, uvBottom * texelScale).color(brightness, brightness, brightness, 1.0f).beginVertex();
        buffer.vertex(0.0, 0.0, (double)depth).putUV(0.0, uvBottom * texelScale).color(brightness, brightness, brightness, 1.0f).beginVertex();
        renderer.upload();
    }

    @Override
    public boolean allowsPause() {
        return true;
    }

    @Override
    public void initGui() {
        // If an exception is thrown, lines is left partly filled but non-null, so a later call
        // does not retry the load.
        if (lines == null) {
            lines = Lists.newArrayList();
            try {
                String separator = StringTable2.strings[0x231 & ~0x7be7] + Formats.WHITE + Formats.OBFUSCATED + Formats.GREEN + Formats.AQUA;
                int lineWidth = 274;
                InputStream inputStream = game.getResourceManager().getResource(new ResourceLocation(NbtKeysW.strings[0x63f9 & 0xefa])).getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8));
                // The fixed seed gives the scrambled runs the same lengths on every load.
                Random random = new Random(8124371L);
                String line;
                while ((line = reader.readLine()) != null) {
                    // replaceAll treats its first argument as a regular expression, and each match
                    // becomes the session's username.
                    String text = line.replaceAll(NbtKeysW.strings[~0x6106 & 0x63f9], game.getSession().getUsername());
                    // Replace each marker with scrambled text of random length
                    while (text.contains(separator)) {
                        int indexOf = text.indexOf(separator);
                        String before = text.substring(0, indexOf);
                        String after = text.substring(indexOf + separator.length());
                        // The run is a prefix of 3 to 6 characters, because nextInt(4) returns 0
                        // to 3.
                        text = before + Formats.WHITE + Formats.OBFUSCATED + NbtKeysW.strings[0x17fb & 0x22fe].substring(0, random.nextInt(4) + 3) + after;
                    }
                    // Each source line is wrapped to 274 pixels, the logo width used for
                    // centering, and is followed by one extra entry.
                    lines.addAll(game.fontRenderer.listFormattedStringToWidth(text, lineWidth));
                    lines.add(StringTable2.strings[~0x6864 & 0x6010]);
                }
                inputStream.close();
                for (int i = 0; i < 8; ++i) {
                    lines.add(StringTable2.strings[0x1039 & 0x90]);
                }
                InputStream inputStream2 = game.getResourceManager().getResource(new ResourceLocation(NbtKeysW.strings[0x6ff & ~0x5d04])).getInputStream();
                BufferedReader reader2 = new BufferedReader(new InputStreamReader(inputStream2, Charsets.UTF_8));
                while ((line = reader2.readLine()) != null) {
                    line = line.replaceAll(NbtKeysW.strings[0x2f9 & 0x73ff], game.getSession().getUsername());
                    line = line.replaceAll(NbtKeysW.strings[~0x3c51 & 0xabb], NbtKeysW.strings[0x2fc & ~0x7500]);
                    lines.addAll(game.fontRenderer.listFormattedStringToWidth(line, lineWidth));
                    lines.add(StringTable2.strings[~0x6fef & 0x533]);
                }
                inputStream2.close();
                // Uses 12 pixels per entry, the same step drawScreen uses between lines.
                contentHeight = lines.size() * 12;
            } catch (Exception exception) {
                logger.error(NbtKeysW.strings[~0x4500 & 0x2fd], exception);
            }
        }
    }
}
