/* Stand-in for the sign-in library's profile texture (skin or cape); that library is not served by any registry. */
package com.mojang.authlib;

import java.util.Map;
import org.apache.commons.io.FilenameUtils;

public class ProfileTexture {
    public enum Type {
        SKIN,
        CAPE
    }

    private final String url;
    private final Map<String, String> metadata;

    public ProfileTexture(String url, Map<String, String> metadata) {
        this.url = url;
        this.metadata = metadata;
    }

    public String getUrl() {
        return url;
    }

    /** The texture's hash is the last part of its address. */
    public String getHash() {
        return FilenameUtils.getBaseName(url);
    }

    public String getMetadata(String key) {
        return metadata == null ? null : metadata.get(key);
    }
}
