/*
 * A sprite whose shown frame follows a damped value taken from the world's celestial angle,
 * instead of following frame timing. Each advanceFrame call moves the value toward its target and
 * uploads the matching frame only when the index changes.
 */
package unnamed;

public class RandomSprite extends BakedModel
{

    private double wobblePosition;
    private double wobbleVelocity;

    public RandomSprite(String name)
    {
        super(name);
    }

    @Override
    public void advanceFrame()
    {
        if (!this.frames.isEmpty())
        {
            GameClient minecraft = GameClient.getInstance();
            // The target stays 0 when there is no world or player.
            double d0 = 0.0D;

            if (minecraft.world != null && minecraft.player != null)
            {
                d0 = minecraft.world.getCelestialAngle(1.0F);

                // Worlds whose provider does not report a surface world get a random target in [0,
                // 1) on every tick.
                if (!minecraft.world.provider.isSurfaceWorld())
                {
                    d0 = Math.random();
                }
            }

            double d7;

            // Wraps the difference into [-0.5, 0.5) so the position moves the short way around the
            // cycle; the following clamp to plus or minus 1 then never changes the value.
            for (d7 = d0 - this.wobblePosition; d7 < -0.5D; ++d7)
            {
                ;
            }

            while (d7 >= 0.5D)
            {
                --d7;
            }

            d7 = MathHelper.clamp(d7, -1.0D, 1.0D);
            // Adds a tenth of the difference to velocity and keeps 80% of it, so the position
            // settles toward the target instead of jumping.
            this.wobbleVelocity += d7 * 0.1D;
            this.wobbleVelocity *= 0.8D;
            this.wobblePosition += this.wobbleVelocity;

            int i;

            // Maps the position onto n frames. Example: n = 64 and position 0.25 give (1.25 * 64)
            // % 64 = 16; a negative result is lifted by adding n.
            for (i = (int)((this.wobblePosition + 1.0D) * (double)this.frames.size()) % this.frames.size(); i < 0; i = (i + this.frames.size()) % this.frames.size())
            {
                ;
            }

            if (i != this.frameIndex)
            {
                this.frameIndex = i;

                // With a shader pack loaded, the upload call that also handles overlays is used.
                if (DisplayManager.isShaderPackLoaded())
                {
                    TextureUtil3.uploadMipmapsWithOverlays((int[][])((int[][])this.frames.get(this.frameIndex)), this.width, this.height, this.originX, this.originY, false, false);
                }
                else
                {
                    TextureUtil2.uploadMipmaps((int[][])((int[][])this.frames.get(this.frameIndex)), this.width, this.height, this.originX, this.originY, false, false);
                }
            }
        }
    }
}
