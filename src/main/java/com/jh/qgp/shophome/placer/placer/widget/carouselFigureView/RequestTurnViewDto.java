/*
 * Request body for the carousel fetch: a single arg object holds every query field.
 * CarouselFigureView fills it in initReqDto with the shop or app id, user, login state, position
 * type, item count and position id.
 */
package com.jh.qgp.shophome.placer.placer.widget.carouselFigureView;

/**
 * 轮播图请求实体
 */
public class RequestTurnViewDto {
    private ReqDto arg;

    public ReqDto getArg() {
        return arg;
    }

    public void setArg(ReqDto arg) {
        this.arg = arg;
    }

    /**
     * ReqDto is an inner, non-static class, so it must be created through an outer instance, as in
     * dto.new ReqDto().
     */
    public class ReqDto {
        /**
         * Holds the shop id, or the application id when no shop id is given.
         */
        private String AppId;
        /** 当前用户ID */
        private String UserId;
        /** 是否是匿名用户 */
        private boolean IsAnonymousUser;
        /** 客户端类型 */
        private int ClientType;
        /** 位置类型 */
        private int PosType;
        /** 取数据量 */
        private int Count;
        /** 位置业务id */
        private String PosBizId;

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String appId) {
            AppId = appId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public boolean isIsAnonymousUser() {
            return IsAnonymousUser;
        }

        public void setIsAnonymousUser(boolean isAnonymousUser) {
            IsAnonymousUser = isAnonymousUser;
        }

        public int getClientType() {
            return ClientType;
        }

        public void setClientType(int clientType) {
            ClientType = clientType;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int posType) {
            PosType = posType;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public String getPosBizId() {
            return PosBizId;
        }

        public void setPosBizId(String posBizId) {
            PosBizId = posBizId;
        }
    }
}
