/*
 * Checks that DefaultUserFormContributor copies a principal's fields into a Form and back,
 * including the groups, which the form holds as a String array and the principal as a List. It
 * also checks that validate requires a non-blank e-mail address.
 */
package org.renterio.ecm.rcp.usermanager.userformcontribution;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.RenterioPrincipal;
import org.renterio.forms.utils.Form;

class DefaultUserFormContributorTest {

    final DefaultUserFormContributor contributor = new DefaultUserFormContributor();

    /**
     * The e-mail is set directly as the "email" property of the "user" schema on the model, which
     * is where the contributor reads and writes it.
     */
    static RenterioPrincipal principal() {
        RenterioPrincipal user = new RenterioPrincipal(new DocumentModel("/users", "jdoe", "user"));
        user.setFirstName("John");
        user.setLastName("Doe");
        user.setCompany("ACME");
        user.getModel().setProperty("user", "email", "jdoe@example.com");
        user.setGroups(List.of("members"));
        return user;
    }

    @Test
    void theFormLoadsAndSavesThePrincipal() {
        RenterioPrincipal user = principal();
        Form form = new Form();
        contributor.loadFromObject(user, form);
        assertEquals("Doe", form.get(DefaultUserFormContributor.LASTNAME));
        assertEquals("jdoe@example.com", form.get(DefaultUserFormContributor.EMAIL));
        assertArrayEquals(new String[] { "members" }, (String[]) form.get(DefaultUserFormContributor.GROUPS));

        // The changed company, e-mail and groups must reach the principal, with the groups coming
        // back as a list in the array's order.
        form.set(DefaultUserFormContributor.COMPANY, "Renterio");
        form.set(DefaultUserFormContributor.EMAIL, "john@example.com");
        form.set(DefaultUserFormContributor.GROUPS, new String[] { "administrators", "members" });
        contributor.saveToObject(user, form);
        assertEquals("Renterio", user.getCompany());
        assertEquals("john@example.com", user.getModel().getProperty("user", "email"));
        assertEquals(List.of("administrators", "members"), user.getGroups());

        // without groups in the form the user keeps them; an empty array clears them
        form.set(DefaultUserFormContributor.GROUPS, null);
        contributor.saveToObject(user, form);
        assertEquals(List.of("administrators", "members"), user.getGroups());
        form.set(DefaultUserFormContributor.GROUPS, new String[0]);
        contributor.saveToObject(user, form);
        assertEquals(List.of(), user.getGroups());
    }

    @Test
    void anEmptyEmailIsInvalid() {
        Form form = new Form();
        // A form with no e-mail at all fails with the same message as a blank one.
        assertEquals("The e-mail address is required.", contributor.validate(form));
        form.set(DefaultUserFormContributor.EMAIL, "  ");
        // Whitespace alone is treated as missing.
        assertEquals("The e-mail address is required.", contributor.validate(form));
        form.set(DefaultUserFormContributor.EMAIL, "jdoe@example.com");
        // Null means the form is valid.
        assertNull(contributor.validate(form));
    }
}
