package cn.evnozo.wordeditor.http.response;

/**
 * The signed-in user's type ("1" is VIP) and VIP end date.
 */
public class GetUserInfoResp {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        /**
         * A string, so compare it with "1" to test for VIP. endDate is kept as the server's text.
         */
        private String userType;
        private String endDate;

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
