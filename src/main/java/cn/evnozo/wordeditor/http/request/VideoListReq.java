/*
 * Loads video lists with GET. getData queries a single category directly. getCodeData chains two
 * calls: it fetches the ad code list for a code and parses it with Gson into AdCodeListResp. When
 * data is present, it requests the video list for the category id that data carries, and that
 * reply goes to the caller's callback. Every failure path answers the callback with either the
 * error or an empty string.
 */
package cn.evnozo.wordeditor.http.request;

import cn.evnozo.wordeditor.auth.LoginUtils;
import cn.evnozo.wordeditor.http.response.AdCodeListResp;
import cn.evnozo.wordeditor.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import okhttp3.Call;

public class VideoListReq {
    public static void getData(String categoryId,int pageIndex,StringCallback callback){

        String url = "https://app.api.example/api/video/list";
        // The order_by value is fixed at "0" and the page size at 20, and pageIndex is sent as a
        // decimal string.
        OkHttpUtils.get()
                .url(url)
                .addParams("app_id","wordeditor")
                .addParams("category_id",categoryId)
                .addParams("order_by","0")
                .addParams("page_index",pageIndex+"")
                .addParams("page_size","20")
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(callback);

    }

    public static void getCodeData(String code,int pageIndex,StringCallback callback){
        String url = "https://app.api.example/api/ad/codeList";
        // The code list is always requested for page "1", and pageIndex is used only for the video
        // request that follows. A wrapping callback sits in between, so the code-list reply is
        // inspected before the caller hears anything.
        OkHttpUtils.get()
                .url(url)
                .addParams("app_id","wordeditor")
                .addParams("code",code)
                .addParams("page_index","1")
                .addHeader("token", LoginUtils.getUserToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("http_tag","网络错误："+ e.getMessage());
                        // The network error is passed straight through, so the caller sees the
                        // same call, exception and id.
                        callback.onError(call,e,id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is unwrapped by ResponseBaseUtils.getRealResponse first,
                        // and the unwrapped text is what gets logged and parsed.
                        response = ResponseBaseUtils.getRealResponse(response);
                        LogUtil.d("http_tag", "返回："+response);
                        // A null or empty body answers the caller with "".
                        if(response == null || response.isEmpty()){
                            callback.onResponse("",id);
                            return;
                        }
                        AdCodeListResp resp = null;
                        try{
                            resp = new Gson().fromJson(response,AdCodeListResp.class);
                        }catch (JsonSyntaxException e){
                            // On malformed JSON the body is logged to UMCrash and resp stays null,
                            // which the next check turns into an empty reply.
                            UMCrash.generateCustomLog("AdCodeListResp JsonException",response);
                        }
                        // The caller receives "" both when parsing failed and when the reply has
                        // no data, and cannot tell the two apart. Otherwise the category id comes
                        // from the data's item id, and the caller's callback is handed on
                        // directly, so its onResponse receives the raw video-list body.
                        if(resp == null || resp.getData() == null ){
                            callback.onResponse("",id);
                        }else{
                            // load the videos of the category the ad code points to
                            OkHttpUtils.get()
                                    .url("https://app.api.example/api/video/list")
                                    .addParams("app_id","wordeditor")
                                    .addParams("category_id",resp.getData().getItemsId())
                                    .addParams("order_by","0")
                                    .addParams("page_index",pageIndex+"")
                                    .addParams("page_size","20")
                                    .addHeader("token", LoginUtils.getUserToken())
                                    .build()
                                    .execute(callback);
                        }
                    }
                });
    }

}
