/*
 * Write-only request body. Callers fill it through setters and it is serialized as a whole, so an
 * unset field goes out as null or is left out, depending on the serializer.
 */
package cn.evnozo.wordeditor.http.bean;

/**
 * The body of /api/login, sent whole as JSON.
 */
public class LoginReqBean {
    public String accountType;
    private String loginAccount;
    private String nickName;
    private String avatar;
    private String sex;

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
