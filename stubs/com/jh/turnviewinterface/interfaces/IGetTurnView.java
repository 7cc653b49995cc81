package com.jh.turnviewinterface.interfaces;

import android.content.Context;

import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/** Stand-in for the turn view component's interface (declarations only): a carousel of given items. */
public interface IGetTurnView {
    ITurnView getTurnViewFromData(Context context, String partId, TurnViewConstants.TurnViewBizType bizType,
                                  List<TurnViewsDTO> data, int turnViewType, ITurnViewCallback callback);
}
