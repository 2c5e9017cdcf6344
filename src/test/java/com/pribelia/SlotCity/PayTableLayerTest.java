/*
 * Opens PayTableLayer with the start menu's second button, as the newest child of the start layer,
 * and drives its menu by index: back 0, next 1, previous 2. It checks paging through m_nIndex,
 * clamping at both ends, removal by back, and that draw visits only the current page's sprite.
 */
package com.pribelia.SlotCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class PayTableLayerTest extends StartedTest {
	static final int BACK = 0, NEXT = 1, PREV = 2;

	static PayTableLayer open() {
		tap(startLayer(), 1);
		List<CCNode> children = startLayer().getChildren();
		// Added without a tag, so it is found as the newest child.
		return (PayTableLayer) children.get(children.size() - 1);
	}

	@Test
	public void pagesAndBackCloses() {
		PayTableLayer payTable = open();
		assertEquals(0, payTable.m_nIndex);
		tap(payTable, NEXT);
		assertEquals(1, payTable.m_nIndex);
		tap(payTable, PREV);
		assertEquals(0, payTable.m_nIndex);

		tap(payTable, BACK);
		assertFalse(startLayer().getChildren().contains(payTable));
		// One click in all, from back; the next and previous taps are expected to play none.
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.click).size());
	}

	@Test
	public void pagingClampsAtBothEnds() {
		PayTableLayer payTable = open();
		tap(payTable, PREV);
		assertEquals(0, payTable.m_nIndex);
		tap(payTable, NEXT);
		tap(payTable, NEXT);
		// Two next taps from page 0 stop at 1, so page 1 is the last.
		assertEquals(1, payTable.m_nIndex);
	}

	@Test
	public void drawVisitsOnlyTheCurrentPage() {
		PayTableLayer payTable = open();
		final List<CCSprite> visited = new ArrayList<CCSprite>();
		for (int i = 0; i < payTable.RULE_COUNT; i++) {
			// Replaces every rule sprite with one that records its visit, so draw can be checked
			// without rendering.
			payTable.m_sprRule[i] = new CCSprite(null) {
				@Override
				public void visit(GL10 gl) {
					visited.add(this);
				}
			};
		}
		tap(payTable, NEXT);
		// m_nIndex is 1 after next, so only m_sprRule[1] may be visited.
		payTable.draw(null);
		assertEquals(1, visited.size());
		assertSame(payTable.m_sprRule[1], visited.get(0));
	}
}
