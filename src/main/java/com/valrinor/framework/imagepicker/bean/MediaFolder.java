package com.valrinor.framework.imagepicker.bean;

import java.util.ArrayList;

/**
 * A folder of media items; two folders are the same when their paths are.
 */
public class MediaFolder {
    public String name;
    public String path;
    public MediaItem cover;
    public ArrayList<MediaItem> images;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaFolder)) return false;
        String other = ((MediaFolder) o).path;
        return path == null ? other == null : path.equalsIgnoreCase(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
