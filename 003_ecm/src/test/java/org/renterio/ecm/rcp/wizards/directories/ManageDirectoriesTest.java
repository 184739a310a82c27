/*
 * Drives ManageDirectoriesPage against the shared test server. The page is built in a fresh shell
 * with the subject directory chosen. CSV files are then uploaded through the page's file chooser
 * and its upload button. The uploads run in sequence within one test. Each upload either replaces
 * all of the directory's entries or, for a bad header or an empty file, shows a warning dialog and
 * changes nothing.
 */
package org.renterio.ecm.rcp.wizards.directories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.directory.api.DirectoryService;
import org.renterio.ecm.rcp.TestServer;
import org.renterio.runtime.api.Framework;

class ManageDirectoriesTest {

    @TempDir
    File dir;

    Display display;

    Shell shell;

    ManageDirectoriesPage page;

    /**
     * Holds the title of each dialog closed by the timer in upload, in the order the dialogs
     * appeared.
     */
    List<String> warnings = new ArrayList<String>();

    @BeforeEach
    void open() throws Exception {
        TestServer.connect();
        display = Display.getDefault();
        shell = new Shell(display);
        page = new ManageDirectoriesPage(new ManageDirectoriesWizard(), "Directories");
        page.createControl(shell);
        // select does not send a Selection event, so the listener is notified by hand to load the
        // subject directory into the page.
        page.combo.select(page.combo.indexOf("subject"));
        page.combo.notifyListeners(SWT.Selection, null);
    }

    @AfterEach
    void close() {
        shell.dispose();
    }

    /**
     * Chooses the CSV file and clicks Upload; a warning dialog is read and closed.
     */
    void upload(String csv) throws Exception {
        // Every upload overwrites the same file in the temporary directory.
        File file = new File(dir, "upload.csv");
        Files.writeString(file.toPath(), csv);
        ((Text) page.fileChooser.getChildren()[0]).setText(file.getPath());
        // A warning dialog would block inside the upload listener, so a timer is queued before the
        // click. It runs 300 ms later inside the dialog's event loop, records the dialog's title
        // and closes it.
        display.timerExec(300, () -> {
            for (Shell dialog : display.getShells()) {
                // Because && binds tighter than ||, a shell matches if it is a top-level shell
                // other than the test shell, or if its parent is the test shell.
                if (dialog != shell && dialog.getParent() == null || dialog.getParent() == shell) {
                    warnings.add(dialog.getText());
                    dialog.close();
                }
            }
        });
        button(page.fileContent).notifyListeners(SWT.Selection, null);
    }

    /**
     * Returns the first Button among the direct children, or null if there is none.
     */
    static Button button(Composite parent) {
        for (Control child : parent.getChildren()) {
            if (child instanceof Button) {
                return (Button) child;
            }
        }
        return null;
    }

    static List<String> ids() throws Exception {
        List<String> ids = new ArrayList<String>();
        // Reads the directory's entries in the order it returns them, formatted as id=label.
        for (DocumentModel entry : Framework.getService(DirectoryService.class).open("subject").getEntries()) {
            ids.add(entry.getId() + "=" + entry.getProperty("vocabulary", "label"));
        }
        return ids;
    }

    @Test
    void aCsvFileReplacesTheEntriesRowsOfTheWrongLengthAside() throws Exception {
        // The table starts with one row for each of the directory's 4 entries.
        assertEquals(4, ((org.eclipse.swt.widgets.Table) page.directoryContent.getChildren()[0]).getItemCount());
        // The header's space before label is accepted. The three-field row is set aside, so two
        // entries replace the original four.
        upload("id, label\nmusic,Music\nbad row,with,three\nsport,Sport\n");
        assertEquals(List.of("music=Music", "sport=Sport"), ids());
        assertEquals(2, ((org.eclipse.swt.widgets.Table) page.directoryContent.getChildren()[0]).getItemCount());

        // A header without a label column raises one Warning dialog, and the entries stay as they
        // were.
        upload("id,colour\nred,Red\n");
        assertEquals(List.of("Warning"), warnings);
        assertEquals(List.of("music=Music", "sport=Sport"), ids());
        // An empty file also warns, and again leaves the entries unchanged.
        upload("");
        assertEquals(List.of("Warning", "Warning"), warnings);
        assertEquals(List.of("music=Music", "sport=Sport"), ids());

        // one column: its rows are kept, blank lines skipped
        upload("id\nyoga\n\nchess\n");
        // With only an id column, each label is null, which is concatenated as the text "null".
        assertEquals(List.of("yoga=null", "chess=null"), ids());
    }
}
