/*
 * Keeps the game's process-wide state in static fields: screen scale factors, the coin balance,
 * the betted total, the bet and theme unlock counts and the bonus timer. It also provides helpers
 * that store these values in a private SharedPreferences file named "myPrefs". setContext must run
 * before any preference or sound helper, because each of them reads mContext. loadSettings copies
 * stored values into the g_ fields, and saveSettings writes them back under the same keys. The
 * class also plays title music and click or slot effects through the cocos2d SoundEngine. It posts
 * to a Facebook feed too, authorizing first when the session is not valid.
 */
package com.pribelia.SlotCity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.json.JSONException;
import org.json.JSONObject;

public class Global {
	/**
	 * Holds the application context from setContext and stays null until then, so each
	 * SharedPreferences and SoundEngine helper below fails if setContext has not been called.
	 */
	static Context mContext;

	public static final String BGM_KEY = "bgm";
	public static final String EFFECT_KEY = "effect";
	public static final String COIN_LABEL = "coin_label";
	public static final String OUT_TIME = "out_time";
	public static final String BONUS_TIME_LABEL = "bonus_time_label";
	/**
	 * Four hours in seconds, 4 * 3600 = 14400. It is the default for g_nBonusTime and the fallback
	 * when loadSettings finds no stored value under BONUS_TIME_LABEL.
	 */
	public static final int BONUS_TIME = 4 * 3600; /* 4 Hour */
	
	public static final String BETTED_COIN = "bettedcoin";
	public static final String END_GAME_COUNT = "end_game_count";
	public static final String AVAILABLE_BET_COUNT = "availablebetcount";
	public static final String AVAILABLE_THEME_COUNT = "available_theme_count";
	
	public static boolean isPaused = false;
	
	/**
	 * Logical screen size, public and mutable; layers centre sprites at half of it, which is 240,
	 * 160 with these initial values.
	 */
	public static float  SCREEN_WIDTH = 480;
	public static float  SCREEN_HEIGHT = 320;
	public static float  scaleX = 1.0f, scaleY = 1.0f;
    /**
     * Multipliers used by iDevPixelX, iDevPixelY and MyCCP to turn design coordinates into screen
     * coordinates; at 1.0 a coordinate passes through unchanged.
     */
    public static float  convertX = 1.0f, convertY = 1.0f;
    
    public static Activity g_Context;
    
    public static final int BASE_WIDTH = 1024;
    public static final int BASE_HEIGHT = 768;
    
    public static final int BET_COUNT = 7;
    
    
    /**
     * Computed once, when the class is initialized, from the initial screen size: 1024 / 480 ≈
     * 2.133 and 768 / 320 = 2.4. Later changes to SCREEN_WIDTH or SCREEN_HEIGHT do not update
     * these fields.
     */
    static float    IPHONE_X = BASE_WIDTH / SCREEN_WIDTH;
    static float    IPHONE_Y = BASE_HEIGHT / SCREEN_HEIGHT;
    
    public static final float	NINJA_MOVING_TIME = 1.0f;
    
    public static String FIRST_RUN = "first_run";
    
    public static int THEME_COUNT = 3;
    
    public static final String str900000coins = "";
    public static final String str300000coins = "";
    public static final String str90000coins = "";
    public static final String str24000coins = "";
    public static final String str10000coins = "";
    public static final String str3000coins = "";
    
    public static int STORE_LAYER_TAG = 529;
    public static int OPTION_LAYER_TAG = 530;
    
    public static float iDevPixelX(float x) 
    {
           return convertX * x;
    }

    public static float iDevPixelY(float y) 
    {
           return convertY * y;
    }
    
    /////////////////////////////////////////////////////////
    public static int g_nSelectedTheme = 0;
    /**
     * Persisted under COIN_LABEL. loadSettings replaces this starting 500 with the stored value,
     * or with 50 when nothing has been stored yet.
     */
    public static float g_fCoin = 500.0f;
    public static float g_fBettedCoin = 0.0f;
    public static int g_nEndGameCount = 0;
    public static int g_nAvailableBetCount = 4;
    
    /**
     * Seven bet sizes, one for each of the BET_COUNT slots, in ascending order from 0.1 to 7.5.
     */
    public static float[] fBets = {0.1f, 0.25f, 0.5f, 1f, 2f, 5f, 7.5f};
    public static boolean g_bGameEnd = false;
    public static String IAP_BUY900000 = "";
    public static String IAP_BUY300000 = "";
    public static String IAP_BUY90000 = "";
    public static String IAP_BUY24000 = "";
    public static String IAP_BUY10000 = "";
    public static String IAP_BUY3000 = "";
    
    public static int g_nAvailalbeThemeCount = 1;
    public static int g_nBonusTime = BONUS_TIME;
    
    /**
     * Keeps the application context instead of the argument itself, so this static field does not
     * keep the Activity passed in alive.
     */
    public static void setContext( Context cont ) {
    	mContext   = cont.getApplicationContext();
    }
    
    //Save to shared Prefers.
    public static void saveSharedPrefers(String strKey, boolean bValue)
    {
    	 // Each save opens the same "myPrefs" file and calls commit, which writes to disk before
    	 // returning; saveSettings therefore does six separate synchronous writes.
    	 SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    	 SharedPreferences.Editor prefsEditor = myPrefs.edit();
    	 prefsEditor.putBoolean(strKey, bValue);
    	 prefsEditor.commit();
    }
    public static void saveSharedPrefers(String strKey, long lValue)
    {
    	 SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    	 SharedPreferences.Editor prefsEditor = myPrefs.edit();
    	 prefsEditor.putLong(strKey, lValue);
    	 prefsEditor.commit();
    }
    public static void saveSharedPrefers(String strKey, int nValue)
    {
    	 SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    	 SharedPreferences.Editor prefsEditor = myPrefs.edit();
    	 prefsEditor.putInt(strKey, nValue);
    	 prefsEditor.commit();
    }
    public static void saveSharedPrefers(String strKey, float fValue)
    {
    	 SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    	 SharedPreferences.Editor prefsEditor = myPrefs.edit();
    	 prefsEditor.putFloat(strKey, fValue);
    	 prefsEditor.commit();
    }
    
    //Get from shared Prefers.
    public static boolean getSharedPrefers(String strKey, boolean bDefault)
    {
    	 // Returns the default when the key is absent. If the key holds a value of another type,
    	 // SharedPreferences throws ClassCastException, so a key must always be saved and read
    	 // through the same overload.
    	 SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    	 return myPrefs.getBoolean(strKey, bDefault);
    }
    public static long getSharedPrefers(String strKey, long lDefault)
    {
    	 SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    	 return myPrefs.getLong(strKey, lDefault);
    }
   
    public static int getSharedPrefers(String strKey, int nDefault)
    {
    	 SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    	 return myPrefs.getInt(strKey, nDefault);
    }
    
    public static float getSharedPrefers(String strKey, float fDefault)
    {
    	 SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    	 return myPrefs.getFloat(strKey, fDefault);
    }
    
    public static CGPoint MyCCP(float x, float y) 
    {
    	// Scales both axes before building the point; for example, with convertX 2 and convertY
    	// 1.5, MyCCP(100, 40) yields (200, 60).
    	return CGPoint.ccp(x * convertX, y * convertY);
    }
    
    
    enum _BGM_ID 
    {
    	B_TITLE
    }
    enum _EFFECT_ID 
    {
    	E_CLICK,
    	E_SLOTTING,
    }
    
    //Play background musics according to its ID.
    public static void playBackground(_BGM_ID bID)
    {
    	// B_TITLE is the only constant of _BGM_ID, so this switch covers every value the enum can
    	// hold.
    	switch (bID)
    	{
	    	case B_TITLE:
	    	{
	    		// Preloads the track and then plays it with looping on, so the title music repeats
	    		// until it is stopped elsewhere.
	    		SoundEngine.sharedEngine().preloadSound(mContext, R.raw.bgm);
	    		SoundEngine.sharedEngine().playSound(mContext, R.raw.bgm, true);
	    		break;
	    	}
    	}
    }
    
  //Play system sounds and user action sounds.
    public static void playSystemEffect(_EFFECT_ID eID)
    {
	    switch (eID)
	    {
		    case E_CLICK:
		    {    
		    	SoundEngine.sharedEngine().playEffect(mContext, R.raw.click);    
		    	break;
		    }
		    case E_SLOTTING:
		    {
		    	SoundEngine.sharedEngine().playEffect(mContext, R.raw.slotting);
		    	break;
		    }
	    }
    }
    
    //Target betted coins for the current end game count
    public static double calculateTargetBettedCoin()
    {
    	// Grows faster than linearly with the end-game count. Count 0 gives 122, count 1 gives 110
    	// + 1 + 122 = 233, and count 10 gives 1100 + about 158.5 + 122 ≈ 1380.5.
    	return g_nEndGameCount * 110.0 + Math.pow(g_nEndGameCount, 2.2) + 122.0;
    }
    
    //Target game coins for the current end game count
    public static double calculateTargetGameCoin()
    {
    	// Count 0 gives 111, count 1 gives 41 + 1 + 111 = 153, and count 4 gives 164 + 32 + 111 =
    	// 307.
    	return g_nEndGameCount * 41.0 + Math.pow(g_nEndGameCount, 2.5) + 111.0;
    }
    
    //Load the settings from SharedPrefer database.
    public static void loadSettings()
    {	
    	// The defaults select the overloads: 4 calls getInt and 0.0f calls getFloat. These must
    	// match the types saveSettings writes under the same keys, or the read throws.
    	g_nAvailableBetCount = getSharedPrefers(AVAILABLE_BET_COUNT, 4);
    	g_fBettedCoin = getSharedPrefers(BETTED_COIN, 0.0f);
    	g_fCoin = getSharedPrefers(COIN_LABEL, 50.0f);
    	g_nEndGameCount = getSharedPrefers(END_GAME_COUNT, 0);
    	g_nAvailalbeThemeCount = getSharedPrefers(AVAILABLE_THEME_COUNT, 1);
    	// With no stored value the timer restarts at the full 14400 from BONUS_TIME.
    	g_nBonusTime = getSharedPrefers(BONUS_TIME_LABEL, BONUS_TIME);
    }
    
    //Save the current settings to SharedPrefer database.
    public static void saveSettings()
    {
    	// Writes the same six keys loadSettings reads, each with the same type, so a save followed
    	// by a load restores every g_ field.
    	saveSharedPrefers(AVAILABLE_BET_COUNT, g_nAvailableBetCount);
    	saveSharedPrefers(BETTED_COIN, g_fBettedCoin);
    	saveSharedPrefers(COIN_LABEL, g_fCoin);
    	saveSharedPrefers(END_GAME_COUNT, g_nEndGameCount);
    	saveSharedPrefers(AVAILABLE_THEME_COUNT, g_nAvailalbeThemeCount);
    	saveSharedPrefers(BONUS_TIME_LABEL, g_nBonusTime);
    }
    
    
    /**
     * Must be assigned before submitScoreToFacebook or postToWall runs; both dereference it
     * without a null check.
     */
    public static Facebook m_facebook;
    /**
     * Used by getProfileInformation and must be assigned before that method is called.
     */
    public static AsyncFacebookRunner mAsyncRunner;
    public static String fAPP_ID = "YOUR_FACEBOOK_APP_ID";
    
    public static void  submitScoreToFacebook ( int topScoreValue ) {
        // With a valid session the feed dialog opens at once. Otherwise authorize shows the login
        // dialog, and LoginDialogListener.onComplete then calls postToWall, so the post still
        // happens after a successful login.
        if (m_facebook.isSessionValid()) {
             
              postToWall();
            
        }else {
        	
               // Permissions requested during login: the user's email, which getProfileInformation
               // reads, and the right to publish.
               String[] kApiPer = { "email", "publish_stream" };
               m_facebook.authorize(CCDirector.sharedDirector().getActivity(), kApiPer, new LoginDialogListener());
            
        }
    	
    }
    
    private static void postToWall(){
        // Shows the feed dialog on the cocos2d director's activity. Errors and completion each
        // show a long toast, while cancelling shows nothing.
        m_facebook.dialog(CCDirector.sharedDirector().getActivity(), "feed",
                        new Facebook.DialogListener() {

                                @Override
                                public void onFacebookError(FacebookError e) {
                                        Toast.makeText(CCDirector.sharedDirector().getActivity(),
                                                        "FacebookError", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onError(DialogError e) {
                                        Toast.makeText(CCDirector.sharedDirector().getActivity(), "Error",
                                                        Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onComplete(Bundle values) {
                                        Toast.makeText(CCDirector.sharedDirector().getActivity(),
                                                        "Complete", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onCancel() {
                                }
                        });
}
    public void getProfileInformation() {
        // Sends a "me" graph request in the background through AsyncFacebookRunner. The four
        // failure callbacks have empty bodies, so a failed request leaves no trace on screen.
        mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
                
                
                @Override
                public void onMalformedURLException(MalformedURLException e, Object state) {
                }

                @Override
                public void onIOException(IOException e, Object state) {
                }

                @Override
                public void onFileNotFoundException(FileNotFoundException e, Object state) {
                }

                @Override
                public void onFacebookError(FacebookError e, Object state) {
                }

                @Override
                public void onComplete(String response, Object state) {
                        Log.d("Profile", response);
                        try {
                                // getString throws JSONException when "name" or "email" is
                                // missing. The catch below handles it, so no toast appears in that
                                // case.
                                JSONObject profile = new JSONObject(response);
                                final String name = profile.getString("name");
                                final String email = profile.getString("email");
                                
                                // The runner calls onComplete off the UI thread, so the toast is
                                // posted through runOnUiThread.
                                CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
                                        
                                        @Override
                                        public void run() {
                                                Toast.makeText(CCDirector.sharedDirector().getActivity(), 
                                                                "Name: " + name + "\nEmail: " + email, 
                                                                Toast.LENGTH_LONG).show();
                                        }

										
                                });
                                

                        } catch (JSONException e) {
                                e.printStackTrace();
								
                        }
                        
                }
        });
}

   /**
    * Receives the result of authorize. Success is reported to SessionEvents, shown in a toast, and
    * followed by postToWall. Errors and cancellation are each reported to
    * SessionEvents.onLoginError with a short toast.
    */
   public static class LoginDialogListener implements Facebook.DialogListener {
        
           @Override
           public void onComplete(Bundle values) {
                   SessionEvents.onLoginSuccess();
                 Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook Login Success", Toast.LENGTH_SHORT).show();
                   postToWall();
           }

           @Override
           public void onFacebookError(FacebookError error) {
                   SessionEvents.onLoginError(error.getMessage());
                   Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook Login Fail", Toast.LENGTH_SHORT).show();
           }
           
           @Override
           public void onError(DialogError error) {
                   SessionEvents.onLoginError(error.getMessage());
                   Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook Login Fail", Toast.LENGTH_SHORT).show();
           }

           @Override
           public void onCancel() {
                   SessionEvents.onLoginError("Action Canceled");
                    Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook Login Cancel", Toast.LENGTH_SHORT).show();
           }
   }

   public static BillingManager mBillingMgr;
   
}
