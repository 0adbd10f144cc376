/*
 * Empty interface with no members for implementers to provide.
 */
package com.mirotro.academy.ui.home.bookcase.view;

public interface BookcaseMarker {
}
