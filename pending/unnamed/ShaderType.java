package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.opengl.GL20;

/**
 * The two kinds of shader of a post-processing program, with the file ending of their sources and
 * the shaders of that kind compiled so far (by name, so each file is compiled once).
 */
public enum ShaderType {
    VERTEX("vertex", ".vsh", GL20.GL_VERTEX_SHADER),
    FRAGMENT("fragment", ".fsh", GL20.GL_FRAGMENT_SHADER);

    private final String typeName;
    private final String fileExtension;
    private final int glType;
    private final Map<String, ShaderObject> loadedShaders = Maps.newHashMap();

    ShaderType(String typeName, String fileExtension, int glType) {
        this.typeName = typeName;
        this.fileExtension = fileExtension;
        this.glType = glType;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getFileExtension() {
        return this.fileExtension;
    }

    public int getGlType() {
        return this.glType;
    }

    public Map<String, ShaderObject> getLoadedShaders() {
        return this.loadedShaders;
    }
}
