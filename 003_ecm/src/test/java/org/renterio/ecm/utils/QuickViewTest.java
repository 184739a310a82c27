/*
 * Checks the rows that QuickViewManager's table shows for a document. Each rows call builds the
 * viewer in its own shell, reads columns 0 and 1 of every row into an insertion-ordered map, and
 * disposes the shell. FileCache.cacheDir is first pointed at a temporary directory. The broken
 * case expects a copy that fails part way to leave no Size row.
 */
package org.renterio.ecm.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.ByteArrayBlob;
import org.renterio.ecm.rcp.views.quickview.QuickViewManager;

class QuickViewTest {

    @TempDir
    File cache;

    /**
     * Columns 0 and 1 are read as the row name and its value; a later row with the same name would
     * replace the earlier one.
     */
    static Map<String, String> rows(DocumentModel doc) {
        Shell shell = new Shell(Display.getDefault());
        shell.setLayout(new FillLayout());
        QuickViewManager manager = new QuickViewManager();
        TableViewer viewer = (TableViewer) manager.createViewer(shell);
        manager.setInput(doc);
        Map<String, String> rows = new LinkedHashMap<String, String>();
        for (TableItem item : viewer.getTable().getItems()) {
            rows.put(item.getText(0), item.getText(1));
        }
        shell.dispose();
        return rows;
    }

    /**
     * The id is set to the name, so each document built here has a distinct id.
     */
    static DocumentModel file(String name, byte[] content, String mimeType) {
        DocumentModel doc = new DocumentModel("/", name, "File");
        doc.setId(name);
        doc.setProperty("file", "filename", name);
        doc.setProperty("file", "content", new ByteArrayBlob(content, mimeType));
        return doc;
    }

    @Test
    void theRowsOfAFileAndOfAPhotoWithItsCamera() throws Exception {
        // cacheDir is a static field, so this setting stays for the rest of the JVM.
        FileCache.cacheDir = cache;
        Map<String, String> text = rows(file("notes.txt", "twelve bytes".getBytes(), "text/plain"));
        // Map equality ignores order. "twelve bytes" is 12 ASCII bytes, hence a Size of 12.
        assertEquals(Map.of("Title", "notes.txt", "Type", "File", "Filename", "notes.txt", "Size", "12",
                "Mimetype", "text/plain"), text);

        // a one-character name is copied as well
        assertEquals("1", rows(file("a.txt", "x".getBytes(), "text/plain")).get("Size"));
        // a copy that fails part way is not kept
        DocumentModel broken = file("broken.txt", new byte[0], "text/plain");
        // The stream yields the 7 bytes of "partial" and then throws, so the copy breaks after
        // part of the file has been written.
        broken.setProperty("file", "content", new ByteArrayBlob("partial".getBytes(), "text/plain") {
            @Override
            public InputStream getStream() {
                return new SequenceInputStream(super.getStream(), new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw new IOException("disk full");
                    }
                });
            }
        });
        // No Size row is expected for the broken document, since its failed copy is not kept.
        assertEquals(null, rows(broken).get("Size"));

        // The photo is read from the test classpath resource camera.jpg.
        byte[] jpeg = Files.readAllBytes(new File(QuickViewTest.class.getResource("/camera.jpg").toURI()).toPath());
        Map<String, String> photo = rows(file("camera.jpg", jpeg, "image/jpeg"));
        // The expected Dimension reads width x height. Camera shows the make and model as one
        // string, and Taken only has to contain the year.
        assertEquals("64 x 48", photo.get("Dimension"));
        assertEquals("Renterio TestCam 1", photo.get("Camera"));
        assertEquals(true, photo.get("Taken").contains("2021"));
    }
}
