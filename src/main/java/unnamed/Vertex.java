/*
 * A position with its bone weights, which normalizeWeights prunes and tops up to a total of 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Vertex {
    public float x, y, z;
    public List<BoneWeight> boneWeights = new ArrayList<>();

    public Vertex(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * For example 0.6, 0.3 and 0.02 lose the 0.02 and sum to 0.9, so the last becomes 0.4; a sum
     * of 1 or more is left as it is, and a list emptied by pruning stays empty.
     */
    public void normalizeWeights() {
        // drop tiny weights, then give the missing share up to 1 to the last one
        this.boneWeights.removeIf(boneWeight -> boneWeight.weight < 0.05);
        if (this.boneWeights.size() > 0) {
            float sum = 0.0f;
            for (BoneWeight weight : this.boneWeights) {
                sum += weight.weight;
            }
            if (sum < 1.0f) {
                this.boneWeights.get(this.boneWeights.size() - 1).weight += 1.0f - sum;
            }
        }
    }
}
