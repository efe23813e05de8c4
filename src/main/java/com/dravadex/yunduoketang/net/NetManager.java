/*
 * Builds and sends HTTP requests to the app's API through OkGo. The four static request factories
 * create POST, GET and DELETE requests and add a "domain" header holding the school URL from
 * Setting when one is stored. Most instance methods take a relative path, turn it into a full URL
 * with UrlList and return an RxJava Observable that runs on an io thread and delivers on the
 * Android main thread. JSON POSTs are cached under an MD5 key built by getCacheKey. Two static
 * methods block and return the raw OkHttp response, and downLoadFile reports through a
 * FileCallback.
 */
package com.dravadex.yunduoketang.net;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.download.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class NetManager {

    private Context mContext;

    @Inject
    public NetManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 拼接 post 请求的缓存key（不包含 token）
     * @param baseUrl
     * @param data
     * @return
     */
    public static String getCacheKey(String baseUrl,JsonObject data){
        // Builds the cache key from the full URL plus the JSON body with its "token" member taken
        // out. The same request made under different tokens therefore shares one cache entry. For
        // example, URL ".../api/x" with {"id":1,"token":"t"} hashes the string
        // ".../api/x{"id":1}". The caller's object is changed in place during the call.
        String result ;
        // Held aside so it can be put back once the key is built, leaving the token in the
        // caller's object.
        JsonElement removeToken = data.get("token");
        // When CheckUtil reports the object as empty, only the URL is hashed.
        if(CheckUtil.isNotEmpty(data)) {
            data.remove("token");
            String params = data.toString();
            result = MD5Utils.getMD5(baseUrl+params) ;
        } else {
            result = MD5Utils.getMD5(baseUrl) ;
        }
        // Re-adds the element read at the start; this runs after both branches.
        data.add("token",removeToken);
        return  result ;
    }
    
    /**
     * The "domain" header is set only when Setting holds a non-empty school URL. Otherwise the
     * POST goes out without it.
     */
    public static PostRequest<String> getPostRequest(String url) {
        PostRequest<String> postRequest = OkGo.<String>post(url);
        if (CheckUtil.isNotEmpty(Setting.getInstance(YunApplation.context).getSchoolUrl())) {
            postRequest.headers("domain", Setting.getInstance(YunApplation.context).getSchoolUrl());
        }
        return postRequest;
    }

    public static GetRequest<String> getOnlyUrlRequest(String url) {

        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        //这里为了方便管理，使用了OkGo内置的CookieJarImpl
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));

        // Only this request goes out on the copy of OkGo's shared client with an in-memory cookie
        // jar; the shared client, with its timeouts and interceptors, stays as it is.
        GetRequest<String> request = OkGo.get(url);
        request.client(builder.build());
        // Same domain-header rule as getPostRequest, applied on the separate client built above.
        if (CheckUtil.isNotEmpty(Setting.getInstance(YunApplation.context).getSchoolUrl())) {
            request.headers("domain", Setting.getInstance(YunApplation.context).getSchoolUrl());
        }
        return request;
    }

    /**
     * GET counterpart of getPostRequest with the same domain-header rule.
     */
    public static GetRequest<String> getGetRequest(String url) {
        GetRequest<String> request = OkGo.get(url);
        if (CheckUtil.isNotEmpty(Setting.getInstance(YunApplation.context).getSchoolUrl())) {
            request.headers("domain", Setting.getInstance(YunApplation.context).getSchoolUrl());
        }
        return request;
    }

    /**
     * DELETE counterpart with the same domain-header rule.
     */
    public static DeleteRequest<String> getDeleteRequest(String url) {
        DeleteRequest<String> request = OkGo.delete(url);
        if (CheckUtil.isNotEmpty(Setting.getInstance(YunApplation.context).getSchoolUrl())) {
            request.headers("domain", Setting.getInstance(YunApplation.context).getSchoolUrl());
        }
        return request;
    }


    /**
     * 优先返回网络数据
     *
     * @param relativedUrl
     * @param data
     * @return
     */
    public Observable<com.lzy.okgo.model.Response<String>> getApiDataFirstNet(String relativedUrl, JsonObject data) {
        // Passes the same mode as the two-argument getApiData: network first, then the cache if
        // the request fails.
        return getApiData(relativedUrl, data,CacheMode.REQUEST_FAILED_READ_CACHE);
    }

    /**
     * 优先返回网络数据，请求失败时读取缓存
     * @param relativedUrl
     * @param data
     * @return
     */
    public Observable<com.lzy.okgo.model.Response<String>> getApiData(String relativedUrl, JsonObject data) {
        return getApiData(relativedUrl, data,CacheMode.REQUEST_FAILED_READ_CACHE);
    }

    /**
     *
     * @param relativedUrl
     * @param data
     * @param mode
     *       1 REQUEST_FAILED_READ_CACHE 缓存模式 : 先请求网络，如果请求网络失败，则读取缓存，如果读取缓存失败，本次请求失败.
     *       2 NO_CACHE 不使用缓存
     *       3 DEFAULT 按照Http协议的默认缓存规则，例如有304响应头时缓存
     *       4 IF_NONE_CACHE_REQUEST 如果缓存不存在才请求网络，否则使用缓存
     *       5 FIRST_CACHE_THEN_REQUEST 先使用缓存，不管是否存在，仍然请求网络
     * @return
     */
    public Observable<com.lzy.okgo.model.Response<String>> getApiData(String relativedUrl, JsonObject data,CacheMode mode) {
        // The full URL, not the relative path, is what the cache key is built from.
        String url = UrlList.getApiUrl(relativedUrl);
        // upJson serialises the body before getCacheKey takes the token out, so the token is still
        // sent. The request goes out when the Observable is subscribed to, on an io thread, and
        // the response is delivered on the main thread.
        return getPostRequest(url)
                .upJson(data.toString())
                .cacheKey(getCacheKey(url,data))
                .cacheMode(mode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<com.lzy.okgo.model.Response<String>> getAppUpdateData(String type,String channelId) {
        String url = UrlList.getUpdateAppUrl(type,channelId);
        // NO_CACHE means the update check never reads or stores a cached copy.
        return getGetRequest(url).cacheMode(CacheMode.NO_CACHE).converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<com.lzy.okgo.model.Response<String>> getSocketConfig(long schoolId) {
        String url = UrlList.getSocketConfigUrl(schoolId);
        // Socket settings for the given school id are fetched from the network each time, without
        // caching.
        return getGetRequest(url).cacheMode(CacheMode.NO_CACHE).converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 仅取网络数据
     * @param relativedUrl
     * @param data
     * @return
     */
    public Observable<com.lzy.okgo.model.Response<String>> postApiDataNoCache(String relativedUrl, JsonObject data) {
        // Same JSON POST path as getApiData but with caching off, so a failed request reaches the
        // subscriber instead of falling back to a cached copy.
        return getApiData(relativedUrl, data,CacheMode.NO_CACHE);
    }

    public Observable<com.lzy.okgo.model.Response<String>> postApiData(String relativedUrl, Map<String,String> data) {
        String url = UrlList.getApiUrl(relativedUrl);
        // Sends data as form fields rather than a JSON body. No cache key is set because caching
        // is off.
        return getPostRequest(url).params(data).cacheMode(CacheMode.NO_CACHE).converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<com.lzy.okgo.model.Response<String>> postApiDataWithAllUrl(String url, JsonObject data,CacheMode mode) {
        // Uses the URL as given, skipping UrlList.getApiUrl; otherwise this matches the
        // three-argument getApiData.
        return getPostRequest(url)
                .upJson(data.toString())
                .cacheKey(getCacheKey(url,data))
                .cacheMode(mode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    };


    /**
     * 上传文件
     * @param relativedUrl
     * @param path
     * @param fileKey
     * @param data
     * @return
     */
    public Observable<com.lzy.okgo.model.Response<String>> postApiFile(String relativedUrl,
                                                                       String path,
                                                                       String fileKey,
                                                                       List<File> data) {
        // Multipart POST. The path argument travels as the form field named "token", and every
        // file in data is attached under the single field name fileKey.
        return getPostRequest(UrlList.getApiUrl(relativedUrl)).isMultipart(true)
                .params("token",path)
                .cacheMode(CacheMode.NO_CACHE)
                .addFileParams(fileKey,data)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<com.lzy.okgo.model.Response<String>> getMethodApiData(String relativedUrl, Map<String,String> data) {

      // Sends data as query parameters on a GET, with caching off.
      return  getGetRequest(UrlList.getApiUrl(relativedUrl)).params(data).cacheMode(CacheMode.NO_CACHE).converter(new StringConvert())
              .adapt(new ObservableResponse<>())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<com.lzy.okgo.model.Response<String>> getOnlyUrlData(String relativedUrl) {

        // Goes through getOnlyUrlRequest, so the request has its own in-memory cookie jar.
        return  getOnlyUrlRequest(UrlList.getApiUrl(relativedUrl)).cacheMode(CacheMode.NO_CACHE).converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 同步获取用户 token
     * @return
     * @throws IOException
     */
    public static okhttp3.Response getSyncUserToken() throws IOException {
        // companyId is always added. userId is added only when Setting holds a value other than
        // -1L, and sign only alongside a userId and when it is non-empty. With userId -1L the body
        // carries just the BasicBean fields and companyId.
        JsonObject json = BasicBean.newInstance(YunApplation.context);
        json.addProperty("companyId",Setting.getInstance(YunApplation.context).getCompanyId());
        if (Setting.getInstance(YunApplation.context).getUserId() != -1L) {
            json.addProperty("userId",Setting.getInstance(YunApplation.context).getUserId());
            if (CheckUtil.isNotEmpty(Setting.getInstance(YunApplation.context).getTokenSign())) {
                json.addProperty("sign",Setting.getInstance(YunApplation.context).getTokenSign());
            }
        }
        String url = UrlList.getApiUrl("company/getUserToken")  ;
        // execute() blocks the calling thread and returns the raw OkHttp response. So this must
        // run off the Android main thread, and the caller owns the response and must close it.
        return  getPostRequest(url)
                .upJson(json.toString())
                .cacheKey(getCacheKey(url,json))
                .cacheMode(CacheMode.NO_CACHE)
                .execute();
    }

    /**
     * 再一次获取数据
     * @param relativedUrl
     * @return
     */
    public static okhttp3.Response getDataAgain(String relativedUrl, JsonObject data) throws IOException {
        // The argument is used as the URL as it stands, without UrlList.getApiUrl, so callers pass
        // a full URL. No cache mode is set here, so OkGo's default applies. The call blocks like
        // getSyncUserToken.
        String url = relativedUrl;
        return  getPostRequest(url)
                .upJson(data.toString())
                .cacheKey(getCacheKey(url,data))
                .execute();
    }

    /**
     * 文件下载
     *
     * @param url
     * @param callback
     */
    public static void downLoadFile(String url , FileCallback callback) {
        // Built with OkGo directly rather than getGetRequest, so no domain header is sent. The tag
        // lets OkGo cancel downloads in flight by tag, and progress and the result go to the
        // callback.
        OkGo.<File>get(url)
                .tag("NET_TAG_DOWN")
                .execute(callback);
    }


    /**
     * 获取验证接口
     * @param relativedUrl
     * @param params
     * @param mode
     * @return
     */
    public Observable<com.lzy.okgo.model.Response<String>> getCAS_TICKETS(String relativedUrl,
                                                                          Map<String,String> params,CacheMode mode) {
        // POST with form fields where the caller chooses the cache mode. No explicit cache key is
        // set, unlike the JSON posts.
        return getPostRequest(UrlList.getApiUrl(relativedUrl))
                .params(params)
                .cacheMode(mode)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除验证接口
     * @param relativedUrl
     * @return
     */
    public Observable<com.lzy.okgo.model.Response<String>> deleteCAS_TICKETS(String relativedUrl) {
        // DELETE without a body, with caching off.
        return getDeleteRequest(UrlList.getApiUrl(relativedUrl))
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
