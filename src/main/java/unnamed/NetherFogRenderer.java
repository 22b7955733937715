/*
 * A TickTimer that reports the parent's centre X and Z divided by 8, so a centre X of 800 becomes
 * 100.
 */
package unnamed;

class NetherFogRenderer extends TickTimer
{
    final NetherProvider provider;

    NetherFogRenderer(NetherProvider provider)
    {
        this.provider = provider;
    }

    @Override
    public double getCenterX()
    {
        return super.getCenterX() / 8.0D;
    }

    @Override
    public double getCenterZ()
    {
        return super.getCenterZ() / 8.0D;
    }
}
