package unnamed;

/**
 * Draws the mob that turns inside a spawner cage (the spawner minecart's display block).
 */
public class SignRenderer {
    /**
     * Draws the spawner's display mob at the current origin, centred over the block cell that
     * starts there, turning with the spawner's rotation. x, y and z place the mob in the world,
     * where its light is taken from.
     */
    public static void renderSign(MobSpawnerLogic logic, double x, double y, double z, float partialTicks) {
        Entity entity = logic.getOrCreateEntity(logic.getWorld());

        if (entity == null) {
            return;
        }

        float size = 0.45F;
        double rotation = logic.getPrevRotationAngle() + (logic.getRotationAngle() - logic.getPrevRotationAngle()) * (double)partialTicks;
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.5F, 0.0F, 0.5F);
        GlStateManager.translate(0.0F, 0.5F, 0.0F);
        GlStateManager.rotate((float)rotation * 10.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(0.0F, -0.4F, 0.0F);
        GlStateManager.scale(size, size, size);
        entity.setLocationAndAngles(x, y, z, 0.0F, 0.0F);
        GameClient.getInstance().getDebugOverlayManager().renderEntityAt(entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
        GlStateManager.popMatrix();
    }
}
