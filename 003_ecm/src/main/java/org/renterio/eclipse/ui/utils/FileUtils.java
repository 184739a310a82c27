package org.renterio.eclipse.ui.utils;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The part of the file name after its last dot ("pdf" for "report.pdf"); "" when there is none.
     */
    public static String getExtension(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot == -1 ? "" : filename.substring(dot + 1);
    }

    /**
     * The file name without its last dot and what follows ("report" for "report.pdf").
     */
    public static String removeExtension(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot == -1 ? filename : filename.substring(0, dot);
    }
}
