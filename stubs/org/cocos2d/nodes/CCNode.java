/*
 * Stand-in for cocos2d-android's CCNode: keeps the node tree and the engine's running rule (a node
 * added to a running parent enters at once, a running node removed from its parent exits), and
 * draws nothing.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;

public class CCNode {
	protected final List<CCNode> children = new ArrayList<CCNode>();
	protected CCNode parent;
	protected int tag = -1;
	protected boolean isRunning;

	public CCNode addChild(CCNode child) {
		return addChild(child, 0);
	}

	/**
	 * z is ignored, so children keep insertion order; cocos2d-android sorts them by z.
	 */
	public CCNode addChild(CCNode child, int z) {
		return addChild(child, z, child.tag);
	}

	public CCNode addChild(CCNode child, int z, int tag) {
		child.tag = tag;
		child.parent = this;
		children.add(child);
		if (isRunning)
			child.onEnter();
		return this;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode child : children)
			if (child.tag == tag)
				return child;
		return null;
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
			if (isRunning)
				onExit();
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.parent = null;
			if (child.isRunning)
				child.onExit();
		}
		children.clear();
	}

	public void onEnter() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
		isRunning = true;
	}

	public void onExit() {
		isRunning = false;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
	}

	// Position and scale only matter for drawing, which the stand-in does not do.
	public void setPosition(float x, float y) {
	}

	public void setPosition(CGPoint pos) {
	}

	public void setScaleX(float sx) {
	}

	public void setScaleY(float sy) {
	}

	/**
	 * Unlike cocos2d-android, this has no visibility check and no negative-z pass before draw.
	 */
	public void visit(GL10 gl) {
		draw(gl);
		for (CCNode child : children)
			child.visit(gl);
	}

	public void draw(GL10 gl) {
	}
}
