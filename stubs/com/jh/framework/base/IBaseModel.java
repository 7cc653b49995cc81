package com.jh.framework.base;

/** Stand-in for the platform's model base: a screen's data. */
public class IBaseModel {
}
