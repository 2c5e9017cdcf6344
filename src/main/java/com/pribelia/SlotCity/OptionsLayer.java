/*
 * Builds an options popup when the layer is entered: a mask, a background panel, and a menu with
 * on/off toggles for effects and music plus a back button. Each toggle starts from its stored
 * preference, defaulting to on. Tapping a toggle saves the new state and sets the matching
 * SoundEngine volume to 1 or 0. Back removes the layer, and onExit then drops its children and any
 * unused textures.
 */
package com.pribelia.SlotCity;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

// Options layer with sound toggles and a back button
public class OptionsLayer extends CCLayer 
{
	@Override 
	public void onEnter()
	{
	    super.onEnter();
	    
	    // The mask is added first, so it draws beneath the panel and the menu.
	    CCSprite sprite = CCSprite.sprite("mask.png");
	    addChild(sprite);
	    sprite.setScaleX(Global.scaleX);
	    sprite.setScaleY(Global.scaleY);
	    sprite.setPosition(Global.SCREEN_WIDTH / 2, Global.SCREEN_HEIGHT / 2);
	    
	    CCSprite sprbg = CCSprite.sprite("option_bg.png");
	    addChild(sprbg);
	    sprbg.setPosition(Global.SCREEN_WIDTH / 2, Global.SCREEN_HEIGHT / 2);
	    sprbg.setScaleX(Global.scaleX);
	    sprbg.setScaleY(Global.scaleY);
	    
	    // Toggle index 0 is the off image and index 1 the on image; menuEffect and menuBGM depend
	    // on this order.
	    CCMenuItemToggle item1 = CCMenuItemToggle.item(this, "menuEffect", 
	    													 CCMenuItemImage.item("btnOff.png", "btnOff.png"), 
	    													 CCMenuItemImage.item("btnOn.png", "btnOn.png")); 
	    // Defaults to on when the effect setting has never been saved.
	    if(Global.getSharedPrefers(Global.EFFECT_KEY, true)) 
		 {
			 item1.setSelectedIndex(1);
		 }
	    else
	    {
	    	item1.setSelectedIndex(0);
	    }
	    item1.setScaleX(Global.scaleX);
	    item1.setScaleY(Global.scaleY);
	    // 312, 215 are design coordinates, scaled by convertX and convertY.
	    item1.setPosition(Global.iDevPixelX(312), Global.iDevPixelY(215));
	    
	    CCMenuItemToggle item2 = CCMenuItemToggle.item(this, "menuBGM", 
				 CCMenuItemImage.item("btnOff.png", "btnOff.png"), 
				 CCMenuItemImage.item("btnOn.png", "btnOn.png"));
	    if(Global.getSharedPrefers(Global.BGM_KEY, true)) 
		 {
			 item2.setSelectedIndex(1);
		 }
	    else
	    {
	    	item2.setSelectedIndex(0);
	    }
	    item2.setScaleX(Global.scaleX);
	    item2.setScaleY(Global.scaleY);
	    item2.setPosition(Global.iDevPixelX(312), Global.iDevPixelY(158));
	    
	    CCMenuItemImage btnBack = CCMenuItemImage.item("btnBack.png", "btnBack.png", this, "menuBack");
	    btnBack.setScaleX(Global.scaleX);
	    btnBack.setScaleY(Global.scaleY);
	    // Placed 40 design units right of the horizontal centre.
	    btnBack.setPosition(Global.SCREEN_WIDTH / 2 + Global.iDevPixelX(40), Global.iDevPixelY(110));
	    
	    CCMenu menu = CCMenu.menu(item1, item2, btnBack);
	    // Puts the menu at the origin so each item's position is read in layer coordinates.
	    menu.setPosition(CGPoint.zero());
	    
	    addChild(menu);
	}
	
	
	// Toggles background music volume
	public void menuBGM(Object sender) 
	{ 
		
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		CCMenuItemToggle item2 = (CCMenuItemToggle) sender;
        // Index 1 means on, per the image order given when the toggle was built.
        if (item2.selectedIndex() == 1) //ON
		{
        	Global.saveSharedPrefers(Global.BGM_KEY, true);
        	// Sets the volume used by playSound, which plays the looping title music.
        	SoundEngine.sharedEngine().setSoundVolume(1.0f);
		}
        else
        {
        	Global.saveSharedPrefers(Global.BGM_KEY, false);
        	SoundEngine.sharedEngine().setSoundVolume(0.0f);
        }
	} 

	// Toggles sound effects volume
	public void menuEffect(Object sender)
	{ 
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		 CCMenuItemToggle item2 = (CCMenuItemToggle) sender;
         if (item2.selectedIndex() == 1) //ON
 		{
         	Global.saveSharedPrefers(Global.EFFECT_KEY, true);
         	// Sets the volume used by playEffect, which plays click and slot sounds.
         	SoundEngine.sharedEngine().setEffectsVolume(1.0f);
 		}
         else
         {
         	Global.saveSharedPrefers(Global.EFFECT_KEY, false);
         	SoundEngine.sharedEngine().setEffectsVolume(0.0f);
         }
	} 
	
	//Close option layer
	public void menuBack(Object sender)
	{
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		// Passing true also cleans up the layer's running actions and schedules as it is removed.
		removeFromParentAndCleanup(true);
	}
	
	@Override
	public void onExit() 
	{
		super.onExit();
		removeAllChildren(true);
		// Frees textures no longer referenced, such as option_bg.png once this layer's children
		// are gone.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
	}
}
