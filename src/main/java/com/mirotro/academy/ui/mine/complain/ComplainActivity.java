/*
 * Runs a report screen where the user picks one reason from a radio group and then taps a commit
 * control. Choosing any reason except "other" checks tvCommit, whose checked state serves as the
 * ready-to-commit flag. Choosing "other" opens a ComplainDialog for free text, and only an
 * accepted entry marks the comment as submitted and checks tvCommit. Tapping tvCommit while it is
 * checked clears the selection, shows a confirmation toast and resets the controls; the handler
 * passes no selection or text onward. The commentSubmitted flag is shared by the dialog callbacks
 * and the group listener to decide whether clearing the group also unchecks tvCommit.
 */
package com.mirotro.academy.ui.mine.complain;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import base.common.app.log.Logger;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.base.BaseActivity;
import com.mirotro.academy.widget.ComplainDialog;
import com.mirotro.academy.widget.MyRadioButton;
import com.youth.xframe.widget.XToast;

/**
 * 去投诉页面
 */
public class ComplainActivity extends BaseActivity<ComplainView, ComplainPresenter>
        implements ComplainView, RadioGroup.OnCheckedChangeListener {

    private String tag = ComplainActivity.class.getSimpleName();
    @Bind(R.id.rg_complain)
    RadioGroup rg_complain;
    @Bind(R.id.complain_cheat)
    MyRadioButton complain_cheat;
    @Bind(R.id.complain_pornography)
    MyRadioButton complain_pornography;
    @Bind(R.id.complain_wrongly_characters)
    MyRadioButton complain_wrongly_characters;
    @Bind(R.id.complain_induced_behavior)
    MyRadioButton complain_induced_behavior;
    @Bind(R.id.complain_illegality)
    MyRadioButton complain_illegality;
    @Bind(R.id.complain_harass)
    MyRadioButton complain_harass;
    @Bind(R.id.complain_unauthorized)
    MyRadioButton complain_unauthorized;
    @Bind(R.id.complain_other)
    MyRadioButton complain_other;

    /**
     * Used as a toggle rather than a plain label: it is checked when a reason is selected, and its
     * click handler does nothing while it is unchecked.
     */
    @Bind(R.id.tv_commit)
    CheckedTextView tvCommit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_complain;
    }

    @Override
    protected ComplainPresenter createPresenter() {
        return new ComplainPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComplainActivity.this.finish();
            }
        });

        mToolbarTitle.setText(getString(R.string.complain_title_text));

        // A single dialog is created here and reused every time "other" is selected.
        complainDialog = new ComplainDialog(this, 1);
        complainDialog.setListener(new ComplainDialog.ComplainListener() {
            @Override
            public void onSubmit(String commentText) {
                // The text is rejected unless its trimmed length is at least six. For example, "
                // abc  " trims to three characters, so the toast is shown and the dialog stays
                // open.
                if (commentText.trim().isEmpty() || commentText.trim().length() <= 5) {
                    XToast.normal(getString(R.string.message_comment_input), 0);
                } else {
                    complainDialog.dismiss();
                    Logger.log(tag, ">>>onComplainClick>>>  >" + commentText);
                    // tvCommit is checked and commentSubmitted is set before other is re-checked,
                    // so a later clearCheck or cancel does not disable commit.
                    tvCommit.setChecked(true);
                    commentSubmitted = true;
                    complain_other.setChecked(true);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling undoes the selection only when no text was accepted. Calling
                // clearCheck makes onCheckedChanged run with -1, and because commentSubmitted is
                // false that unchecks tvCommit.
                if (!commentSubmitted){
                    rg_complain.clearCheck();
                    complainDialog.dismiss();
                }

            }
        });

        // A method reference to this activity's own onCheckedChanged, so it behaves the same as
        // passing this.
        rg_complain.setOnCheckedChangeListener(this::onCheckedChanged);

        tvCommit.setOnClickListener((view)-> {
                if (tvCommit.isChecked()) {
                    // Clearing the group first fires onCheckedChanged with -1. tvCommit is then
                    // unchecked unconditionally below, whatever the flag says.
                    rg_complain.clearCheck();

                    Logger.log("TAG", ">>>>>tvCommit>>>>>>>>>");
                    XToast.info("" + getString(R.string.complain_commited), 0);
                    tvCommit.setChecked(false);
                    // Walks the reasons in layout order, and for the first one still checked,
                    // makes it clickable again and unchecks it. The "other" button has no branch
                    // here.
                    if (complain_cheat.isChecked()) {
                        complain_cheat.setClickable(true);
                        complain_cheat.setChecked(false);
                    } else if (complain_pornography.isChecked()) {
                        Logger.log(tag, "group 低俗色情");
                        complain_pornography.setClickable(true);
                        complain_pornography.setChecked(false);
                    } else if (complain_wrongly_characters.isChecked()) {
                        Logger.log(tag, "group 错别字特别多");
                        complain_wrongly_characters.setClickable(true);
                        complain_wrongly_characters.setChecked(false);
                    } else if (complain_induced_behavior.isChecked()) {
                        Logger.log(tag, "group 诱导行为");
                        complain_induced_behavior.setClickable(true);
                        complain_induced_behavior.setChecked(false);
                    } else if (complain_illegality.isChecked()) {
                        Logger.log(tag, "group 涉嫌违法范围");
                        complain_illegality.setClickable(true);
                        complain_illegality.setChecked(false);
                    } else if (complain_harass.isChecked()) {
                        Logger.log(tag, "group 骚扰");
                        complain_harass.setClickable(true);
                        complain_harass.setChecked(false);
                    } else if (complain_unauthorized.isChecked()) {
                        Logger.log(tag, "group 内容未经授权");
                        complain_unauthorized.setClickable(true);
                        complain_unauthorized.setChecked(false);
                    }
                } else {
                    // Taps while nothing is selected only log and change no state.
                    Logger.log("TAG", ">>>>>点击不响应状态  tvCommit>>>>>>>>>");
                }
        });

    }

    ComplainDialog complainDialog;

    /**
     * Set to true once dialog text is accepted, and set back to false each time "other" is chosen
     * again. It gates onCancel and the no-selection branch of onCheckedChanged.
     */
    boolean commentSubmitted = false;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when nothing is selected, for example after clearCheck. There is
        // no return here, but no branch below matches -1.
        if (group.getCheckedRadioButtonId() == -1) {
            Logger.log("TAG", ">>>>>点击RadioGroup不响应状态  tvCommit>>>>>>>>>");
            if (!commentSubmitted) {
                tvCommit.setChecked(false);
            }

        }
        // Each branch also tests the button's own checked state before enabling commit.
        if (R.id.complain_cheat == checkedId && complain_cheat.isChecked()) {
            Logger.log(tag, "group 欺骗" + checkedId);
            tvCommit.setChecked(true);
        } else if (R.id.complain_pornography == checkedId && complain_pornography.isChecked()) {
            Logger.log(tag, "group 低俗色情" + checkedId);
            tvCommit.setChecked(true);

        } else if (R.id.complain_wrongly_characters == checkedId && complain_wrongly_characters.isChecked()) {
            Logger.log(tag, "group 错别字特别多" + checkedId);
            tvCommit.setChecked(true);
        } else if (R.id.complain_induced_behavior == checkedId && complain_induced_behavior.isChecked()) {
            Logger.log(tag, "group 诱导行为" + checkedId);
            tvCommit.setChecked(true);
        } else if (R.id.complain_illegality == checkedId && complain_illegality.isChecked()) {
            Logger.log(tag, "group 涉嫌违法范围" + checkedId);
            tvCommit.setChecked(true);
        } else if (R.id.complain_harass == checkedId && complain_harass.isChecked()) {
            Logger.log(tag, "group 骚扰" + checkedId);
            tvCommit.setChecked(true);
        } else if (R.id.complain_unauthorized == checkedId && complain_unauthorized.isChecked()) {
            Logger.log(tag, "group 内容未经授权" + checkedId);
            tvCommit.setChecked(true);
        } else if (R.id.complain_other == checkedId && complain_other.isChecked()) {
            Logger.log(tag, "group 其他" + checkedId);
            commentSubmitted = false;
            complainDialog.show();
        }
    }

}
