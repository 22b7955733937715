/*
 * Picks which chunk renderers to visit. When the shader render distance is positive and shorter
 * than the ray reach, it walks the chunk grid along a ray from the celestial angle and pitch
 * setting. Otherwise it returns every visible chunk in array order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public class RaySamples {

    public static Iterator<ChunkRenderer> sampleRay(WorldRenderer worldRenderer, double partialTicks,
                                                    Entity mc, int raySamples, ChunkArray visibleChunks) {
        // Reach in blocks at 16 per sample, e.g. raySamples 5 gives (5-1)*16 = 64.
        int maxDistance = ((raySamples - 1) * 16);
        float viewDistance = Shaders.getRenderDistance();
        Iterator<ChunkRenderer> iterator;
        if (viewDistance > 0 && viewDistance < maxDistance) {
            // Distance in chunks plus one, e.g. view distance 40 gives floor(2.5) = 2, then 3.
            int shift = MathHelper.floor((viewDistance / 16));
            shift++;
            float yaw = worldRenderer.getCelestialAngleRadians((float) partialTicks);
            float pitch = Shaders.pitchDegrees * 0.017453292f;
            if (yaw > 1.5707964f && yaw < 4.712389f) {
                yaw += 3.1415927f;
            }
            float dx = -MathHelper.sin(yaw);
            float dy = MathHelper.cos(yaw) * MathHelper.cos(pitch);
            float dz = -MathHelper.cos(yaw) * MathHelper.sin(pitch);
            GridVector playerPos = new GridVector(
                    MathHelper.floor(mc.posX) >> 4,
                    MathHelper.floor(mc.posY) >> 4,
                    MathHelper.floor(mc.posZ) >> 4
            );
            // The ray starts shift chunks behind the player and ends raySamples chunks ahead.
            GridVector start = playerPos.offset(-dx * shift, -dy * shift, -dz * shift);
            GridVector end = playerPos.offset(dx * raySamples, dy * raySamples, dz * raySamples);
            iterator = new ChunkRayIterator(visibleChunks, start, end, shift, shift);
        } else {
            iterator = Arrays.asList(visibleChunks.chunks).iterator();
        }

        return iterator;
    }
}
