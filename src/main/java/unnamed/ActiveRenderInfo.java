package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
 * What the camera of the current frame looks like: the billboard axes particles are drawn with and
 * the camera's offset from the viewed entity (third person views move it back). The game renderer
 * updates it once per frame after setting up the camera matrices.
 */
public class ActiveRenderInfo {
    private static final IntBuffer VIEWPORT = BufferUtils.createIntBuffer(16);
    private static final FloatBuffer MODELVIEW = BufferUtils.createFloatBuffer(16);
    private static final FloatBuffer PROJECTION = BufferUtils.createFloatBuffer(16);
    private static final FloatBuffer OBJECT_COORDS = BufferUtils.createFloatBuffer(3);
    private static double cameraX;
    private static double cameraY;
    private static double cameraZ;
    private static float rotationX;
    private static float rotationXZ;
    private static float rotationZ;
    private static float rotationYZ;
    private static float rotationXY;

    /**
     * Reads the current matrices to find the camera position relative to the entity, and derives
     * the billboard axes from the player's view angles (turned round for the front view).
     */
    public static void updateRenderInfo(EntityPlayer player, boolean thirdPersonFront) {
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, MODELVIEW);
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, PROJECTION);
        GL11.glGetInteger(GL11.GL_VIEWPORT, VIEWPORT);
        float centreX = (float) ((VIEWPORT.get(0) + VIEWPORT.get(2)) / 2);
        float centreY = (float) ((VIEWPORT.get(1) + VIEWPORT.get(3)) / 2);
        GLU.gluUnProject(centreX, centreY, 0.0F, MODELVIEW, PROJECTION, VIEWPORT, OBJECT_COORDS);
        cameraX = (double) OBJECT_COORDS.get(0);
        cameraY = (double) OBJECT_COORDS.get(1);
        cameraZ = (double) OBJECT_COORDS.get(2);
        float yaw = player.rotationYaw;
        float pitch = player.rotationPitch;
        if (thirdPersonFront) {
            yaw += 180.0F;
            pitch = -pitch;
        }

        rotationX = MathHelper.cos(yaw * (float) Math.PI / 180.0F);
        rotationZ = MathHelper.sin(yaw * (float) Math.PI / 180.0F);
        rotationYZ = -rotationZ * MathHelper.sin(pitch * (float) Math.PI / 180.0F);
        rotationXY = rotationX * MathHelper.sin(pitch * (float) Math.PI / 180.0F);
        rotationXZ = MathHelper.cos(pitch * (float) Math.PI / 180.0F);
    }

    /**
     * The block the camera is in: fog and field of view change under water or lava.
     */
    public static Block getActiveBlock(World world, Entity entity, float partialTicks) {
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks + cameraX;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks + cameraY + (double) entity.getEyeHeight();
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks + cameraZ;
        return world.getBlockState(new GridVector(x, y, z)).getBlock();
    }

    public static float getRotationX() {
        return rotationX;
    }

    public static float getRotationXZ() {
        return rotationXZ;
    }

    public static float getRotationZ() {
        return rotationZ;
    }

    public static float getRotationYZ() {
        return rotationYZ;
    }

    public static float getRotationXY() {
        return rotationXY;
    }
}
