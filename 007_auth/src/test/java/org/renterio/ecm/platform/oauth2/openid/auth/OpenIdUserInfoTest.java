/*
 * Parses a user-info JSON object into OpenIdUserInfo with the Google client's Gson factory, then
 * checks that email lands in its field and that sub can still be read back through get.
 */
package org.renterio.ecm.platform.oauth2.openid.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.api.client.json.gson.GsonFactory;

import org.junit.jupiter.api.Test;

class OpenIdUserInfoTest {

    @Test
    void parsesTheEmailAndKeepsUnknownKeys() throws Exception {
        OpenIdUserInfo info = GsonFactory.getDefaultInstance().fromString(
                "{\"sub\":\"42\",\"email\":\"jane@example.com\"}", OpenIdUserInfo.class);
        assertEquals("jane@example.com", info.email);
        assertEquals("42", info.get("sub"));
    }
}
