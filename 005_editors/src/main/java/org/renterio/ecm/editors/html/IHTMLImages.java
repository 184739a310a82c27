package org.renterio.ecm.editors.html;

public interface IHTMLImages {

    /**
     * Base for image keys; IMG becomes "org.renterio.ecm.rcp.htmleditor.img".
     */
    String PREFIX = "org.renterio.ecm.rcp.htmleditor";

    String IMG = PREFIX + ".img";

}
