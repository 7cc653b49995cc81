package com.jh.common.login;

import com.jh.common.bean.ContextDTO;

/** Stand-in for the sign-in service: answers from the user stored in ContextDTO. */
public class ILoginService {
    private static final ILoginService INSTANCE = new ILoginService();

    public static ILoginService getIntance() {
        return INSTANCE;
    }

    public boolean isUserLogin() {
        return ContextDTO.getCurrentUserId() != null;
    }

    public String getLoginUserId() {
        return ContextDTO.getCurrentUserId();
    }
}
