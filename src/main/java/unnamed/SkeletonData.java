package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SkeletonData {
    public String tag = NameTable.strings[~0x272b & ~0x4d27 & (0xe31 & 0x2b8)];
    public Map<String, RenderState> bones;
    public float opacity;
    public float alpha;
    public boolean visible;
    public Map<String, Transform> transforms;
    public String name = NameTable.strings[~0xc26 & ~0xe44 & (0xa76 & 0x6a56)];
    public Map<String, Transform> overlays;
    public float scale;
    public String parent;

    /**
     * Deep copy: transforms, overlays and bones get copied values, so later edits on either side
     * stay apart. Keys absent from other are dropped. Passing this object itself leaves all three
     * maps empty, since they are cleared before being read.
     */
    public void copyFrom(SkeletonData other) {
        this.name = other.name;
        this.tag = other.tag;
        this.scale = other.scale;
        this.alpha = other.alpha;
        this.opacity = other.opacity;
        this.visible = other.visible;
        this.parent = other.parent;

        this.transforms.clear();
        this.overlays.clear();
        this.bones.clear();

        for (Map.Entry<String, Transform> entry : ((Map<String, Transform>) other.transforms).entrySet()) {
            this.transforms.put(entry.getKey(), entry.getValue().copy());
        }

        for (Map.Entry<String, Transform> entry : ((Map<String, Transform>) other.overlays).entrySet()) {
            this.overlays.put(entry.getKey(), entry.getValue().copy());
        }

        for (Map.Entry<String, RenderState> entry : ((Map<String, RenderState>) other.bones).entrySet()) {
            this.bones.put(entry.getKey(), entry.getValue().copy());
        }
    }

    public SkeletonData() {
        this.scale = 1.0F;
        this.alpha = 1.0F;
        this.opacity = 1.0F;
        this.visible = (0x433f & 0x2219) != 0;
        this.transforms = new HashMap<String, Transform>();
        this.overlays = new HashMap<String, Transform>();
        this.parent = NameTable.strings[0x1cf6 & ~0x710b & (~0x1d02 & ~0x2716)];
        this.bones = new HashMap<String, RenderState>();
    }
}
