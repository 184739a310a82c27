/*
 * Binds one property of a document schema to an SWT text widget: createControl builds the widget,
 * load copies the property into it, and save copies the text back. Every edit of the text is
 * reported through fireModified.
 */
package org.renterio.ecm.rcp.document;

import java.text.DateFormat;
import java.util.Calendar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * A text field; a date shows formatted. A read-only field saves nothing, so the property keeps its
 * value.
 */
public class TextDocumentField extends DocumentField {

    protected Text text;

    public TextDocumentField(String label, String schema, String field) {
        super(label, schema, field);
    }

    @Override
    protected Control createControl(Composite parent, FormToolkit toolkit, int style) {
        // createControl must run before load or save, since both of them use this widget.
        text = toolkit.createText(parent, "", style);
        text.addModifyListener(e -> fireModified());
        return text;
    }

    @Override
    public void load(DocumentModel doc) {
        Object value = doc.getProperty(schema, field);
        // A null property shows as empty text, a Calendar is formatted with the default locale's
        // date-time format, and any other value shows through toString.
        text.setText(value == null ? ""
                : value instanceof Calendar ? DateFormat.getDateTimeInstance().format(((Calendar) value).getTime())
                        : value.toString());
    }

    @Override
    public void save(DocumentModel doc) {
        // The style tested is the one passed to createControl. The text is stored as a String,
        // whatever type load read.
        if ((text.getStyle() & SWT.READ_ONLY) == 0) {
            doc.setProperty(schema, field, text.getText());
        }
    }
}
