/*
 * Fetches the shops-connect list in three modes (initial load, load-up and load-down) by queuing a
 * ShopsConnectDataTask built from the model's request for that mode. On success the model stores
 * the result and the mode, and the shared ShopsConnectEvent is posted with success set and a
 * message saying whether a full page arrived. On failure only the mode is stored, and the event
 * carries the error text. For UP_LOAD, entries in the model's old list whose Id appears in the new
 * result are first removed from that old list.
 */
package com.jh.qgp.shopsconnect.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.callback.ICommonAction;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.shopsconnect.dto.ShopConnectReqDTO;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.shopsconnect.event.ShopsConnectEvent;
import com.jh.qgp.shopsconnect.model.ShopsConnectModel;
import com.jh.qgp.shopsconnect.task.ShopsConnectDataTask;

import java.util.Iterator;
import java.util.List;

public class ShopsConnectController extends BaseQGPFragmentController<ShopsConnectModel> implements ICommonAction {
    private ShopsConnectEvent shopsConnectEvent = new ShopsConnectEvent();

    public ShopsConnectController(Context context) {
        super(context);
    }

    /**
     * Every callback reuses the single shopsConnectEvent, overwriting its fields before posting.
     * loadMode must be non-null because equals is called on it.
     */
    private void getShopConnectInfo(final ShopConnectReqDTO reqDTO, final ActionModeEnum loadMode) {
        // The anonymous task subclass returns the reqDTO captured here from initReqDto.
        this.addTask(new ShopsConnectDataTask<ShopConnectReqDTO>(AppSystem.getInstance().getContext(),
                new IGetDataCallBack<List<ShopsConnectResDTO>>() {

                    @Override
                    public void getDataSuccess(List<ShopsConnectResDTO> result, String flag) {
                        // A null or empty result marks the event NO_DATA, but the model still
                        // receives that result below.
                        if (result != null && result.size() > 0) {
                            // Only UP_LOAD prunes, and it edits the model's old list object itself
                            // through Iterator.remove. setShopsConnectResDTOs below then points
                            // the model at result. Example: old Ids [a,b,c] and new [b,d]: b
                            // matches and is removed, d matches nothing, so the old list becomes
                            // [a,c].
                            if (loadMode.equals(ActionModeEnum.UP_LOAD)) {
                                List<ShopsConnectResDTO> oldContentDTOs = mModel.getShopsConnectResDTOs();
                                Iterator<ShopsConnectResDTO> iterator = result.iterator();
                                ShopsConnectResDTO dto;
                                while (iterator.hasNext()) {
                                    dto = iterator.next();
                                    // Each search runs over the whole old list.
                                    Iterator<ShopsConnectResDTO> iteratoOld = oldContentDTOs.iterator();
                                    while (iteratoOld.hasNext()) {
                                        ShopsConnectResDTO dtoOld = iteratoOld.next();
                                        // dto.getId() must not be null, since equals is called on
                                        // it. The break stops at the first match, so each new
                                        // entry removes at most one old entry.
                                        if (dto.getId().equals(dtoOld.getId())) {
                                            iteratoOld.remove();
                                            break;
                                        }
                                    }
                                }
                            }
                            // A page of 20 or more sets AUTO_DATA, while a shorter non-empty page
                            // clears the message to null. For example, 20 items give AUTO_DATA and
                            // 7 items give null.
                            if (result.size() >= 20) {
                                //20说有数据。
                                shopsConnectEvent.setFailedMsg(ShopsConnectEvent.AUTO_DATA);
                            } else {
                                shopsConnectEvent.setFailedMsg(null);
                            }
                        } else {
                            shopsConnectEvent.setFailedMsg(ShopsConnectEvent.NO_DATA);
                        }
                        mModel.setShopsConnectResDTOs(result);
                        mModel.setLoadMode(loadMode);
                        shopsConnectEvent.setSuccess(true);
                        mEventHandler.post(shopsConnectEvent);
                    }

                    @Override
                    public void getDataFailed(String errmsg, String flag) {
                        // Failure leaves the model's list as it was. errmsg overwrites failedMsg,
                        // replacing any earlier AUTO_DATA or NO_DATA marker.
                        mModel.setLoadMode(loadMode);
                        shopsConnectEvent.setSuccess(false);
                        shopsConnectEvent.setFailedMsg(errmsg);
                        mEventHandler.post(shopsConnectEvent);
                    }

                }) {
            @Override
            public ShopConnectReqDTO initReqDto() {
                return reqDTO;
            }
        });
    }

    @Override
    public void getInitInfo() {
        // Each entry point passes the same ActionModeEnum to the model's request builder and to
        // the callback, so the mode stored on the model matches the request that was sent.
        getShopConnectInfo(this.mModel.getShopsConnectReqInfo(ActionModeEnum.INIT_LOAD), ActionModeEnum.INIT_LOAD);
    }

    @Override
    public void getInfoUp(Object object) {
        getShopConnectInfo(this.mModel.getShopsConnectReqInfo(ActionModeEnum.UP_LOAD), ActionModeEnum.UP_LOAD);
    }

    @Override
    public void getInfoDown(Object object) {
        getShopConnectInfo(this.mModel.getShopsConnectReqInfo(ActionModeEnum.DOWN_LOAD), ActionModeEnum.DOWN_LOAD);
    }
}
