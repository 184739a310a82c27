/*
 * A wizard page that lets the user pick a directory, view its entries and replace them with the
 * rows of a CSV file. createControl fills a read-only combo with the directory names that pass
 * DirectoryNameFiltersManager. It also builds an empty content group and a disabled upload group.
 * Choosing a directory enables the upload group and rebuilds the content group around a new
 * DirectoryViewerManager. Pressing upload checks the CSV header against that manager's columns,
 * deletes every entry of the directory, creates one entry per data row and refreshes the viewer,
 * so a directory has to be chosen before an upload.
 */
package org.renterio.ecm.rcp.wizards.directories;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.eclipse.ui.widgets.FileChooser;
import org.renterio.eclipse.ui.wizards.WizardPage;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.DocumentModelList;
import org.renterio.ecm.directory.DirectoryException;
import org.renterio.ecm.directory.Session;
import org.renterio.ecm.directory.api.DirectoryService;
import org.renterio.runtime.api.Framework;

public class ManageDirectoriesPage extends WizardPage {

    private static final Log log = LogFactory.getLog(ManageDirectoriesPage.class);

    ManageDirectoriesWizard wizard;

    /**
     * Looked up in createControl. It stays null when the lookup fails, and the combo is then left
     * empty.
     */
    DirectoryService directoryService;

    Combo combo;

    FormToolkit toolkit;

    Group directoryContent;

    Group fileContent;

    FileChooser fileChooser;

    /**
     * Replaced on each directory selection and read by the upload listener for columns and
     * refresh. It is null until a directory is chosen.
     */
    DirectoryViewerManager viewerManager;


    public ManageDirectoriesPage(ManageDirectoriesWizard manageDirectoriesWizard, String title) {
        super(title);
        this.wizard = manageDirectoriesWizard;
        setDescription(Messages.ManageDirectoriesPage_pageDescription);
    }

    public void createControl(Composite parent) {
        try {
            directoryService  = (DirectoryService) Framework.getService(DirectoryService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toolkit is kept in a field so that dispose can release it together with the page.
        toolkit = new FormToolkit(parent.getDisplay());
        toolkit.adapt(parent);

        // main composite
        Composite result = toolkit.createComposite(parent, SWT.NONE);
        result.setLayout(new GridLayout(1, false));

        // directory selection group
        Group selectDirectoryGroup = new Group(result, SWT.NONE);
        toolkit.adapt(selectDirectoryGroup);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(selectDirectoryGroup);
        selectDirectoryGroup.setText(Messages.ManageDirectoriesPage_selectDirectoryToUpload);
        selectDirectoryGroup.setLayout(new FillLayout());

        // combo listing the directories
        combo = new Combo(selectDirectoryGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.addSelectionListener(new DirectorySelectionListener());
        toolkit.adapt(combo);
        if (directoryService != null) {
            try {
                List<String> directoryNames = directoryService.getDirectoryNames();
                for (String directoryName : directoryNames) {
                    // If the manager's initialize has not run, its filter list is empty and every
                    // directory name is listed.
                    final DirectoryNameFiltersManager manager = DirectoryNameFiltersManager.getInstance();
                    if (manager.select(directoryName)) {
                        combo.add(directoryName);
                    }
                }

            } catch (ClientException e) {
                e.printStackTrace();
            }
        }

        // directory content
        directoryContent = new Group(result, SWT.NONE);
        directoryContent.setText(Messages.ManageDirectoriesPage_directoryContent);
        directoryContent.setLayout(new FillLayout());
        // Requests an initial size of 400 by 200 pixels and takes spare space in both directions,
        // since the table lives here.
        GridDataFactory.fillDefaults().grab(true, true).hint(400, 200).applyTo(directoryContent);
        toolkit.adapt(directoryContent);

        ///////////////// upload section //////////////////////

        fileContent = new Group(result, SWT.NONE);
        // Disabled until DirectorySelectionListener sees a non-blank directory name.
        fileContent.setEnabled(false);
        toolkit.adapt(fileContent);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(fileContent);
        fileContent.setText(Messages.ManageDirectoriesPage_selectFile);
        fileContent.setLayout(new GridLayout(2, false));

        fileChooser = new FileChooser(fileContent, SWT.NULL);
        fileChooser.setFilterExtensions(new String[] {"*.csv"});
        GridDataFactory.fillDefaults().grab(true, false).applyTo(fileChooser);
        toolkit.adapt(fileChooser);

        Button upload = toolkit.createButton(fileContent, Messages.ManageDirectoriesPage_upload, SWT.NONE);
        upload.addSelectionListener(new UploadSelectionListener());

        // final wiring
        setControl(result);
    }

    @Override
    public void dispose() {
        if (toolkit != null) {
            toolkit.dispose();
        }
        super.dispose();
    }

    class UploadSelectionListener implements SelectionListener {

        public void widgetDefaultSelected(SelectionEvent e) {
            // unused

        }

        public void widgetSelected(SelectionEvent e) {

            // One map is reused for every row and cleared before each row is copied in.
            Map<String, Object> entry = new HashMap<String, Object>();
            CSVReader reader = null;
            FileInputStream input = null;
            Session session = null;
            File file = fileChooser.getFile();
            if (file == null) {
                UI.showWarning(Messages.ManageDirectoriesPage_thereIsNoCsvFileSelected);
                return;
            }
            try {
                DirectoryService directoryService = (DirectoryService) Framework.getService(DirectoryService.class);
                // Opens the directory shown in the combo. Any lookup or open failure is printed
                // and the upload stops before the file is read and without refreshing the viewer.
                session = directoryService.open(combo.getText());
            } catch (ClientException e2) {
                e2.printStackTrace();
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
            try {
                input = new FileInputStream(file);
                reader = new CSVReader(new InputStreamReader(input));
                String[] header = reader.readNext();
                // Header names are trimmed, so a header " label " matches a column "label". Data
                // values are stored untrimmed.
                for (int i = 0; header != null && i < header.length; i++) {
                    header[i] = header[i].trim();
                }

                // The upload goes on only when the file has a header and every header name is a
                // column of the directory.
                boolean isCompatible = header != null && checkSchema(header);
                if (!isCompatible) {
                    UI.showWarning(Messages.ManageDirectoriesPage_SelectedFileDoesntMatch);
                } else {
                    // Directory is validated, so lets wipe out its content and create new entries
                    DocumentModelList entries = session.getEntries();
                    for (DocumentModel entryToDelete : entries) {
                        session.deleteEntry(entryToDelete.getId());
                    }
                    session.commit();
                    String[] values;
                    while ((values = reader.readNext()) != null) {
                        // Blank lines (a single empty value) are skipped. Rows whose length differs
                        // from the header are logged and skipped.
                        if (values.length > 1 || values[0].length() > 0) {
                            // For example, a header id,label with the row 1,foo,bar gives three
                            // values against two names, so the row is dropped.
                            if (values.length != header.length) {
                                log.error("invalid column count while reading csv file: " + file.getAbsolutePath());
                                continue;
                            }
                            // With the header id,label, the row 1,foo becomes the entry {id=1,
                            // label=foo}.
                            entry.clear();
                            for (int i = 0; i < values.length; i++) {
                                entry.put(header[i], values[i]);
                            }
                            session.createEntry(entry);
                        }
                    }
                    // The created entries are committed together once the whole file has been
                    // read.
                    session.commit();
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (DirectoryException e1) {
                e1.printStackTrace();
            } catch (ClientException e1) {
                e1.printStackTrace();
            } finally {
                // Cleanup runs whatever the outcome of the upload. Closing the input stream
                // releases the file under the CSV reader.
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (session != null) {
                        session.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (DirectoryException e1) {
                    e1.printStackTrace();
                } catch (ClientException e1) {
                    e1.printStackTrace();
                }
            }

            // The viewer is refreshed after a rejected or failed upload as well, but not when no
            // file was chosen or the session could not be opened.
            viewerManager.refresh();
        }

        /**
         * Returns true if and only if the schema corresponding to fields in parameters is *included* in the directory
         * schema.
         */
        private boolean checkSchema(String[] fields) {

            // Each header name is searched linearly in the column list, and the first name not
            // found rejects the file. With the columns id,label,obsolete, the header label,id
            // passes and the header id,extra fails on extra. Directory columns missing from the
            // header are allowed.
            String[] directorySchema = viewerManager.getColumns();
            for (int i = 0; i < fields.length; i++) {
                int column = 0;
                while (column < directorySchema.length) {
                    if (directorySchema[column].equals(fields[i])) {
                        break;
                    }
                    column++;
                }
                if (column == directorySchema.length) {
                    log.debug("'" + fields[i] + "' field not found directory schema");
                    return false;
                }
            }
            return true;
        }

    }

    class DirectorySelectionListener implements SelectionListener {

        public void widgetDefaultSelected(SelectionEvent e) {
            // unused
        }

        public void widgetSelected(SelectionEvent e) {
            // The combo is read-only, so this text is one of the listed names or empty.
            String directoryName = combo.getText();
            // The upload group follows the selection and is enabled only for a non-blank name.
            fileContent.setEnabled(directoryName != null && directoryName.trim().length() > 0);
            if (directoryName == null || directoryName.trim().length() <= 0) {
                return;
            }
            viewerManager = new DirectoryViewerManager(directoryName);
            // The previous directory's table is disposed before the new viewer is created in the
            // same group, so only one table is shown.
            Control[] children = directoryContent.getChildren();
            for (int i = 0; i < children.length; i++) {
                children[i].dispose();
            }
            viewerManager.createViewer(directoryContent);
            // Lays out the group again so the newly created table gets its size.
            directoryContent.layout();
            // The directory name is the viewer input, and DirectoryViewerManager maps String
            // elements to DirectoryAdapter for the entries.
            viewerManager.setInput(directoryName);
        }

    }
}
