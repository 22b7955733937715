/*
 * Holds one model choice in final fields: the model location, a rotation, a UV-lock flag and a
 * weight.
 */
package unnamed;

public class ModelVariant {
    private final ResourceLocation modelLocation;
    private final TintedFace rotation;
    private final boolean uvLock;
    private final int weight;

    public ModelVariant(ResourceLocation modelLocation, TintedFace rotation, boolean uvLock, int weight) {
        this.modelLocation = modelLocation;
        this.rotation = rotation;
        this.uvLock = uvLock;
        this.weight = weight;
    }

    public ResourceLocation getModelLocation() {
        return this.modelLocation;
    }

    public TintedFace getRotation() {
        return this.rotation;
    }

    public boolean isUvLock() {
        return this.uvLock;
    }

    public int getWeight() {
        return this.weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ModelVariant)) {
            return false;
        }

        ModelVariant other = (ModelVariant)o;
        // Weight takes no part in equality or the hash, so variants that differ only in weight are
        // equal; rotation is compared by reference.
        return this.modelLocation.equals(other.modelLocation) && this.rotation == other.rotation && this.uvLock == other.uvLock;
    }

    @Override
    public int hashCode() {
        int result = this.modelLocation.hashCode();
        // A null rotation hashes as 0; a null model location would throw here and in equals.
        result = 31 * result + (this.rotation != null ? this.rotation.hashCode() : 0);
        result = 31 * result + (this.uvLock ? 1 : 0);
        return result;
    }
}
