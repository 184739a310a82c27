/*
 * Stand-in for the ECF generic provider (org.eclipse.ecf.provider, not served): makes the containers
 * of type ecf.generic.client, registered in the stubs bundle's plugin.xml.
 */
package org.renterio.stubs.ecf;

import org.eclipse.ecf.core.ContainerTypeDescription;
import org.eclipse.ecf.core.IContainer;
import org.eclipse.ecf.core.provider.IContainerInstantiator;
import org.eclipse.ecf.core.sharedobject.ISharedObjectContainer;

public class GenericContainerInstantiator implements IContainerInstantiator {

    public IContainer createInstance(ContainerTypeDescription description, Object[] parameters) {
        return new GenericContainer();
    }

    public String[] getSupportedAdapterTypes(ContainerTypeDescription description) {
        return new String[] { ISharedObjectContainer.class.getName() };
    }

    public Class[][] getSupportedParameterTypes(ContainerTypeDescription description) {
        return new Class[][] { {} };
    }

    public String[] getSupportedIntents(ContainerTypeDescription description) {
        return null;
    }
}
