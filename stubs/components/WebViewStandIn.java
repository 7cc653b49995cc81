package components;

import android.content.Context;
import android.content.Intent;

import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;

/**
 * Stand-in for the web view component, registered by the host: it only starts an Intent carrying
 * the page it was given, so a run can see where a tap led.
 */
public class WebViewStandIn implements IStartJHWebViewActivity {
    public static final String ACTION = "standin.WEBVIEW";

    @Override
    public void startJHWebViewActivity(Context context, JHWebViewData data, boolean isShare) {
        Intent intent = getJHWebViewActivityIntent(context, data);
        intent.putExtra("share", isShare);
        context.startActivity(intent);
    }

    @Override
    public Intent getJHWebViewActivityIntent(Context context, JHWebViewData data) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("url", data.getUrl());
        intent.putExtra("title", data.getTitle());
        if (data.getTag() != null) {
            intent.putExtra("tag", data.getTag());
            intent.putExtra("extraData", data.getExtraData());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
