/* Stand-in for cocos2d-android's CGPoint (the engine is not served by any registry). */
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public static CGPoint ccp(float x, float y) {
		CGPoint point = new CGPoint();
		point.x = x;
		point.y = y;
		return point;
	}

	public static CGPoint zero() {
		return ccp(0, 0);
	}
}
