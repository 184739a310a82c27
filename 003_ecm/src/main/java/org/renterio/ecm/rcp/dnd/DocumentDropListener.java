/*
 * Accepts drops on a viewer element that is a document with the Folderish facet. Data can be a
 * file list from the operating system or a local document selection. validateDrop gates the target
 * and transfer type, and performDrop calls the static drop with the application's session. It then
 * refreshes the target folder and, for tree selections, the folders the documents came from. A
 * failure shows an error and refuses the drop.
 */
package org.renterio.ecm.rcp.dnd;

import java.io.File;
import java.net.URLConnection;

import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.FileBlob;
import org.renterio.ecm.rcp.Application;

/**
 * Drops on a folder document: files become File documents in it, documents are moved into it.
 */
public class DocumentDropListener extends ViewerDropAdapter {

    public DocumentDropListener(StructuredViewer viewer) {
        super(viewer);
    }

    @Override
    public boolean validateDrop(Object target, int operation, TransferData type) {
        // Both conditions must hold: the target must be a folder, and the data must be files or a
        // local selection.
        return isFolder(target) && (FileTransfer.getInstance().isSupportedType(type)
                || LocalSelectionTransfer.getTransfer().isSupportedType(type));
    }

    static boolean isFolder(Object target) {
        // A folder here is any document carrying the Folderish facet, whatever its type.
        return target instanceof DocumentModel && ((DocumentModel) target).hasFacet("Folderish");
    }

    @Override
    public boolean performDrop(Object data) {
        try {
            // The target is cast without a check, which relies on validateDrop having accepted
            // only folders.
            drop(Application.getInstance().getSession(), (DocumentModel) getCurrentTarget(), data);
        } catch (Exception e) {
            UI.showError("The drop failed", e);
            return false;
        }
        StructuredViewer viewer = (StructuredViewer) getViewer();
        // Shows the new or moved children under the target.
        viewer.refresh(getCurrentTarget());
        if (data instanceof ITreeSelection) {
            // the folders the documents moved out of
            for (TreePath path : ((ITreeSelection) data).getPaths()) {
                // Each path's parent segment is the folder the document left, so its listing is
                // refreshed too.
                viewer.refresh(path.getParentPath().getLastSegment());
            }
        }
        return true;
    }

    /**
     * Creates a File document in the folder for each file of the file names, or moves each
     * document of the selection into the folder; directories are left out.
     */
    public static void drop(CoreSession session, DocumentModel folder, Object data) throws Exception {
        // FileTransfer delivers an array of absolute file paths.
        if (data instanceof String[]) {
            for (String path : (String[]) data) {
                File file = new File(path);
                // Directories and missing paths fail isFile and are skipped without error.
                if (file.isFile()) {
                    // The document goes under the folder's path, named after the file, with type
                    // "File". For example, report.pdf becomes a File named report.pdf titled
                    // report.pdf.
                    DocumentModel doc = new DocumentModel(folder.getPath().toString(), file.getName(), "File");
                    doc.setProperty("dublincore", "title", file.getName());
                    doc.setProperty("file", "filename", file.getName());
                    // The MIME type is guessed from the file name alone, and can be null for an
                    // unknown extension.
                    doc.setProperty("file", "content", new FileBlob(file, URLConnection.guessContentTypeFromName(file.getName())));
                    session.createDocument(doc);
                }
            }
        } else if (data instanceof IStructuredSelection) {
            for (Object element : ((IStructuredSelection) data).toList()) {
                if (element instanceof DocumentModel) {
                    // A null name keeps the document's own name in the new folder.
                    session.move(((DocumentModel) element).getRef(), folder.getRef(), null);
                }
            }
        }
        // A single save after all creations or moves commits them together.
        session.save();
    }
}
