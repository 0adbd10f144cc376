/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the intent to IWXAPI, which calls
 * back onReq or onResp. onReq ignores requests. onResp maps the response's error code to a local
 * broadcast of the login-result action, sets the activity result and finishes in every branch.
 */
package com.pelvovo.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity
  extends AppCompatActivity
  implements IWXAPIEventHandler
{
  private IWXAPI api;
  
  @Override
  protected void onCreate(@Nullable Bundle bundle)
  {
    super.onCreate(bundle);
    // api must be set before handleIntent, since onNewIntent and onDetachedFromWindow both
    // dereference it.
    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    api.registerApp("YOUR_WECHAT_APP_ID");
    api.handleIntent(getIntent(), this);
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    api.detach();
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // setIntent makes later getIntent() calls return this intent rather than the one that first
    // launched the activity.
    setIntent(intent);
    api.handleIntent(intent, this);
  }
  
  @Override
  public void onReq(BaseReq req) {}
  
  @Override
  public void onResp(BaseResp resp)
  {
    Intent intent;
    // In the WeChat SDK, 0 is success, -2 is user cancel and -4 is authorization denied.
    switch (resp.errCode)
    {
    // Any other code finishes with no broadcast, so a receiver waiting for the result action hears
    // nothing.
    default: 
      finish();
      return;
    case 0: 
      // Only type 1 responses are cast to SendAuth.Resp, and a success of any other type finishes
      // silently.
      if (resp.getType() == 1)
      {
        String code = ((SendAuth.Resp)resp).code;
        intent = new Intent("vcokey.intent.action.WECHAT_LOGIN_RESULT");
        intent.putExtra("code", code);
        intent.putExtra("result", true);
        // -1 is RESULT_OK, and the same intent carrying the code serves as both the activity
        // result and the broadcast.
        setResult(-1, intent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
        return;
      }
      finish();
      return;
    case -2: 
      intent = new Intent("vcokey.intent.action.WECHAT_LOGIN_RESULT");
      intent.putExtra("result", false);
      setResult(0);
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
      finish();
      return;
    case -4: 
      intent = new Intent("vcokey.intent.action.WECHAT_LOGIN_RESULT");
      intent.putExtra("result", false);
      setResult(0);
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
      // This second call replaces the 0 set above, so the caller sees result code 2, while
      // receivers get the same broadcast as a cancel.
      setResult(2);
      finish();
      return;
    }
  }
}
