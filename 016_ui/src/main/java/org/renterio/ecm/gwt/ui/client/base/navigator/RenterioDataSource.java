package org.renterio.ecm.gwt.ui.client.base.navigator;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.OperationBinding;
import com.smartgwt.client.types.DSOperationType;
import com.smartgwt.client.types.DSProtocol;

/**
 * A data source of the server's JSON resources: a fetch is a GET with the criteria as parameters
 * and answers an array of records; an add POSTs the record's values as parameters and answers the
 * stored record.
 */
public class RenterioDataSource extends DataSource {

    public RenterioDataSource() {
        OperationBinding fetch = new OperationBinding();
        fetch.setOperationType(DSOperationType.FETCH);
        fetch.setDataProtocol(DSProtocol.GETPARAMS);
        OperationBinding add = new OperationBinding();
        add.setOperationType(DSOperationType.ADD);
        add.setDataProtocol(DSProtocol.POSTPARAMS);
        setOperationBindings(fetch, add);
    }
}
