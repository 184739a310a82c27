/*
 * Document editor page that shows HTML file content in a WYSIWYG editor control. createPageContent
 * builds the control with a spell dictionary manager and activates its handlers. File content is
 * loaded on the first activation, which also attaches a listener that marks the page dirty on any
 * change and hooks in optional collaboration support by reflection. While the page is active it
 * activates the HTML editor context scope. Saving writes the editor text back into the file
 * content as a string blob, and Save As is not offered.
 */
package org.renterio.ecm.editors.pages;

import java.io.IOException;
import java.lang.reflect.Constructor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipsian.composer.ui.viewers.Document;
import org.eclipsian.composer.ui.viewers.IDocument;
import org.eclipsian.composer.ui.viewers.IDocumentListener;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.AbstractBlob;
import org.renterio.ecm.core.api.impl.blob.StringBlob;
import org.renterio.ecm.editors.html.HTMLEditorControl;
import org.renterio.ecm.editors.html.IHTMLEditorConstants;
import org.renterio.ecm.editors.html.spell.DefaultSpellDictionaryManager;
import org.renterio.ecm.rcp.editors.DocumentPage;
import org.osgi.framework.Bundle;

public class HTMLEditorPage extends DocumentPage
{

    /**
     * One-element array; activatePage uses only its first entry.
     */
    private static final String[] CONTEXT_SCOPES = new String[] { IHTMLEditorConstants.HTML_CONTEXT_SCOPE };

    private HTMLEditorControl htmlEditor;

    /**
     * Set only after a File document has been loaded, so the content is read into the editor once
     * per page.
     */
    private boolean loaded;

    private IContextActivation contextActivation;

    @Override
    protected void createPageContent(FormToolkit toolkit, Composite parent)
    {
        parent.setLayout(new GridLayout());
        htmlEditor = new HTMLEditorControl(parent, SWT.NONE);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(htmlEditor);
        htmlEditor.setToolbarItems(null);
        htmlEditor.setSpellDictionaryManager(new DefaultSpellDictionaryManager(
                htmlEditor.getViewer()));

        // Paired with deactivateHandlers in dispose, which uses the same site.
        htmlEditor.activateHandlers(getSite());
    }

    @Override
    public void dispose()
    {
        htmlEditor.deactivateHandlers(getSite());
        super.dispose();
    }

    public boolean accept(DocumentModel doc)
    {
        doc.getProperties("file");
        if ("File".equals(doc.getType()))
        {
            // The stored file name wins over the document name; for example, a document named
            // "notes" whose filename is "notes.html" is accepted.
            String filename = (String) doc.getProperty("file", "filename");
            if (filename == null)
            {
                filename = doc.getName();
            }
            // The suffix test is case-sensitive, so "PAGE.HTML" is rejected.
            if (filename.endsWith(".html") || filename.endsWith(".htm")
                    || filename.endsWith(".xhtml"))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void activatePage(boolean active)
    {
        super.activatePage(active);
        IContextService service = getSite().getService(
                IContextService.class);
        if (active)
        {
            // The activation handle is kept so this activation can be withdrawn when the page is
            // deactivated.
            contextActivation = service.activateContext(CONTEXT_SCOPES[0]);
        }
        else
        {
            if (contextActivation != null)
            {
                service.deactivateContext(contextActivation);
                contextActivation = null;
            }
        }
        // Loading waits for the first activation. A failed read is printed and leaves the page
        // unloaded, so the next activation tries again.
        if (active && !loaded)
        {
            try
            {
                loadDocument(getDocument());
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void loadDocument(DocumentModel doc) throws IOException
    {
        doc.getProperties("file");
        if ("File".equals(doc.getType()))
        {
            AbstractBlob content = (AbstractBlob) doc.getProperty("file",
                    "content");
            // A missing content blob yields an empty document rather than an error.
            IDocument d = content != null ? new Document(content.getString())
                    : new Document();
            htmlEditor.setDocument(d);
            // Any later change to this document marks the page dirty; the qualified super call
            // reaches the inherited setDirty from inside the anonymous class.
            d.addDocumentListener(new IDocumentListener() {

                public void documentChanged(IDocument document)
                {
                    HTMLEditorPage.super.setDirty(true);
                }
            });
            try
            {
                Bundle collab = Platform.getBundle("org.renterio.ecm.rcp.collab");
                String className = "org.renterio.ecm.rcp.collab.editor.SharedHTMLEditorSupport";

                Class supportClass = null;
                // Uses the collaboration bundle's class loader when that bundle is installed and
                // otherwise falls back to this class's own loader.
                if (collab != null)
                {
                    supportClass = collab.loadClass(className);
                }
                else
                {
                    supportClass = Class.forName(className);
                }
                if (supportClass != null)
                {
                    Constructor<?>[] constructors = supportClass.getConstructors();
                    // Only the first public constructor is used, and it must accept the viewer and
                    // the document id; the created object is not kept here.
                    constructors[0].newInstance(new Object[] {
                            htmlEditor.getViewer(), doc.getId() });
                }

            }
            catch (Exception e)
            {
                // collaboration support is optional
            }
            // Reached even when collaboration setup fails, because its exceptions are swallowed
            // above.
            loaded = true;
        }
    }

    public String getName()
    {
        return "WYSIWYG";
    }

    @Override
    public void doSave(IProgressMonitor monitor)
    {
        // Writes the content first and only then clears the dirty flag.
        saveTo(getDocument());
        super.setDirty(false);
    }

    public void saveTo(DocumentModel doc)
    {
        // The whole editor text becomes the new content blob with MIME type "text/xhtml",
        // replacing the previous blob.
        doc.setProperty("file", "content", new StringBlob(htmlEditor.getDocument().get(),
                "text/xhtml"));
    }

    public void doSaveAs()
    {
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }

    public void setFocus()
    {
        htmlEditor.getControl().setFocus();
    }

}
