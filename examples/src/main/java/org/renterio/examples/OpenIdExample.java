package org.renterio.examples;

import java.io.FileInputStream;
import java.io.InputStream;

import com.google.api.client.json.gson.GsonFactory;

import org.renterio.ecm.platform.oauth2.openid.auth.OpenIdUserInfo;

/**
 * Parses an OpenID Connect userinfo JSON document and prints the user's e-mail address.
 * <p>
 * Usage: OpenIdExample USERINFO.json
 */
public class OpenIdExample {

    public static void main(String[] args) throws Exception {
        try (InputStream in = new FileInputStream(args[0])) {
            OpenIdUserInfo info = GsonFactory.getDefaultInstance().fromInputStream(in, OpenIdUserInfo.class);
            System.out.println("email: " + info.email);
        }
    }
}
