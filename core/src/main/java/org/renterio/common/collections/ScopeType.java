package org.renterio.common.collections;

/**
 * The scope of context data: REQUEST data lasts until the next save of the document.
 */
public enum ScopeType {
    REQUEST
}
