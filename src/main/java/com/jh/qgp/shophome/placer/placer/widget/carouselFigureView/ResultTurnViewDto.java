/*
 * Response of the carousel fetch: a code, a success flag, a message, and Data wrapping the list of
 * carousel items. CarouselFigureView reads only the item list, through getNewsDTOs.
 */
package com.jh.qgp.shophome.placer.placer.widget.carouselFigureView;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图返回实体
 */
public class ResultTurnViewDto {
    private String Code;
    private ResultDto Data;
    private boolean IsSuccess;
    private String Message;

    public ResultTurnViewDto() {
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public ResultDto getData() {
        return Data;
    }

    public void setData(ResultDto data) {
        Data = data;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Never returns null. A missing Data or List yields a new empty list, which the carousel
     * treats as no data and hides itself.
     */
    public List<TurnViewsDTO> getNewsDTOs() {
        return Data != null && Data.List != null ? Data.List : new ArrayList<TurnViewsDTO>();
    }

    /**
     * Only wraps the item list under Data; getNewsDTOs reads its List field directly.
     */
    class ResultDto {
        private List<TurnViewsDTO> List;

        public List<TurnViewsDTO> getList() {
            return List;
        }

        public void setList(List<TurnViewsDTO> list) {
            List = list;
        }
    }
}
