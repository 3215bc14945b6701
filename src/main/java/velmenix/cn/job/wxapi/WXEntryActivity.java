/*
 * Handles WeChat SDK callbacks in this package the same way. onCreate creates an IWXAPI and hands
 * it the incoming intent, and the SDK calls back into onReq or onResp. The code from an
 * authorization response is wrapped in a WechatRespEvent and posted through LiveEventBus, while
 * other response types are dropped. The activity finishes after any response.
 */
package velmenix.cn.job.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.bean.event.WechatRespEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // The SDK reads the intent and calls this handler with the result.
        api.handleIntent(getIntent(), this);


    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The code is read only from SendAuth responses.
        if (resp instanceof SendAuth.Resp) {
            final String code = ((SendAuth.Resp) resp).code;
            //把返回的code发送出去
            WechatRespEvent event = new WechatRespEvent();
            event.setLoginSuccess(code);
            LiveEventBus.get(WechatRespEvent.class).post(event);
        }
        // Closing happens for every response, whether or not it carried a code.
        if (!isFinishing()) {
            finish();

        }
    }
}
