package com.zsxf.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqVersion;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: asks the app
 * server for the newest version of this app and says whether there is one; with showLatest it also
 * says when the app is up to date or the check failed.
 */
public class UpdateChecker {
    private final Context context;
    private final ReqVersion req;
    private final boolean showLatest;

    private UpdateChecker(Context context, ReqVersion req, boolean showLatest) {
        this.context = context;
        this.req = req;
        this.showLatest = showLatest;
    }

    public static UpdateChecker getInstance(Context context, ReqVersion req, boolean showLatest) {
        return new UpdateChecker(context, req, showLatest);
    }

    public void checkForUpdates() {
        OkHttpUtils.postString()
                .url("https://app.api.example/sdk/version")
                .content(new Gson().toJson(req))
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tell("检查更新失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String body = ResponseBaseUtils.getRealResponse(response);
                        if (!ResponseBaseUtils.isSuccess(body)) {
                            tell("检查更新失败");
                            return;
                        }
                        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
                        if (!data.get("hasUpdate").getAsBoolean()) {
                            tell("已是最新版本");
                            return;
                        }
                        String url = data.get("url").getAsString();
                        new AlertDialog.Builder(context)
                                .setTitle("发现新版本 " + data.get("version").getAsString())
                                .setMessage(data.get("desc").getAsString())
                                .setPositiveButton("更新", (d, w) ->
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                                .setNegativeButton("取消", null)
                                .show();
                    }
                });
    }

    private void tell(String msg) {
        if (showLatest) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
