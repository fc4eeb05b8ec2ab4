package cn.evnozo.wordeditor.http.response;

/**
 * The sign-in reply: data is the token.
 */
public class LoginResp {
    private String code;
    /**
     * data is the token string itself, not an object.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
