/*
 * Stand-in for JBoss Seam's ScopeType (not served by any registry): only the scope the project's
 * Seam components name.
 */
package org.jboss.seam;

public enum ScopeType {
    CONVERSATION
}
