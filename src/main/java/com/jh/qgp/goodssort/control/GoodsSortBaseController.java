/*
 * Loads the category tree for the sort drawer through GoodsSortDataDrawerTask, stores it in
 * GoodsSortBaseModel and posts a GoodsSortEvent. It also records the first-level sort name from a
 * menu item.
 */
package com.jh.qgp.goodssort.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.goodssort.callback.IGoodsSortDrawerDataCallBack;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.GoodsSortReqDTO;
import com.jh.qgp.goodssort.event.GoodsSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortBaseModel;
import com.jh.qgp.goodssort.task.GoodsSortDataDrawerTask;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.io.Serializable;
import java.util.List;

public class GoodsSortBaseController extends
        BaseQGPFragmentController<GoodsSortBaseModel> {

    public GoodsSortBaseController(Context context) {
        super(context);
    }

    public void getGoodsSortInfo() {
        // Submitted straight to JHTaskExecutor instead of through addTask. The request comes from
        // the model's app-id DTO.
        JHBaseTask dataTask = new GoodsSortDataDrawerTask<GoodsSortReqDTO>(AppSystem
                .getInstance().getContext(),
                new IGoodsSortDrawerDataCallBack() {

                    @Override
                    public void getDataSuccess(List<CategorySDTO> result,
                                                 int mode, String meg) {
                        // A null result keeps the previous categories and level count, but the
                        // mode and message are still posted, always with event code 200.
                        if (result != null) {
                            mModel.setGoodsSortInfo(result);
                            mModel.setLevelCount(GoodsSortBaseModel.Third_Sort);
                        }
                        mModel.setLoadMode(mode);
                        GoodsSortEvent event = new GoodsSortEvent(200);
                        event.setFailedMsg(meg);
                        event.setTag(mModel);
                        mEventHandler.post(event);
                    }

                }) {

            @Override
            public GoodsSortReqDTO initReqDto() {
                return mModel.getGoodsSortReqAppId();
            }

        };
        JHTaskExecutor.getInstance().addTask(dataTask);
    }
    /**
     * Prefix that a menu item's business string must start with for its name to be used.
     */
    private static final String YJ_GOODSSORT_TAG = "YJGoodsSort";
    /**
     * 菜单条目信息
     *
     * @param serializable
     */
    public void setJHItemInfo(Serializable serializable) {
        if (serializable != null) {
            // The argument must be a JHMenuItem; any other Serializable makes the cast throw
            // ClassCastException.
            JHMenuItem item = (JHMenuItem) serializable;
            if (item.getBusiness() != null && item.getBusiness().startsWith(YJ_GOODSSORT_TAG)) {
                mModel.setInitFirstLevelSortName(item.getName());
            }
        }
    }
}
