/*
 * Builds a chain of four box segments from the size table and sways them sideways each frame. The
 * constructor centres each box on its own X and Z and rests it so its bottom is at Y 24. It spaces
 * the pivots along Z by half the depths of neighbouring segments. render recomputes the angles
 * through setRotationAngles and then draws each segment.
 */
package unnamed;

public class SegmentedTailModel extends BaseModel {

    private static final int[][] segmentSizes = {
            {4, 3, 2},
            {6, 4, 5},
            {3, 3, 1},
            {1, 2, 1}
    };

    /**
     * segmentCount is read here before its declaration. This works because static fields are
     * initialized before instance fields.
     */
    private final ModelPart[] segments = new ModelPart[segmentCount];

    private static final int segmentCount = segmentSizes.length;
    private static final int[][] segmentOffsets = {
            {0, 0},
            {0, 5},
            {0, 14},
            {0, 18},
    };

    @Override
    public void setRotationAngles(float deltaTick, float prevTick, float animTime, float scale, float anim, float facing, Entity entity) {
        for (int i = 0; i < this.segments.length; i++) {
            // With four segments, segmentCount / 2 is 2. The yaw factor 1 + |i - 2| is 3, 2, 1, 2
            // and the X shift factor is 2, 1, 0, 1, so segment 2 does not shift at all.
            this.segments[i].rotateAngleY = MathHelper.cos(animTime * 0.9F + (float) i * 0.15F * (float) Math.PI) * (float) Math.PI * 0.01F * (float) (1.0F + Math.abs(i - segmentCount / 2));
            this.segments[i].rotationPointX = MathHelper.sin(animTime * 0.9F + (float) i * 0.15F * (float) Math.PI) * (float) Math.PI * 0.1F * Math.abs(i - segmentCount / 2);
        }
    }

    public SegmentedTailModel() {
        float zOffset = -3.5f;
        for (int i = 0; i < this.segments.length; i++) {
            this.segments[i] = new ModelPart(this, segmentOffsets[i][0], segmentOffsets[i][1]);
            this.segments[i].addBox(
                    segmentSizes[i][0] * -0.5F,
                    0F,
                    segmentSizes[i][2] * -0.5F,
                    segmentSizes[i][0],
                    segmentSizes[i][1],
                    segmentSizes[i][2]
            );

            this.segments[i].setRotationPoint(0F, 24 - segmentSizes[i][1], zOffset);

            if (i < this.segments.length - 1) {
                // Depths 2 and 5 give a step of 3.5, so segment 1 pivots at Z -3.5 + 3.5 = 0.
                zOffset += (segmentSizes[i][2] + segmentSizes[i + 1][2]) * 0.5F;
            }
        }
    }

    @Override
    public void render(Entity entity, float deltaTick, float prevTick, float animTime, float scale, float anim, float facing) {
        setRotationAngles(deltaTick, prevTick, animTime, scale, anim, facing, entity);
        for (int i = 0; i < this.segments.length; i++) {
            this.segments[i].render(facing);
        }
    }
}
