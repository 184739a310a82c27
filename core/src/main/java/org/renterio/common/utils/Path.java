package org.renterio.common.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An absolute path of names separated by slashes, e.g. "/draft-domain/section". Empty names are
 * dropped, so "/a//b/" equals "/a/b"; the root is "/".
 */
public class Path implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String[] segments;

    public Path(String path) {
        List<String> names = new ArrayList<String>();
        for (String name : path.split("/")) {
            if (name.length() > 0) {
                names.add(name);
            }
        }
        segments = names.toArray(new String[names.size()]);
    }

    private Path(String[] segments) {
        this.segments = segments;
    }

    public int segmentCount() {
        return segments.length;
    }

    /**
     * The last name, or null for the root.
     */
    public String lastSegment() {
        return segments.length == 0 ? null : segments[segments.length - 1];
    }

    public Path append(String name) {
        String[] result = Arrays.copyOf(segments, segments.length + 1);
        result[segments.length] = name;
        return new Path(result);
    }

    public Path removeLastSegments(int count) {
        return new Path(Arrays.copyOf(segments, Math.max(0, segments.length - count)));
    }

    /**
     * True when this path is other or lies below it.
     */
    public boolean isPrefixOf(Path other) {
        if (segments.length > other.segments.length) {
            return false;
        }
        for (int i = 0; i < segments.length; i++) {
            if (!segments[i].equals(other.segments[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Path && Arrays.equals(segments, ((Path) obj).segments);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(segments);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
