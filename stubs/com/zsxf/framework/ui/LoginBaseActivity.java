package com.zsxf.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.resp.RespLoginBean;

import okhttp3.Call;

/**
 * Stand-in for the maker's SDK sign-in screen (com.zsxf.framework), written from the app's calls: a
 * phone number is signed in at the app server, and the token is handed back under the extra that the
 * "resultKey" extra names.
 */
public class LoginBaseActivity extends Activity {

    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phoneEdit = new EditText(this);
        phoneEdit.setHint("手机号");
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        Button loginButton = new Button(this);
        loginButton.setText("登录");
        loginButton.setOnClickListener(v -> login());
        layout.addView(phoneEdit);
        layout.addView(loginButton);
        setContentView(layout);
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent in = getIntent();
        OkHttpUtils.post()
                .url("https://app.api.example/sdk/login")
                .addParams("app_id", String.valueOf(in.getStringExtra("myAppId")))
                .addParams("mobile", phone)
                .addParams("channel_number", String.valueOf(in.getStringExtra("channelNo")))
                .addParams("app_version", String.valueOf(in.getStringExtra("appVersion")))
                .addParams("platform", String.valueOf(in.getStringExtra("platform")))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(LoginBaseActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String body = ResponseBaseUtils.getRealResponse(response);
                        if (!ResponseBaseUtils.isSuccess(body)) {
                            Toast.makeText(LoginBaseActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String token = new Gson().fromJson(body, RespLoginBean.class).getData();
                        setResult(RESULT_OK, new Intent().putExtra(in.getStringExtra("resultKey"), token));
                        finish();
                    }
                });
    }
}
