/*
 * Callable that always yields the same fixed text from the TextStrings table, through either call
 * or getText.
 */
package unnamed;

import java.util.concurrent.Callable;

class DefaultTextSupplier implements Callable
{
    final GameClient owner;

    @Override
    public Object call()
    {
        return this.getText();
    }

    DefaultTextSupplier(GameClient game)
    {
        this.owner = game;
    }

    public String getText()
    {
        return TextStrings.strings[0x341 & ~0x6C3E];
    }
}
