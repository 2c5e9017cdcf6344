/* Stand-in for cocos2d-android's CCDirector: holds the view it is attached to and the running scene; it renders nothing. */
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.View;

import org.cocos2d.layers.CCScene;

public class CCDirector {
	private static final CCDirector sharedDirector = new CCDirector();
	private View view;
	private CCScene runningScene;

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	public boolean attachInView(View view) {
		this.view = view;
		return true;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		// Enters the scene at once; cocos2d-android enters it on the next drawn frame.
		scene.onEnter();
	}

	public CCScene getRunningScene() {
		return runningScene;
	}
}
