/*
 * Validator that the edit screen sets on its address field. apply delegates to accept, which
 * returns true on every path, so any non-null text is allowed.
 */
package unnamed;

import com.google.common.base.Predicate;

class TextInputFilter implements Predicate<String>
{
    final ServerEditScreen screen;

    public boolean accept(String text)
    {
        if (text.length() == 0)
        {
            return true;
        }
        else
        {
            String[] astring = text.split(q.q[0x15ff & ~0x1e23]);

            if (astring.length == 0)
            {
                return true;
            }
            else
            {
                return true;
            }
        }
    }

    TextInputFilter(ServerEditScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public boolean apply(String text)
    {
        return accept(text);
    }
}
