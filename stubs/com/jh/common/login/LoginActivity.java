package com.jh.common.login;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the sign-in component (no sign-in is rebuilt): startLogin only starts an Intent, so
 * a run can see that sign-in was asked for.
 */
public class LoginActivity {
    public static final String ACTION = "standin.LOGIN";

    public static void startLogin(Context context) {
        Intent intent = new Intent(ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
