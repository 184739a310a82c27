/*
 * Wraps one ManageDirectoriesPage. The uploads are done on that page itself, so canFinish and
 * performFinish both just return true.
 */
package org.renterio.ecm.rcp.wizards.directories;

import org.renterio.eclipse.ui.UIActivator;
import org.renterio.eclipse.ui.wizards.Wizard;

public class ManageDirectoriesWizard extends Wizard {

    ManageDirectoriesPage page;

    public ManageDirectoriesWizard() {
        setWindowTitle(Messages.ManageDirectoriesWizard_windowTitle);

        // The default page image is looked up in UIActivator under this key.
        setDefaultPageImageDescriptor(UIActivator.getImageDescriptor("org.renterio.ecm.wizards.manageDirectories"));
    }

    @Override
    public void addPages() {
        page = new ManageDirectoriesPage(this, Messages.ManageDirectoriesWizard_pageTitle);
        page.setTitle(Messages.ManageDirectoriesWizard_windowTitle);
        super.addPage(page);
    }

    @Override
    public boolean performFinish() {
        return true;
    }

    @Override
    public boolean canFinish() {
        return true;
    }

}
