package com.jh.turnviewinterface.event;

import android.app.Activity;

import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

/** Stand-in for the turn view component's click event, posted for whoever handles the item. */
public class TurnViewClickEvent {
    private Activity activity;
    private TurnViewConstants.TurnViewBizType bizType;
    private TurnViewsDTO turnViewsDTO;
    private String channelId;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public TurnViewConstants.TurnViewBizType getBizType() {
        return bizType;
    }

    public void setBizType(TurnViewConstants.TurnViewBizType bizType) {
        this.bizType = bizType;
    }

    public TurnViewsDTO getTurnViewsDTO() {
        return turnViewsDTO;
    }

    public void setTurnViewsDTO(TurnViewsDTO turnViewsDTO) {
        this.turnViewsDTO = turnViewsDTO;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
