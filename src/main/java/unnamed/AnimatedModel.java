package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

/**
 * A loaded animated model: its data (bones, sequences) and one mesh renderer for each of its
 * meshes, each mesh renderer keeping this model as its parent.
 */
public class AnimatedModel {
    public final ModelData data;
    public final List<ModelRenderer> entries = Lists.newArrayList();

    public AnimatedModel(ModelData data) {
        this.data = data;

        for (Map.Entry<String, MeshBuffers> mesh : ModelLoader2.buildMeshes(data).entrySet()) {
            this.entries.add(new ModelRenderer(this, mesh.getKey(), mesh.getValue()));
        }
    }
}
