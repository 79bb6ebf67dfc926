/*
 * Sets up shared services when the Android application process starts, and keeps lazily created
 * shared objects in static fields. onCreate stores the application context, configures the OkGo
 * HTTP client, initializes Hawk storage and the BLE manager, and calls Utils.init only when the
 * stored "is_first_enter" value is false. Static getters hand out one cookie store, media player
 * and confirmation dialog, creating each on its first request. The dialog is built from the stored
 * context, so it should not be requested before onCreate has run.
 */
package com.dorronor.houseStaff;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.dorronor.houseStaff.bleutils.JHBleManager;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.CallDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;

public class BaseApplication extends Application {
    //User Agent
    public static String userAgent;

    private static MemoryCookieStore memoryCookieStore;

    /**
     * Creates the store on the first call; initOkGo passes this same instance to OkGo, so callers
     * share the client's cookies.
     */
    public static MemoryCookieStore GetMemoryCookieStoreInstance()
    {
        if(memoryCookieStore == null)
        {
            memoryCookieStore = new MemoryCookieStore();
        }
        return memoryCookieStore;
    }

    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        initOkGo();
        // Hawk must be built before the Hawk.get check below; that check defaults to true, so a
        // missing key skips Utils.init.
        initHawk();
        JHBleManager.getInstance().init(this);
        if(!Hawk.get("is_first_enter",true)){
            Utils.init(this);
        }
    }

    private void initHawk() {
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSqliteStorage(this))
                .setLogLevel(LogLevel.FULL)
                .build();
    }


    private void initOkGo() {
        OkGo.init(this);
        HttpHeaders headers = new HttpHeaders();
        // userAgent is read once here, so assigning it after onCreate leaves the header unchanged.
        headers.put("User-Agent",userAgent);
       try {
              // Timeouts are in milliseconds (20000 = 20 seconds); any exception is only printed,
              // so startup still continues.
              OkGo.getInstance().debug("OkGo")
                      .setConnectTimeout(20000)
                      .setReadTimeOut(20000)
                      .setWriteTimeOut(20000)
                      .setCacheMode(CacheMode.NO_CACHE)
                      .setCacheTime(-1)
                      .setCookieStore(GetMemoryCookieStoreInstance())
                       .addCommonHeaders(headers); // 全局公共头
       }catch (Exception e)
       {
           e.printStackTrace();
       }
    }

    private  static MediaPlayer mp;
    private static CallDialog confirmDialog;

    public  static MediaPlayer InitMediaPlayer()
    {
        if(mp==null)
        {
            mp = new MediaPlayer();
            return mp;
        }
        else
        {
            return mp;
        }
    }

    /**
     * IsCancelable only takes effect when a dialog is created; while one is cached, later calls
     * return it unchanged.
     */
    public  static CallDialog  InitConfirmDialog(boolean IsCancelable)
    {
        if(confirmDialog==null)
        {
            confirmDialog = new CallDialog(context,IsCancelable);
            return confirmDialog;
        }
        else
        {
            return confirmDialog;
        }
    }

    /**
     * Dropping the cached dialog lets the next InitConfirmDialog call build a new one with a
     * fresh cancelable flag.
     */
    public  static  void IsNullInitConfirmDialog()
    {
       confirmDialog=null;
    }
}
