/*
 * Shows a document's file content as a hyperlink that opens a local copy with the desktop program
 * associated with it, and writes that copy back into the document on save. createPageContent reads
 * the blob and filename from the document's "file" part, has saveBlob write the blob into the
 * plugin state directory, and keeps the result in the file field. Clicking the link marks the page
 * dirty and launches the copy; doSave then runs saveTo, which stores the copy as a new blob with
 * its name. When no copy could be written, the field is null, the link is hidden and saveTo leaves
 * the document untouched.
 */
package org.renterio.ecm.rcp.editors.pages;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.renterio.common.utils.FileUtils;
import org.renterio.ecm.core.api.Blob;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.FileBlob;
import org.renterio.ecm.rcp.PlatformActivator;
import org.renterio.ecm.rcp.editors.DocumentPage;

public class DelegateFileEditorPage extends DocumentPage {

    /**
     * Local copy written by saveBlob, read by the link handler and by saveTo; null before
     * createPageContent runs and when the write was refused or failed.
     */
    File file;

    /**
     * Writes the blob under the last name segment of filename in the state directory. Returns null
     * when the canonical parent is not that directory or canonical paths cannot be computed, and
     * when the write fails.
     */
    private File saveBlob(String filename, Blob blob) {
        // State location of the activator's plugin; the copy is written directly in this
        // directory.
        File dir = PlatformActivator.getDefault().getStateLocation().toFile();
        System.out.println(dir);
        new File(dir, "files").mkdir();
        // Only the last name segment is kept, so "a/b/report.pdf" becomes report.pdf in dir; a
        // name such as ".." survives this step and is caught by the canonical check below, because
        // its canonical parent is the directory above dir.
        File file = new File(dir, new File(filename).getName());
        try {
            File parentDir = file.getCanonicalFile().getParentFile();
            // Canonical forms resolve symbolic links and dot segments on both sides before
            // comparing, so the copy must sit directly in dir.
            if (parentDir == null || !parentDir.equals(dir.getCanonicalFile())) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        System.out.println(file);
        FileOutputStream fos = null;
        try
        {
            // Creates the copy or truncates an existing file of the same name, so a copy left by
            // an earlier document with that name is overwritten.
            fos = new FileOutputStream(file);

            FileUtils.copy(blob.getStream(), fos);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Dropping the reference makes the caller hide the link and saveTo skip the document,
            // even if a partial copy remains on disk.
            file = null;
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        finally
        {
            // Closing in finally releases the handle whether or not the copy succeeded; a failing
            // close is only logged and the file is still returned.
            if (fos!=null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return file;
    }

    @Override
    protected void createPageContent(FormToolkit toolkit, Composite parent) {
        DocumentModel doc = getDocument();

        try {

            // A missing part or property throws here and is caught at the end of the method,
            // leaving the page empty.
            Blob blob = (Blob) doc.getPart("file").get(
                    "content").getValue();
            String filename = (String) doc.getPart("file").get("filename")
                    .getValue();

            // Without both a blob and a name no widgets are created at all.
            if (blob != null && filename != null) {
                file = saveBlob(filename, blob);
                parent.setLayout(new GridLayout());

                Hyperlink link = toolkit.createHyperlink(parent,
                        NLS.bind(Messages.FileEditorPage_openfile, filename), 0);

                // The link is still created with its listener, but hidden, so it cannot be clicked
                // while file is null.
                if (file == null)
                    link.setVisible(false);

                link.setToolTipText(Messages.FileEditorPage_openfileTooltip);

                link.addHyperlinkListener(new IHyperlinkListener() {

                    public void linkActivated(HyperlinkEvent e) {
                        // Firing PROP_DIRTY after setting the flag makes the editor offer a save
                        // once the copy has been opened, which stores it back through saveTo.
                        setDirty(true);
                        firePropertyChange(IEditorPart.PROP_DIRTY);

                        try {
                            // Opens the canonical path with the program the desktop associates
                            // with it; the boolean result of launch is ignored.
                            Program.launch(file.getCanonicalPath());
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                    }

                    public void linkEntered(HyperlinkEvent e) {
                    }

                    public void linkExited(HyperlinkEvent e) {
                    }
                });

                // Stretches the link across the page width without letting it grow vertically.
                GridDataFactory
                        .fillDefaults()
                        .grab(true, false)
                        .align(
                                SWT.FILL,
                                SWT.CENTER).applyTo(link);
            }

        } catch (Exception e) {
            // Any failure while reading the part or building the widgets is only logged.
            e.printStackTrace();
        }

    }

    @Override
    public String getName() {
        return Messages.FileEditorPage_name;
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        // Writes the copy back, then clears the dirty flag.
        saveTo(getDocument());
        setDirty(false);
    }

    public void doSaveAs() {
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    @Override
    public void setFocus() {
    }

    @Override
    public void saveTo(DocumentModel doc) {
        // With no copy, save does nothing, so the document keeps its current blob and name.
        if (file != null) {
            // The MIME type is the generic binary one whatever the file is, and the stored name is
            // the copy's last segment.
            FileBlob blob = new FileBlob(file, "application/octet-stream");
            doc.setProperty("file", "filename", file.getName());
            doc.setProperty("file", "content", blob);
        }
    }

}
