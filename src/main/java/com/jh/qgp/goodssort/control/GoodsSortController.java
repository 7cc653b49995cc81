/*
 * Requests the first-level category list in a background task and reports the outcome by posting a
 * GoodsSortEvent whose tag is the shared model. The task gets its request body from the model
 * through initReqDto. On reply, a non-empty list is stored together with its load flag and posted
 * with code 200, while a null or empty list is still stored and posted with code 400.
 */
package com.jh.qgp.goodssort.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.goodssort.callback.IGoodsSortDataCallBack;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.GoodsSortReqDTO;
import com.jh.qgp.goodssort.event.GoodsSortEvent;
import com.jh.qgp.goodssort.model.GoodsSortModel;
import com.jh.qgp.goodssort.task.GoodsSortDataTask;

import java.util.List;

/**
 * 商品分类 1级页面 的 Controller
 *
 */
public class GoodsSortController extends BaseQGPFragmentController<GoodsSortModel> {
    public GoodsSortController(Context context) {
        super(context);
    }

    /**
     * 请求 一类 分类数据
     */
    public void getGoodsSortInfo() {
        JHTaskExecutor.getInstance().addTask(new GoodsSortDataTask<GoodsSortReqDTO>(AppSystem.getInstance().getContext(),
                new IGoodsSortDataCallBack() {
                    // A field of the callback object, replaced by a new event on each reply.
                    private GoodsSortEvent event;

                    @Override
                    public void getDataSuccess(List<CategorySDTO> result, int flag, String meg) {
                        if (result != null && result.size() > 0) {
                            mModel.setGoodsSortInfo(result);
                            mModel.setLoadMode(flag);
                            event = new GoodsSortEvent(200);
                            event.setFailedMsg(meg);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        } else {
                            // A null or empty result still overwrites the model's list, so
                            // listeners reading the tag see it emptied, while the load mode keeps
                            // its earlier value.
                            mModel.setGoodsSortInfo(result);
                            event = new GoodsSortEvent(400);
                            event.setFailedMsg(meg);
                            event.setTag(mModel);
                            mEventHandler.post(event);
                        }
                    }
                }
        ) {
            @Override
            public GoodsSortReqDTO initReqDto() {
                // Reads the model at the moment the task asks for its request body, so the body
                // reflects the model's state then and not when getGoodsSortInfo was called.
                return mModel.getGoodsSortReqAppId();
            }
        });
    }
}
