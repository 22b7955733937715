/*
 * Builds a four-part jointed model (torso, arm, forearm, hand) and animates its arm joints each
 * frame with damped springs driven by the player's movement and yaw. render first requests the
 * player's texture asynchronously. Once the texture has arrived, it applies the body part's
 * rotation and advances the PoseState that getAnimState returns. It then copies the spring
 * positions onto the joint rotations and draws the torso hierarchy. Spring timing comes from
 * deltaTime, which only updateDeltaTime refreshes, so that call must come before render for the
 * springs to advance; the PoseState is stored on the player, so each player keeps its own motion
 * across frames.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class AnimatedEntityModel extends BaseModel {

    public ModelPart leftArm;
    private final GameClient renderEngine;
    public ModelPart torso;
    public ModelPart leftHand;
    public ModelPart leftForearm;
    /**
     * Elapsed clock units between the last two updateDeltaTime calls, divided by 1000; render
     * scales every spring step by this value.
     */
    public double deltaTime;
    public double lastTime;

    public void updateDeltaTime() {
        long now = GameClient.getSystemTime();
        // On the first call lastTime is still 0, so the result is the whole clock value over 1000.
        this.deltaTime = now - this.lastTime;
        // The two factors multiply to 1000.0, so 16 clock units between calls give a delta of
        // 0.016.
        this.deltaTime /= 0.08695652173913043 * 11500.0;
        this.lastTime = now;
    }

    /**
     * Creates the PoseState on first use and caches it on the player, so spring positions and
     * velocities carry over between frames; later calls return the same object.
     */
    public PoseState getAnimState(EntityPlayer entity) {
        if (entity.pendingSource == null) {
            entity.pendingSource = new PoseState();
        }

        return entity.pendingSource;
    }

    public AnimatedEntityModel(GameClient renderEngine) {
        this.renderEngine = renderEngine;
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.torso = new ModelPart(this, 0, 0);
        // Pivot y works out to about -10.7.
        this.torso.setRotationPoint(0.0F, -4.938461F * 2.1666667F, 0.0F);
        this.torso.setTextureOffset(0, 0);
        // Box origin (-5, 0, -5) centres the 10-wide, 10-deep box on the pivot in x and z.
        this.torso.addBox(-4.2073174F * 1.1884058F, 0.0F, -1.7647058F * 2.8333333F,
                10, 4, 10, 0.0F);
        this.leftArm = new ModelPart(this, 0, 14);
        // Arm pivot is (0, 1.5, -4) and its 8x5x8 box starts at (-4, -5, 0); the forearm and hand
        // follow the same pattern with smaller boxes.
        this.leftArm.setRotationPoint(0.0F,
                1.125F * 1.3333334F, -8.0F * 0.5F);
        this.leftArm.addBox(-1.0864197F * 3.6818182F, 0.962963F * -5.1923075F,
                0.0F, 8, 5, 8, 0.0F);
        this.leftForearm = new ModelPart(this, 30, 0);
        this.leftForearm.setRotationPoint(0.0F,
                4.15F * -1.1301205F, 1.0F);
        this.leftForearm.addBox(8.375F * -0.35820895F, 3.4761906F * -1.150685F,
                0.0F, 6, 4, 6, 0.0F);
        this.leftForearm.setTextureOffset(30, 0);
        this.leftHand = new ModelPart(this, 51, 7);
        this.leftHand.setRotationPoint(0.0F,
                4.9166665F * -1.0169492F, 1.7115384F * 0.8764045F);
        this.leftHand.addBox(-4.642857F * 0.32307693F, 1.5F * -0.6666667F,
                0.0F, 3, 4, 3, 0.0F);
        // Each part is added as a child of the previous one, and render calls render only on
        // torso, relying on this chain for the other three parts.
        this.torso.addChild(this.leftArm);
        this.leftArm.addChild(this.leftForearm);
        this.leftForearm.addChild(this.leftHand);
        this.leftHand.showModel = true;
    }

    public void render(EntityPlayer entity, ModelPart bodyPart, int index) {
        // flyingMode records that a texture request was made, so later frames don't issue another
        // while it stays set; the callback stores the loaded texture on the player.
        if (entity.unusedStack == null && !entity.flyingMode) {
            entity.flyingMode = true;
            renderEngine.context.loadAssetAsync(StringTable4.strings[140] + index + StringTable2.strings[324], (stack) -> entity.unusedStack = stack);
        }

        // Nothing is drawn until the asynchronous load has filled unusedStack.
        if (entity.unusedStack != null) {
            double delta = this.deltaTime;
            PoseState poseState = this.getAnimState(entity);
            GL11.glPushMatrix();
            if (entity.viewDistanceHolder == null
                    || !entity.viewDistanceHolder.isHidden()) {
                // Each factor is about 57.296 (180/π), turning the radian angle into degrees; zero
                // angles are skipped.
                if (bodyPart.rotateAngleZ != 0.0F) {
                    GlStateManager.rotate(bodyPart.rotateAngleZ * (4.0F * 14.323944F),
                            0.0F, 0.0F, 1.0F);
                }

                if (bodyPart.rotateAngleY != 0.0F) {
                    GlStateManager.rotate(bodyPart.rotateAngleY * (0.5671642F * 101.0215F),
                            0.0F, 1.0F, 0.0F);
                }

                if (bodyPart.rotateAngleX != 0.0F) {
                    GlStateManager.rotate(bodyPart.rotateAngleX * (9.0F * 6.3661976F),
                            1.0F, 0.0F, 0.0F);
                }
            }

            // delta2 = 0.2, the target shift used while airborne.
            double delta2 = 0.02962962962962963 * 6.75;
            // Resting targets, reset every frame: x -0.18, y -0.27, z -0.09.
            poseState.setTargetX(0.6896551724137931 * -0.26099999999999995);
            poseState.setTargetY(0.4878048780487805 * -0.5535000000000001);
            poseState.setTargetZ(0.6666666666666666 * -0.135);
            // -999.0 equals PoseState's initial restLength, so the first frame only records the
            // yaw and adds nothing to speed; afterwards a yaw change of 30 adds 0.3.
            if (poseState.getRestLength() != 1.0972222222222223 * -910.4810126582278) {
                poseState.setSpeed(poseState.getSpeed()
                        + Math.abs(poseState.getRestLength() - entity.renderYawOffset)
                        / (200.0 * 0.5));
            }

            poseState.setRestLength(entity.renderYawOffset);
            // The divisor is 10, so this is speed *= 0.9 and speed decays while the yaw holds
            // still.
            poseState.setSpeed(poseState.getSpeed()
                    - poseState.getSpeed() / (23.902439024390244 * 0.41836734693877553));
            double deltaX = entity.posX - entity.prevPosX;
            double deltaY = entity.posY - entity.prevPosY;
            double deltaZ = entity.posZ - entity.prevPosZ;
            // Distance moved since the previous position, capped at 0.2.
            double deltaRestLength = Math.min(0.07027027027027027 * 2.8461538461538463,
                    Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ));
            // Heading grows by 60 times distance times delta, e.g. 0.2 × 60 × 0.016 = 0.192, so
            // faster movement makes sin(heading) below swing faster.
            poseState.setHeading(poseState.getHeading()
                    + deltaRestLength * (52.00000000000001 * 1.1538461538461537 * delta));
            // headAngle = 30·dist·sin(heading) - 7·dist; at the 0.2 cap with sin = 1 it is 6 - 1.4
            // = 4.6.
            double headAngle =
                    Math.sin(poseState.getHeading())
                            * deltaRestLength * (0.609375 * 49.23076923076923)
                            - deltaRestLength * (30.058823529411768 * 0.2328767123287671);
            // Hinge targets are 0.04, 0.13 and 0.13 times (headAngle + 1); standing still gives
            // 0.04 and 0.13, while headAngle 4.6 gives hinge1 0.224.
            poseState.setHinge1Target(2.9 * 0.013793103448275864
                    * (headAngle + 1.0));
            poseState.setHinge2Target(0.7222222222222222 * 0.18000000000000002
                    * (headAngle + 1.0));
            poseState.setHinge3Target(0.15363636363636365 * 0.8461538461538461
                    * (headAngle + 1.0));
            // Only while airborne and not flying: moving forward lowers the x and y targets by 0.2
            // and z by 0.6, otherwise raises them by the same; e.g. targetX goes from -0.18 to
            // -0.38.
            if (!entity.onGround && !entity.abilities.flying) {
                if (entity.moveForward > 0.0) {
                    poseState.setTargetX(poseState.getTargetX() - delta2);
                    poseState.setTargetY(poseState.getTargetY() - delta2);
                    poseState.setTargetZ(poseState.getTargetZ()
                            - delta2 * (3.065217391304348 * 0.9787234042553191));
                } else {
                    poseState.setTargetX(poseState.getTargetX() + delta2);
                    poseState.setTargetY(poseState.getTargetY() + delta2);
                    poseState.setTargetZ(poseState.getTargetZ()
                            + delta2 * (13.0 * 0.23076923076923078));
                }
            }

            // Spring stiffness, 10.0.
            float treeBoniness = 0.19402985F * 51.53846F;
            // Damping is 0.985^(100·delta): delta 0.01 gives 0.985, and longer frame gaps damp
            // more, so the decay follows elapsed time rather than frame count.
            float leafyness = (float) Math.pow(1.1914893617021276 * 0.8266964285714286,
                    15.333333333333334 * 6.521739130434782 * delta);
            // Every axis and hinge takes the same step: velocity gains (target - pos)·delta·10, is
            // damped, and then the position moves by the already updated velocity times delta.
            poseState.setVelX(poseState.getVelX()
                    + (poseState.getTargetX() - poseState.getPosX()) * delta
                    * treeBoniness);
            poseState.setVelX(poseState.getVelX() * leafyness);
            poseState.setPosX(poseState.getPosX()
                    + poseState.getVelX() * delta);
            poseState.setVelY(poseState.getVelY()
                    + (poseState.getTargetY() - poseState.getPosY()) * delta
                    * treeBoniness);
            poseState.setVelY(poseState.getVelY() * leafyness);
            poseState.setPosY(poseState.getPosY()
                    + poseState.getVelY() * delta);
            poseState.setVelZ(poseState.getVelZ()
                    + (poseState.getTargetZ() - poseState.getPosZ()) * delta
                    * treeBoniness);
            poseState.setVelZ(poseState.getVelZ() * leafyness);
            poseState.setPosZ(poseState.getPosZ()
                    + poseState.getVelZ() * delta);
            poseState.setHinge1Vel(poseState.getHinge1Vel()
                    + (poseState.getHinge1Target() - poseState.getHinge1Angle())
                    * delta * treeBoniness);
            poseState.setHinge1Vel(poseState.getHinge1Vel() * leafyness);
            poseState.setHinge1Angle(poseState.getHinge1Angle()
                    + poseState.getHinge1Vel() * delta);
            poseState.setHinge2Vel(poseState.getHinge2Vel()
                    + (poseState.getHinge2Target() - poseState.getHinge2Angle())
                    * delta * treeBoniness);
            poseState.setHinge2Vel(poseState.getHinge2Vel() * leafyness);
            poseState.setHinge2Angle(poseState.getHinge2Angle()
                    + poseState.getHinge2Vel() * delta);
            poseState.setHinge3Vel(poseState.getHinge3Vel()
                    + (poseState.getHinge3Target() - poseState.getHinge3Angle())
                    * delta * treeBoniness);
            poseState.setHinge3Vel(poseState.getHinge3Vel() * leafyness);
            poseState.setHinge3Angle(poseState.getHinge3Angle()
                    + poseState.getHinge3Vel() * delta);
            // Spring outputs become joint angles: pos X and Y turn the arm and forearm about x,
            // hinges 1 and 2 turn them about z.
            this.leftArm.rotateAngleX = (float) poseState.getPosX();
            this.leftForearm.rotateAngleX = (float) poseState.getPosY();
            this.leftArm.rotateAngleZ = (float) poseState.getHinge1Angle();
            this.leftForearm.rotateAngleZ = (float) poseState.getHinge2Angle();
            renderEngine.getTextureManager().bindTexture(entity.unusedStack);
            // Render scale is 0.0625 (1/16).
            torso.render(8.2F * 0.0076219514F);
            // Pops the matrix pushed above, so the body-part rotation does not carry into later
            // draws.
            GL11.glPopMatrix();
        }
    }
}
