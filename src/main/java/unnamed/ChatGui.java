/*
 * Keeps the chat shown on screen. Incoming messages are word-wrapped into chatLines, newest at
 * index 0, and the whole messages are stored in chatHistory so that refreshChat can wrap them
 * again; sentHistory holds the player's own sent lines. drawChat fades each line by its age in
 * ticks and slides new text in by a time-based progress that addMessage resets to zero. scroll,
 * resetScroll and addLines keep scrollOffset inside the line list, and getComponentAt maps a mouse
 * position back onto the chat rows. Wrap width, row count and scale are read from the game options
 * on each call.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChatGui extends GuiRenderer implements Renderer2
{
    private static final Logger logger = LogManager.getLogger();
    private final GameClient minecraft;
    /**
     * Messages the player sent, oldest first; addToHistory appends and skips a repeat of the last
     * entry.
     */
    private final List<String> sentHistory = Lists.<String>newArrayList();
    /**
     * Chat lines to be displayed in the chat box
     */
    public final List<ChatLine> chatLines;
    /**
     * Full messages, kept so that the lines can be rebuilt
     */
    private final List<ChatLine> chatHistory;
    /**
     * Number of lines the chat is scrolled up
     */
    public int scrollOffset;
    /**
     * Was this chat scrolled since the last tick
     */
    private boolean hasScrolled;

    /**
     * Registering with the resource manager makes it call onResourceManagerReload, which does
     * nothing here; the -1 update time tells drawChat that it has not drawn yet.
     */
    public ChatGui(GameClient minecraftIn)
    {
    	this.chatHistory = Lists.<ChatLine>newArrayList();
    	this.chatLines = Lists.<ChatLine>newArrayList();
        this.animationProgress = 0F;
        this.lastUpdateTime = -1L;
        this.minecraft = minecraftIn;
        this.minecraft.getResourceManager().register(this);
    }
    
    /**
     * Called when a resource manager is reloaded
     */
    @Override
    public void onResourceManagerReload(ResourceContainer resourceManager)
    {
    }

    /**
     * Scrolls the chat by the given number of lines
     */
    public void scroll(int posOffset)
    {
        // Clamps the offset to 0 through size minus visible rows: with 30 lines and 20 rows,
        // scroll(15) from 0 stops at 10. With fewer lines than rows the upper bound goes negative
        // and the second check sets 0. Reaching 0 also clears hasScrolled, which turns the
        // slide-in back on.
        this.scrollOffset += posOffset;
        int i = this.chatLines.size();

        if (this.scrollOffset > i - this.getVisibleLineCount())
        {
            this.scrollOffset = i - this.getVisibleLineCount();
        }

        if (this.scrollOffset <= 0)
        {
            this.scrollOffset = 0;
            this.hasScrolled = false;
        }
    }

    /**
     * Returns the chatOpacity option, which drawChat, addLines and getComponentAt use as the chat
     * scale, dividing widths and positions by it.
     */
    public float getChatScale()
    {
        return this.minecraft.gameOptions.chatOpacity;
    }

    public boolean isChatScreen()
    {
        // The chat counts as extended only while a ChatScreen2 is open: lines stay fully opaque,
        // new lines push the scroll, and getComponentAt answers.
        return this.minecraft.currentScreen instanceof ChatScreen2;
    }

    public void drawChat(int updateCounter)
    {
        // Nothing is drawn unless ChatWatcher is flagged, nor when the spawnLocation option equals
        // ChatVisibility.HIDDEN.
        if (!ChatWatcher.instance.isFlagged())
            return;
        else if (this.minecraft.gameOptions.spawnLocation == ChatVisibility.HIDDEN)
            return;

        int i = this.getVisibleLineCount();
        boolean extended = false;
        int j = 0;
        int j1 = this.chatLines.size();
        // Maps a background opacity of 0..1 onto 0.1..1.0, which scales every line's alpha below.
        float opacity = (float)this.minecraft.gameOptions.textBackgroundOpacity * 0.9F + 0.1F;
        
        if (this.lastUpdateTime == -1) /* First draw: only records the time */
		{
			this.lastUpdateTime = System.currentTimeMillis();
			
			return;
		}
		
		long time = System.currentTimeMillis();
		long passedTime = time - this.lastUpdateTime;
		
		// Progress grows by elapsed milliseconds times ChatWatcher's getBrightness value, so the
		// slide speed does not depend on frame rate.
		this.lastUpdateTime = time;
		
		this.updateAnimation(passedTime);
		
		/* Ease-out curve for the slide-in of new messages */
		float interpolatedValue = (float) (1 - (this.animationProgress - 1) * Math.pow(this.animationProgress - 1, 3));
		// The curve is 1 - (p - 1)^4: p = 0 gives 0, p = 0.5 gives 0.9375 and p = 1 gives 1, so
		// most of the movement happens early.
		float translatedY = (float) MathHelper.clamp(interpolatedValue, 0D, 1D);

        if (j1 > 0)
        {
            if (this.isChatScreen())
            {
                extended = true;
            }

            float f1 = this.getChatScale();
            // Background width in unscaled units, so it spans the chat width after the scale call;
            // width 320 at scale 0.5 gives 640.
            int k1 = MathHelper.ceil((float)this.getChatWidth() / f1);
            GlStateManager.pushMatrix();
            GlStateManager.translate(2.0F, 20.0F, 0.0F);
            
            if (ChatWatcher.instance.animateMessages.getBoolean() && !this.hasScrolled)
            {
            	// During the animation the block starts one row (9 times the scale) lower and
            	// rises as translatedY reaches 1; skipped once the user has scrolled up.
            	GlStateManager.translate(0.0F, ((1 - (translatedY)) * 9) * f1, 0.0F);
            }
            
            GlStateManager.scale(f1, f1, 1.0F);
           
           	boolean hasBackground = ChatWatcher.instance.showBackground.getBoolean();

            // Row l1 counts up from the bottom, starting at the scroll offset, and stops at the
            // end of chatLines or after the visible row count.
            for (int l1 = 0; l1 + this.scrollOffset < this.chatLines.size() && l1 < i; ++l1)
            {
                ChatLine chatline = this.chatLines.get(l1 + this.scrollOffset);

                if (chatline != null)
                {
                    int i2 = updateCounter - chatline.getCreatedTick();

                    if (i2 < 200 || extended)
                    {
                        // Alpha stays 255 up to 180 ticks, then falls as the square of the
                        // remaining fraction: at 190 ticks (1 - 0.95) * 10 = 0.5, squared 0.25,
                        // gives 63; from 200 ticks a line shows only on the chat screen.
                        double d1 = (double)i2 / 200.0D;
                        d1 = 1.0D - d1;
                        d1 = d1 * 10.0D;
                        d1 = MathHelper.clamp(d1, 0.0D, 1.0D);
                        d1 = d1 * d1;
                        int l2 = (int)(255.0D * d1);

                        if (extended)
                        {
                            l2 = 255;
                        }

                        l2 = (int)((float)l2 * opacity);
                        
                        // Counts lines that passed the age test even if too faint to draw; the
                        // scrollbar size uses it.
                        ++j; /* Visible messages */
                        
                        if (l2 > 3)
                        {
                            int i3 = 0;
                            // Rows are 9 units tall and drawn upward from the origin; offsetChat
                            // lifts each row 12 more.
                            int j3 = -l1 * 9;
                            
                            if (ChatWatcher.instance.offsetChat.getBoolean())
                            {
                            	j3 = j3 - 12;
                            }
                            
                            if (hasBackground)
                            {
                            	if (ChatWatcher.instance.customBackgroundColor.getBoolean())
                            	{
                            		// Both background branches use half the text alpha.
                            		drawRect(i3, j3 - 9, i3 + k1 + 4, j3, ColorUtil.withAlpha(ChatWatcher.instance.backgroundColor.getIndex(), ((l2 / 2) << 24) >> 24));
                            	}
                            	
                            	else
                            		drawRect(i3, j3 - 9, i3 + k1 + 4, j3, (l2 / 2) << 24);
                            }
                            
                            String s = chatline.getMessage().getFormattedText();
                            GlStateManager.enableBlend();
                            
                            // White in the low 24 bits with the faded alpha in the top byte.
                            this.minecraft.fontRenderer.renderString(s, i3, j3 - 8, 16777215 + (l2 << 24), ChatWatcher.instance.textShadow.getBoolean());
                            
                            GlStateManager.disableAlpha();
                            GlStateManager.disableBlend();
                        }
                    }
                }
            }

            if (extended)
            {
                int k2 = this.minecraft.fontRenderer.fontHeight;
                GlStateManager.translate(-3.0F, 0.0F, 0.0F);
                // Heights are line counts times fontHeight + 1: with 40 lines, 20 drawn and
                // fontHeight 9, the track is 400, the thumb 200 * 200 / 400 = 100, and scroll
                // offset 10 lifts it 10 * 200 / 40 = 50. The bar appears only when not every line
                // was drawn.
                int l3 = j1 * k2 + j1;
                int i4 = j * k2 + j;
                int j4 = this.scrollOffset * i4 / j1;
                int k4 = i4 * i4 / l3;

                if (l3 != i4)
                {
                    int k3 = j4 > 0 ? 170 : 96;
                    int l4 = this.hasScrolled ? 13382451 : 3355562;
                    drawRect(0, -j4, 2, -j4 - k4, l4 + (k3 << 24));
                    drawRect(2, -j4, 1, -j4 - k4, 13421772 + (k3 << 24));
                }
            }

            GlStateManager.popMatrix();
        }
    }

    /**
     * Slide-in progress from 0 to 1, reset by addMessage and advanced by updateAnimation.
     */
    private float animationProgress;
   	/**
   	 * Wall-clock time of the last drawChat call in milliseconds, or -1 before the first.
   	 */
   	private long lastUpdateTime;
    
    private void updateAnimation(long passedTime)
	{
		// Once at 1 the progress stays there until addMessage resets it; the clamp stops a long
		// frame from overshooting.
		if (this.animationProgress < 1.0F)
		{
			this.animationProgress += ChatWatcher.instance.getBrightness() * passedTime;
		}
		
		this.animationProgress = (float) MathHelper.clamp(this.animationProgress, 0D, 1D);
	} 
    
    public void refreshChat()
    {
    	// History is walked from its end, where the oldest message sits, so inserting each at
    	// index 0 puts newer lines below older ones; redraw true keeps the messages from being
    	// stored a second time.
    	this.chatLines.clear();
        this.resetScroll();

        for (int i = this.chatHistory.size() - 1; i >= 0; --i)
        {
            ChatLine chatline = this.chatHistory.get(i);
            this.addLines(chatline.getMessage(), chatline.getMessageId(), chatline.getCreatedTick(), true);
        }
    }

    public int getChatHeight()
    {
        return ChatGui.scaledHeight(this.isChatScreen() ? this.minecraft.gameOptions.chatHeightFocused : this.minecraft.gameOptions.chatHeightUnfocused);
    }

    public void clearAll()
    {
    	this.chatLines.clear();
        this.chatHistory.clear();
        this.sentHistory.clear();
    }

    public static int scaledHeight(float chatHeight)
    {
        // Maps a 0..1 option onto 20..180 units: 0.5 gives floor(0.5 * 160 + 20) = 100, which
        // getVisibleLineCount turns into 11 rows.
        int i = 180;
        int j = 20;
        return MathHelper.floor(chatHeight * (float)(i - j) + (float)j);
    }

    /**
     * Adds the lines to the Chat GUI and saves them so they will be possible to redraw at another resolution.
     */
    private void addLines(TextComponent message, int messageId, int updateCounter, boolean redraw)
    {
        // A nonzero id first removes earlier lines with that id, so an updated message replaces
        // its old copy; id 0 always just adds.
        if (messageId != 0)
        {
            this.removeLinesById(messageId);
        }

        int i = MathHelper.floor(this.getChatWidth() / this.getChatScale());
        List<TextComponent> list = LineWrapper.wrapText(message, i, this.minecraft.fontRenderer, false, false);
        boolean extended = this.isChatScreen();

        for (TextComponent component : list)
        {
            // With the chat screen open and the view scrolled up, each new line bumps the offset
            // by one so the rows being read stay put, and hasScrolled stops the slide-in.
            if (extended && this.scrollOffset > 0)
            {
                this.hasScrolled = true;
                this.scroll(1);
            }

            // Adding each wrapped piece at index 0 leaves the message's last piece at the bottom
            // row and its first piece above it.
            this.chatLines.add(0, new ChatLine(updateCounter, component, messageId));
        }

        int maxLines = ChatWatcher.instance.maxLines.getInt();

        // Oldest lines at the end are dropped once ChatWatcher's maxLines is exceeded.
        while (this.chatLines.size() > maxLines)
        {
        	this.chatLines.remove(this.chatLines.size() - 1);
        }

        // The unwrapped message is stored only for new messages, keeping the 100 newest.
        if (!redraw)
        {
        	this.chatHistory.add(0, new ChatLine(updateCounter, message, messageId));

            while (this.chatHistory.size() > 100)
            {
            	this.chatHistory.remove(this.chatHistory.size() - 1);
            }
        }
    }

    /**
     * Gets the chat component under the mouse
     */
    public TextComponent getComponentAt(int mouseX, int mouseY)
    {
        if (!this.isChatScreen())
        {
            return null;
        }
        else
        {
            // The GUI scale factor comes from the HUD's scaler when the customScaling option is
            // on, otherwise from a new ResolutionScaler.
            ResolutionScaler scaledresolution = this.minecraft.context.session.worldState.customScaling.getBoolean() ? this.minecraft.context.getHud() : new ResolutionScaler(this.minecraft);
            int i = scaledresolution.getScaleFactor();
            float f = this.getChatScale();
            // Mouse pixels are divided by the GUI scale, shifted by 3 and 27, then divided by the
            // chat scale to give a position in chat units.
            int j = mouseX / i - 3;
            int k = mouseY / i - 27;
            j = MathHelper.floor((float)j / f);
            k = MathHelper.floor((float)k / f);
            
            if (ChatWatcher.instance.offsetChat.getBoolean())
            {
            	k = k - 12;
            }
            
            if (j >= 0 && k >= 0)
            {
                int l = Math.min(this.getVisibleLineCount(), this.chatLines.size());

                if (j <= MathHelper.floor((float)this.getChatWidth() / this.getChatScale()) && k < this.minecraft.fontRenderer.fontHeight * l + l)
                {
                    // The row counted from the bottom plus the scroll offset indexes chatLines,
                    // where index 0 is the newest line.
                    int i1 = k / this.minecraft.fontRenderer.fontHeight + this.scrollOffset;

                    if (i1 >= 0 && i1 < this.chatLines.size())
                    {
                        ChatLine chatline = this.chatLines.get(i1);
                        int j1 = 0;

                        // Widths of the line's plain-text parts are summed left to right and the
                        // first part whose running total passes the mouse x is returned; other
                        // part types add no width.
                        for (TextComponent component : chatline.getMessage())
                        {
                            if (component instanceof TextComponentString)
                            {
                                j1 += this.minecraft.fontRenderer.getStringWidth(LineWrapper.formatText(((TextComponentString)component).getText(), false));

                                if (j1 > j)
                                {
                                    return component;
                                }
                            }
                        }
                    }

                    return null;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * finds and deletes a Chat line by ID
     */
    public void removeLinesById(int id)
    {
    	// Every wrapped line with the id goes, but the break removes only the first match in
    	// chatHistory, its newest stored copy.
    	Iterator<ChatLine> iterator = this.chatLines.iterator();

        while (iterator.hasNext())
        {
            ChatLine chatline = iterator.next();

            if (chatline.getMessageId() == id)
            {
                iterator.remove();
            }
        }

        iterator = this.chatHistory.iterator();

        while (iterator.hasNext())
        {
            ChatLine chatline1 = iterator.next();

            if (chatline1.getMessageId() == id)
            {
            	iterator.remove();
                break;
            }
        }
    }
    
    public void addToHistory(String message)
    {
        if (this.sentHistory.isEmpty() || !this.getHistory().get(this.getHistory().size() - 1).equals(message))
        {
        	this.sentHistory.add(message);
        }
    }
    
    public void printMessage(TextComponent chatComponent, int messageId)
    {
        // The creation tick comes from entitySelector.getTicks(); drawChat fades the line by
        // comparing it with the counter it is given. The text is also logged.
        this.addLines(chatComponent, messageId, this.minecraft.entitySelector.getTicks(), false);
        ChatGui.logger.info(ContainerKeys.strings[0x11fb & 0x25bb] + chatComponent.getUnformattedText());
    }
    
    public static int scaledWidth(float chatWidth)
    {
        int i = 320;
        int j = 40;
        // Maps a 0..1 option onto 40..320 units: 0.5 gives floor(0.5 * 280 + 40) = 180.
        return MathHelper.floor(chatWidth * (float)(i - j) + (float)j);
    }

    public int getChatWidth()
    {
        return ChatGui.scaledWidth(this.minecraft.gameOptions.chatWidth);
    }

    public List<String> getHistory()
    {
        // The live list is returned, so callers can change the stored history.
        return this.sentHistory;
    }

    /**
     * Resets the chat scroll
     */
    public void resetScroll()
    {
        this.scrollOffset = 0;
        this.hasScrolled = false;
    }

    public void addMessage(TextComponent chatComponent)
    {
        // Restarts the slide-in, adds the message with id 0, then hands it to each flagged
        // listener in turn.
        this.animationProgress = 0F;
        this.printMessage(chatComponent, 0);
        
        if (ChatWatcher.instance.isFlagged())
        {
        	ChatWatcher.instance.onChatMessage(chatComponent);
        }
        
        if (ChatFilter.instance.isFlagged())
        {
        	ChatFilter.instance.filterMessage(chatComponent);
        }
        
        if (ChatPatternFilter.instance.isFlagged())
        {
        	ChatPatternFilter.instance.onMessage(chatComponent);
        }
    }

    public int getVisibleLineCount()
    {
        // A height of 180 gives 20 rows of 9 units.
        return this.getChatHeight() / 9;
    }
}
