/* Stand-in for cocos2d-android's CCGLSurfaceView: the view CCDirector attaches to; no renderer is set. */
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}
