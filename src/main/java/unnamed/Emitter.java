/*
 * Builds Vector4 values through an ElementFactory for bones, and sets the visibility of the named
 * sequences in the factory's texture; setSeed and self return the same instance for chaining.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Emitter {
    public final String baseName;
    public final String typeName;
    public int seed = 1;
    public Random random = new Random();
    public List<String> sequenceNames = new ArrayList<>();

    /**
     * Uniform over [-range/2, range/2): range 4 with nextFloat 0.75 gives 3 - 2 = 1.
     */
    public float randomRange(float range) {
        return this.random.nextFloat() * range - range / 2.0F;
    }

    public Vector4 createPart(ElementFactory factory, Skeleton skeleton, String name, float px, float py, float pz, float pw) {
        Bone bone = skeleton.bones.get(name);
        return factory.createElement(bone, px, py, pz, pw);
    }

    public Emitter setSeed(int seed) {
        this.seed = seed;
        return this;
    }

    public Emitter(String baseName, String type) {
        this.baseName = baseName;
        this.typeName = type;
    }

    /**
     * Subtracts the element built at zero offset from the one built at the given offsets, so x, y
     * and z hold only the shift the offsets cause; w comes from the offset element.
     */
    public Vector4 createDelta(ElementFactory factory, Bone bone, float px, float py, float pz, float pw) {
        Vector4 original = factory.createElement(bone, 0.0F, 0.0F, 0.0F, pw);
        float cx = original.x;
        float cy = original.y;
        float cz = original.z;
        Vector4 delta = factory.createElement(bone, px, py, pz, pw);
        delta.set(delta.x - cx, delta.y - cy, delta.z - cz, delta.w);
        return delta;
    }

    public Emitter self() {
        return this;
    }

    public void enableSequences(ElementFactory factory) {
        // Each listed name must be present in the texture's sequences map.
        for (String sequenceName : this.sequenceNames) {
            Skeleton sequence = factory.getTexture().sequences.get(sequenceName);
            sequence.visible = false;
        }
    }

    public Vector4 createAt(ElementFactory factory, Bone bone, float pw) {
        return this.createDelta(factory, bone, 0.0F, 0.1F, 0.0F, pw);
    }

    /**
     * Scales by 20/30 and truncates: 45 gives 30, 44 gives 29.
     */
    protected int scaleInt(int value) {
        return (int) (value / 30.0F * 20.0F);
    }

    public String getBaseName() {
        return this.baseName;
    }

    public void disableSequences(ElementFactory factory) {
        for (String sequenceName : this.sequenceNames) {
            Skeleton sequence = factory.getTexture().sequences.get(sequenceName);
            sequence.visible = true;
        }
    }

    /**
     * Prefixes the base name with a client string table entry.
     */
    public String getFullName() {
        return ClientStringTable.strings[680] + this.baseName;
    }
}
