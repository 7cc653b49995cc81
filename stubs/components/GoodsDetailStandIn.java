package components;

import android.content.Context;
import android.content.Intent;

import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;

/**
 * Stand-in for the goods component, registered by the host: it only starts an Intent carrying the
 * goods it was given, so a run can see where a tap led.
 */
public class GoodsDetailStandIn implements IGoodsShowInterface {
    public static final String ACTION = "standin.GOODS_DETAIL";

    @Override
    public void gotoGoodsDetailActivity(Context context, GoodsTransInfo goodsTransInfo) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("goods", goodsTransInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
