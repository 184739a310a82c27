package org.renterio.eclipse.ui.wizards;

/**
 * Base of the UI's wizards.
 */
public abstract class Wizard extends org.eclipse.jface.wizard.Wizard {

}
