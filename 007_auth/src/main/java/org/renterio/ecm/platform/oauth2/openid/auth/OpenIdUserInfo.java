/*
 * Maps an OpenID user-info JSON response onto a field the Google JSON parser fills.
 */
package org.renterio.ecm.platform.oauth2.openid.auth;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Keys without a matching field stay in GenericJson's own map.
 */
public class OpenIdUserInfo extends GenericJson {

    /**
     * Authenticated user's e-mail address.
     */
    @Key
    public String email;

}
