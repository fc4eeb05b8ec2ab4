package com.zsxf.framework.bean.resp;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: the reply to a
 * user-info request.
 */
public class RespUserInfoBean {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String userType;
        private String endDate;
        private String userName;
        private String avatar;

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
