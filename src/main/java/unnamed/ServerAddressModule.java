/*
 * Shows a server label in a box of fixed height 18, optionally preceded by an 18-pixel icon and
 * framed by background and outline. The icon comes from the server data's resource pack string,
 * which refreshImage decodes from Base64 into pendingImage. The next onUpdate turns that image
 * into a texture, deleting the previous one, and render binds it, or the placeholder while none
 * exists. decodeBase64Image releases its buffers on every outcome, and readImage closes its
 * stream.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;

public class ServerAddressModule extends Element
{
    private int textWidth;
    private final int height;
    private final SettingBuilder shadowSetting;
    private final SettingBuilder enabledSetting;
    private final SettingBuilder outlineColor;
    public static ServerAddressModule instance;
    public final ResourceLocation placeholderImage;
    protected final SettingBuilder backgroundSetting;
    private final SettingBuilder outlineSetting;
    private final SettingBuilder textColor;
    private final SettingBuilder outlineGlow;
    /**
     * Texture of the last uploaded icon; null while the placeholder should show.
     */
    public ResourceLocation currentImage;
    /**
     * Set by refreshImage and consumed by onUpdate, which clears it after upload.
     */
    public BufferedImage pendingImage;
    private final SettingBuilder backgroundColor;
    
    public ServerAddressModule() {
        super(StringTable0.strings[589], 18);
        this.placeholderImage = new ResourceLocation(StringTable0.strings[590], StringTable0.strings[591]);
        this.currentImage = null;
        this.pendingImage = null;
        ServerAddressModule.instance = this;
        this.height = 18;
        new SettingBuilder(this, StringTable0.strings[592]);
        this.enabledSetting = new SettingBuilder(this, StringTable0.strings[593]).setBoolean(true);
        new SettingBuilder(this, StringTable.strings[113]);
        this.backgroundSetting = new SettingBuilder(this, StringTable.strings[114]).setBoolean(true);
        this.backgroundColor = new SettingBuilder(this, ChatColor.strings[390]).setIntPair(new Color(0, 0, 0, 75).getRGB(), 0);
        this.outlineSetting = new SettingBuilder(this, StringTable.strings[117]).setBoolean(false);
        this.outlineColor = new SettingBuilder(this, StringTable.strings[118]).setIntPair(new Color(0, 0, 0, 178).getRGB(), 0);
        this.outlineGlow = new SettingBuilder(this, StringTable.strings[119]).setNumber(Float.valueOf(0.5F)).setColor(0.5F, 2.0F, 0.1F);
        this.shadowSetting = new SettingBuilder(this, ChatColor.strings[392]).setBoolean(false);
        this.textColor = new SettingBuilder(this, StringTable.strings[120]).setIntPair(new Color(255, 255, 255).getRGB(), 0);
    }
    
    // decodes the server's image now; it is uploaded as a texture later in onUpdate
    public void refreshImage() {
        final ServerData server = game.getServerData();
        if (server != null && server.getResourcePack() != null && !server.getResourcePack().isEmpty()) {
            // A failed decode leaves pendingImage as it was.
            this.decodeBase64Image(server.getResourcePack()).ifPresent(pendingImage -> this.pendingImage = pendingImage);
        }
        else {
            // This drops the reference without calling the texture manager; render then falls back
            // to the placeholder.
            this.currentImage = null;
        }
    }
    
    public BufferedImage readImage(final InputStream inputStream) {
        try {
            if (inputStream == null) {
                // A null stream gives null, which decodeBase64Image turns into an empty Optional.
                return null;
            }
            try {
                // ImageIO.read returns null when no installed reader recognises the data; the
                // stream is closed either way.
                final BufferedImage read = ImageIO.read(inputStream);
                return read;
            }
            finally {
                IOUtils.closeQuietly(inputStream);
            }
        }
        catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public int getHeight() {
        return this.height;
    }
    
    public Optional<BufferedImage> decodeBase64Image(final String s) {
        // The text is copied into a fresh buffer as UTF-8 bytes and Netty decodes it into a second
        // buffer; the finally block releases both, the second only if decoding produced it.
        final ByteBuf copiedBuffer = Unpooled.copiedBuffer(s, Charsets.UTF_8);
        ByteBuf decode = null;
        try {
            decode = Base64.decode(copiedBuffer);
            return Optional.ofNullable(this.readImage(new ByteBufInputStream(decode)));
        }
        catch (Exception ex) {
            // readImage passes its IOException on undeclared, and text that is not Base64 fails
            // the decode with IllegalArgumentException
            if (!(ex instanceof IOException) && !(ex instanceof IllegalArgumentException)) {
                throw ex;
            }
            // IOException is caught because sneakyThrow hides it from the compiler; it and a
            // failed decode are printed and an empty result returned, while other exceptions
            // propagate.
            ex.printStackTrace();
        }
        finally {
            copiedBuffer.release();
            if (decode != null) {
                decode.release();
            }
        }
        return Optional.empty();
    }
    
    public void releaseImage() {
        if (this.currentImage != null) {
            game.getTextureManager().deleteTexture(this.currentImage);
            this.currentImage = null;
        }
    }
    
    public Object getDisplayText() {
        if (game.isWorldLoaded()) {
            return ChatColor.strings[318];
        }
        // Reached only when isWorldLoaded is false, and then getServerData must not be null.
        return game.getServerData().ip;
    }
    
    @Override
    public void render(final float n, final float n2) {
        final String string = (String)this.getDisplayText();
        final boolean boolean1 = this.enabledSetting.getBoolean();
        // Width is the text plus 26 pixels with the icon or 8 without; text 60 wide gives 86 or
        // 68.
        this.textWidth = game.fontRenderer.getStringWidth(string) + (boolean1 ? 26 : 8);
        if (this.backgroundSetting.getBoolean()) {
            ColorUtil.drawRect(n, n2, n + this.textWidth, n2 + this.height, this.backgroundColor.getIndex());
        }
        if (boolean1) {
            game.getTextureManager().bindTexture((this.currentImage == null) ? this.placeholderImage : this.currentImage);
            GlStateManager.enableBlend();
            // 770 and 771 are the OpenGL source-alpha and one-minus-source-alpha factors for
            // colour, and 1 and 0 keep the source alpha, so the icon blends by its alpha.
            GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // The whole 18 by 18 texture is drawn at the box's top-left corner.
            ColorUtil.drawQuad(n, n2, 0.0F, 0.0F, 18, 18, 18.0F, 18.0F);
            GlStateManager.disableBlend();
        }
        // Text starts at x 22 after the icon or 4 without; y is n2 + 9 − (fontHeight − 2)/2, so
        // font height 9 puts it 5.5 below the top.
        ColorUtil.drawString(string, n + (boolean1 ? 22 : 4), n2 + this.height / 2.0F - (game.fontRenderer.fontHeight - 2) / 2.0F, this.textColor.getIndex(), this.shadowSetting.getBoolean());
        if (this.outlineSetting.getBoolean()) {
            ColorUtil.drawRectOutline(n, n2, n + this.textWidth, n2 + this.height, this.outlineGlow.getFloatValue(), this.outlineColor.getIndex());
        }
    }
    
    @Override
    public int getWidth() {
        return this.textWidth;
    }
    
    @Override
    public void onUpdate() {
        if (this.pendingImage != null) {
            if (this.currentImage != null) {
                // The old texture is deleted before the new one is registered, so each upload
                // replaces the icon instead of adding one.
                game.getTextureManager().deleteTexture(this.currentImage);
            }
            this.currentImage = game.getTextureManager().registerGenerated(StringTable0.strings[594], new DynamicTexture(this.pendingImage));
            // Clearing the field limits the upload to once per decoded image.
            this.pendingImage = null;
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so the cast is unchecked and erased; the
        // return type lets callers write throw sneakyThrow(...), though the method never returns
        // normally.
        throw (T) thrown;
    }
}
