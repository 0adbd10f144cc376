/*
 * Hosts one WebFragment that shows a page under a toolbar with its own title and back navigation.
 * start puts a route and a title into the launching intent, and initView reads them back and sets
 * the title. If no url was passed, initView shows a toast and closes; otherwise it puts a
 * WebFragment for that url into the container. A feedback link in the toolbar stays hidden unless
 * the static state is nonzero; tapping it opens another WebActivity for the feedback route.
 */
package com.mirotro.academy.ui.web;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.pelvovo.app.R;
import com.mirotro.academy.ui.base.BaseActivity;
import com.youth.xframe.widget.ToastUtil;

public class WebActivity extends BaseActivity<WebViewInterFace, WebPresenter> implements WebViewInterFace {

    private static String PARAMS_LINK = "url";
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    private static String PARAMS_USERID = "";
    private static int state;


    /**
     * The userId argument goes under the title extra, so it becomes the toolbar text. The route
     * goes under the url extra, which initView reads through PARAMS_LINK.
     */
    public static void start(Context context,String route,String userId){
        Intent intent=new Intent(context,WebActivity.class);
        intent.putExtra("title",userId);
        intent.putExtra("url",route);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter();
    }

    @Override
    public void initView() {
        // 修改toolbar为自定义toolbar逻辑
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView my_error_callback = toolbar.findViewById(R.id.my_error_callback);
        my_error_callback.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("title");
        toolbar_title.setText(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra(PARAMS_LINK);
        // Without a url there is nothing to load, so the activity finishes. The return stops the
        // fragment transaction and the feedback link setup from running on a finishing activity.
        if (url == null) {
            ToastUtil.show(getString(R.string.bookdetail_page_lost));
            finish();
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,WebFragment.create(url))
                .commit();
        if(state != 0){
            my_error_callback.setVisibility(View.VISIBLE);
            my_error_callback.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    WebActivity.start(WebActivity.this,"feedback/my",PARAMS_USERID);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home) {
            onBackPressed();
        }
        onBackPressed();
        return true;
    }


}
