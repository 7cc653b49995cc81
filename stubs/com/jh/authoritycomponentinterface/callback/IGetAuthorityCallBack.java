package com.jh.authoritycomponentinterface.callback;

import java.util.List;

/** Stand-in for the authority component's callback. */
public interface IGetAuthorityCallBack {
    void onSucess(List list);

    void onFail();
}
