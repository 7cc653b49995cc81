package com.jh.turnviewinterface.callback;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/** Stand-in for the turn view component's callback: the carousel has nothing, or has loaded. */
public interface ITurnViewCallback {
    void turnViewNoData();

    void turnViewLoadFinished(List<TurnViewsDTO> data);
}
