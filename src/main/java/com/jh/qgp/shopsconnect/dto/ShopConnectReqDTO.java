/*
 * Wraps a ShopConnectReqMainDTO as the param field of the request that the data task sends.
 */
package com.jh.qgp.shopsconnect.dto;

public class ShopConnectReqDTO {

    private ShopConnectReqMainDTO param;

    public ShopConnectReqMainDTO getParam() {
        return param;
    }

    public void setParam(ShopConnectReqMainDTO param) {
        this.param = param;
    }
}
