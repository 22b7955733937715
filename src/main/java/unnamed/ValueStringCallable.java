/*
 * Callable that formats three stored coordinates through DebugReport.formatPosition, so the text
 * is built only when call or describe runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class ValueStringCallable implements Callable
{
    /** The X-coordinate. */
    final double valueX;
    final RenderUtil owner;
    /** The Y-coordinate. */
    final double valueY;
    /** The Z-coordinate. */
    final double valueZ;

    @Override
    public Object call()
    {
        return this.describe();
    }

    ValueStringCallable(RenderUtil ownerIn, double valueXIn, double valueYIn, double valueZIn)
    {
        this.owner = ownerIn;
        this.valueX = valueXIn;
        this.valueY = valueYIn;
        this.valueZ = valueZIn;
    }

    public String describe()
    {
        return DebugReport.formatPosition(this.valueX, this.valueY, this.valueZ);
    }
}
