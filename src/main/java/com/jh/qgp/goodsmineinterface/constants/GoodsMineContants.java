/*
 * Holds shared constants for the mine module: a request code, a component name and the fromType
 * extra with its two values.
 */
package com.jh.qgp.goodsmineinterface.constants;

public class GoodsMineContants {
    // 页面请求码
    public static final int MYPRE_REQCODE = 1010;
    public static String QGPGOODSMINECOMPONENTNAME = "qgpgoodsminecomponent";
    //0是其他，1通知过来
    public static final String FROMTYPE = "fromType";
    public static final int FROMTYPE_OTHER = 0;
    public static final int FROMTYPE_NOTIFY = 1;
}
