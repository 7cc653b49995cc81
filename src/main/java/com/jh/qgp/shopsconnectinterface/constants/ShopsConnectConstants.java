/*
 * Holds the component name that identifies the shop-connection plugin.
 */
package com.jh.qgp.shopsconnectinterface.constants;

public class ShopsConnectConstants {
    public static final String QGPSHOPSCONNECTCOMPONENTNAME = "qgpshopsconnectcomponent";// 插件名称
}
