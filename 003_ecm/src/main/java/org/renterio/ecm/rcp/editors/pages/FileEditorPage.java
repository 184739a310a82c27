/*
 * Builds an editor page for a File document, choosing one of three views by filename: an image
 * label for ".jpg" names, a StyledText editor for a fixed list of text extensions, and otherwise a
 * hyperlink that opens a local copy in an external program. The text and link views each install a
 * BlobSaver that writes their content back; saveTo delegates to whichever one was installed and
 * does nothing without one. accept admits only documents with both a filename and content in the
 * "file" schema. The image view installs no saver, and the Image it creates is released in
 * dispose.
 */
package org.renterio.ecm.rcp.editors.pages;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.renterio.common.utils.FileUtils;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.AbstractBlob;
import org.renterio.ecm.core.api.impl.blob.ByteArrayBlob;
import org.renterio.ecm.core.api.impl.blob.FileBlob;
import org.renterio.ecm.rcp.PlatformActivator;
import org.renterio.ecm.rcp.editors.DocumentPage;

@SuppressWarnings("deprecation")
@Deprecated
public class FileEditorPage extends DocumentPage {

	/**
	 * Set by createSimpleEditor or createDelegateEditor; stays null for the image view and when
	 * the text cannot be read.
	 */
	private BlobSaver saver;

	/**
	 * Local copy used by the link view; null when none was written.
	 */
	File file;

	/**
	 * Image shown by the image view; owned by this page and freed in dispose.
	 */
	Image image;

	/**
	 * Matched against the lowercased filename, so "README.TXT" counts as ".txt".
	 */
	private static String[] EXTENSIONS =  {".txt", ".xml", ".conf", ".java", ".html", ".xhtml" };

	/**
	 * True when the lowercased name ends with any entry of EXTENSIONS, false for null; for example
	 * "notes.XML" matches ".xml", while "notes.md" matches none.
	 */
	private boolean isSupported(String filename) {
		if (filename == null)
			return false;
		for (int i=0;i<EXTENSIONS.length;i++) {
			if (filename.toLowerCase().endsWith(EXTENSIONS[i])) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Shows the blob as text and installs a saver that replaces the content with the widget's
	 * current text; the widget is created before reading, so it stays on the page even when
	 * reading fails.
	 */
	protected void createSimpleEditor(FormToolkit toolkit, Composite parent, AbstractBlob blob) {
		final StyledText text = new StyledText(parent,SWT.BORDER);

		String contents = null;
		try {
			// If reading fails, the editor starts empty and has no saver, so nothing is saved from it.
			contents = blob.getString();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		// A null string leaves the widget empty.
		if (contents != null) {
			text.setText(contents);
		}
		// Any edit in the text marks the page dirty.
		text.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				setDirty(true);
			}
		});

		saver = new BlobSaver() {

			@Override
			public void saveTo(DocumentModel doc) {
				String s = text.getText();

				// String.getBytes uses the platform default charset; only the content property is
				// replaced and the filename is left as it was.
				doc.setProperty("file","content", new ByteArrayBlob(s.getBytes()));

			}

		};
	}

    /**
     * Same rules as in DelegateFileEditorPage. Null is returned for a name resolving outside the
     * state directory, and for a failed write.
     */
    private File saveBlob(String filename, AbstractBlob blob) {
        File dir = PlatformActivator.getDefault().getStateLocation().toFile();
        System.out.println(dir);
        new File(dir, "files").mkdir();
        // Only the last name segment is kept, so "docs/a.pdf" becomes a.pdf inside dir.
        File file = new File(dir, new File(filename).getName());
        try {
            File parentDir = file.getCanonicalFile().getParentFile();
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
            fos = new FileOutputStream(file);

            FileUtils.copy(blob.getStream(), fos);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Dropping the reference hides the link and makes the saver skip the document.
            file = null;
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        finally
        {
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
	public void dispose() {
		// SWT images hold operating-system resources that are freed only by dispose, so the image
		// is released after the superclass cleanup and the reference cleared, which makes a second
		// dispose do nothing.
		super.dispose();
		if (image != null) {
			image.dispose();
			image = null;
		}
	}

	private void createImageEditor(FormToolkit toolkit, Composite parent,
			AbstractBlob blob) {
		parent.setLayout(new GridLayout());
		if (blob != null) {
			// The stream is closed once the Image has been built from it; an IOException is only
			// logged and leaves the page without an image.
			try (InputStream in = blob.getStream()) {
				image = new Image(
						parent.getShell().getDisplay(), in);
				image.getImageData();
				// The label has empty text, so only the image is shown.
				toolkit.createLabel(parent, "", SWT.H_SCROLL | SWT.V_SCROLL).setImage(image);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

    private void createDelegateEditor(FormToolkit toolkit, Composite parent,
            String filename, AbstractBlob blob) {

        // Without a name or blob no copy is written and file keeps whatever value it already had,
        // which decides below whether the link is visible.
        if (filename != null && blob != null) {
            file = saveBlob(filename,blob);
        }

        parent.setLayout(new GridLayout());

        Hyperlink link = toolkit.createHyperlink(parent, NLS.bind(Messages.FileEditorPage_openfile, filename), 0);

        if (file==null)
            link.setVisible(false);

        link.setToolTipText(Messages.FileEditorPage_openfileTooltip);

        link.addHyperlinkListener(new IHyperlinkListener() {

            public void linkActivated(HyperlinkEvent e) {
                setDirty(true);
                firePropertyChange(IEditorPart.PROP_DIRTY);

                try {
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

        // Fills and grabs the horizontal space; vertical alignment keeps the GridData default.
        GridData data = new GridData();

        data.horizontalAlignment = SWT.FILL;
        data.grabExcessHorizontalSpace = true;

        link.setLayoutData(data);

        saver = new BlobSaver() {

            @Override
            public void saveTo(DocumentModel doc) {
                // With no copy nothing is written; the stored name is the copy's last segment and
                // the MIME type is always the generic binary one.
                if (file!=null) {
                    FileBlob blob = new FileBlob(file, "application/octet-stream");
                    doc.setProperty("file","filename",file.getName());
                    doc.setProperty("file","content", blob);
                }
            }

        };
    }

	@Override
	protected void createPageContent(FormToolkit toolkit, Composite parent) {
		DocumentModel doc = getDocument();
		doc.getProperties("file");

		// Only documents of type "File" get any content; others leave the page empty.
		if ("File".equals(doc.getType())) {

			String filename = (String) doc
					.getProperty("file", "filename");
			AbstractBlob blob = (AbstractBlob) doc.getProperty(
					"file", "content");

			// Checked in this order and case-sensitively for ".jpg": "photo.JPG" fails here, fails
			// isSupported too, and gets the link view, while "notes.TXT" gets the text editor.
			if (filename.endsWith(".jpg"))
				createImageEditor(toolkit, parent, blob);
			else if (isSupported(filename))
			   createSimpleEditor(toolkit, parent, blob);
			else
	            createDelegateEditor(toolkit, parent, filename, blob);
		}

	}

	@Override
	public String getName() {
		return Messages.FileEditorPage_name;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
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
	    // No saver exists for the image view, so saving it changes nothing.
	    if (saver != null)
	        saver.saveTo(doc);
	}

    @Override
    public boolean accept(DocumentModel document) {
         // True only when the "file" schema is present and holds both a filename and content;
         // content that is not an AbstractBlob throws ClassCastException.
         Map<String,Object> fileProperties = document.getProperties("file");

         // properties not set
         if (fileProperties == null)
             return false;
         String filename = (String) fileProperties.get("filename");
         AbstractBlob content = (AbstractBlob) fileProperties.get("content");

         if (filename != null && content != null)
             return true;

         return false;
    }

    @Override
    protected void documentChanged(DocumentModel oldModel, DocumentModel newModel) {
        // Only logs; the widgets and saver are not rebuilt for the new model.
        System.out.println("documentChanged in FileEditorPage");

    }

	/**
	 * Base for the savers; run saves into the page's current document, so a saver can be passed
	 * wherever a Runnable is expected.
	 */
	abstract class BlobSaver implements Runnable {

		public void run() {
			// Inside this inner class the unqualified call resolves to BlobSaver.saveTo, the
			// concrete saver's implementation, not the page's saveTo.
			saveTo(getDocument());
		}

		public abstract void saveTo(DocumentModel model);


	}
}
