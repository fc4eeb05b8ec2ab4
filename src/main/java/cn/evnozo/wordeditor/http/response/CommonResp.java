package cn.evnozo.wordeditor.http.response;

/**
 * A reply that carries only its code ("0" is success) and message.
 */
public class CommonResp {
    /**
     * A string, so compare it with "0" by equals.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
