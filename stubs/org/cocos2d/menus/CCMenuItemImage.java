/* Stand-in for cocos2d-android's CCMenuItemImage: a menu item over its normal and selected images. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	public static CCMenuItemImage item(String normal, String selected) {
		return item(normal, selected, null, null);
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage();
		item.addChild(CCSprite.sprite(normal));
		item.addChild(CCSprite.sprite(selected));
		item.target = target;
		item.selector = selector;
		return item;
	}
}
