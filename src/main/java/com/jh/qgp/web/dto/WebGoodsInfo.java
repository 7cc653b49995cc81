package com.jh.qgp.web.dto;

/** The goods an order page is opened for, sent to it as JSON. */
public class WebGoodsInfo {
}
