/*
 * Boots the game in onCreate. It hands the activity to Global and loads the saved settings, then
 * attaches a cocos2d GL view to the shared CCDirector and sets the music and effect volumes from
 * the saved switches. It then creates the Facebook session and runner in Global, starts the title
 * music, and runs a scene that holds StartLayer. onPause writes the settings back. StartLayer's
 * two menu items call menuOptions and menuPayTable by name, and each of those stacks a new layer
 * over the start screen.
 */
package com.pribelia.SlotCity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

import android.app.Activity;
import android.os.Bundle;

// Launcher: sets Global going, then runs the start scene
public class MainActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Global.setContext(this);
		Global.g_Context = this;
		Global.loadSettings();
		
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		// Attach before any sprite is built: StartLayer's images are loaded through the activity
		// reached from the director's attached view, and runWithScene below builds them.
		CCDirector.sharedDirector().attachInView(view);
		
		// A saved "off" holds from launch; nothing saved means on.
		SoundEngine.sharedEngine().setSoundVolume(Global.getSharedPrefers(Global.BGM_KEY, true) ? 1.0f : 0.0f);
		SoundEngine.sharedEngine().setEffectsVolume(Global.getSharedPrefers(Global.EFFECT_KEY, true) ? 1.0f : 0.0f);
		
		// The runner wraps this same session, so a sign-in through m_facebook is what later runner
		// requests check.
		Global.m_facebook = new Facebook(Global.fAPP_ID);
		Global.mAsyncRunner = new AsyncFacebookRunner(Global.m_facebook);
		
		// Started after the volumes are set, so a saved "off" starts the title music at volume 0;
		// MainActivityTest checks that leftVolume.
		Global.playBackground(Global._BGM_ID.B_TITLE);
		
		CCScene scene = CCScene.node();
		scene.addChild(new StartLayer());
		// Running the scene enters it, which calls StartLayer.onEnter and builds the menu.
		CCDirector.sharedDirector().runWithScene(scene);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Saves on every pause; MainActivityTest checks that g_fCoin reaches the COIN_LABEL
		// preference here.
		Global.saveSettings();
	}
	
	// Start layer with the Options and Pay Table buttons
	public static class StartLayer extends CCLayer
	{
		@Override
		public void onEnter()
		{
			super.onEnter();
			
			// The selector strings must match the public one-Object-argument methods below,
			// because menu items look their callbacks up by name.
			CCMenuItemImage btnOptions = CCMenuItemImage.item("btnOptions.png", "btnOptions.png", this, "menuOptions");
			btnOptions.setScaleX(Global.scaleX);
			btnOptions.setScaleY(Global.scaleY);
			// iDevPixelY multiplies a design value by Global.convertY, so 190 stays 190 at factor
			// 1 and becomes 570 at factor 3.
			btnOptions.setPosition(Global.SCREEN_WIDTH / 2, Global.iDevPixelY(190));
			
			CCMenuItemImage btnPayTable = CCMenuItemImage.item("btnPayTable.png", "btnPayTable.png", this, "menuPayTable");
			btnPayTable.setScaleX(Global.scaleX);
			btnPayTable.setScaleY(Global.scaleY);
			btnPayTable.setPosition(Global.SCREEN_WIDTH / 2, Global.iDevPixelY(130));
			
			CCMenu menu = CCMenu.menu(btnOptions, btnPayTable);
			// At the origin, so the item positions above act as screen coordinates.
			menu.setPosition(CGPoint.zero());
			addChild(menu);
		}
		
		public void menuOptions(Object sender)
		{
			// Tagged so tests and the start layer can find it again with getChildByTag; z 1 puts
			// it over the menu at z 0.
			addChild(new OptionsLayer(), 1, Global.OPTION_LAYER_TAG);
		}
		
		public void menuPayTable(Object sender)
		{
			// No tag, so it can only be found as the newest child.
			addChild(new PayTableLayer(), 1);
		}
	}
}
