/*
 * Empty view contract that the complaint activity implements so it can pair with its presenter.
 */
package com.mirotro.academy.ui.mine.complain;

public interface ComplainView {
}
