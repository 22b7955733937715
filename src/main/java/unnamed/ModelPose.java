/*
 * Holds six per-display-context transforms and applies the one chosen for a DisplayContext to the
 * GL state. getPart maps each context to one field. apply fetches that transform and, unless it is
 * the PartTransform.DEFAULT instance itself, issues a translate, rotations about Y, X and then Z,
 * and a scale through GlStateManager. The static offsets are shared by every instance and added to
 * each component in apply, so setting them changes all poses at once.
 */
package unnamed;

public class ModelPose {
    /**
     * Added to the matching rotation angle in apply for every pose; stays zero unless assigned.
     */
    public static float rotationOffsetX;
    public static float rotationOffsetY;
    public static float rotationOffsetZ;

    public final PartTransform headPose;
    public final PartTransform bodyPose;
    public final PartTransform leftArmPose;
    public final PartTransform rightArmPose;
    public final PartTransform leftLegPose;

    public final PartTransform rightLegPose;

    public static float translateX = 0.0F;
    public static float translateY = 0.0F;
    public static float translateZ = 0.0F;

    /**
     * Added to the part's own scale rather than multiplied, so the Java default of 0 leaves scales
     * unchanged, while a value of 1 would turn a scale of 1 into 2.
     */
    public static float scaleX;
    public static float scaleY;
    public static float scaleZ;

    /**
     * Every context maps to PartTransform.DEFAULT, so apply does nothing and hasPart is false for
     * all contexts.
     */
    public static final ModelPose IDENTITY = new ModelPose();

    public ModelPose(PartTransform head, PartTransform body, PartTransform leftArm, PartTransform rightArm, PartTransform leftLeg, PartTransform rightLeg) {
        this.headPose = head;
        this.bodyPose = body;
        this.leftArmPose = leftArm;
        this.rightArmPose = rightArm;
        this.leftLegPose = leftLeg;
        this.rightLegPose = rightLeg;
    }

    public void apply(DisplayContext display) {
        PartTransform transform = this.getPart(display);

        // This is a reference check: a PartTransform equal to DEFAULT but held in a different
        // object is still applied, whereas hasPart uses equals.
        if (transform != PartTransform.DEFAULT) {
            GlStateManager.translate(transform.translation.x + translateX, transform.translation.y + translateY, transform.translation.z + translateZ);
            // Changing the Y, X, Z order changes the result whenever more than one angle is
            // non-zero.
            GlStateManager.rotate(transform.rotation.y + rotationOffsetY, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(transform.rotation.x + rotationOffsetX, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(transform.rotation.z + rotationOffsetZ, 0.0F, 0.0F, 1.0F);
            GlStateManager.scale(transform.scale.x + scaleX, transform.scale.y + scaleY, transform.scale.z + scaleZ);
        }
    }

    private ModelPose() {
        this(PartTransform.DEFAULT, PartTransform.DEFAULT, PartTransform.DEFAULT, PartTransform.DEFAULT, PartTransform.DEFAULT, PartTransform.DEFAULT);
    }
    public boolean hasPart(DisplayContext display) {
        return !this.getPart(display).equals(PartTransform.DEFAULT);
    }
    /**
     * Each listed context returns exactly one field, e.g. GUI gives rightArmPose; any other
     * constant gives DEFAULT.
     */
    public PartTransform getPart(DisplayContext display) {
        switch(display) {
            case THIRD_PERSON:
                return this.headPose;
            case FIRST_PERSON:
                return this.bodyPose;
            case HEAD:
                return this.leftArmPose;
            case GUI:
                return this.rightArmPose;
            case GROUND:
                return this.leftLegPose;
            case FIXED:
                return this.rightLegPose;
            default:
                return PartTransform.DEFAULT;
        }
    }

    /**
     * Copies references, so both poses share the same PartTransform objects.
     */
    public ModelPose(ModelPose another) {
        this.headPose = another.headPose;
        this.bodyPose = another.bodyPose;
        this.leftArmPose = another.leftArmPose;
        this.rightArmPose = another.rightArmPose;
        this.leftLegPose = another.leftLegPose;
        this.rightLegPose = another.rightLegPose;
    }
}
