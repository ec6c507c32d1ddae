/*
 * Hosts the Unity player and connects it to the ad, analytics and union SDKs. onCreate stores the
 * activity in the static instance before initializing analytics and ads, and the pause and resume
 * hooks forward to analytics. Game-side calls such as showAds and onQuit post messages to the
 * static handler, which runs the ad request or the exit flow. The static callbacks report results
 * to named Unity objects through UnitySendMessage.
 */
package com.eltevel.gameKingOfGun.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.aiwan.ads.manage.AdsManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

 public class MainActivity extends UnityPlayerActivity {
     public static Activity instance;

     public static int index = -1;
     /**
      * Created when the class is initialized, so it uses the Looper of the thread that loads the
      * class. Message 0 runs the exit flow and 101 shows the ad held in AdsType and AdsIndex; any
      * other what value is ignored.
      */
     private static Handler mHandler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
             switch (msg.what) {
                 case 0: {
                     exits();
                     break;
                 }
                 case 101: {
                     AdsManager.sendAds(AdsType, AdsIndex);
                     break;
                 }
                 default:
                     break;
             }
         }
     };

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         instance = this;

         // Must follow the instance assignment, because init passes MainActivity.instance to the
         // analytics agent.
         UMengSDK.init();//友盟初始化
         AdsManager.adsInit();
     }

     @Override
     protected void onResume() {
         super.onResume();

         UMengSDK.onResume();//友盟统计恢复
     }

     @Override
     protected void onPause() {
         super.onPause();
         UMengSDK.onPause();//友盟统计暂停
     }

     public static final int AD_TYPE_BANNER = 0;    //Banner广告
     public static final int AD_TYPE_FULLSCREEN  = 1; //插页全屏广告
     public static final int AD_Open_FULLSCREEN  = 2; //开屏广告
     public static int AdsType=-1 ;
     public static int AdsIndex=-1 ;

     //显示广告
     public int showAds(int ads_type, int index) {

         Message msg = new Message();
         msg.what=101;

         AdsType=ads_type;
         AdsIndex=index;

         mHandler.sendMessage(msg);
         return 0;
     }



     /**
      * The payload is "ordinal#index#true", built from the plaque ad type's ordinal and the index
      * held by AdsManager. buyFall sends the same payload ending in false.
      */
     public static void buySuccess() {
         UnityPlayer.UnitySendMessage("AdsManager", "doAdsCallback", AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal()+"#"+ AdsManager.AdsIndex+"#true");
     }



     public void exitGameDialog() {



     }







     /**
      * num is ignored. The empty string is returned at once while the exit runs later on the
      * handler.
      */
     public String onQuit(int num) {

         Message message = new Message();
         message.what = 0;
         mHandler.sendMessage(message);
         return "";
     }

     /**
      * The union SDK asks the player to confirm. On confirm the activity finishes and the process
      * exits; on cancel nothing changes.
      */
     public static void exits(){
         VivoUnionSDK.exit(instance, new VivoExitCallback() {
             @Override
             public void onExitConfirm() {
                 instance.finish();
                 System.exit(0);
             }

             @Override
             public void onExitCancel() {

             }
         });
     }


     public final static String[] dxName = {"100金币", "100金币", "240金币", "720金币"};
     public final static int[] dxMoney = {100, 100, 200, 500};
     public String buy(int num) {

         index=num;
         if (num == 0) {
             Message msg = new Message();
             msg.what = 0;
             mHandler.sendMessage(msg);
         } else  if (num == 1) {
             Message msg = new Message();
             msg.what = 1;
             mHandler.sendMessage(msg);
         }else {
             Message msg = new Message();
             msg.what = 2;
             mHandler.sendMessage(msg);
         }

         return "";
     }

     public static int ads_open_type = 0;


     public static void buyFall() {
         UnityPlayer.UnitySendMessage("AdsManager", "doAdsCallback",AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal()+"#"+ AdsManager.AdsIndex+"#false");
     }
     
     public static void buyballsuccess() {
         UnityPlayer.UnitySendMessage("BeginInfo", "ADConfirmUnlockCar","9");
     }

     public static View NativeAdView;

    }
