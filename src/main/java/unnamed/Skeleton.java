/*
 * Collects bones by name and in insertion order; bake, which runs only once, links each bone to
 * its parent, derives its local transform, sorts the list by sortOrder and sizes transforms to
 * match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Skeleton {

    public Map<String, Bone> bones = new HashMap<>();
    public String name;
    private boolean built;
    public boolean visible;
    public String defaultId = StringTable2.strings[16];
    public Matrix4[] transforms;
    public List<Bone> sortedBones = new ArrayList<>();

    public void bake() {
        if (!this.built) {
            Iterator<Bone> iterator = this.bones.values().iterator();

            while (iterator.hasNext()) {
                Bone b = iterator.next();
                // A child's local transform is the inverse of its parent's bind times its own
                // bind; a parentName absent from bones leaves parent null, and the next line
                // throws.
                if (!b.parentName.isEmpty()) {
                    b.parent = this.bones.get(b.parentName);
                    b.localTransform.set(b.parent.bindTransform);
                    b.localTransform.invert();
                    b.localTransform.multiply(b.bindTransform);
                } else {
                    b.localTransform.set(b.bindTransform);
                }
            }

            this.sortedBones.sort(Comparator.comparingInt((other) -> {
                return other.sortOrder;
            }));
            this.transforms = new Matrix4[this.sortedBones.size()];
            this.built = true;
        }
    }

    public Skeleton(String name) {
        this.visible = false;
        this.name = name;
    }

    public void addBone(Bone b) {
        // A duplicate name replaces the map entry but adds a second list entry; bones added after
        // bake are neither linked nor sorted.
        this.bones.put(b.name, b);
        this.sortedBones.add(b);
    }
}
