/*
 * Builds a two-column form of Dublin Core metadata fields for the document and saves them back.
 * createPageContent first loads the subject vocabulary from the "subject" directory, then creates
 * each field, loads its value from the document and adds it to fields; subclasses may append more
 * through addCustomContent before one listener that marks the page dirty is attached to every
 * field in the list. saveTo walks the same list in order, so only fields in it are written.
 * cancelChanges clears the dirty flag and leaves the widget values as they are.
 */
package org.renterio.ecm.rcp.editors.pages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.directory.DirectoryException;
import org.renterio.ecm.directory.Session;
import org.renterio.ecm.directory.api.DirectoryService;
import org.renterio.ecm.rcp.document.ComboDocumentItem;
import org.renterio.ecm.rcp.document.DocumentField;
import org.renterio.ecm.rcp.document.ListDocumentField;
import org.renterio.ecm.rcp.document.TextDocumentField;
import org.renterio.ecm.rcp.editors.DocumentPage;
import org.renterio.runtime.api.Framework;

public class DocumentMetadataPage extends DocumentPage {

    /**
     * Every field on this page in creation order; addCustomContent receives this same list, so
     * fields added there are saved and watched for changes too.
     */
    List<DocumentField> fields = new ArrayList<DocumentField>();

    @Override
    public String getName() {
        return Messages.DocumentMetadataPage_metadata;
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        saveTo(getDocument());
        setDirty(false);
    }

    public void doSaveAs() {
    }

    @Override
    public void saveTo(DocumentModel doc) {

        // Each field writes its own value into doc through its save method.
        for (DocumentField field : fields) {
            field.save(doc);
        }

    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    @Override
    protected void createPageContent(FormToolkit toolkit, Composite parent) {
        DocumentModel doc = getDocument();
        // Two columns whose widths follow their content rather than being made equal.
        parent.setLayout(new GridLayout(2,false));
        parent.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));

        DirectoryService ds = null;
        Session session = null;

        List<String> vocabulary = new ArrayList<String>();

        try {
            // Service lookup, opening the directory and reading entries share one try, so a
            // failure leaves the vocabulary empty or partly filled and the page is still built.
            ds = (DirectoryService) Framework.getService(DirectoryService.class);
            session = ds.open("subject");
            List<DocumentModel> entries = session.getEntries();
            for ( DocumentModel entry:entries) {
                // Each directory entry contributes the id property of its vocabulary schema as one
                // choice.
                vocabulary.add((String) entry.getProperty("vocabulary", "id"));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The session is closed only if it was opened; close errors are logged and not
            // rethrown.
            if (session != null) {
                try {
                    session.close();
                } catch (DirectoryException e) {
                    e.printStackTrace();
                } catch (ClientException e) {
                    e.printStackTrace();
                }

            }
        }

        DocumentField tmp;
        // The subjects list offers the collected vocabulary as its choices; it is created even
        // when the vocabulary is empty.
        tmp = new ListDocumentField(Messages.DocumentMetadataPage_subjects, "dublincore", "subjects", (String[])vocabulary.toArray(new String[vocabulary.size()]));
        tmp.createField(parent, toolkit,SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
        tmp.load(doc);
        fields.add(tmp);

        tmp = new TextDocumentField(Messages.DocumentMetadataPage_rights, "dublincore", "rights");
        tmp.createField(parent, toolkit, SWT.BORDER);
        tmp.load(doc);
        fields.add(tmp);


        tmp = new TextDocumentField(Messages.DocumentMetadataPage_source, "dublincore", "source");
        tmp.createField(parent, toolkit, SWT.BORDER);
        tmp.load(doc);
        fields.add(tmp);


        // Coverage is a read-only drop-down limited to three fixed choices taken from Messages.
        tmp = new ComboDocumentItem(Messages.DocumentMetadataPage_coverage, "dublincore", "coverage", new String[] {
                Messages.DocumentMetadataPage_coverageFrance, Messages.DocumentMetadataPage_coverageRomania,
                Messages.DocumentMetadataPage_coverageUK});
        tmp.createField(parent, toolkit, SWT.DROP_DOWN | SWT.READ_ONLY);
        tmp.load(doc);
        fields.add(tmp);




        tmp = new TextDocumentField(Messages.DocumentMetadataPage_created, "dublincore", "created");
        // The created and modified dates are shown read-only but are still added to fields, so
        // they load and save with the rest.
        tmp.createField(parent, toolkit, SWT.BORDER | SWT.READ_ONLY);
        tmp.load(doc);
        fields.add(tmp);

        tmp = new TextDocumentField(Messages.DocumentMetadataPage_modified, "dublincore", "modified");
        tmp.createField(parent, toolkit, SWT.BORDER | SWT.READ_ONLY);
        tmp.load(doc);
        fields.add(tmp);


        tmp = new TextDocumentField(Messages.DocumentMetadataPage_format, "dublincore", "format");
        tmp.createField(parent, toolkit, SWT.BORDER );
        tmp.load(doc);
        fields.add(tmp);


        // Runs after the built-in fields and before listeners are attached, so anything a subclass
        // adds to fields also marks the page dirty.
        addCustomContent(toolkit, parent, doc, fields);

        // One shared listener: a change in any field sets the page dirty.
        Runnable modifyListener = new Runnable(){

            public void run() {
                setDirty(true);
            }

        };

        for (DocumentField field : fields) {

            field.addModifyListener(modifyListener);

        }

    }

    /**
     * Hook for subclasses, empty here; a custom field must be created in parent and added to
     * fields to be saved and watched.
     */
    public void addCustomContent(FormToolkit toolkit, Composite parent,
            DocumentModel doc, List<DocumentField> fields) {

    }

    @Override
    public void setFocus() {
    }

    @Override
    public void cancelChanges() {
        // Only the dirty flag is reset; the widgets keep their edited values and doc is not
        // reloaded.
        setDirty(false);
    }



}
