/*
 * Acts as the presenter for a course package detail screen: it builds request parameters from the
 * stored login settings, sends them through the injected NetManager, parses each reply body with
 * JsonUtil and passes results or messages to the attached view. takeView must be called before any
 * request method, because every subscriber is built with mView and each success callback calls it;
 * dropView sets it back to null. A reply flag of 0 means success in every handler, and the view's
 * noticeError shows both error and success messages. Joining a free package ends by reloading the
 * detail through getOnlineData.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageNewBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.PayNewActivity;
import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailConstract;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;
import com.dravadex.yunduoketang.view.bean.ContactUsItemBean;

import java.util.List;

import javax.inject.Inject;

public class CoursePackagePresenter implements CoursePackageDetailConstract.Presenter {

    /**
     * The attached view; null until takeView runs and again after dropView.
     */
    private CoursePackageDetailConstract.View mView;
    private NetManager mNetManager;

    /**
     * Built by dependency injection, which supplies the NetManager; the view is attached later
     * through takeView.
     */
    @Inject
    CoursePackagePresenter(NetManager netManager) {
        this.mNetManager = netManager;
    }


    /**
     * 获取最新数据
     */
    public void getOnlineData(int cpId) {
        // Starts from BasicBean's common parameters, then adds the package id plus the user,
        // student, token and school values read from Setting.
        JsonObject params = BasicBean.newInstance(YunApplation.context);
        params.addProperty("classPackageId", cpId);
        params.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        params.addProperty("stuId", Setting.getInstance(YunApplation.context).getStuId());
        params.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        params.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        mNetManager.getApiDataFirstNet("coursePackage/classPackageDetail", params)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {

            @Override
            protected void onHandleSuccess(Response<String> t) {
                YunduoApiResult<CoursePackageNewBean> result = JsonUtil.json2Bean(t.body(), new TypeToken<YunduoApiResult<CoursePackageNewBean>>() {
                });
                if(result.getFlag() == 0 ){
                    CoursePackageNewBean data = result.getData();
                    // update runs before the deletion check, so the view is refreshed even for a
                    // deleted package whose screen is about to close.
                    mView.update(data);
                    // A sellType of 1 triggers a second request for the school's contact channels.
                    if(data.getSellType() == 1){
                        getContactConfig();
                    }
                    // For a deleted package (delFlag 1) the description is shown, the screen is
                    // closed and fillData is skipped.
                    if (CheckUtil.isNotEmpty(data) && data.getDelFlag() == 1) {
                        //已经删除课程提示
                        mView.noticeError(data.getDescription());
                        mView.finishActivity();
                        return;
                    }
                    mView.fillData(data);
                }else {
                    // A non-zero flag shows the server's msg and leaves the view's data as it was.
                    mView.noticeError(result.getMsg());
                }
            }
        });
    }

    public void getContactConfig() {
        JsonObject param = BasicBean.newInstance(YunApplation.context);
        param.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        param.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        // NO_CACHE means the contact settings are not served from cache; only token and schoolId
        // are sent.
        mNetManager.getApiData("company/contact/config", param, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {

            @Override
            protected void onHandleSuccess(Response<String> t) {
                YunduoApiResult<List<ContactUsItemBean>> result = JsonUtil.json2Bean(t.body(), new TypeToken<YunduoApiResult<List<ContactUsItemBean>>>() {
                });
                // The converted bean can be null when no channel is enabled, and
                // setContactUsItemBean receives it as is.
                ContactUsBean contactUsBean = convert2ContactUsBean(result.getData());
                mView.setContactUsItemBean(contactUsBean);
            }
        });
    }

    /**
     * Folds the contact list into one ContactUsBean. Only entries with the switch on and one of
     * four contact types set a field, and the bean is created on the first such entry. For
     * example, a QQ entry that is on plus a phone entry that is off gives a bean with only QQ set.
     * A list with nothing enabled, or one failing CheckUtil.isNotEmpty, yields null. A later
     * enabled entry of the same type overwrites the earlier value.
     */
    private ContactUsBean convert2ContactUsBean(List<ContactUsItemBean> list) {
        ContactUsBean contactUsBean = null;
        if (CheckUtil.isNotEmpty(list)) {
            for (ContactUsItemBean bean : list) {
                if (bean.isOpenSwitch() && bean.getContactType().equals("CONTACT_SERVICE_PHONE")) {
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setPhone(bean.getValue());
                }
                if (bean.isOpenSwitch() && bean.getContactType().equals("CONTACT_QQ")) {
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setQQ(bean.getValue());
                }
                if (bean.isOpenSwitch() && bean.getContactType().equals("CONTACT_WECHAT")) {
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setWX(bean.getValue());
                }
                if (bean.isOpenSwitch() && bean.getContactType().equals("CONTACT_WEIBO")) {
                    contactUsBean = getContactUsBean(contactUsBean);
                    contactUsBean.setWeiBo(bean.getValue());
                }
            }
        }
        return contactUsBean;
    }

    //判空返回对象实例
    private ContactUsBean getContactUsBean(ContactUsBean contactUsBean) {
        // Returning the passed instance keeps every matched field on the same bean.
        if (contactUsBean == null) {
            return new ContactUsBean();
        }
        return contactUsBean;
    }

    public void delCollClassPackage(int cpId, final CoursePackageNewBean fdata) {
        // The cancel endpoint takes cpId as a JSON array, which here holds the single package id.
        JsonArray array = new JsonArray();
        array.add(cpId);
        JsonObject params = BasicBean.newInstance(YunApplation.context);
        params.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        params.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        params.add("cpId", array);
        mNetManager.getApiDataFirstNet("coursePackage/delCollClassPackage", params)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {

            @Override
            protected void onHandleSuccess(Response<String> t) {
                JsonObject reply = JsonUtil.json2Bean(t.body(), new TypeToken<JsonObject>() {
                });
                int flag = reply.get("flag").getAsInt();
                if (flag == 0) {
                    mView.noticeError("取消收藏成功");
                    // The caller's bean is changed in place, so its hasColl stays in step with the
                    // toggled favourite state.
                    fdata.setHasColl(0);
                    mView.updateCollection(false);
                } else {
                    mView.noticeError(reply.get("msg").getAsString());
                }
            }
        });
    }

    public void collClassPackage(int cpId, final CoursePackageNewBean fdata) {
        JsonObject params = BasicBean.newInstance(YunApplation.context);
        params.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        params.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        // Unlike the cancel call, cpId goes as a plain number, and the request is a POST without
        // cache.
        params.addProperty("cpId", cpId);
        mNetManager.postApiDataNoCache("coursePackage/collClassPackage", params)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {

            @Override
            protected void onHandleSuccess(Response<String> t) {
                JsonObject reply = JsonUtil.json2Bean(t.body(), new TypeToken<JsonObject>() {
                });
                int flag = reply.get("flag").getAsInt();
                if (flag == 0) {
                    mView.noticeError("收藏成功");
                    fdata.setHasColl(1);
                    mView.updateCollection(true);
                } else {
                    mView.noticeError(reply.get("msg").getAsString());
                }
            }
        });

    }

    /**
     * Free packages (realPrice 0) are joined directly through buyZero with no stage, and priced
     * ones open PayNewActivity. Nothing happens when data is null, or when the user is logged out,
     * because isNotLogin has then already started the login screen.
     */
    public void buy(CoursePackageNewBean data, Context context) {
        if (isNotLogin(context)) {
            return;
        }
        if (data != null) {
            if (data.getRealPrice() == 0) {
                buyZero(data.getComId(), data.getId(), 0);
            } else {
                Intent myIntent = new Intent(context, PayNewActivity.class);
                // comId is passed as a String extra while the package id stays an int, so the
                // receiving screen must read each with its matching type.
                myIntent.putExtra("comId", "" + data.getComId());
                myIntent.putExtra(Common.PAY_KEY_PACKAGEID, data.getId());
                context.startActivity(myIntent);
            }
        }
    }

    /**
     * Places a zero-price order, sending packageId and stageId only when they are positive. For
     * example, buyZero(5, 12, 0) sends comId 5 and packageId 12 with no stageId.
     */
    public void buyZero(int comId, final int packageId, int stageId) {
        JsonObject params = BasicBean.newInstance(YunApplation.context);
        params.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        params.addProperty("comId", comId);
        params.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        if (packageId > 0) {
            params.addProperty("packageId", packageId);
        }
        if (stageId > 0) {
            params.addProperty("stageId", stageId);
        }

        mNetManager.getApiData("payOrder/makeOrderZero", params, CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mView) {

            @Override
            protected void onHandleSuccess(Response<String> t) {
                JsonObject fdata = JsonUtil.json2Bean(t.body(), new TypeToken<JsonObject>() {
                });
                int flag = fdata.get("flag").getAsInt();
                if (flag == 0) {
                    mView.noticeError("加入成功");
                    // On success the detail is reloaded with packageId so the view reflects the
                    // package after joining.
                    getOnlineData(packageId);
                } else {
                    mView.noticeError(fdata.get("msg").getAsString());
                }
            }
        });


    }


    /**
     * A stored userId of -1 counts as logged out; the login screen is then started and true is
     * returned so callers stop.
     */
    public boolean isNotLogin(Context context) {
        long userId = Setting.getInstance(context).getUserId();
        if (userId == -1) {
            ModeController.startLogin(context);
            return true;
        }
        return false;
    }

    @Override
    public void takeView(CoursePackageDetailConstract.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        this.mView = null;
    }
}
