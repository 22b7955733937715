package unnamed;

public class StatusScreen extends BaseScreen implements ScreenWriter
{
    /** Value shown after the message on the display. */
    private int ticks;
    /** The big message/title shown on the loading display. */
    private String title;
    /** The smaller message shown on the loading display. */
    private String message;
    private boolean done;

    public StatusScreen()
    {
        this.title = StringTable2.strings[0x4470 & ~0x6e6e];
        this.message = StringTable2.strings[~0x6ae1 & 0x4210];
    }

    /**
     * Sets the number shown after the message; setTitle resets it to 0.
     */
    @Override
    public void setLine(int line)
    {
        this.ticks = line;
    }

    /**
     * Despite its name, this sets the smaller message line, not the big title.
     */
    @Override
    public void setTitle(String text)
    {
        this.message = text;
        this.setLine(0);
    }

    /**
     * Marks the work as done; the screen closes on the next draw.
     */
    @Override
    public void clear()
    {
        this.done = true;
    }

    /**
     * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        if (this.done)
        {
            // Closing the screen from the draw call lets clear() be called from any code that
            // holds this screen.
            this.game.displayGuiScreen((BaseScreen)null);
        }
        else
        {
            this.renderBackground();
            this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
            this.drawCenteredString(this.fontRenderer, this.message + StringTable2.strings[0xa7d & 0x44b] + this.ticks + StringTable4.strings[0x3bf3 & ~0x7841], this.width / 2, 90, 16777215);
            super.drawScreen(mouseX, mouseY, partialTicks);
        }
    }

    @Override
    public void setSubtitle(String subtitle)
    {
        this.append(subtitle);
    }

    /**
     * Puts the text into the big title, then resets the message and counter through setTitle.
     */
    @Override
    public void append(String text)
    {
        this.title = text;
        this.setTitle(StringTable3.strings[0x49df & 0x21d7]);
    }
}
