package org.renterio.eclipse.ui.wizards;

/**
 * Base of the pages of the UI's wizards.
 */
public abstract class WizardPage extends org.eclipse.jface.wizard.WizardPage {

    protected WizardPage(String pageName) {
        super(pageName);
    }
}
