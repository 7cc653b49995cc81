package com.jh.authoritycomponentinterface;

import com.jh.authoritycomponentinterface.callback.IGetAuthorityCallBack;

/**
 * Stand-in for the authority component's interface (declarations only): 1 allowed, 0 not, 2 not
 * known yet (fetched, then the callback).
 */
public interface IGetAuthority {
    int getAuthority(String authority, String tag, IGetAuthorityCallBack callBack);
}
