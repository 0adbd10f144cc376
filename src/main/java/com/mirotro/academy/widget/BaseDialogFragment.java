package com.mirotro.academy.widget;

import android.support.v4.app.DialogFragment;

/**
 * Common parent of the app's full-screen dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment {
}
