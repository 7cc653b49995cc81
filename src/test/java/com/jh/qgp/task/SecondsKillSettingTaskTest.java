/*
 * Runs SecondsKillSettingTask through JHTaskExecutor against the local backend and reduces each
 * callback to one string. On success it holds the open flag and the begin and end times; on
 * failure it holds the message. The cases run in sequence because each changes shared state
 * (context, backend, network) that the next one starts from. They cover a known app, an app with
 * empty settings, an unknown app and a null request. After those come a missing web client, a
 * stopped backend and no active network.
 */
package com.jh.qgp.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.dto.SecondsKillSettingReqDTO;
import com.jh.qgp.dto.SecondsKillSettingResDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class SecondsKillSettingTaskTest {

    @Before
    public void setUp() throws Exception {
        Host.startBackend(Host.DATA);
        Host.initApp();
    }

    @After
    public void tearDown() {
        Host.stopBackend();
    }

    /** Runs the task for the app (no request for null) and says what the callback got. */
    private static String run(final String appId) {
        // A one-element array lets the anonymous callback store its answer; the answer stays null
        // if neither callback ran before settle returned.
        final String[] answer = new String[1];
        JHTaskExecutor.getInstance().addTask(new SecondsKillSettingTask(RuntimeEnvironment.getApplication(),
                new IGetDataCallBack<SecondsKillSettingResDTO>() {
                    @Override
                    public void getDataSuccess(SecondsKillSettingResDTO result, String flag) {
                        answer[0] = result.isIsOpen() + " " + result.getBeginTime() + " " + result.getEndTime();
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        answer[0] = "failed: " + errmsg;
                    }
                }) {
            @Override
            public SecondsKillSettingReqDTO initReqDto() {
                // A null appId makes initReqDto return null instead of a request, which must end
                // in the task's own failure message.
                if (appId == null) {
                    return null;
                }
                SecondsKillSettingReqDTO reqDTO = new SecondsKillSettingReqDTO();
                reqDTO.setAppId(appId);
                return reqDTO;
            }
        });
        Host.settle();
        return answer[0];
    }

    @Test
    public void fetchesTheAppsSettings() {
        assertEquals("true 2024-06-18 10:00 2024-06-18 12:00", run("app-001"));
        // An app with empty settings still succeeds, with false and null times rather than a
        // failure.
        assertEquals("false null null", run("app-empty"));
    }

    @Test
    public void failsWithItsMessageOrTheCausesOne() {
        assertEquals("failed: 获取秒杀设置信息失败", run("app-unknown"));
        assertEquals("failed: 获取秒杀设置信息失败", run(null));
        AppSystem.getInstance().setContext(null); // no web client
        assertEquals("failed: 获取秒杀设置信息失败", run("app-001"));
        // The context is restored so the next cases get past the web-client check and reach the
        // network.
        AppSystem.getInstance().setContext(RuntimeEnvironment.getApplication());
        Host.stopBackend();
        // With the backend stopped, the failure carries the connection error's own message instead
        // of the task's.
        assertEquals("failed: Connection refused", run("app-001"));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the failure reports the no-network message instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("failed: 无网络", run("app-001"));
    }
}
