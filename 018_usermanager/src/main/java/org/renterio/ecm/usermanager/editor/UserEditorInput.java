/*
 * Wraps a principal for the workbench. Its name serves as the editor title, the tooltip and the
 * identity behind equals and hashCode, so two inputs for the same user name are equal whatever
 * principal objects they hold. Nothing is persisted or adapted.
 */
package org.renterio.ecm.usermanager.editor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.renterio.ecm.core.api.RenterioPrincipal;

/**
 * A user to edit.
 */
public class UserEditorInput implements IEditorInput {

    private final RenterioPrincipal principal;

    public UserEditorInput(RenterioPrincipal principal) {
        this.principal = principal;
    }

    public RenterioPrincipal getPrincipal() {
        return principal;
    }

    public boolean exists() {
        // false keeps this input out of the workbench's list of recently opened editors.
        return false;
    }

    public ImageDescriptor getImageDescriptor() {
        return null;
    }

    public String getName() {
        return principal.getName();
    }

    public IPersistableElement getPersistable() {
        return null;
    }

    public String getToolTipText() {
        return getName();
    }

    public <T> T getAdapter(Class<T> adapter) {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UserEditorInput && getName().equals(((UserEditorInput) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
