package org.renterio.ecm.utils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.metadata.jpeg.JpegDirectory;

/**
 * Reads the metadata of a local image file (JPEG, with its EXIF data).
 */
public final class LocalImageUtils {

    private LocalImageUtils() {
    }

    /**
     * width and height (Integer), equipment (String: camera make and model) and originalDate
     * (Date: when it was taken), for those the file holds.
     */
    public static Map<String, Object> getImageMetadata(File file) throws Exception {
        Metadata metadata = ImageMetadataReader.readMetadata(file);
        Map<String, Object> values = new HashMap<String, Object>();
        JpegDirectory jpeg = metadata.getFirstDirectoryOfType(JpegDirectory.class);
        if (jpeg != null) {
            values.put("width", jpeg.getImageWidth());
            values.put("height", jpeg.getImageHeight());
        }
        ExifIFD0Directory camera = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
        if (camera != null && camera.containsTag(ExifIFD0Directory.TAG_MODEL)) {
            String make = camera.getString(ExifIFD0Directory.TAG_MAKE);
            String model = camera.getString(ExifIFD0Directory.TAG_MODEL);
            values.put("equipment", make == null || model.startsWith(make) ? model : make + " " + model);
        }
        ExifSubIFDDirectory exif = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory.class);
        Date taken = exif == null ? null : exif.getDateOriginal();
        if (taken != null) {
            values.put("originalDate", taken);
        }
        return values;
    }
}
