/*
 * Shows a paged rules screen. onEnter loads RULE_COUNT rule images and adds a menu with back,
 * previous and next buttons, and draw renders only the image at m_nIndex. Next and previous move
 * the index, clamped to 0 through RULE_COUNT - 1. Back removes the layer.
 */
package com.pribelia.SlotCity;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class PayTableLayer extends CCLayer {

	final int RULE_COUNT = 2;
	/**
	 * These sprites are never added as children; draw visits the selected one itself.
	 */
	CCSprite[] m_sprRule = new CCSprite[RULE_COUNT];
	int m_nIndex;
	
	public PayTableLayer() 
	{
		
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		{
			for(int i = 0; i < RULE_COUNT; i ++)
			{
				// i + 1 gives game_rule1.png and game_rule2.png.
				m_sprRule[i] = CCSprite.sprite(String.format("game_rule%d.png", i + 1));
				m_sprRule[i].setScaleX(Global.scaleX);
				m_sprRule[i].setScaleY(Global.scaleY);
			}
			
			CCMenuItemImage btnBack = CCMenuItemImage.item("btnBackToGame1.png", "btnBackToGame1.png", this, "onBack");
			btnBack.setScaleX(Global.scaleX);
			btnBack.setScaleY(Global.scaleY);
			btnBack.setPosition(Global.SCREEN_WIDTH / 2, Global.iDevPixelY(69));
			
			CCMenuItemImage btnNext = CCMenuItemImage.item("btnNext.png","btnNext.png", this, "onNext");
			btnNext.setScaleX(Global.scaleX);
			btnNext.setScaleY(Global.scaleY);
			btnNext.setPosition(Global.SCREEN_WIDTH / 2 + Global.iDevPixelX(80), Global.iDevPixelY(69));
						
			CCMenuItemImage btnPrev = CCMenuItemImage.item("btnPrev.png", "btnPrev.png", this, "onPrev");
			btnPrev.setScaleX(Global.scaleX);
			btnPrev.setScaleY(Global.scaleY);
			btnPrev.setPosition(Global.SCREEN_WIDTH / 2 - Global.iDevPixelX(80), Global.iDevPixelY(69));
						
			CCMenu menu = CCMenu.menu(btnBack, btnNext, btnPrev);
			addChild(menu);
			menu.setPosition(CGPoint.zero());
			
			// Each entry starts on the first rule page.
			m_nIndex = 0;
		}
	}
	
	public void onNext(Object sender) {
		m_nIndex ++;
		// Clamps at the last page: with RULE_COUNT 2, pressing next on page 1 stays on page 1.
		if(m_nIndex > RULE_COUNT - 1)
		{
			m_nIndex = RULE_COUNT - 1;
		}
	}
	
	public void onPrev(Object sender) {
		m_nIndex --;
		if(m_nIndex < 0)
		{
			m_nIndex = 0;
		}
	}
	
	public void onBack(Object sender) {
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
		removeFromParentAndCleanup(true);
		
	}
	
	@Override
	public void draw(GL10 gl) 
	{
		// Relies on onEnter having filled the array and set m_nIndex, which stays within bounds
		// through the clamping in onNext and onPrev.
		CCSprite spr = m_sprRule[m_nIndex];
		spr.setPosition(Global.SCREEN_WIDTH / 2, Global.SCREEN_HEIGHT / 2);
		spr.visit(gl);
	}
	
	@Override
	public void onExit() {
		
		// Children are removed before super.onExit, and unused textures are purged afterwards.
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		super.onExit();
	}
}
