/*
 * Chooses the page for a file document: an image view when the blob's MIME type starts with
 * "image/" or the filename extension is gif, jpeg, jpg or png, and the text editor page otherwise,
 * including when no blob is set or reading the file part throws.
 */
package org.renterio.ecm.rcp.editors.pages;

import org.renterio.common.utils.FileUtils;
import org.renterio.ecm.core.api.Blob;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.rcp.editors.DocumentPage;
import org.renterio.ecm.rcp.editors.DocumentPageFactory;
import org.renterio.ecm.rcp.editors.PageDescriptor;

public class FilePageFactory implements DocumentPageFactory {

    public DocumentPage getPage(PageDescriptor descriptor, DocumentModel doc) {

        try {

            // A missing part or property throws here and is caught below, which yields the text
            // page.
            Blob blob = (Blob) doc.getPart("file").get(
                    "content").getValue();
            String filename = (String) doc.getPart("file").get("filename")
                    .getValue();

            if (blob != null) {

                String mimeType = blob.getMimeType();

                // The MIME type is checked first; a blob typed "image/png" named scan.bin still
                // gets the image page.
                if (mimeType != null && mimeType.startsWith("image/")) {
                    return new ImageFileViewPage();
                }

                String extension = FileUtils.getFileExtension(filename);

                if (extension != null) {
                    // Exact, case-sensitive comparisons against lowercase extensions.
                    if (extension.equals("gif") ||
                            extension.equals("jpeg") ||
                            extension.equals("jpg") ||
                            extension.equals("png"))
                         return new ImageFileViewPage();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new TextFileEditorPage();

    }

}
