/*
 * createPartControl builds one Form of values per contributor, in the extension point's order, and
 * keeps them in forms so doSave can walk them again. The view section shows labels read from those
 * Forms. The edit section's controls write into the same Forms through changed, which marks the
 * editor dirty. Saving checks every Form first, only then lets each contributor write its Form
 * into the principal, and stores the principal through UserManagerHelper. The labels and the dirty
 * flag are reset only when that store succeeds.
 */
package org.renterio.ecm.usermanager.editor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.EditorPart;
import org.renterio.eclipse.ui.utils.UI;
import org.renterio.ecm.core.api.ClientException;
import org.renterio.ecm.core.api.RenterioPrincipal;
import org.renterio.ecm.rcp.forms.api.Field;
import org.renterio.ecm.rcp.forms.swt.TextFieldExt;
import org.renterio.ecm.usermanager.extensionpoints.UserFormContributionExtensionPoint;
import org.renterio.ecm.usermanager.utils.FieldItem;
import org.renterio.ecm.usermanager.utils.IUserFormContributor;
import org.renterio.ecm.usermanager.utils.UserManagerHelper;
import org.renterio.forms.utils.Form;
import org.renterio.forms.utils.LabelField;
import org.renterio.forms.utils.ListField;
import org.renterio.forms.utils.TextField;

/**
 * Edits a user with the forms of the contributed user form contributors: each contributor's view
 * fields shown read-only, then its edit fields. Saving stores the user on the server once every
 * contributor finds its form valid.
 */
public class UserEditor extends EditorPart {

    public static final String ID = "org.renterio.ecm.usermanager.UserEditor";

    /**
     * LinkedHashMap keeps the contributors in order, so validation stops at the first invalid Form
     * in that order.
     */
    private final Map<IUserFormContributor, Form> forms = new LinkedHashMap<IUserFormContributor, Form>();

    /** Show the saved values in the view fields again. */
    private final List<Runnable> views = new ArrayList<Runnable>();

    private FormToolkit toolkit;

    /**
     * Its header also shows the validation message.
     */
    private ScrolledForm form;

    /**
     * Set by changed and cleared by a successful save; isDirty reports it.
     */
    private boolean dirty;

    @Override
    public void init(IEditorSite site, IEditorInput input) {
        setSite(site);
        setInput(input);
        setPartName(input.getName());
    }

    public RenterioPrincipal getPrincipal() {
        // The cast expects a UserEditorInput, as UserActionGroup opens; any other input type
        // throws ClassCastException.
        return ((UserEditorInput) getEditorInput()).getPrincipal();
    }

    @Override
    public void createPartControl(Composite parent) {
        toolkit = new FormToolkit(parent.getDisplay());
        form = toolkit.createScrolledForm(parent);
        form.setText(getPartName());
        form.getBody().setLayout(new GridLayout());
        // Both sections are made before any field, so all view rows come above all edit rows
        // whatever the contributor.
        Composite view = section("User");
        Composite edit = section("Edit");
        for (IUserFormContributor contributor : UserFormContributionExtensionPoint.getInstance().getContributions()) {
            Form values = new Form();
            // Each contributor fills its own Form from the same principal, and that Form is then
            // shared by its view labels and its edit controls.
            contributor.loadFromObject(getPrincipal(), values);
            forms.put(contributor, values);
            for (FieldItem item : contributor.viewFormAddFields()) {
                addView(view, item, values);
            }
            for (FieldItem item : contributor.editFormAddFields()) {
                addEdit(edit, item, values);
            }
        }
    }

    /**
     * Each row of the client's two columns holds a label, then its value or control.
     */
    private Composite section(String title) {
        Section section = toolkit.createSection(form.getBody(), Section.TITLE_BAR);
        section.setText(title);
        section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Composite client = toolkit.createComposite(section);
        client.setLayout(new GridLayout(2, false));
        section.setClient(client);
        return client;
    }

    private static String text(Object value) {
        // Null shows as empty text and a String[] as its items joined, so {"a","b"} becomes "a,
        // b"; anything else uses toString.
        return value == null ? "" : value instanceof String[] ? String.join(", ", (String[]) value) : value.toString();
    }

    private void addView(Composite parent, FieldItem item, Form values) {
        toolkit.createLabel(parent, item.getField().getLabel());
        Label label = toolkit.createLabel(parent, "");
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The lambda reads the Form each time it runs, so running it again after a save shows the
        // values stored then.
        Runnable show = () -> label.setText(text(values.get(item.getId())));
        show.run();
        views.add(show);
    }

    private void addEdit(Composite parent, FieldItem item, Form values) {
        Field field = item.getField();
        // The field starts at the Form's value so its control shows that value.
        field.setValue(values.get(item.getId()));
        toolkit.createLabel(parent, field.getLabel());
        if (field instanceof TextField) {
            TextFieldExt text = new TextFieldExt(field);
            text.createControl(parent, toolkit);
            // Each modification runs changed, which copies the field's current value into the
            // Form.
            text.addModifyListener(e -> changed(item, values));
        } else if (field instanceof ListField) {
            org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
            list.setItems(((ListField) field).getOptions());
            if (field.getValue() != null) {
                // The value must be a String[] of options to select; any other type throws
                // ClassCastException.
                list.setSelection((String[]) field.getValue());
            }
            list.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // The whole selection replaces the value, so picking a second item gives a
                    // two-item array.
                    field.setValue(list.getSelection());
                    changed(item, values);
                }
            });
        } else if (field instanceof LabelField) {
            // A LabelField stays read-only and never calls changed.
            toolkit.createLabel(parent, text(field.getValue()));
        }
    }

    private void changed(FieldItem item, Form values) {
        // Edits go into the Form, not the principal; the principal changes only in doSave.
        values.set(item.getId(), item.getField().getValue());
        setDirty(true);
    }

    private void setDirty(boolean dirty) {
        this.dirty = dirty;
        // PROP_DIRTY makes the workbench read isDirty again for the title marker and Save.
        firePropertyChange(PROP_DIRTY);
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        for (Map.Entry<IUserFormContributor, Form> entry : forms.entrySet()) {
            // A non-null message means the Form is invalid. The first such message is shown and
            // nothing is written.
            String message = entry.getKey().validate(entry.getValue());
            if (message != null) {
                form.setMessage(message, IMessageProvider.ERROR);
                return;
            }
        }
        // This runs only after every Form has passed, so no contributor writes into the principal
        // while another Form is invalid.
        for (Map.Entry<IUserFormContributor, Form> entry : forms.entrySet()) {
            entry.getKey().saveToObject(getPrincipal(), entry.getValue());
        }
        try {
            // If this throws, the principal keeps the written values, while the editor stays dirty
            // and the labels keep their old text.
            UserManagerHelper.savePrincipal(getPrincipal());
            form.setMessage(null, IMessageProvider.NONE);
            // Refreshes the view labels from the Forms now that the values are stored.
            views.forEach(Runnable::run);
            setDirty(false);
        } catch (ClientException e) {
            UI.showError("Cannot save the user", e);
        }
    }

    @Override
    public void doSaveAs() {
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

    @Override
    public void setFocus() {
        form.setFocus();
    }

    @Override
    public void dispose() {
        // toolkit is still null if the part control was never created.
        if (toolkit != null) {
            toolkit.dispose();
        }
        super.dispose();
    }
}
