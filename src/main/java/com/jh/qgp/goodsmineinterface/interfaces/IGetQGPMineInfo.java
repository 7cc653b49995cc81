/*
 * Declares the calls the mine page needs from another module: fetching the buyer's info and order
 * counts through a callback, and opening the order lists and the address screen. Implementations
 * take a Context, or an Activity for address management, to start those screens.
 */
package com.jh.qgp.goodsmineinterface.interfaces;

import android.app.Activity;
import android.content.Context;

import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;

/*
*我的页面
 */
public interface IGetQGPMineInfo {

    /**
     * Interface fields are implicitly public, static and final, so this name can be read without
     * an instance.
     */
    final static String InterfaceName = "IGetQGPMineInfo";

    /**
     * 获取买家用户信息以及订单数量等
     */
    void getUserInfoCount(IGetDataCallBack<GetUserInfoCountResDTO> getDataCallBack);

    /**
     * 去待付款列表
     *
     * @param context
     */
    void gotoOrderWaitPay(Context context);

    /**
     * 去待发货列表
     *
     * @param context
     */
    void gotoOrderWaitSend(Context context);

    /**
     * 去待收货列表
     *
     * @param context
     */
    void gotoOrderWaitReceipt(Context context);

    /**
     * 去退款列表
     *
     * @param context
     */
    void gotoOrderRefund(Context context);

    /**
     * 收货地址管理
     *
     * @param activity
     */
    void gotoAddressManagement(Activity activity);
}
