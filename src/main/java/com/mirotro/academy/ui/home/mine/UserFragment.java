/*
 * Drives the profile tab, a RecyclerView whose header shows either the logged-in user's avatar,
 * name, id and counters or a logged-out prompt, followed by a short menu list. Login state is read
 * from UserManager. MinePresenter fetches fresh user info, and showUserInfo saves it into
 * UserManager before redrawing the header. Sticky RxBus events for login changes and night mode
 * are subscribed in onResume and removed in onPause, and one CompositeDisposable holds them until
 * onDestroy disposes it. initRootView builds the header views and the adapter that initView and
 * the event handlers use.
 */
package com.mirotro.academy.ui.home.mine;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.utils.OkLogger;

import butterknife.Bind;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.pelvovo.app.R;
import com.network.core.db.table.UserTable;
import com.network.core.rxbus.RxBus;
import com.mirotro.academy.ImageLoader;
import com.mirotro.academy.f.dao.UserManager;
import com.mirotro.academy.model.entity.MineEntiy;
import com.mirotro.academy.model.event.MineEevent;
import com.mirotro.academy.model.event.NightEvent;
import com.mirotro.academy.model.pojo.NewUserInfoBean;
import com.mirotro.academy.ui.base.BasePresenterFragment;
import com.mirotro.academy.ui.home.mine.adapter.MineAdapter;
import com.mirotro.academy.ui.mine.resetmine.ResetMine;
import com.mirotro.academy.ui.mine.minereadlog.MineReadLogActivity;
import com.mirotro.academy.ui.mine.payLog.PayLogActivity;
import com.mirotro.academy.ui.mine.paycenter.PayCenterActivity;
import com.mirotro.academy.ui.setting.SettingActivity;
import com.mirotro.academy.util.Navigator;
import com.mirotro.academy.widget.WrapContentLinearLayoutManager;
import com.youth.xframe.widget.XToast;

import java.util.ArrayList;
import java.util.List;

public class UserFragment  extends BasePresenterFragment<MineView, MinePresenter> implements MineView, View.OnClickListener {
    @Bind(R.id.rv_minelist)
    RecyclerView mRvMinelist;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    MineAdapter adapter;
    TextView nameView;
    AppCompatTextView signView;
    AppCompatTextView focusView;
    AppCompatTextView fansView;
    AppCompatTextView coinsView;
    AppCompatTextView idView;
    ImageView avatarView;
    View fansLayout;
    View focusLayout;
    View coinsLayout;
    LinearLayout unloginLayout;
    LinearLayout loginLayout;
    /**
     * Menu icons in display order; buildMineItems turns only the first three into list items and
     * skips the last two.
     */
    private int[] iconIds = {R.mipmap.ic_mine_reader, R.mipmap.ic_mine_money, R.mipmap.ic_mine_feedback, R.mipmap.ic_mine_setting, R.mipmap.ic_mine_booker};
    private Disposable mineEventDisposable;
    private Disposable nightEventDisposable;
    private SharedPreferences preferences;


    /**
     * Builds the menu entries by pairing iconIds with the mine_titles string array by index.
     * Indices 3 and 4 add nothing, so the result has three items. Index 2 gets the two boolean
     * flags the other way round from indices 0 and 1. The string array needs at least three
     * entries.
     */
    private List<MineEntiy> buildMineItems() {
        String[] mineTitles = getResources().getStringArray(R.array.mine_titles);
        List<MineEntiy> listItems = new ArrayList<>();
        for (int i = 0; i < iconIds.length; i++) {
            switch (i) {
                case 0:
                    listItems.add(new MineEntiy(iconIds[i], mineTitles[i], true, false, null, 0));
                    break;
                case 1:
                    listItems.add(new MineEntiy(iconIds[i], mineTitles[i], true, false, null, 0));
                    break;
                case 2:
                    listItems.add(new MineEntiy(iconIds[i], mineTitles[i], false, true, null, 0));
                    break;
                case 3:
                    break;
                case 4:
                    break;
                default:
                    break;
            }
        }
        return listItems;
    }


    /**
     * Holds the two RxBus event subscriptions, so they can be removed one by one on pause and all
     * disposed on destroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private void scrollToTop() {
        // There is nothing to scroll when the adapter or its data is missing or empty.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0)
            return;
        OkLogger.d("我的置顶");
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvMinelist.getLayoutManager();
        // Position 0 with offset 0 brings the header back to the very top. The cast requires the
        // list's layout manager to be a LinearLayoutManager.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Copies the saved night flag into the first menu entry and redraws only that row. It needs
     * the adapter from initRootView, because getItem(0) is read without a check.
     */
    private void refreshNightMode(){
        // Read from the Config preferences opened in initView; the value is false when the key was
        // never written.
        boolean isNight = preferences.getBoolean("isnight",false);
        adapter.getItem(0).setNight(isNight);
        // The header takes the first adapter positions, so data item 0 sits after them. With the
        // one header added in initRootView, it is at position 1.
        int position = adapter.getHeaderLayoutCount() + 0;
        // The position is also passed as the change payload.
        adapter.notifyItemChanged(position,position);
    }

    @Override
    public void initView() {
        super.initView();

        preferences = getContext().getSharedPreferences("Config", Context.MODE_PRIVATE);

        presenter.release();
        boolean isLogin = UserManager.getInstance().hasUser();
        updateLoginState(isLogin);
        refreshNightMode();
        if (isLogin) {
            //获取用户信息
            presenter.loadUserInfo(UserManager.getInstance().getUser().user_id);


        }

    }

    /**
     * Subscribes to the sticky login and night events. Earlier subscriptions are removed first,
     * which also disposes them, so repeated calls from onResume do not leave two handlers for the
     * same event.
     */
    public void subscribeEvents() {
        if (mineEventDisposable != null)
            compositeDisposable.remove(mineEventDisposable);
        if (nightEventDisposable != null)
            compositeDisposable.remove(nightEventDisposable);

        OkLogger.d("绑定粘性事件");
        //订阅登录事件
        RxBus.getInstance().toObservableSticky(MineEevent.class).subscribe(new Observer<MineEevent>() {
            @Override
            public void onNext(MineEevent event) {
                OkLogger.d("更新我的UI接收到粘性事件");
                RxBus.getInstance().removeStickyEvent(MineEevent.class);
                boolean isLogin = UserManager.getInstance().hasUser();
                updateLoginState(isLogin);
                scrollToTop();
            }


            @Override
            public void onError(Throwable e) {
                OkLogger.d("接收到粘性事件onError");
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that unsubscribeEvents and the next subscribeEvents can remove exactly
                // this subscription.
                mineEventDisposable = d;
                compositeDisposable.add(mineEventDisposable);
            }

            @Override
            public void onComplete() {
            }

        });

        //订阅中夜间事件
        RxBus.getInstance().toObservableSticky(NightEvent.class).subscribe(new Observer<NightEvent>() {
            @Override
            public void onNext(NightEvent event) {
               // Rereads the flag from preferences; nothing carried by the event itself is used.
               refreshNightMode();
                OkLogger.d("更新我的中夜间模式刷新");
            }


            @Override
            public void onError(Throwable e) {
                OkLogger.d("接收到粘性事件onError");
            }

            @Override
            public void onSubscribe(Disposable d) {
                nightEventDisposable = d;
                compositeDisposable.add(nightEventDisposable);
            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * Removing a subscription from the composite also disposes it, so the login and night handlers
     * stop once onPause has run.
     */
    public void unsubscribeEvents() {
        if (compositeDisposable != null && mineEventDisposable != null) {
            compositeDisposable.remove(mineEventDisposable);
            OkLogger.d("解除粘性事件");
        }
        if (compositeDisposable != null && nightEventDisposable != null) {
            compositeDisposable.remove(nightEventDisposable);
            OkLogger.d("解除粘性事件");
        }
    }

    @Override
    public void onClick(View v) {
        //登录判断
        if (UserManager.getInstance().hasUser()) {
            switch (v.getId()) {
                case R.id.ll_login:
                case R.id.iv_photo:
                    //个人信息 资料
                    startActivity(new Intent(getActivity(), ResetMine.class));

                    break;
                case R.id.click_coins:
                    //消费记录
                    startActivity(new Intent(getActivity(), PayLogActivity.class));
                    break;

                case R.id.tv_sgin:
                    //签到
                    Navigator.openRecharge(getActivity());
                    break;
                default:
                    break;
            }


        }
        //跳登录
        else {
            Navigator.openPhoneLogin(getActivity());
        }


    }

    @Override
    public void onDestroy() {
        // The subscriptions are removed before the composite itself is disposed. Anything added to
        // a disposed composite afterwards is disposed at once.
        super.onDestroy();
        unsubscribeEvents();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onError(String message) {
        XToast.error(message, 0);
    }


    @Override
    public void onPause() {
        super.onPause();
        unsubscribeEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoginState(UserManager.getInstance().hasUser());
        subscribeEvents();
    }

    /**
     * Converts the fetched profile into ContentValues and updates the stored user whose id is the
     * user_id value among them.
     */
    public void saveUserInfo(NewUserInfoBean bean) {
        ContentValues contentValues = UserManager.getInstance().toContentValues(bean);
        UserManager.getInstance().updateUserById(contentValues, contentValues.getAsInteger("user_id"));
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.frag_user_yuelu;
    }

    @Override
    public void initRootView(View view) {
        mToolbarTitle.setText(getString(R.string.tab_bookme));

        View mHeaderView = View.inflate(getContext(), R.layout.view_mine_header, null);

        TextView tv_login1 = mHeaderView.findViewById(R.id.tv_login1);
        TextView tv_login2 = mHeaderView.findViewById(R.id.tv_login2);
        TextView tv_b1 = mHeaderView.findViewById(R.id.tv_b1);
        TextView tv_b2 = mHeaderView.findViewById(R.id.tv_b2);

        fansLayout = mHeaderView.findViewById(R.id.click_fnas);
        coinsLayout = mHeaderView.findViewById(R.id.click_coins);
        focusLayout = mHeaderView.findViewById(R.id.click_focus);
        avatarView = mHeaderView.findViewById(R.id.iv_photo);
        nameView = mHeaderView.findViewById(R.id.tv_name);

        coinsView = mHeaderView.findViewById(R.id.tv_coins);
        fansView = mHeaderView.findViewById(R.id.tv_fans);
        focusView = mHeaderView.findViewById(R.id.tv_focus);
        signView = mHeaderView.findViewById(R.id.tv_sgin);

        idView = mHeaderView.findViewById(R.id.tv_name_id);
        loginLayout = mHeaderView.findViewById(R.id.ll_login);
        unloginLayout = mHeaderView.findViewById(R.id.ll_unlogin);


        coinsLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        unloginLayout.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        signView.setOnClickListener(this);


        adapter = new MineAdapter(R.layout.item_mine, buildMineItems());


        mRvMinelist.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter.addHeaderView(mHeaderView);
        // Menu taps are dispatched by position. Cases 0 and 1 need a stored user and otherwise
        // show a toast and stop. Case 2 opens settings without a login check, and cases 3 and 4 do
        // nothing.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            boolean isLogin = UserManager.getInstance().hasUser();

            switch (position) {
                case 0:
                    if (!isLogin) {
                        XToast.normal("请先登录后操作");
                        return;
                    }
                    //阅读记录
                    startActivity(new Intent(getActivity(), MineReadLogActivity.class));

                    break;
                case 1:
                    if (!isLogin) {
                        XToast.normal("请先登录后操作");
                        return;
                    }
                    startActivity(new Intent(getActivity(), PayCenterActivity.class));
                    break;
                case 2:

                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case 4:


                    break;
                case 3:

                    break;
                default:
                    break;
            }

        });
        mRvMinelist.setAdapter(adapter);

    }

    /**
     * Switches the header between its logged-in and logged-out layouts. When logged in, every
     * value is read from the user stored in UserManager, not from a fetched bean.
     */
    private void updateLoginState(boolean isLogin) {
        if (isLogin) {
            OkLogger.d("已经登录");

            loginLayout.setVisibility(View.VISIBLE);
            unloginLayout.setVisibility(View.GONE);

            UserTable userData = UserManager.getInstance().getUser();

            // Shows img_user while the avatar loads or when loading fails, and crops the image to
            // a circle.
            ImageLoader.with(this)
                    .load(userData.getAvatar())
                    .placeholder(R.mipmap.img_user)
                    .centerCrop().error(R.mipmap.img_user)
                    .centerCrop().
                    circleCrop()
                    .into(avatarView);

            OkLogger.d("已经userData.getNick()登录" + userData.getUname());
            // For numeric values, joining with an empty string makes setText take text instead of
            // treating the number as a resource id.
            nameView.setText("" + userData.getNick());
            focusView.setText("" + (userData.getUserFocusOthers()));

            coinsView.setText("" + userData.getCoin());
            fansView.setText("" + userData.getFansNumber());
            idView.setText("ID:" + userData.getUser_id());


        } else {
            OkLogger.d("未登录");
            presenter.release();
            // Drops the loaded avatar image so the sign-in background set below shows through.
            avatarView.setImageDrawable(null);
            avatarView.setBackgroundResource(R.mipmap.img_sign_user);
            nameView.setText("未登录");
            focusView.setText("0");
            coinsView.setText("0");
            fansView.setText("0");
            idView.setText("");

            loginLayout.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showUserInfo(NewUserInfoBean info) {
        saveUserInfo(info);
        updateLoginState(true);
    }


}
