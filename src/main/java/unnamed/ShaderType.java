package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.opengl.GL20;

/**
 * The two kinds of shader of a post-processing program, with the file ending of their sources and
 * the shaders of that kind compiled so far (by name, so each file is compiled once).
 */
public enum ShaderType {
    VERTEX("'ShaderType.VERTEX'", ContainerKeys.strings[0x40f6 & ~0x4ec9], GL20.GL_VERTEX_SHADER),
    FRAGMENT("'ShaderType.FRAGMENT'", ContainerKeys.strings[0x3ab7 & 0x4577], GL20.GL_FRAGMENT_SHADER);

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
