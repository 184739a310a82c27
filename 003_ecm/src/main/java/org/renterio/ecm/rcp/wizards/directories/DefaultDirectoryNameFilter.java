/*
 * Accepts any String as a directory name, logging it at debug level, and rejects every other
 * object, so on its own it never narrows a list of names.
 */
package org.renterio.ecm.rcp.wizards.directories;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.IFilter;

public class DefaultDirectoryNameFilter implements IFilter {

    private static final Log log = LogFactory.getLog(DefaultDirectoryNameFilter.class);

    @Override
    public boolean select(Object toTest) {
        // Only the type is checked, so an empty or blank string is accepted too.
        if (toTest instanceof String) {
            String directoryName = (String)toTest;
            log.debug("accepting directory name" + " :" + directoryName);
            return true;
        }
        return false;
    }

}
