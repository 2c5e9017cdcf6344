/* Stand-in for cocos2d-android's CCSprite: a node holding an image from the app's assets; it draws nothing. */
package org.cocos2d.nodes;

import android.graphics.Bitmap;

public class CCSprite extends CCNode {
	final Bitmap texture;

	protected CCSprite(Bitmap texture) {
		this.texture = texture;
	}

	public static CCSprite sprite(String filepath) {
		return new CCSprite(CCTextureCache.sharedTextureCache().addImage(filepath));
	}
}
