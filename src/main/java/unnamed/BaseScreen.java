/*
 * Turns raw LWJGL mouse and keyboard events into scaled click, release, drag and key callbacks
 * that subclasses override, and draws the registered buttons and text blocks. init must run first,
 * since it stores the game, font renderer and size that input handling and drawing read, and then
 * rebuilds the button list through initGui. Hover events on chat text components are drawn as
 * tooltips, and click events are acted on. A web link may first go through a confirmation screen,
 * which reports back through onResult while pendingUri holds the link. Static helpers cover
 * modifier keys, Ctrl shortcuts and the system clipboard.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public abstract class BaseScreen extends GuiRenderer implements ConfirmCallback {

    /**
     * Text blocks drawn after the buttons on each drawScreen; unlike the buttons, init does not
     * clear this list.
     */
    protected List<TextBlock> components = Lists.<TextBlock>newArrayList();
    protected BitmapFontRenderer fontRenderer;
    public int width;
    public int height;
    /**
     * Button that accepted the last left press. Only it receives the matching release, and the
     * field is null between presses.
     */
    private GuiButton pressedButton;
    /**
     * Link schemes that handleLinkClick accepts. The scheme is lowercased before the lookup, so
     * entries must be lower case to match.
     */
    private static final Set<String> allowedSchemes = Sets.newHashSet(new String[] {e.q[~0x7f02 & 0x7d], i.q[0x4936 & 0x3bb]});
    protected List<GuiButton> buttons = Lists.newArrayList();
    private static final Splitter newlineSplitter = Splitter.on('\n');
    public boolean dirty;
    public GameClient game;
    /**
     * Nesting count of held presses in touchscreen mode. Only the press that raises it from zero
     * and the release that brings it back to zero reach the callbacks.
     */
    private int dragCount;
    protected MobRenderer scaledRes;
    /**
     * Button held since the last delivered press, or -1 after a release. It starts at 0, so the
     * mousePressTime > 0 check is what blocks drag reports before the first press.
     */
    private int mouseButton;
    private long mousePressTime;
    private static final Logger logger = LogManager.getLogger();
    /**
     * Link waiting for the confirmation answer. It is set just before the confirm screen opens and
     * cleared in onResult whatever the answer.
     */
    private URI pendingUri;

    /**
     * Same effect as init.
     */
    public void setup(GameClient mcIn, int width, int height) {
        this.init(mcIn, width, height);
    }

    /**
     * Handles left clicks only. Every button whose mousePressed reports a hit becomes
     * pressedButton, gets the sound handler and is passed to onButtonClick, so with overlapping
     * buttons the last one hit stays pressed. The size is re-read on each pass, so the loop
     * follows any change onButtonClick makes to the list.
     */
    protected void onMouseClicked(int x, int y, int mouseButton)
    {
        if (mouseButton == 0)
        {
            for (int i = 0; i < this.buttons.size(); ++i)
            {
                GuiButton guibutton = (GuiButton)this.buttons.get(i);

                if (guibutton.mousePressed(this.game, x, y))
                {
                    this.pressedButton = guibutton;
                    guibutton.addComponents(this.game.getSoundHandler());
                    this.onButtonClick(guibutton);
                }
            }
        }
    }

    /**
     * Called from handleMouseInput for motion events while a button is held, with that button and
     * the time since its press; empty here.
     */
    protected void onClickMoved(int mouseX, int mouseY, int lastButtonClicked, long timeSinceMouseClick)
    {
    }

    /**
     * Only a left release is forwarded, and only after a left press was accepted. Clearing the
     * field keeps a later release from reaching the same button twice.
     */
    protected void onMouseReleased(int x, int y, int mouseButton)
    {
        if (this.pressedButton != null && mouseButton == 0)
        {
            this.pressedButton.onMouseReleased(x, y);
            this.pressedButton = null;
        }
    }

    protected void onButtonClick(GuiButton button)
    {
    }

    protected void onKeyTyped(char typedChar, int keyCode)
    {
        // Key code 1 is LWJGL's Escape; it closes the screen by asking the game for no screen.
        if (keyCode == 1)
        {
            this.game.setScreen((BaseScreen)null);

            // setScreen may show another screen in place of null, so the mouse is grabbed back
            // only when no screen ends up open.
            if (this.game.currentScreen == null)
            {
                this.game.grabMouse();
            }
        }
    }

    public static void setClipboard(String text)
    {
        // Null and empty text are skipped. Failures reaching the system clipboard, such as a
        // headless toolkit, are swallowed.
        if (!StringUtils.isEmpty(text))
        {
            try
            {
                StringSelection stringselection = new StringSelection(text);
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringselection, null);
            }
            catch (Exception ignored)
            {
                ;
            }
        }
    }

    public static boolean isCtrlKeyDown()
    {
        // Uses LWJGL key codes. On macOS the left and right command keys (219, 220) count as Ctrl;
        // elsewhere the left and right Control keys (29, 157) do.
        return GameClient.isMacOs ? Keyboard.isKeyDown(219) || Keyboard.isKeyDown(220) : Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157);
    }

    protected void openTarget(String target, boolean edit)
    {
    }

    /**
     * Draws the tooltip for the component's hover event at the mouse; a null component or one
     * without a hover event draws nothing. The event's text is parsed according to its action, and
     * a failed parse or lookup shows a one-line red error tooltip instead.
     */
    protected void handleComponentClick(TextComponent component, int mouseX, int mouseY)
    {
        if (component != null)
        {
            if (component.getStyle().getHoverEvent() != null)
            {
                PairKey pairkey = component.getStyle().getHoverEvent();

                if (pairkey.getFirst() == HoverAction.SHOW_ITEM)
                {
                    ItemStack itemstack = null;

                    try
                    {
                        // The hover value's plain text is read as NBT. A parse exception leaves
                        // itemstack null, which falls through to the error tooltip below.
                        CompoundTag nbttagcompound = NbtParser.parse(pairkey.getSecond().getUnformattedText());

                        if (nbttagcompound != null)
                        {
                            itemstack = ItemStack.fromNbt(nbttagcompound);
                        }
                    }
                    catch (NbtParseException ignored)
                    {
                        ;
                    }

                    if (itemstack != null)
                    {
                        this.drawItemTooltip(itemstack, mouseX, mouseY);
                    }
                    else
                    {
                        this.drawTooltip(Formats.RED + i.q[0x1365 & ~0x7ada], mouseX, mouseY);
                    }
                }
                else if (pairkey.getFirst() == HoverAction.SHOW_ENTITY)
                {
                    // Entity details appear only with advanced tooltips on; otherwise this action
                    // draws nothing.
                    if (this.game.gameOptions.advancedTooltips)
                    {
                        try
                        {
                            CompoundTag nbttagcompound1 = NbtParser.parse(pairkey.getSecond().getUnformattedText());

                            if (nbttagcompound1 != null)
                            {
                                List<String> list = Lists.<String>newArrayList();
                                list.add(nbttagcompound1.getString(q.q[0x73 & 0x7573]));

                                // The middle line is added only when that key holds a string tag
                                // (NBT type 8). It joins the string with its id from EntityList.
                                if (nbttagcompound1.hasType(w.q[0xd7b & 0x1277], 8))
                                {
                                    String s = nbttagcompound1.getString(w.q[0x2773 & 0x77]);
                                    list.add(y.q[0xbd4 & ~0x5c23] + s + q.q[0x6227 & 0x887] + EntityList.getIdByName(s) + q.q[0x11c7 & 0x447]);
                                }

                                list.add(nbttagcompound1.getString(q.q[0x1cd & 0x42ed]));
                                this.drawTooltipLines(list, mouseX, mouseY);
                            }
                            else
                            {
                                this.drawTooltip(Formats.RED + i.q[0x126 & ~0x5e51], mouseX, mouseY);
                            }
                        }
                        catch (NbtParseException ex)
                        {
                            this.drawTooltip(Formats.RED + i.q[0x1b6 & 0xb66], mouseX, mouseY);
                        }
                    }
                }
                else if (pairkey.getFirst() == HoverAction.SHOW_TEXT)
                {
                    // Formatted text keeps its formatting codes, and splitting on newlines gives
                    // one tooltip line per text line.
                    this.drawTooltipLines(newlineSplitter.splitToList(pairkey.getSecond().getFormattedText()), mouseX, mouseY);
                }
                else if (pairkey.getFirst() == HoverAction.SHOW_ACHIEVEMENT)
                {
                    ItemStackHolder statbase = StatRegistry.getByName(pairkey.getSecond().getUnformattedText());

                    if (statbase != null)
                    {
                        TextComponent itextcomponent = statbase.createTag();
                        // The second line is italic and shows one of two texts, depending on
                        // whether the stat is hidden.
                        TextComponent itextcomponent1 = new ChatComponent(i.q[~0x1ec0 & 0xb27] + (statbase.isHidden() ? u.q[0x575 & 0xb77] : i.q[~0x64d7 & 0x212c]));
                        itextcomponent1.getStyle().setItalic(Boolean.valueOf(true));
                        String s1 = statbase instanceof ServerInfo ? ((ServerInfo)statbase).getDisplayName() : null;
                        List<String> list1 = Lists.newArrayList(new String[] {itextcomponent.getFormattedText(), itextcomponent1.getFormattedText()});

                        if (s1 != null)
                        {
                            // Only ServerInfo stats add a description, wrapped by the font
                            // renderer into lines at most 150 units wide.
                            list1.addAll(this.fontRenderer.listFormattedStringToWidth(s1, 150));
                        }

                        this.drawTooltipLines(list1, mouseX, mouseY);
                    }
                    else
                    {
                        this.drawTooltip(Formats.RED + i.q[0x452b & ~0x6c96], mouseX, mouseY);
                    }
                }

                // Runs after any hover action, including unknown ones that draw nothing.
                GlStateManager.disableLighting();
            }
        }
    }

    public static boolean isShiftKeyDown()
    {
        // Left or right Shift (LWJGL codes 42 and 54).
        return Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54);
    }

    public static boolean isAltKeyDown()
    {
        // Left or right Alt (LWJGL codes 56 and 184).
        return Keyboard.isKeyDown(56) || Keyboard.isKeyDown(184);
    }

    public static boolean isKeyComboCtrlX(int keyCode)
    {
        // LWJGL key 45 is X. The combo needs Ctrl with neither Shift nor Alt, so Ctrl+Shift+X does
        // not match. The same pattern holds below for V (47), C (46) and A (30).
        return keyCode == 45 && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
    }

    public static boolean isKeyComboCtrlV(int keyCode)
    {
        return keyCode == 47 && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
    }

    public static boolean isKeyComboCtrlC(int keyCode)
    {
        return keyCode == 46 && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
    }

    public static boolean isKeyComboCtrlA(int keyCode)
    {
        return keyCode == 30 && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
    }

    public void renderBackground()
    {
        this.drawDefaultBackground();
    }

    public void initGui()
    {
    }

    public void sendChatMessage(String msg)
    {
        // Also adds the message to the chat history before sending it.
        this.sendChatMessage(msg, true);
    }

    public void sendChatMessage(String msg, boolean addToChat)
    {
        if (addToChat)
        {
            // Only the local input history is touched here; the message is sent either way.
            this.game.entitySelector.getChatGui().addToHistory(msg);
        }

        this.game.player.sendChatMessage(msg);
    }

    /**
     * Draws the buttons and then the text blocks, with no background. ServerEditScreen draws its
     * own content first and calls this last, so the buttons appear on top.
     */
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        for (int i = 0; i < this.buttons.size(); ++i)
        {
            ((GuiButton)this.buttons.get(i)).drawButton(this.game, mouseX, mouseY);
        }

        for (int j = 0; j < this.components.size(); ++j)
        {
            ((TextBlock)this.components.get(j)).drawLines(this.game, mouseX, mouseY);
        }
    }

    /**
     * Opens the URI by reflection. It loads a class by name, gets an instance from a static
     * no-argument method, then invokes a method that takes the URI on that instance. Any
     * Throwable, including a missing class or method, is logged and not rethrown.
     */
    private void openLink(URI uri)
    {
        try
        {
            Class<?> oclass = Class.forName(i.q[0x417e & 0x12f]);
            Object object = oclass.getMethod(i.q[0x2b2f & 0x17f]).invoke((Object)null);
            oclass.getMethod(i.q[0x1b0 & 0xd33], new Class[] {URI.class}).invoke(object, new Object[] {uri});
        }
        catch (Throwable throwable)
        {
            logger.error(i.q[0x331 & 0x1dbf], throwable);
        }
    }

    /**
     * Acts on a click on a text component. Returns true once a click event has been dispatched,
     * whatever its action, even when a URL was rejected and only logged. Returns false for a null
     * component, a Shift-click, a missing click event, or a URL while chat links are off.
     */
    protected boolean handleLinkClick(TextComponent component)
    {
        if (component == null)
        {
            return false;
        }
        else
        {
            RegistryKey clickevent = component.getStyle().getClickEvent();

            // A Shift-click takes precedence over the click event. It passes the insertion text to
            // openTarget in non-edit mode and still returns false.
            if (isShiftKeyDown())
            {
                if (component.getStyle().getInsertion() != null)
                {
                    this.openTarget(component.getStyle().getInsertion(), false);
                }
            }
            else if (clickevent != null)
            {
                if (clickevent.getType() == ClickAction.OPEN_URL)
                {
                    if (!this.game.gameOptions.chatLinks)
                    {
                        return false;
                    }

                    try
                    {
                        URI uri = new URI(clickevent.getId());
                        // getScheme is null for relative references, which are rejected like
                        // disallowed schemes through the exception caught below.
                        String s = uri.getScheme();

                        if (s == null)
                        {
                            throw new URISyntaxException(clickevent.getId(), i.q[0xdaa & ~0x1c94]);
                        }

                        if (!allowedSchemes.contains(s.toLowerCase()))
                        {
                            throw new URISyntaxException(clickevent.getId(), i.q[0x512b & ~0x5e44] + s.toLowerCase());
                        }

                        // ask for confirmation first; the answer comes back through onResult
                        if (this.game.gameOptions.chatLinksPrompt)
                        {
                            this.pendingUri = uri;
                            // The confirm screen gets this screen as its callback and id 31102009,
                            // which onResult checks before opening pendingUri.
                            this.game.setScreen(new ConfirmScreen(this, clickevent.getId(), 31102009, false));
                        }
                        else
                        {
                            this.openLink(uri);
                        }
                    }
                    catch (URISyntaxException urisyntaxexception)
                    {
                        logger.error(i.q[0x11fc & 0x292c] + clickevent, urisyntaxexception);
                    }
                }
                else if (clickevent.getType() == ClickAction.OPEN_FILE)
                {
                    // File targets skip the chat-links option, the scheme check and the prompt,
                    // and go straight to openLink as a file URI.
                    File file1 = new File(clickevent.getId());
                    this.openLink(file1.toURI());
                }
                else if (clickevent.getType() == ClickAction.SUGGEST_COMMAND)
                {
                    this.openTarget(clickevent.getId(), true);
                }
                else if (clickevent.getType() == ClickAction.RUN_COMMAND)
                {
                    // Commands run directly are sent without being added to the chat history.
                    this.sendChatMessage(clickevent.getId(), false);
                }
                else
                {
                    // Any other action is logged but still counts as handled.
                    logger.error(i.q[0x31ef & 0x93d] + clickevent);
                }

                return true;
            }

            return false;
        }
    }

    public void pollInput()
    {
        // Drains the whole mouse queue before the keyboard queue, so within one poll all mouse
        // events are handled first. A device that has not been created is skipped.
        if (Mouse.isCreated())
        {
            while (Mouse.next())
            {
                this.handleMouseInput();
            }
        }

        if (Keyboard.isCreated())
        {
            while (Keyboard.next())
            {
                this.handleKeyboardInput();
            }
        }
    }

    /**
     * Maps the event from display pixels to GUI coordinates and flips y, because LWJGL measures
     * from the bottom. With a 640x480 display and a 320x240 GUI, an event at (320, 0) becomes
     * (160, 239). Multiplying before dividing keeps integer precision.
     */
    public void handleMouseInput()
    {
        int i = (int)Mouse.getEventX() * this.width / this.game.displayWidth;
        int j = this.height - (int)Mouse.getEventY() * this.height / this.game.displayHeight - 1;
        int k = Mouse.getEventButton();

        // Press events come first; the next branch handles releases, which carry a button, and the
        // last handles motion events, which report button -1.
        if (Mouse.getEventButtonState())
        {
            // In touchscreen mode only the first of nested presses is reported, though the counter
            // is still raised for the others.
            if (this.game.gameOptions.touchscreen && this.dragCount++ > 0)
            {
                return;
            }

            this.mouseButton = k;
            // Start time for the elapsed time passed to onClickMoved.
            this.mousePressTime = GameClient.getSystemTime();
            this.onMouseClicked(i, j, this.mouseButton);
        }
        else if (k != -1)
        {
            // A release is reported only when the count drops back to zero, pairing it with the
            // first press.
            if (this.game.gameOptions.touchscreen && --this.dragCount > 0)
            {
                return;
            }

            this.mouseButton = -1;
            this.onMouseReleased(i, j, k);
        }
        else if (this.mouseButton != -1 && this.mousePressTime > 0L)
        {
            long l = GameClient.getSystemTime() - this.mousePressTime;
            this.onClickMoved(i, j, this.mouseButton, l);
        }
    }

    public void handleKeyboardInput()
    {
        // With InputOptions flagged, key-down events and character-only events are forwarded;
        // otherwise only key-down events are. game.handleKeyInput runs after every event in either
        // case.
        if (InputOptions.instance.isFlagged())
        {
            char eventCharacter = Keyboard.getEventCharacter();
            int eventKey = Keyboard.getEventKey();

            // character-only events (key code 0) are passed on as well
            if (Keyboard.getEventKeyState() || eventKey == 0 && Character.isDefined(eventCharacter))
            {
                this.onKeyTyped(eventCharacter, eventKey);
            }
        }
        else if (Keyboard.getEventKeyState())
        {
            this.onKeyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }

        this.game.handleKeyInput();
    }

    public void updateScreen()
    {
    }

    public void onClosed()
    {
    }

    public void drawDefaultBackground()
    {
        if (this.game.world != null)
        {
            // With a world loaded, a gradient is drawn over it instead of the opaque background.
            this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
        }
        else
        {
            this.drawBackground();
        }
    }

    public void drawBackground()
    {
        // The custom background is a 3840x2160 texture region stretched to the screen size,
        // whatever the aspect ratio.
        if (this.game.context.session.worldState.customBackground.getBoolean())
        {
            GlStateManager.disableLighting();
            GlStateManager.disableFog();
            this.game.getTextureManager().bindTexture(RenderUtil.CUSTOM_BACKGROUND);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            drawScaledTexturedRect(0, 0, 0.0F, 0.0F, 3840, 2160, this.width, this.height, 3840.0F, 2160.0F);
        }
        else
        {
            GlStateManager.disableLighting();
            GlStateManager.disableFog();
            BufferedRenderer buffer = BufferedRenderer.getDefault();
            VertexBuilder bufferBuilder = buffer.getBuffer();
            this.game.getTextureManager().bindTexture(backgroundTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // Mode 7 is GL_QUADS. Texture coordinates advance one unit per 32 GUI units, so a
            // 320-wide screen spans u from 0 to 10. The vertex colour of 64 out of 255 darkens the
            // texture. Vertices go bottom-left, bottom-right, top-right, top-left.
            bufferBuilder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            bufferBuilder.vertex(0.0D, (double)this.height, 0.0D).putUV(0.0D, (double)((float)this.height / 32.0F)).colorInt(64, 64, 64, 255).beginVertex();
            bufferBuilder.vertex((double)this.width, (double)this.height, 0.0D).putUV((double)((float)this.width / 32.0F), (double)((float)this.height / 32.0F)).colorInt(64, 64, 64, 255).beginVertex();
            bufferBuilder.vertex((double)this.width, 0.0D, 0.0D).putUV((double)((float)this.width / 32.0F), 0.0D).colorInt(64, 64, 64, 255).beginVertex();
            bufferBuilder.vertex(0.0D, 0.0D, 0.0D).putUV(0.0D, 0.0D).colorInt(64, 64, 64, 255).beginVertex();
            buffer.upload();
        }
    }

    public boolean allowsPause()
    {
        return true;
    }

    protected void drawTooltip(String t, int x, int y)
    {
        this.drawTooltipLines(Collections.singletonList(t), x, y);
    }

    /**
     * The first tooltip line is coloured by the item's rarity and later lines grey. The list from
     * getTooltipLines is changed in place.
     */
    protected void drawItemTooltip(ItemStack stack, int x, int y)
    {
        List<String> list = stack.getTooltipLines(this.game.player, this.game.gameOptions.advancedTooltips);

        for (int i = 0; i < list.size(); ++i)
        {
            if (i == 0)
            {
                list.set(i, stack.getRarity().color + (String)list.get(i));
            }
            else
            {
                list.set(i, Formats.GRAY + (String)list.get(i));
            }
        }

        this.drawTooltipLines(list, x, y);
    }

    /**
     * Draws a bordered tooltip box near (x, y) with the lines inside it. An empty list draws
     * nothing and changes no GL state. Lighting and depth are turned off while drawing and turned
     * back on afterwards, whatever their state on entry.
     */
    protected void drawTooltipLines(List<String> lines, int x, int y)
    {
        if (!lines.isEmpty())
        {
            GlStateManager.disableRescaleNormal();
            GlLighting.disableItemLighting();
            GlStateManager.disableLighting();
            GlStateManager.disableDepth();
            int i = 0;

            for (String s : lines)
            {
                int j = this.fontRenderer.getStringWidth(s);

                if (j > i)
                {
                    i = j;
                }
            }

            // The box starts 12 units right of and 12 above the cursor. Its height k is 8 for one
            // line, plus 2 for the gap after the first line and 10 for each further line, so 3
            // lines give 8 + 2 + 20 = 30.
            int l1 = x + 12;
            int i2 = y - 12;
            int k = 8;

            if (lines.size() > 1)
            {
                k += 2 + (lines.size() - 1) * 10;
            }

            // If the box would pass the right edge, it moves to the left of the cursor: x + 12 -
            // 28 - width, which is 16 units left of x minus its width.
            if (l1 + i > this.width)
            {
                l1 -= 28 + i;
            }

            // The box is clamped to the bottom with 6 units of room. With height 240, y 230 and k
            // 30, 218 + 36 = 254 > 240, so the top moves to 204. The top and left edges are not
            // clamped.
            if (i2 + k + 6 > this.height)
            {
                i2 = this.height - k - 6;
            }

            // Raises the z level here and on the renderer so the tooltip draws over items; both
            // are reset to 0 after drawing.
            this.depth = 300.0F;
            this.scaledRes.animOffset = 300.0F;
            int l = -267386864;
            this.drawGradientRect(l1 - 3, i2 - 4, l1 + i + 3, i2 - 3, l, l);
            this.drawGradientRect(l1 - 3, i2 + k + 3, l1 + i + 3, i2 + k + 4, l, l);
            this.drawGradientRect(l1 - 3, i2 - 3, l1 + i + 3, i2 + k + 3, l, l);
            this.drawGradientRect(l1 - 4, i2 - 3, l1 - 3, i2 + k + 3, l, l);
            this.drawGradientRect(l1 + i + 3, i2 - 3, l1 + i + 4, i2 + k + 3, l, l);
            int i1 = 1347420415;
            // Sets the border's end colour. The 0xFEFEFE mask clears each channel's low bit, so
            // the shift halves red, green and blue without bleeding between channels while alpha
            // is kept.
            int j1 = (i1 & 16711422) >> 1 | i1 & -16777216;
            this.drawGradientRect(l1 - 3, i2 - 3 + 1, l1 - 3 + 1, i2 + k + 3 - 1, i1, j1);
            this.drawGradientRect(l1 + i + 2, i2 - 3 + 1, l1 + i + 3, i2 + k + 3 - 1, i1, j1);
            this.drawGradientRect(l1 - 3, i2 - 3, l1 + i + 3, i2 - 3 + 1, i1, i1);
            this.drawGradientRect(l1 - 3, i2 + k + 2, l1 + i + 3, i2 + k + 3, j1, j1);

            for (int k1 = 0; k1 < lines.size(); ++k1)
            {
                String s1 = (String)lines.get(k1);
                this.fontRenderer.drawStringWithShadow(s1, (float)l1, (float)i2, -1);

                if (k1 == 0)
                {
                    // Adds 2 extra units after the first line, matching the height computed above.
                    i2 += 2;
                }

                i2 += 10;
            }

            this.depth = 0.0F;
            this.scaledRes.animOffset = 0.0F;
            GlStateManager.enableLighting();
            GlStateManager.enableDepth();
            GlLighting.setupLighting();
            GlStateManager.enableRescaleNormal();
        }
    }

    /**
     * Stores the game, renderers and size, then clears the buttons before initGui so that repeated
     * calls do not duplicate them.
     */
    public void init(GameClient mcIn, int width, int height)
    {
        this.game = mcIn;
        this.scaledRes = mcIn.getMobRenderer();
        this.fontRenderer = mcIn.fontRenderer;
        this.width = width;
        this.height = height;
        this.buttons.clear();
        this.initGui();
    }

    @Override
    public void onResult(boolean result, int id)
    {
        // 31102009 is the id of the link confirmation opened in handleLinkClick
        if (id == 31102009)
        {
            // Declining still clears pendingUri and returns to this screen; answers for other ids
            // are ignored here.
            if (result)
            {
                this.openLink(this.pendingUri);
            }

            this.pendingUri = null;
            this.game.setScreen(this);
        }
    }

    /**
     * Returns the clipboard text when the clipboard offers a string flavour. Otherwise, or on any
     * exception, it returns a fixed fallback string.
     */
    public static String getClipboard()
    {
        try
        {
            Transferable transferable = Toolkit.getDefaultToolkit().getSystemClipboard().getContents((Object)null);

            if (transferable != null && transferable.isDataFlavorSupported(DataFlavor.stringFlavor))
            {
                return (String)transferable.getTransferData(DataFlavor.stringFlavor);
            }
        }
        catch (Exception ignored)
        {
            ;
        }

        return q.q[0x6874 & 0x90];
    }
    public BaseScreen(){}
}
