package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.google.common.collect.Maps;

/**
 * The cosmetic meshes by cosmetic index, read once from the add-on's model files; an index whose
 * file is missing has no mesh and draws nothing.
 */
public class MeshSet {
    /** The cosmetic indices drawn as meshes (the rank cosmetics 6 to 8). */
    private static final int FIRST_INDEX = 6;
    private static final int LAST_INDEX = 8;
    public final Map<Integer, ModelMesh> meshes = Maps.newHashMap();

    public MeshSet(GameClient game) {
        for (int index = FIRST_INDEX; index <= LAST_INDEX; ++index) {
            ResourceLocation location = new ResourceLocation("'MeshSet.modelPath'" + index + "'MeshSet.modelSuffix'");

            try (InputStream in = game.getResourceManager().getResource(location).getInputStream()) {
                this.meshes.put(index, new ModelMesh(ModelLoader2.load(in)));
            } catch (IOException e) {
                // No such model file: this index keeps no mesh.
            }
        }
    }
}
