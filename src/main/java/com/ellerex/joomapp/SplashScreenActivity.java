/*
 * Shows a splash layout for three seconds, then opens HJoomAppMainActivity and finishes itself. On
 * creation it measures the display and stores its width, height and diagonal size in inches in the
 * session. When a connection is found, it also starts a background task that fetches app icon data
 * while a loading dialog is shown. The measurement has to run before that task starts, because the
 * dialog is sized from the stored width and height.
 */
package com.ellerex.joomapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.ellerex.joomapp.Bean.HJoomAppIconBean;
import com.ellerex.joomapp.Util.ConnectionDetector;
import com.ellerex.joomapp.Util.HJoomAppCommomMethod;
import com.ellerex.joomapp.Util.HJoomAppCommonSession;
import com.ellerex.joomapp.Util.LoadingDialog;

public class SplashScreenActivity extends Activity {
    public static Bitmap app_icon = null;
    public static String app_name = null;
    ConnectionDetector cd;
    float device_density;
    double deviceScreenSizeInInch;
    int hight = 0;
    Boolean isInternetPresent = false;
    HJoomAppCommonSession mCommonSession = null;
    HJoomAppCommomMethod mCommonMethods = null;
    /**
     * Delay in milliseconds before the main screen opens.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    Handler handler = new Handler();
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        this.mCommonMethods = new HJoomAppCommomMethod(this);
        this.mCommonSession = new HJoomAppCommonSession(this);
        this.cd = new ConnectionDetector(getApplicationContext());
        // Must run before the task below, since its onPreExecute reads the device width and height
        // back from the session.
        getDeviceWidthHeight();
        this.isInternetPresent = this.cd.isConnectingToInternet();
        // Without a connection no icon fetch starts, but the main screen still opens after the
        // same delay.
        if (this.isInternetPresent) {
            new GetAppIconName().execute();
        }
        // The switch is timed only by the delay and does not wait for the icon task to finish.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent i = new Intent(SplashScreenActivity.this, HJoomAppMainActivity.class);
                    SplashScreenActivity.this.startActivity(i);
                    SplashScreenActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen early cancels the pending start of the main screen.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fills width, hight, device_density and deviceScreenSizeInInch and copies the size values
     * into the session; a failure is logged and leaves those fields at their defaults.
     */
    private void getDeviceWidthHeight() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            this.width = display.getWidth();
            this.hight = display.getHeight();
            this.device_density = dm.densityDpi;
            // Diagonal from the Pythagorean theorem over physical inches: 1080 px at 420 xdpi is
            // about 2.571 in, 1920 px at 420 ydpi is about 4.571 in, and sqrt(6.61 + 20.90) gives
            // about 5.25 in.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2.0d);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2.0d);
            this.deviceScreenSizeInInch = Math.sqrt(x + y);
            this.mCommonSession.storeDeviceInch(String.valueOf(this.deviceScreenSizeInInch));
            this.mCommonSession.storeDeviceWidth(this.width);
            this.mCommonSession.storeDeviceHeight(this.hight);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage().toString());
        }
    }

    /**
     * Fetches the icon bean off the UI thread, with a loading dialog shown before the fetch and
     * dismissed after it.
     */
    public class GetAppIconName extends AsyncTask<Void, Void, Void> {
        LoadingDialog loadingDialog;
        Dialog dialog;
        HJoomAppIconBean mAppIconBean;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                this.loadingDialog = new LoadingDialog(SplashScreenActivity.this, SplashScreenActivity.this.mCommonSession.getDeviceWidth(), SplashScreenActivity.this.mCommonSession.getDeviceHeight());
                this.dialog = this.loadingDialog.getDialog();
                this.dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An exception here leaves mAppIconBean null, which the try block in onPostExecute
                // absorbs.
                this.mAppIconBean = SplashScreenActivity.this.mCommonMethods.getAppIcon();
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is null if building it failed in onPreExecute, so the null check avoids a
            // crash on dismiss.
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            try {
                if (this.mAppIconBean.isSuccess()) {
                    if (!this.mAppIconBean.getApp_Image().equalsIgnoreCase("")) {
                        this.mAppIconBean.getApp_Image();
                    }
                    if (!this.mAppIconBean.getApp_name().equalsIgnoreCase("")) {
                        this.mAppIconBean.getApp_name();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
