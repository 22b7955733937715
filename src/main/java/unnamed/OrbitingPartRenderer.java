/*
 * Builds a two-segment box model with the lower segment attached as a child of the upper one, and
 * animates it by the clock. renderOrbit loads its texture through the same player.heldStack and
 * player.flagB pair as SpinningRenderer, so whichever runs first makes the only request and both
 * share the result. Each frame it flips and offsets the matrix, sets the segment angles and draws
 * the model twice, the second time mirrored on X.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class OrbitingPartRenderer extends BaseModel {
    private final ModelPart upperPart;
    private final ModelPart lowerPart;
    private final GameClient renderer;

    public OrbitingPartRenderer(GameClient renderer) {
        this.renderer = renderer;
        this.setTextureOffset(StringTable3.strings[107], 0, 0);
        this.setTextureOffset(StringTable3.strings[108], -10, 8);
        this.setTextureOffset(StringTable3.strings[109], 0, 5);
        this.setTextureOffset(StringTable3.strings[110], -10, 18);
        upperPart = new ModelPart(this, StringTable.strings[900]);
        upperPart.setTextureSize(30, 30);
        upperPart.setRotationPoint(1.1304348F * -1.7692308F, 0.0F, 0.0F);
        upperPart.addNamedBox(StringTable.strings[900], 1.25F * -8.0F,
                5.285714F * -0.1891892F, 0.5F * -2.0F, 10, 2, 2);
        upperPart.addNamedBox(ContainerKeys.strings[600],
                -11.234568F * 0.8901099F, 0.0F, 0.82558143F * 0.6056338F,
                10, 0, 10);
        lowerPart = new ModelPart(this, ContainerKeys.strings[600]);
        lowerPart.setTextureSize(30, 30);
        lowerPart.setRotationPoint(5.1666665F * -1.9354839F, 0.0F, 0.0F);
        lowerPart.addNamedBox(StringTable.strings[900],
                -14.561403F * 0.686747F, -0.57575756F * 0.8684211F,
                -0.90384614F * 0.5531915F, 10, 1, 1);
        lowerPart.addNamedBox(ContainerKeys.strings[600],
                -12.916667F * 0.7741935F, 0.0F, 1.4242425F * 0.35106382F,
                10, 0, 10);
        upperPart.addChild(lowerPart);
    }

    public void renderOrbit(EntityPlayer player, int index) {
        if (player.heldStack == null && !player.flagB) {
            player.flagB = true;
            renderer.context.loadAssetAsync(StringTable3.strings[111]
                    + index + StringTable2.strings[324], stackB -> player.heldStack = stackB);
        }

        if (player.heldStack != null) {
            GL11.glPushMatrix();
            // Both scale factors multiply out to about -1, flipping x and y; the following
            // translations add a fixed offset plus one scaled by the current sneak animation
            // value.
            GL11.glScaled(-0.6875 * 1.4545454545454546, 0.8181818181818182 * -1.222222222222222, 1.0);
            GL11.glTranslated(0, 0.46875 * -0.32, 1.8333333333333333 * 0.1090909090909091);
            GL11.glTranslated(0, 1.2666666666666668 * 0.039473684210526314 * player.getSneakAnimation().getCurrent(),
                    0.05526315789473684 * 3.1666666666666665 * player.getSneakAnimation().getCurrent());
            GL11.glRotated(0.2830188679245283 * 636.0, 1.0, 0, 0);
            GL11.glRotated(0.8636363636363636 * 208.42105263157893, 0, 1.0, 0);
            renderer.getTextureManager().bindTexture(player.heldStack);
            // Two passes: the second one is mirrored on X, the first culls front faces.
            for (int i = 0; i < 2; i++) {
                GL11.glEnable(GL11.GL_CULL_FACE);
                // The divisor multiplies out to about 1000 and the remaining factors to about
                // 6.28, so spin climbs from 0 to about 6.28 within each second and the motion
                // repeats every second.
                float spin = System.currentTimeMillis() % 1000L / (974.35895F * 1.0263158F)
                        * (0.2747253F * 11.435397F) * 2.0F;
                // The upper segment rests near -80, 20 and 20 degrees on X, Y and Z, and circles
                // that pose with cos and sin amplitudes of about 0.2 and 0.4 radians.
                upperPart.rotateAngleX = (float) Math.toRadians(1.421875 * -56.26373626373626)
                        - (float) Math.cos(spin) * (0.28333333F * 0.7058824F);
                upperPart.rotateAngleY = (float) Math.toRadians(316.66666666666663 * 0.06315789473684211)
                        + (float) Math.sin(spin) * (0.53846157F * 0.7428571F);
                upperPart.rotateAngleZ = (float) Math.toRadians(126.15384615384615 * 0.15853658536585366);
                // Shifted by 2 in phase, the lower Z angle is -(sin + 0.5) times 0.75, swinging
                // between about -1.125 and 0.375 radians.
                lowerPart.rotateAngleZ = -(float) (Math.sin(spin + 2.0F) + 1.0172413793103448 * 0.4915254237288136)
                        * (0.11578947F * 6.477273F);
                upperPart.render(1.4772727F * 0.042307694F);
                GL11.glScalef(0.12727273F * -7.857143F, 1.0F, 1.0F);
                // Front-face culling set here applies to the second, mirrored pass, where the
                // negative X scale reverses winding, so the same side stays visible.
                if (i == 0) GL11.glCullFace(GL11.GL_FRONT);
            }
            GL11.glCullFace(GL11.GL_BACK);
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glPopMatrix();
        }
    }
}
