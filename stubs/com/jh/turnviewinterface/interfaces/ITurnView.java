package com.jh.turnviewinterface.interfaces;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/** Stand-in for the turn view component's carousel view (declarations only). */
public interface ITurnView {
    void setData(List<TurnViewsDTO> data);

    void stopTurnView();

    void restartTurnView();

    void destroy();
}
