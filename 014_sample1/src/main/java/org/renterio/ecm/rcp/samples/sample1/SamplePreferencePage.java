/*
 * Preference page that keeps a list of server addresses in host:port form, loads it from the
 * plug-in's preference store and writes it back on Apply or OK. Add opens a validating input
 * dialog and Remove drops the selected entries. Test runs Sample against the selected address,
 * with standard output and error sent to the page's console text widget. The widgets created in
 * createContents are shared by every handler, and updateButtons enables Remove and Test only while
 * an entry is selected.
 */
package org.renterio.ecm.rcp.samples.sample1;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Renterio Connected Server Preference Page
 * <p>
 */
public class SamplePreferencePage extends PreferencePage
        implements
            IWorkbenchPreferencePage {

    /*
     * UI components
     */

    Button btnAdd;

    Button btnRemove;

    Button btnTest;

    List list;

    Text text;

    /*
     * (non-Javadoc)
     *
     * @see
     * org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
     */
    public void init(IWorkbench workbench) {
        // Bound here so that getPreferenceStore in createContents and performApply reads and
        // writes the activator's store.
        setPreferenceStore(SampleActivator.getDefault().getPreferenceStore());
    }

    @Override
    protected Control createContents(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        container.setLayout(new GridLayout(2, false));

        list = new List(container, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(list);
        list.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent event) {
                widgetSelected(event);
            }

            public void widgetSelected(SelectionEvent event) {
                updateButtons();
            }
        });

        IPreferenceStore preferenceStore = getPreferenceStore();
        // A missing count key reads as 0, so a fresh store shows an empty list.
        int count = preferenceStore.getInt("renterio.servers.count");
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Keys run from "renterio.servers#0" to "renterio.servers#(count-1)". They must match
                // the keys that performApply writes.
                String server = preferenceStore.getString("renterio.servers#" + i);
                list.add(server);
            }
        }

        Composite buttonBar = new Composite(container, SWT.NONE);
        FillLayout layout = new FillLayout(SWT.VERTICAL);
        layout.marginHeight = 0;
        layout.marginWidth = 5;
        layout.spacing = 5;
        buttonBar.setLayout(layout);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.TOP).applyTo(
                buttonBar);

        btnAdd = new Button(buttonBar, SWT.BORDER);
        btnAdd.setText("Add");
        btnAdd.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent event) {
                widgetSelected(event);
            }

            public void widgetSelected(SelectionEvent event) {
                addServer();
            }
        });

        btnRemove = new Button(buttonBar, SWT.BORDER);
        btnRemove.setText("Remove");
        btnRemove.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent event) {
                widgetSelected(event);
            }
            public void widgetSelected(SelectionEvent event) {
                removeServer();
            }
        });

        btnTest = new Button(buttonBar, SWT.BORDER);
        btnTest.setText("Test");
        btnTest.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent event) {
                widgetSelected(event);
            }
            public void widgetSelected(SelectionEvent event) {
                runTest();
            }
        });

        updateButtons();

        Label label = new Label(container, SWT.NONE);
        label.setText("Console output:");
        GridDataFactory.fillDefaults().align(SWT.LEFT, SWT.TOP).span(2, 1).applyTo(
                label);

        text = new Text(container, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        GridDataFactory.fillDefaults().grab(true, true).span(2, 1).applyTo(
                text);

        return container;
    }

    /**
     * Called after every list change and selection event; updateApplyButton then refreshes the
     * Apply button from the page's validity.
     */
    private void updateButtons() {
        boolean hasSelection = list.getSelectionCount() > 0;
        btnRemove.setEnabled(hasSelection);
        btnTest.setEnabled(hasSelection);
        updateApplyButton();
    }

    private void addServer() {
        InputDialog dialog = new InputDialog(Display.getCurrent().getActiveShell(), "Add Renterio ECM Server",
                "Enter the server address in host:port format", "localhost:62474", new IInputValidator() {
                    // Example: "localhost:62474" splits into two tokens and 62474 lies in
                    // 1..65535, so null (valid) is returned. "host:0" fails the range check, while
                    // "a:b:c" (three tokens) and "host:" (one token) both get the format message.
                    public String isValid(String newText) {
                        String[] tokens = newText.split(":");
                        if(tokens.length != 2) {
                            return "Invalid format. No ':' found";
                        } else {
                            int port = 0;
                            try {
                                port = Integer.parseInt(tokens[1]);
                            } catch (NumberFormatException e) {
                                return "Invalid port. Not a number";
                            }
                            if (port < 1 || port > 0xffff) {
                                return "Invalid port range";
                            }
                            return null;
                        }
                    }
                });
        // Only an accepted dialog adds an entry; duplicates are not checked, so the same address
        // can appear twice.
        if (dialog.open() == Window.OK){
            list.add(dialog.getValue());
        }
        updateButtons();
    }

    private void removeServer() {
        int[] indices = list.getSelectionIndices();
        // Removing the selected rows also clears the selection, so updateButtons then disables
        // Remove and Test.
        list.remove(indices);
        updateButtons();
    }

    private void runTest() {
        String[] sel = list.getSelection();
        if (sel.length == 0) {
            throw new RuntimeException("No server was selected");
        }
        // Only the first selected entry is used, split at ':' into host and port.
        final String[] addr = sel[0].split(":");
        PrintStream newOut = new PrintStream(new TextAreaOutputStream());

        // The previous streams are saved for the finally block; out and err both go to the text
        // widget, so stack traces show in the console.
        PrintStream out = System.out;
        System.setOut(newOut);

        PrintStream err = System.err;
        System.setErr(newOut);

        text.setText("");

        try {
            // showWhile runs the runnable on this UI thread under a busy cursor, so the connection
            // blocks the UI until it ends and the stream can write to the widget directly.
            BusyIndicator.showWhile(Display.getCurrent(),
                new Runnable() {
                    public void run() {
                        try {
                            // A port that is not a number, such as one loaded unchecked from the
                            // store, throws here and is printed like any connection failure.
                            new Sample(addr[0], Integer.parseInt(addr[1])).run();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            );
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Restored in finally so the JVM-wide streams are reset even if showWhile throws.
            System.setOut(out);
            System.setErr(err);
        }
    }

    @Override
    public boolean performOk() {
        performApply();
        return true;
    }

    @Override
    protected void performApply() {
        IPreferenceStore preferenceStore = getPreferenceStore();

        String[] items = list.getItems();
        // The count is written and then entries 0..n-1; stale entries beyond a smaller count stay
        // in the store but are never read, since createContents stops at the count.
        preferenceStore.setValue("renterio.servers.count", items.length);
        for (int i = 0; i < items.length; i++) {
            preferenceStore.setValue("renterio.servers#" + i, items[i]);
        }

        updateApplyButton();
    }

    @Override
    protected void performDefaults() {
        // Only clears the visible list; the store is unchanged until Apply or OK saves the empty
        // list with count 0.
        list.removeAll();
        updateButtons();
    }

    /**
     * Adapts the byte stream used by runTest to the console Text widget.
     */
    class TextAreaOutputStream extends OutputStream {

        @Override
        public void write(int c) throws IOException {
            // Each byte is cast to one char and appended by reading the whole text and setting it
            // back, so output appears character by character.
            String text = SamplePreferencePage.this.text.getText();
            SamplePreferencePage.this.text.setText(text + (char)c);
        }

    }

}
