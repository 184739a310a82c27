/*
 * Action that hands the inherited element-insertion logic a new table: a border-1 table holding a
 * tbody of three rows, each with three empty cells 50 wide.
 */
package org.renterio.ecm.editors.html.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipsian.composer.ui.actions.InsertElementAction;
import org.eclipsian.composer.ui.viewers.IHTMLEditor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Inserts a simple table.
 */
public class InsertTableAction extends InsertElementAction
{

    public InsertTableAction(IHTMLEditor editor, String actionID,
            ImageDescriptor imageDescriptor)
    {
        super(editor, null, actionID, imageDescriptor);
    }

    @Override
    protected Element createElement(Document document)
    {
        // The casts rely on the document creating HTML DOM element types; a document that returns
        // plain DOM elements makes them throw ClassCastException.
        org.w3c.dom.html.HTMLTableElement table = (org.w3c.dom.html.HTMLTableElement) document.createElement("table");
        table.setBorder("1");
        final Element tbody = document.createElement("tbody");
        table.appendChild(tbody);
        // Both loop bounds are fixed, so every inserted table has exactly 3 x 3 = 9 cells; change
        // the bounds to change its size.
        for (int rowIndex = 0; rowIndex<3; rowIndex++)
        {
            final org.w3c.dom.html.HTMLTableRowElement row = (org.w3c.dom.html.HTMLTableRowElement) document.createElement("tr");
            tbody.appendChild(row);
            for (int cellIndex = 0; cellIndex<3; cellIndex++)
            {
                final org.w3c.dom.html.HTMLTableCellElement cell = (org.w3c.dom.html.HTMLTableCellElement) document.createElement("td");
                cell.setWidth("50");
                row.appendChild(cell);
            }
        }
        return table;
    }

}
