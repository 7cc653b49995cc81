package com.jh.templateinterface.interfaces;

/** Stand-in for the platform's callback through which a supplied view hides or shows its container. */
public interface IViewCallBack {
    void setGone();

    void setVisible();
}
