/*
 * A compass sprite whose shown frame follows a damped angle instead of frame timing. Each
 * advanceFrame call reads the client's world and player and passes position and yaw to
 * updateRotation. updateRotation eases the angle toward the target, picks the frame whose slice of
 * the circle matches, and uploads it only when the index changes.
 */
package unnamed;

public class CompassSprite extends BakedModel
{

    public double angle;
    public double angularVelocity;
    public static String lastAnimationKey;

    public CompassSprite(String name)
    {
        super(name);
        // Each construction overwrites this static field with the newest compass name.
        CompassSprite.lastAnimationKey = name;
    }

    @Override
    public void advanceFrame()
    {
        GameClient minecraft = GameClient.getInstance();

        if (minecraft.world != null && minecraft.player != null)
        {
            this.updateRotation(minecraft.world, minecraft.player.posX, minecraft.player.posZ, (double)minecraft.player.rotationYaw, false, false);
        }
        else
        {
            // With no world or player, the target angle is 0, so the needle settles at the frame
            // for angle 0.
            this.updateRotation((World)null, 0.0D, 0.0D, 0.0D, true, false);
        }
    }

    public void updateRotation(World world, double x, double z, double yaw, boolean inFrame, boolean limit)
    {
        if (!this.frames.isEmpty())
        {
            double d0 = 0.0D;

            if (world != null && !inFrame)
            {
                GridVector chunkcoordinates = world.getSpawnPoint();
                double d1 = (double)chunkcoordinates.getX() - x;
                // The target angle combines the player's yaw, converted to radians after a 90
                // degree shift, with the direction from the player to the world spawn point.
                double d3 = -((yaw % 360.0D - 90.0D) * 3.141592653589793D / 180.0D - Math.atan2((double)chunkcoordinates.getZ() - z, d1));

                d0 = d3;

                // Worlds whose provider does not report a surface world get a fresh random target
                // on every tick.
                if (!world.provider.isSurfaceWorld())
                {
                    d0 = Math.random() * 3.141592653589793D * 2.0D;
                }
            }

            // With limit set, the angle jumps straight to the target; otherwise it moves through
            // damped velocity.
            if (limit)
            {
                this.angle = d0;
            }
            else
            {
                double d6;

                // Wraps the difference into [-pi, pi) so the needle turns the short way, then
                // clamps it to at most 1 radian per tick.
                for (d6 = d0 - this.angle; d6 < -3.141592653589793D; d6 += 6.283185307179586D)
                {
                    ;
                }

                while (d6 >= 3.141592653589793D)
                {
                    d6 -= 6.283185307179586D;
                }

                d6 = MathHelper.clamp(d6, -1.0D, 1.0D);
                // Adds a tenth of the clamped difference to velocity, then keeps 80% of it, giving
                // a damped swing toward the target.
                this.angularVelocity += d6 * 0.1D;
                this.angularVelocity *= 0.8D;
                this.angle += this.angularVelocity;
            }

            int i;

            // Maps the angle to one of n equal slices of the circle. Example: n = 32 and angle
            // pi/2 give (0.25 + 1) * 32 = 40, and 40 % 32 = 8. For angle -3pi, the result is -16,
            // which the loop lifts to 16.
            for (i = (int)((this.angle / 6.283185307179586D + 1.0D) * (double)this.frames.size()) % this.frames.size(); i < 0; i = (i + this.frames.size()) % this.frames.size())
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
