/*
 * Declares the app's HTTP endpoints as a Retrofit interface; each method returns an RxJava
 * Observable of BeanModule, the common envelope around a typed payload such as LoginBean or a list
 * of FamilysBean. Paths carry no leading slash, so Retrofit resolves them against the base URL of
 * the instance that creates this interface. A request is only made when the Observable is
 * subscribed. POST endpoints use form encoding with @Field or @FieldMap values, the two upload
 * endpoints use multipart parts, and GET endpoints pass arguments as query parameters.
 */
package com.pelledor.healthscreen.request;

import android.util.ArrayMap;

import com.pelledor.healthscreen.bean.AddLifeRemindBean;
import com.pelledor.healthscreen.bean.AddRessListBean;
import com.pelledor.healthscreen.bean.DeleteFamilyBean;
import com.pelledor.healthscreen.bean.DeviceInfoBean;
import com.pelledor.healthscreen.bean.DeviceNumberBean;
import com.pelledor.healthscreen.bean.ExitFamilyBean;
import com.pelledor.healthscreen.bean.FamilysBean;
import com.pelledor.healthscreen.bean.HomeSkillBean;
import com.pelledor.healthscreen.bean.ImageBean;
import com.pelledor.healthscreen.bean.ImagesBean;
import com.pelledor.healthscreen.bean.LifeGetEventBean;
import com.pelledor.healthscreen.bean.LoginBean;
import com.pelledor.healthscreen.bean.SkillDetailsBean;
import com.pelledor.healthscreen.bean.UpdateUserInfoBean;
import com.pelledor.healthscreen.bean.UserInfoBean;
import com.pelledor.healthscreen.bean.VideoCallBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    /*
        /v1/health/screen/app/login
    * */
    @POST("v1/health/screen/app/login")
    @FormUrlEncoded
    Observable<BeanModule<LoginBean>> getLogin(@FieldMap Map<String, Object> map);

    /**
     * GET获取验证码
     *
     * @param phone
     * @return
     */
    @GET("v1/health/screen/app/getValidateCode")
    Observable<BeanModule<Object>> getValidateCode(@Query("phone") String phone);

    /**
     * 退出登录
     *
     * @return Observable<BeanModule<Object>>
     */

    @Headers({"url_name:user"})
    @POST("v1/health/screen/app/signOut")
    @FormUrlEncoded
    Observable<BeanModule<Object>> signOut(@FieldMap Map<String, Object> map);

    /*
          获取当前用户信息
      */
    @POST("v1/health/screen/app/getUserInfo")
    @FormUrlEncoded
    Observable<BeanModule<UserInfoBean>> getUserInfo(@Field("phone") String Phone);

    /**
     * List<files>图片上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("v1/health/screen/uploadFiles")
    Observable<BeanModule<ImagesBean>> uploadFiles(@Part List<MultipartBody.Part> file);

    /**
     * files图片上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("v1/health/screen/uploadFile")
    Observable<BeanModule<ImageBean>> uploadFile(@Part List<MultipartBody.Part> file);


    /*
        修改用户信息
    */
    @POST("v1/health/screen/app/updateUserInfo")
    @FormUrlEncoded()
    Observable<BeanModule<UpdateUserInfoBean>> getUpdateUserInfo(@FieldMap ArrayMap<String, Object> map);

    /**
     * v1/health/screen/app/bindDevice
     * 绑定用户设备号
     */
    @POST("v1/health/screen/app/bindDevice")
    @FormUrlEncoded
    Observable<BeanModule<DeviceNumberBean>> getBindDevice(@Field("deviceCode") String deviceCode);


    /*
          获取设备绑定信息
      */
    @GET("v1/health/screen/app/getDeviceInfo")
    Observable<BeanModule<DeviceInfoBean>> getDeviceInfo();

    /*
        获取我的家庭列表
    */
    @GET("v1/health/screen/app/getFamilys")
    Observable<BeanModule<List<FamilysBean>>> getFamilys();


    /**
     * /v1/health/screen/app/joinFamily
     * 加入家庭
     */
    @POST("v1/health/screen/app/joinFamily")
    @FormUrlEncoded
    Observable<BeanModule<Object>> joinFamily(@FieldMap ArrayMap<String, Object> map);

    /**
     * /v1/health/screen/app/switchFamily
     * 切换家庭
     */
    @POST("v1/health/screen/app/switchFamily")
    @FormUrlEncoded
    Observable<BeanModule<Object>> switchFamily(@FieldMap ArrayMap<String, Object> map);

    /**
     * /v1/health/screen/app/exitFamily
     * 退出家庭
     */
    @POST("v1/health/screen/app/exitFamily")
    @FormUrlEncoded
    Observable<BeanModule<ExitFamilyBean>> exitFamily(@FieldMap ArrayMap<String, Object> map);

    /*
        移除家庭成员
    */
    @POST("v1/health/screen/app/removeFamilyMember")
    @FormUrlEncoded()
    Observable<BeanModule<Object>> removeFamilyMember(@FieldMap ArrayMap<String, Object> map);

    /*
        删除家庭
    */
    @POST("v1/health/screen/app/deleteFamily")
    @FormUrlEncoded()
    Observable<BeanModule<DeleteFamilyBean>> deleteFamily(@FieldMap ArrayMap<String, Object> map);

    /*
        更换管理员
    */
    @POST("v1/health/screen/app/updateFamilyAdmin")
    @FormUrlEncoded()
    Observable<BeanModule<Object>> GetUpdateFamilyAdmin(@Field("newUid") String newUid);

    /*
        意见反馈
    */
    @POST("v1/health/screen/app/userFeedback/save")
    @FormUrlEncoded()
    Observable<BeanModule<DeviceNumberBean>> GetUserFeedback(@FieldMap ArrayMap<String, Object> map);


    /*
        获取事件列表
    */
    @GET("v1/health/screen/app/getEventList")
    Observable<BeanModule<LifeGetEventBean>> getEventList();

    /*
        添加调节事件
    */
    @POST("v1/health/screen/app/addEvent")
    @FormUrlEncoded()
    Observable<BeanModule<AddLifeRemindBean>> GetAddEvent(@FieldMap ArrayMap<String, Object> map);

    /*
        更新调节事件
    */

    @POST("v1/health/screen/app/updateEvent")
    @FormUrlEncoded()
    Observable<BeanModule<Object>> GetUpdateEvent(@FieldMap ArrayMap<String, Object> map);

    /*
        删除调节事件
    */

    @POST("v1/health/screen/app/deleteEvent")
    @FormUrlEncoded()
    Observable<BeanModule<Object>> GetDeleteEvent(@Field("eId") String eId);

    /*
            获取主页Skill
        */
    @GET("v1/health/screen/app/getAllSkill")
    Observable<BeanModule<HomeSkillBean>> getAllSkill();

    /*
          根据Id 获取Skill
      */
    @GET("v1/health/screen/app/getSkill")
    Observable<BeanModule<SkillDetailsBean>> getSkill(@Query("id") String id);

    /*
                获取通讯录列表
        */
    @GET("v1/health/screen/app/getMailList")
    Observable<BeanModule<List<AddRessListBean>>> getMailList();

    /**
     * 添加视频通话记录
     *
     * @param map
     * @return
     */
    @POST("v1/health/screen/app/addCallInfo")
    @FormUrlEncoded
    Observable<BeanModule<Object>> getAddCallInfo(@FieldMap ArrayMap<String, Object> map);

    /**
     * 拉取通话记录
     *
     * @param callType 通话类型
     * @return
     */
    @GET("v1/health/screen/app/getCallList")
    Observable<BeanModule<List<VideoCallBean>>> getCallList(@Query("callType") String callType);

}
