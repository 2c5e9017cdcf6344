/* Stand-in for cocos2d-android's CCTextureCache: images decoded once from the app's assets. */
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CCTextureCache {
	private static final CCTextureCache sharedTextureCache = new CCTextureCache();
	final HashMap<String, Bitmap> textures = new HashMap<String, Bitmap>();

	public static CCTextureCache sharedTextureCache() {
		return sharedTextureCache;
	}

	/**
	 * Gives the decoded Bitmap itself, cached per path, whereas cocos2d-android's public addImage
	 * returns a CCTexture2D.
	 */
	Bitmap addImage(String path) {
		Bitmap texture = textures.get(path);
		if (texture == null) {
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
				texture = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				throw new IllegalArgumentException("No image " + path, e);
			}
			textures.put(path, texture);
		}
		return texture;
	}

	// Drops the images that no sprite of the running scene uses any more.
	public void removeUnusedTextures() {
		Set<Bitmap> used = new HashSet<Bitmap>();
		collect(CCDirector.sharedDirector().getRunningScene(), used);
		textures.values().retainAll(used);
	}

	private static void collect(CCNode node, Set<Bitmap> used) {
		if (node == null)
			return;
		if (node instanceof CCSprite)
			used.add(((CCSprite) node).texture);
		for (CCNode child : node.children)
			collect(child, used);
	}
}
