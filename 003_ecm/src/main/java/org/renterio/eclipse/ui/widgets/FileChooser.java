/*
 * Provides a composite with a text field and a Browse button that fills the field with the path
 * picked in a native open-file dialog. The field can also be typed into, and getFile reads
 * whatever it holds, turning blank input into null. Extension filters set beforehand are applied
 * each time the dialog opens.
 */
package org.renterio.eclipse.ui.widgets;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;

/**
 * A file name field with a Browse button that opens a file dialog.
 */
public class FileChooser extends Composite {

    protected final Text text;

    protected String[] filterExtensions;

    public FileChooser(Composite parent, int style) {
        super(parent, style);
        // Two columns place the field and the button side by side. Zero margins let the chooser
        // line up with the widgets around it.
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        text = new Text(this, SWT.BORDER);
        // Only the text field grabs extra width, so the button keeps its natural size.
        text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        Button browse = new Button(this, SWT.PUSH);
        browse.setText("Browse...");
        browse.addListener(SWT.Selection, e -> {
            FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
            // Filters are read each time the button is pressed, so setFilterExtensions takes
            // effect even after the widget is built.
            if (filterExtensions != null) {
                dialog.setFilterExtensions(filterExtensions);
            }
            String path = dialog.open();
            // Cancelling the dialog returns null and leaves the field unchanged.
            if (path != null) {
                text.setText(path);
            }
        });
    }

    public void setFilterExtensions(String[] extensions) {
        filterExtensions = extensions;
    }

    /**
     * The chosen file; null when the field is empty.
     */
    public File getFile() {
        // Trimming makes an all-blank field count as empty, so "  " gives null rather than a File.
        String path = text.getText().trim();
        return path.length() == 0 ? null : new File(path);
    }
}
