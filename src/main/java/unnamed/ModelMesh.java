package unnamed;

import java.util.Collection;

import org.lwjgl.opengl.GL11;

/**
 * A static mesh read from a model file: every layer's triangles, drawn in their rest pose with the
 * texture already bound.
 */
public class ModelMesh {
    private final Collection<MeshBuffers> layers;

    public ModelMesh(ModelData data) {
        this.layers = ModelLoader2.buildMeshes(data).values();
    }

    public void draw() {
        GL11.glBegin(GL11.GL_TRIANGLES);

        for (MeshBuffers mesh : this.layers) {
            for (int corner : mesh.indices) {
                GL11.glTexCoord2f(mesh.uvs[corner * 2], mesh.uvs[corner * 2 + 1]);
                GL11.glNormal3f(mesh.normals[corner * 3], mesh.normals[corner * 3 + 1], mesh.normals[corner * 3 + 2]);
                GL11.glVertex3f(mesh.positions[corner * 4], mesh.positions[corner * 4 + 1], mesh.positions[corner * 4 + 2]);
            }
        }

        GL11.glEnd();
    }
}
