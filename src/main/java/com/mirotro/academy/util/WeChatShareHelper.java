/*
 * Shares a book as a web page link to a WeChat chat. The installed-app check runs on the caller's
 * thread and returns with a toast if WeChat is missing. Otherwise a background thread builds the
 * message from the book id, name and author, downloads the cover, shrinks it to a thumbnail, and
 * sends the request.
 */
package com.mirotro.academy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.net.URL;

public class WeChatShareHelper {

    public static void shareWebpageToWeChat(Context context,String authorName,String imageUrl,int bookId,String bookName){
        IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID",true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        // The cover download is network I/O, which Android forbids on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "https://share.example/file/example1/index.html?book="+bookId;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "《" + bookName + "》" + authorName + " 著|示例书城";

                    msg.description = "推荐一部不错的小说《"+bookName+"》";

                    Bitmap bmp = BitmapFactory.decodeStream(new URL(imageUrl).openStream());

                    // The thumbnail is a fixed 150 by 150 pixels whatever the cover's aspect
                    // ratio. The full-size bitmap is then recycled to free its memory.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    bmp.recycle();
                    msg.thumbData = bitmapToJpegBytes(thumbBmp,true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // WXSceneSession targets a chat conversation rather than the moments feed or
                    // favourites.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);

                } catch (Exception e) {
                    // Any failure, such as a bad URL or an undecodable image, is only printed, and
                    // the user sees nothing.
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * 把bitmap 转成byte[]
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //把bitmap 压缩成jpeg 没有透明色
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // The bitmap is recycled only after compress has copied its pixels into the stream.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
