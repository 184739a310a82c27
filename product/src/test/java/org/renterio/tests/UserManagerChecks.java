/*
 * Checks the user manager inside a running workbench. Before each test the client connects to the
 * local server on the port WorkbenchTest passes as a system property, and the user editor is
 * opened on one principal; after each test the editor is closed without saving. The tests read the
 * three extension points' contributions, then drive the editor's widgets, found by their label
 * text through field() starting from shell(), save, and read the principal back from the server to
 * compare. PublishingTab is the tab class the extension-point check expects, and NoteContributor
 * builds a five-character note field like the one the last test overfills.
 */
package org.renterio.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.api.RenterioPrincipal;
import org.renterio.ecm.rcp.Application;
import org.renterio.ecm.rcp.forms.validator.MaxLenghtValidator;
import org.renterio.ecm.rcp.usermanager.userformcontribution.DefaultUserFormContributor;
import org.renterio.ecm.rcp.widgets.ICustomPermissionTabFactory;
import org.renterio.ecm.usermanager.editor.UserEditor;
import org.renterio.ecm.usermanager.editor.UserEditorInput;
import org.renterio.ecm.usermanager.extensionpoints.CustomPermissionTabExtensionPoint;
import org.renterio.ecm.usermanager.extensionpoints.UiPermissionsExtensionPoint;
import org.renterio.ecm.usermanager.extensionpoints.UserFormContributionExtensionPoint;
import org.renterio.ecm.usermanager.utils.CustomPermissionTab;
import org.renterio.ecm.usermanager.utils.FieldItem;
import org.renterio.ecm.usermanager.utils.IUserFormContributor;
import org.renterio.ecm.usermanager.utils.UserManagerHelper;
import org.renterio.forms.utils.Form;
import org.renterio.forms.utils.TextField;

class UserManagerChecks {

    /**
     * Empty factory; the extension-point check expects the single custom permission tab to carry
     * an instance of this class as its content.
     */
    public static class PublishingTab implements ICustomPermissionTabFactory {
    }

    /**
     * A form of one text of five characters at most.
     */
    public static class NoteContributor implements IUserFormContributor {

        public List<FieldItem> viewFormAddFields() {
            return new ArrayList<FieldItem>();
        }

        public List<FieldItem> editFormAddFields() {
            TextField note = new TextField("Note");
            // The five-character limit is what the count-down check exceeds: eight characters
            // typed give 5 - 8 = -3.
            note.getValidators().add(new MaxLenghtValidator(5));
            return List.of(new FieldItem("note", note));
        }

        /**
         * Loading and saving do nothing, so the note never reaches the principal.
         */
        public void loadFromObject(RenterioPrincipal user, Form form) {
        }

        public void saveToObject(RenterioPrincipal user, Form form) {
        }

        public String validate(Form form) {
            return null;
        }
    }

    IWorkbenchPage page;

    UserEditor editor;

    @BeforeEach
    void open() throws Exception {
        // Connects first, because the principal lookup on the next lines reads from the server.
        Application.getInstance().connect("127.0.0.1", Integer.getInteger("renterio.test.port"));
        page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        editor = (UserEditor) page.openEditor(new UserEditorInput(UserManagerHelper.getPrincipal("jdoe")), UserEditor.ID);
    }

    @AfterEach
    void close() {
        // false closes without a save prompt, dropping whatever the test left unsaved, such as the
        // blank e-mail of the save check.
        page.closeEditor(editor, false);
    }

    /**
     * The control after the label of a field.
     */
    static Control field(Composite parent, String label) {
        // Searches depth-first in child order. A Label matches when its text equals label exactly
        // and it has a next sibling that is not a Label, and that sibling is returned; otherwise
        // each Composite child is searched before the next sibling. For children [Label "E-mail",
        // StyledText] the StyledText is returned, while a matching label that is last or is
        // followed by another Label is passed over. Returns null when nothing matches.
        Control[] children = parent.getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Label && label.equals(((Label) children[i]).getText())
                    && i + 1 < children.length && !(children[i + 1] instanceof Label)) {
                return children[i + 1];
            }
            Control found = children[i] instanceof Composite ? field((Composite) children[i], label) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    Shell shell() {
        return page.getWorkbenchWindow().getShell();
    }

    @Test
    void theExtensionPointsReadTheContributions() {
        List<CustomPermissionTab> tabs = CustomPermissionTabExtensionPoint.getPermissionTabFromExt();
        assertEquals(1, tabs.size());
        assertEquals("Publishing", tabs.get(0).getName());
        assertInstanceOf(PublishingTab.class, tabs.get(0).getTabContent());

        List<String> permissions = new ArrayList<String>();
        // Each permission becomes "refId=name", kept in the order the extension point returns
        // them.
        UiPermissionsExtensionPoint.getUiPermissionsFromExt().forEach(p -> permissions.add(p.getRefId() + "=" + p.getName()));
        assertEquals(List.of("publish=Publish documents", "edit=edit"), permissions);

        List<IUserFormContributor> contributors = UserFormContributionExtensionPoint.getInstance().getContributions();
        // Two form contributors, one of them the default; the second call must return the very
        // same list, so the contributions are read once and kept.
        assertEquals(2, contributors.size());
        assertTrue(contributors.stream().anyMatch(DefaultUserFormContributor.class::isInstance));
        assertSame(contributors, UserFormContributionExtensionPoint.getInstance().getContributions());
    }

    @Test
    void theUserEditorSavesOnlyValidForms() throws Exception {
        ((StyledText) field(shell(), "Last name")).setText("Doe");
        StyledText email = (StyledText) field(shell(), "E-mail");
        email.setText("jdoe@example.com");
        // SWT's List, spelled out because java.util.List is imported.
        org.eclipse.swt.widgets.List groups = (org.eclipse.swt.widgets.List) field(shell(), "Groups");
        assertEquals(List.of("administrators", "members"), List.of(groups.getItems()));
        // setSelection(1) clears the selection and selects only "members". It fires no event, so
        // the Selection notification is sent by hand; otherwise the editor would not see the
        // change or turn dirty.
        groups.setSelection(1);
        groups.notifyListeners(SWT.Selection, null);
        assertTrue(editor.isDirty());
        editor.doSave(null);
        assertFalse(editor.isDirty());
        RenterioPrincipal saved = UserManagerHelper.getPrincipal("jdoe");
        assertEquals("Doe", saved.getLastName());
        assertEquals("jdoe@example.com", saved.getModel().getProperty("user", "email"));
        assertEquals(List.of("members"), saved.getGroups());

        // A single space must count as no address: the save is refused with the form's message,
        // the editor stays dirty, and the server keeps the earlier address.
        email.setText(" ");
        editor.doSave(null);
        assertEquals("The e-mail address is required.", HTMLEditorChecks.find(shell(), ScrolledForm.class).getMessage());
        assertTrue(editor.isDirty());
        assertEquals("jdoe@example.com", UserManagerHelper.getPrincipal("jdoe").getModel().getProperty("user", "email"));
    }

    @Test
    void typingPastTheMaxLengthCountsDownInATip() {
        StyledText note = (StyledText) field(shell(), "Note");
        note.setText("abcdefgh");
        boolean tip = false;
        // The tip is sought in every child shell of the workbench shell; tip turns true once any
        // of them holds a Label with the count-down text.
        for (Shell child : shell().getShells()) {
            Label label = HTMLEditorChecks.find(child, Label.class);
            tip |= label != null && "Character count down : -3".equals(label.getText());
        }
        assertTrue(tip);
    }
}
