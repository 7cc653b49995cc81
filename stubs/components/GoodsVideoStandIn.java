package components;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsNewVideoView;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoShowInterface;

/**
 * Stand-in for the goods video component, registered by the host: no player, only a line in the
 * given parent naming the video it was given, so a run can see it.
 */
public class GoodsVideoStandIn implements IGoodsVideoShowInterface {

    @Override
    public IGoodsNewVideoView getVideoView2(Context context, ViewGroup parent, String videoUrl, String imageUrl) {
        final TextView view = new TextView(context);
        view.setText(videoUrl);
        parent.addView(view);
        return new IGoodsNewVideoView() {
            @Override
            public void resetVideo(String videoUrl, String imageUrl) {
                view.setText(videoUrl);
            }

            @Override
            public void onPause() {
            }
        };
    }
}
