/*
 * Full-screen, non-cancelable dialog that asks for a reading preference and reports it once, when
 * it is dismissed. A click on either option layout stores 0 or 1 in a static choice and dismisses;
 * the close text dismisses without changing it. onDismiss then hands the stored value to the
 * listener, so setListener must be called before the dialog closes. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroy.
 */
package com.mirotro.academy.ui.splash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvovo.app.R;
import com.mirotro.academy.widget.BaseDialogFragment;

public class SelectLanguageDialogYueLu extends BaseDialogFragment implements View.OnClickListener {
    private GenderSelectListener listener;
    /**
     * Static, so the choice outlives each instance and is shared by all of them; before any pick
     * it is 2, and closing reports whatever value was last stored.
     */
    private static int gender = 2;
    @Bind(R.id.dialog_sl_cn_hint)
    ConstraintLayout mConstraintLayoutBoy;
    @Bind(R.id.dialog_sl)
    ConstraintLayout mConstraintLayoutGril;
    @Bind(R.id.selectlg_close)
    TextView selectlg_close;

    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, "SelectLanguageDialogYueLu");
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_sl: {
                gender = 1;
                SelectLanguageDialogYueLu.this.dismiss();

                break;
            }
            case R.id.dialog_sl_cn_hint: {
                gender = 0;
                SelectLanguageDialogYueLu.this.dismiss();

                break;
            }
            // Leaves gender untouched, so closing on a first launch makes the listener receive 2.
            case R.id.selectlg_close: {
                this.dismiss();
            }
            break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_selectlanguage_yuelu, container, false);
        ButterKnife.bind(this, view);
        // With back presses and outside taps disabled, the three click targets are the only way to
        // close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Runs on every dismissal, including the close button, so a set listener fires however the
     * dialog was closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onGenderSelected(gender);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
            if(dialog.getWindow()!=null)
                dialog.getWindow().setLayout(-1, -1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectlg_close.setOnClickListener(this::onClick);
        mConstraintLayoutBoy.setOnClickListener(this::onClick);
        mConstraintLayoutGril.setOnClickListener(this::onClick);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment first so that a copy already attached is not added twice; any
            // exception, such as a commit after state was saved, is printed and the dialog is not
            // shown.
            manager.beginTransaction().remove(SelectLanguageDialogYueLu.this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    public interface GenderSelectListener {
        void onGenderSelected(int i);
    }

}
