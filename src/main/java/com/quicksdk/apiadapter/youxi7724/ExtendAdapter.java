/*
 * Exposes one extension function, code 105, which builds verification info from the stored adult
 * flag, the stored age and the current user's UID. All three callFunction entry points route 105
 * to getVerifiedInfo, and only the callback variant hands the resulting JSON back. setAdultChannel
 * and setAgeChannel have to run first, or the defaults false and -1 are reported.
 */
package com.quicksdk.apiadapter.youxi7724;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 7724友戏
 * TalvaviaGame sdk接入
 */
public class ExtendAdapter implements IExtendAdapter {
    /**
     * Copies ActivityAdapter.tag when the singleton is built, so it carries the channel name only
     * if onApplicationInit ran before that.
     */
    private final String tag = ActivityAdapter.tag;

    private boolean adultChannel = false;
    /**
     * -1 stands for no age set yet.
     */
    private int ageChannel = -1;

    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
        Log.d(tag, "adultChannel=======" + adultChannel);
    }

    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
        Log.d(tag, "ageChannel=======" + ageChannel);
    }

    @Override
    public String callFunction(final Activity activity, int funcId) {
        Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcId);
        // Any other code is ignored, and the method returns an empty string either way.
        if (funcId == 105) {
            getVerifiedInfo(activity,null);
        }
        return "";
    }

    @Override
    public boolean isFunctionSupported(int functionCode) {
        Log.d(tag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + functionCode);
        return functionCode == 105;
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }

    @Override
    public void callFunctionWithParams(Activity activity, int funcCode, Object... args) {
        Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcCode);
        if (funcCode == 105) {
            getVerifiedInfo(activity,null);
        }
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcCode, BaseCallBack callBack, Object... args) {
        Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcCode);
            if (funcCode == 105) {
                getVerifiedInfo(activity,callBack);
            }
    }


    /**
     * Reads both stored values once, so the JSON, the user info and the plugin call all see the
     * same values. After the optional callback it writes realName as "1" or "0" and age as a
     * decimal string into the user info, then passes that user info to Extend.callPlugin with code
     * 10086. Example: adultChannel true and ageChannel 18 give realName "1" and age "18".
     */
    private void getVerifiedInfo(final Activity activity,final BaseCallBack callBack){
            JSONObject jsonObject = new JSONObject();
            boolean realName = this.adultChannel;
            int age = this.ageChannel;
        // A JSONException here is ignored, so the callback can receive a partly filled object.
        try {
            String uid = UserAdapter.getInstance().getUserInfo(activity).getUID();
            jsonObject.put("uid",uid);//用户标识
            jsonObject.put("age",age);//年龄
            jsonObject.put("realName",realName);//是否实名
            jsonObject.put("resumeGame",true);//是否恢复游戏
            jsonObject.put("other","");//其它信息
        } catch (JSONException e) {
        }

        //返回成功
            if(callBack!=null){
                Log.d(tag,jsonObject.toString());
                callBack.onSuccess(jsonObject);
            }

        //修改userinfo
        UserAdapter.getInstance().getUserInfo(activity).setRealName(realName?"1":"0");
        UserAdapter.getInstance().getUserInfo(activity).setAge(age+"");

        //通过该回调让Extent给apk的方法发送数据
        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
    }
}
