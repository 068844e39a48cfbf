package com.jaltezo.coloring.home;

import com.google.gson.Gson;
import com.jaltezo.util.IdeaImgItem;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

// 加载推荐图片列表的回调
class IdeaListCallback implements Callback {

    final IdeaPictureActivity activity;

    IdeaListCallback(IdeaPictureActivity activity) {
        this.activity = activity;
    }

    /**
     * OkHttp calls this off the main thread, so screen changes are posted with runOnUiThread.
     */
    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new IdeaLoadFailedTask(this));
    }

    @Override
    public void onResponse(Response response) {
        try {

            // Only HTTP 200 is parsed; any other code, or a body that can't be read or parsed,
            // shows the error state. A null or empty parsed list is not applied.
            if (response.code() == 200) {
                String result = response.body().string();
                Gson gson = new Gson();
                List<IdeaImgItem> list = gson.fromJson(result, new IdeaImgListToken(IdeaListCallback.this).getType());
                if (list != null && list.size() > 0) {
                    activity.runOnUiThread(new ApplyIdeaListTask(IdeaListCallback.this, list));
                }
            } else {
                response.body().close();
                activity.runOnUiThread(new ShowLoadErrorTask(IdeaListCallback.this));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new ShowLoadErrorTask(IdeaListCallback.this));
        }
    }
}
