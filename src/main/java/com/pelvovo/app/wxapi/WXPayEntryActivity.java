/*
 * Receives WeChat payment callbacks by passing each launching or new intent to IWXAPI, which calls
 * onResp. For type 5 responses, error code 0 posts a PaySuccessEvent on RxBus and other codes show
 * a short toast, each then finishing the activity. Responses of any other type neither toast nor
 * finish.
 */
package com.pelvovo.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.network.core.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mirotro.academy.model.event.PaySuccessEvent;

public class WXPayEntryActivity
  extends Activity
  implements IWXAPIEventHandler
{
  private IWXAPI api;
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    api.handleIntent(getIntent(), this);
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // setIntent keeps getIntent() in step with the intent just handled.
    setIntent(intent);
    api.handleIntent(intent, this);
  }
  
  @Override
  public void onReq(BaseReq req)
  {
    System.out.println("------------req>>" + req.checkArgs());
  }
  
  @Override
  public void onResp(BaseResp resp)
  {
    System.out.println("------------errCode>>" + resp.errCode);
    if (resp.getType() == 5) {
      switch (resp.errCode)
      {
      default: 
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, "支付失败", 0).show();
        finish();
        return;
      case 0: 
        RxBus.getInstance().post(new PaySuccessEvent());
        finish();
        return;
      case -2: 
        Toast.makeText(this, "支付已取消", 0).show();
        finish();
        return;
      case -1: 
        Toast.makeText(this, "支付异常", 0).show();
        finish();
        return;
      }
    }
  }
}
