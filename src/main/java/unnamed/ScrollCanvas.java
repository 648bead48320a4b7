/*
 * Lays out a vertical stack of BaseItem objects held in m_Items, paints each at a running offset
 * under a vertical scroll, and routes key and pointer input either to the selected item or to
 * selection movement. Keys go from keyPressed to handleKey, which lets the selected item traverse
 * first and otherwise moves m_SelectedItem or m_LastFocused. keyPressed then calls scrollToItem,
 * which sets m_ScrollVertical and refreshes m_VisibleItems and m_IsVisible through
 * updateVisibleItems before the repaint. The first paint sizes m_IsVisible to the item list; later
 * addItem calls reallocate it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A scrollable canvas that hosts base items in stacked order. It delegates
 * drawing to each item and only subclasses need to supply item instances. The
 * canvas handles key navigation, simple focus management and optional clock
 * updates on the title.
 */

public class ScrollCanvas extends Canvas implements CommandListener {

	/**
	 * Items that selection skips over; they are still kept in m_Items and painted.
	 */
	private Vector m_DisabledItems;

	/**
	 * Kept equal to m_Items.size() by addItem; moveDown, computePage and scrollToItem bound their
	 * loops with it.
	 */
	public int m_ItemCount;
	public int m_ItemGap;
	public Vector m_Items;
	/**
	 * Rebuilt by updateVisibleItems with the items overlapping the screen at the current scroll;
	 * scrollToItem checks it to skip scrolling.
	 */
	private Vector m_VisibleItems;

	/**
	 * Parallel to m_Items by index: true when an item lies fully inside the screen, false when
	 * only partly shown.
	 */
	private boolean[] m_IsVisible;

	/**
	 * While false, the next paint recomputes the page and clears the background, then sets it
	 * true; scroll changes and visibility resets set it back to false.
	 */
	public boolean m_NeedsRedraw;
	/**
	 * Index into m_Items of the item that receives key events and the focus frame.
	 */
	public int m_SelectedItem;
	public int m_DisabledItemCount;

	public boolean m_RedrawOnce;

	public boolean m_ShowFocusFrame;

	/**
	 * Pixels the content is shifted up; paint translates by its negative and pointer hit tests
	 * subtract it.
	 */
	public int m_ScrollVertical;
	public int m_ScrollHorizontal;
	/**
	 * Pixels taken off the platform width by getWidth.
	 */
	public int m_DeltaX;
	public int m_ItemOffsetX;
    public int m_ItemOffsetY;
    public boolean m_InlineScrollActive;
    /**
     * Index that keyPressed scrolls to after a handled key; moved by moveUp, moveDown, nextItem
     * and previousItem.
     */
    public int m_LastFocused;
    /**
     * Last index of the first page as found by computePage.
     */
    public int m_LastVisible;
    // set by computePage(), consumed by the next nextItem()
    public boolean m_PageComputed;
    /**
     * Extra vertical offset used only by the pointer hit tests; paint ignores it.
     */
    public int m_ScreenTopMargin;
    /**
     * True until the first paint runs its one-time setup of the visibility tracking.
     */
    public boolean initialised;
    private boolean clockEnabled = false;
    public AppMidlet clock = null;
    private String m_BaseTitle = "";


    /**
     * With enabled true, starts a thread that each second sets the title to the base title, a
     * hyphen and the application's current time; the loop rereads clockEnabled after each sleep,
     * and each call with true starts another thread.
     */
    public final void setClock(boolean enabled, AppMidlet appMidlet) {
    	clockEnabled = enabled;
    	clock= appMidlet;
    	if(clockEnabled) {
	    	Thread clockThread= new Thread(new Runnable() {
	    		public final void run() {
	    			if (clock == null) return;
	    			while (clockEnabled) {
	    				try {
	    					Thread.sleep(1000);
	    				} catch (InterruptedException e) {
	    					e.printStackTrace();
	    				}
	    				setTitle(m_BaseTitle+"-"+clock.getCurrentTime());
	    			}
	    		}
	    	});
	    	clockThread.start();
    	}

    }


	/**
	 * Starts with a 4-pixel gap between items, a 3 by 2 pixel inset for the first item and a
	 * 6-pixel width reduction; resetOffsets sets the inset and the reduction to zero.
	 */
	public ScrollCanvas() {
        m_DisabledItems = new Vector();
        m_ItemCount = 0;
        m_ItemGap = 4;
        m_Items = new Vector();
        m_VisibleItems = new Vector();
        m_NeedsRedraw = false;
        m_SelectedItem = 0;
        m_DisabledItemCount = 0;
        m_RedrawOnce = true;
        m_ScrollVertical = 0;
        m_ScrollHorizontal = 0;
        m_DeltaX = 6;
        m_ItemOffsetX = 3;
        m_ItemOffsetY = 2;
        m_InlineScrollActive = false;
        m_LastFocused = 0;
        m_LastVisible = 0;
        m_PageComputed = false;
        m_ScreenTopMargin = 0;
        initialised = false;
        m_ShowFocusFrame =true;
        initialised =true;
    }

    public final void resetOffsets() {
        m_ItemOffsetX = 0;
        m_ItemOffsetY = 0;
        m_DeltaX = 0;
    }

	/**
	 * Renders the scroll canvas contents. The method initialises visibility
	 * tracking on the first run, recalculates the page when necessary and draws
	 * each base item. It applies the scroll offset to display items below the
	 * available height and adjusts clipping and frame drawing based on the
	 * selected item.
	 *
	 * @param g graphics context supplied by the platform
	 */
	public void paint(Graphics g) {
		 // One-time setup on the first paint: sizes the visibility flags to the current item list
		 // and works out which items are on screen.
		 if (initialised == true) {
		        m_IsVisible = new boolean[m_Items.size()];
		        initialised = false;
		        this.moveDown(null);
		        updateVisibleItems();
		 }
		 try{
			 // If every item had been marked hidden, all are made visible again and the page is
			 // recomputed below.
			 updateVisibility();
			 Font oldFont = g.getFont();
			 int H = getHeight();
			 int w = getContentWidth();
			 if (m_NeedsRedraw == false) {

		            // Sets m_LastVisible and m_PageComputed, so the next nextItem can jump past
		            // the first page.
		            computePage();
		            m_NeedsRedraw = true;
		            int OldC = g.getColor();
		            g.setColor(0xFF, 0xFF, 0xFF);
		            g.fillRect(0, 0, w, H);
		            g.setColor(OldC);
			 }

				// Shifts the whole list up by the scroll amounts; each per-item translate below
				// adds to this.
				g.translate(-m_ScrollHorizontal, -m_ScrollVertical);
			 	int y = m_ItemOffsetY;
	            int x = m_ItemOffsetX;
	            int Index = 0;

	            BaseItem item;
	            // Moves the selection to an enabled item before the focus frame is drawn.
	            ensureSelection();

	            for (Enumeration<BaseItem> e = m_Items.elements(); e.hasMoreElements();) {
	                g.translate(x, y);
	                item = e.nextElement();

	                int itemwidth = item.getMinContentWidth();
	                int itemheight = item.getMinContentHeight();

	                // Clip to the item's box, widened by one pixel left and top and by the frame
	                // margin right and bottom, so an item cannot paint over its neighbours.
	                g.setClip(-1, -1, itemwidth + 4, itemheight + 3);

	                if (Index == m_SelectedItem) {
	                    if (m_ShowFocusFrame) {
	                        g.drawRect(-1, -1, itemwidth + 1, itemheight + 2);
	                    }
	                } else {
	                    // Unselected items get a white frame, erasing a focus frame from an
	                    // earlier paint, since the background is not cleared on every paint.
	                    g.setColor(0xFF, 0xFF, 0xFF);
	                    g.drawRect(-1, -1, itemwidth + 1, itemheight + 2);
	                    g.setColor(0x00, 0x00, 0x00);
	                }
	                 if (item.visible ){
	                	  item.paint(g, itemwidth, itemheight);
	                }

	                // translation is relative to the previous item
	                y = itemheight;
	                // Later translations are relative to the previous item: down by its height
	                // plus m_ItemGap, with no further x shift. Example: inset 3,2, heights 20 and
	                // 30, gap 4: items land at y 2, 26 and 60 before scrolling.
	                x = 0;
	                y += m_ItemGap;
	                Index++;
	            }
	            if (m_RedrawOnce) {
	                m_RedrawOnce = false;
	                int[] bounds = new int[4];
	                prepareBounds((BaseItem) m_Items.elementAt(m_SelectedItem), bounds);
	            }
	            // Undoes all accumulated translation so the graphics end at the origin.
	            g.translate(-g.getTranslateX(), -g.getTranslateY());
	            g.setFont(oldFont);
		 }catch (Exception e) {
			// Any exception during painting is printed, and the frame stays as drawn so far.
			e.printStackTrace();
		}
	}

	/**
	 * If no item has its visible flag set, all are set visible and both redraw flags are cleared,
	 * so the next paint recomputes the page.
	 */
	public final void updateVisibility() {

		BaseItem item;
		boolean flag = false;
		for (Enumeration<BaseItem> e = m_Items.elements(); e.hasMoreElements();) {
			item = e.nextElement();
			if (item.visible == true) {
				flag = true;
				break;
			}

		}
		if (flag == false) {
			m_NeedsRedraw = false;
			m_RedrawOnce = false;
			for (Enumeration<BaseItem> e = m_Items.elements(); e
					.hasMoreElements();) {
				item = e.nextElement();
				item.visible = true;
			}
		}

	}

    /**
     * Ignores every command unless overridden.
     */
    public void commandAction(Command c, Displayable d) {

    }

    /**
     * Appends the item, points its canvas back at this canvas and reallocates the visibility flags
     * for the new count, dropping earlier flags until the next updateVisibleItems.
     */
    public final void addItem(BaseItem item) {
        m_Items.addElement(item);
        item.canvas = this;
        m_ItemCount++;
        m_IsVisible = new boolean[m_ItemCount];
    }

    /**
     * Finds the item's index by reference and makes it both selected and the scroll target,
     * scrolling unless it is the first item; an item not in the list leaves the index equal to the
     * item count.
     */
    public final void selectItem(BaseItem item) {
        int i = 0;
        for (Enumeration<BaseItem> e = m_Items.elements(); e.hasMoreElements() && item != e.nextElement(); i++)
            ;

        m_SelectedItem = i;
        m_LastFocused = m_SelectedItem;
        if (m_SelectedItem != 0) {
        	scrollToItem(m_SelectedItem);
        }
    }

	/**
	 * Held keys get the same handling as single presses.
	 */
	public void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}

	/**
	 * Direction keys are handled here and scroll to m_LastFocused; any other key, or an exception
	 * inside handleKey, goes to the selected item instead.
	 */
	public void keyPressed(int keyCode) {
		boolean result = handleKey(keyCode);
        if (result == true) {
        	scrollToItem(m_LastFocused);
            this.repaint();
            return;
        }
        BaseItem item = (BaseItem) m_Items.elementAt(m_SelectedItem);
        item.keyPressed(keyCode);
	}

	public final void resetVisibility() {


		m_NeedsRedraw = false;
		m_RedrawOnce = true;

		BaseItem item;
		for (Enumeration<BaseItem> e = m_Items.elements(); e.hasMoreElements();) {
			item = e.nextElement();
			item.visible = true;
		}
		this.repaint();
	}

	/**
	 * Returns true for the four direction keys after first offering the key to the selected item's
	 * traverse with the screen size and the item's box. Only when the item declines do UP and DOWN
	 * move the selection; LEFT and RIGHT then do nothing. Other keys and any exception return
	 * false.
	 */
	public final boolean handleKey(int keyCode) {
		try {
			boolean result=false;
			BaseItem item = (BaseItem) m_Items.elementAt(m_SelectedItem);

			String str = this.getKeyName(keyCode);
			int[] offset = new int[4];
			offset[0] = 0;
			offset[1] = 0;
			offset[2] = item.getMinContentWidth();
			offset[3] = item.getMinContentHeight();
			// Width passed on is the reduced getWidth plus 2.
			int wd = this.getWidth() + 2;
			int ht = this.getHeight();
			int[] code = null;
			int tmp = getGameAction(keyCode);
			// Digit keys strictly between 0 and 9, plus # and *, keep their raw code so a
			// game-action mapping on them is not taken as a direction; they then go to the item.
			// Keys 0 and 9 still go through the mapping.
			if (( keyCode > KEY_NUM0 && keyCode < KEY_NUM9 ) || keyCode == KEY_POUND || keyCode == KEY_STAR ) {
				tmp = keyCode ;
			}

			if (tmp == Canvas.DOWN) {
				code = new int[1];
				code[0] = Canvas.DOWN;
			}

			if (tmp == Canvas.UP) {
				code = new int[1];
				code[0] = Canvas.UP;
			}

			if (tmp == Canvas.LEFT) {
				code = new int[1];
				code[0] = Canvas.LEFT;
			}

			if (tmp == Canvas.RIGHT) {
				code = new int[1];
				code[0] = Canvas.RIGHT;
			}

			if (code == null) {
				return false;
			} else {

	    		result = item.traverse(code[0], wd, ht, offset);
	    		if ( result == false) {
        		item.visible = true;
        		switch(code[0] )
				{
	    		case Canvas.DOWN:

	                // If an enabled item follows, it is selected; otherwise only m_LastFocused
	                // advances, so keyPressed can scroll further down.
	                if (moveDown(item) == true) {
						item = (BaseItem) m_Items.elementAt(m_SelectedItem);

						prepareBounds(item, offset);
						item.visible = true;
						m_LastFocused = m_SelectedItem;
					} else {
						nextItem();
					}
					break;

	            case Canvas.UP:
	                // Mirror of DOWN: select the previous enabled item or step m_LastFocused back.
	                if (moveUp(item) == true) {
						item = (BaseItem) m_Items.elementAt(m_SelectedItem);

						prepareBounds(item, offset);
						item.visible =true;
						m_LastFocused = m_SelectedItem;
					} else {
						previousItem();
					}

					break;

				default:

					break;
				}

        	}
	    }

		return true;
		} catch (Exception e) {

		}
		return false;
	}





    /**
     * Only records the item for isDisabled, which matches by reference; it must also be in m_Items
     * to be shown.
     */
    public final void addDisabledItem(BaseItem item) {
        m_DisabledItems.addElement(item);
        m_DisabledItemCount++;
    }

    /**
     * Scans forward from the selection for the first enabled item and selects it; returns false
     * with the selection unchanged if there is none or item is null. Example: selection 1, item 2
     * disabled, 4 items: selects 3.
     */
    public final boolean moveDown(BaseItem item) {
        if (item == null) {
            return false;
        }

        int i = m_SelectedItem + 1;
        BaseItem currentItem;
        for (; i < m_ItemCount; i++) {
            currentItem = (BaseItem) m_Items.elementAt(i);
            if (!isDisabled(currentItem)) {
                m_SelectedItem = i;
                m_LastFocused = m_SelectedItem;
                break;
            }
        }

        if (m_ItemCount <= i) {
            return false;
        }
        return true;
    }

    /**
     * Same scan backwards; false when no enabled item lies above.
     */
    public final boolean moveUp(BaseItem item) {
        if (item == null) {
            return false;
        }

        int i = m_SelectedItem - 1;
        BaseItem currentItem;

        for (; i >= 0; i--) {
            currentItem = (BaseItem) m_Items.elementAt(i);
            if (!isDisabled(currentItem)) {
                m_SelectedItem = i;
                m_LastFocused = m_SelectedItem;
                break;
            }
        }

        if (i < 0) {
            return false;
        }
        return true;
    }

    /**
     * When as many items are disabled as there are items, nothing counts as disabled, so
     * navigation still works; otherwise it searches the disabled list by reference.
     */
    public final boolean isDisabled(BaseItem item) {
        if (m_DisabledItems.size() == m_Items.size()) {
            return false;
        }

        for (Enumeration<Object> e = m_DisabledItems.elements(); e.hasMoreElements();) {
            if (item == e.nextElement()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Fills a four-slot array with the item's box at the origin and its minimum size; the array
     * must hold at least four ints.
     */
    public static void prepareBounds(BaseItem item, int[] offset) {
        offset[0] = 0;
        offset[1] = 0;
        offset[2] = item.getMinContentWidth();
        offset[3] = item.getMinContentHeight();
    }
	/**
	 * Does nothing for an out-of-range index or an item already fully on screen. Otherwise it sums
	 * heights plus gaps of items 0 to index after the top inset; past the screen height it scrolls
	 * by the excess, else back to the top. Example: inset 2, gap 4, 30-pixel items, 100-pixel
	 * screen, index 3: 2 + 4×34 = 138, so the scroll is 38.
	 */
	public final void scrollToItem(int index) {
		if (index >= m_ItemCount || index < 0)
			return;
		int  currenty;
		if (m_VisibleItems.size() > 0) {
			BaseItem item = null;
			BaseItem entry = null;

			for (Enumeration<BaseItem> enumItem = m_VisibleItems.elements(); enumItem
					.hasMoreElements();) {
				item = enumItem.nextElement();
				entry = (BaseItem) m_Items.elementAt(index);
				if (item == entry && m_IsVisible[index] == true) {
					// already fully on screen
					return;
				}
			}
		}
		currenty =m_ItemOffsetY ;
		for (int i = 0; i <= index; i++) {
			BaseItem item = (BaseItem) m_Items.elementAt(i);
			currenty += item.getMinContentHeight() + m_ItemGap;
		}
		int finalVOffset = 0;
		if (currenty > this.getHeight()) {
			// Scrolling marks items up to the target visible and forces the next paint to
			// recompute the page.
			m_InlineScrollActive = true;
			m_NeedsRedraw = false;
			finalVOffset = currenty - this.getHeight();
			m_ScrollVertical = finalVOffset;

			for (int i = 0; i <= index; i++) {
				BaseItem item = (BaseItem) m_Items.elementAt(i);
				item.visible = true;
			}
		} else {
			m_ScrollVertical = 0;
			// On returning to the top after a scroll, the items filling the first screen are made
			// visible again.
			if (m_InlineScrollActive == true) {
				m_InlineScrollActive = false;
				m_NeedsRedraw = false;
				int Y = m_ItemOffsetY;
				int i = 0;
				while (Y < this.getHeight()) {
					BaseItem item = (BaseItem) m_Items.elementAt(i);
					Y += item.getMinContentHeight() + m_ItemGap;
					item.visible = true;
					i++;
				}

			}

		}
		// Refreshes the on-screen list for the new scroll position.
		updateVisibleItems();
		return;
	}

    /**
     * Key releases always go to the selected item.
     */
    public void keyReleased(int keyCode) {
        BaseItem item;
          item = (BaseItem) m_Items.elementAt(m_SelectedItem);
        item.keyReleased(keyCode);
    }


    /**
     * Width reduced by m_DeltaX; traversal and pointer bounds use this, while background clearing
     * uses getContentWidth.
     */
    public int getWidth() {
        int w = super.getWidth();
        return w - m_DeltaX;
    }
    /**
     * If the selected item is disabled, tries the next enabled item, then the previous one,
     * falling back to index 0, and reselects so m_LastFocused and scrolling follow.
     */
    public final void ensureSelection() {
        if (isDisabled((BaseItem) m_Items.elementAt(m_SelectedItem)) == false) {
            return;
        }
        else {
            if (m_SelectedItem < m_ItemCount && moveDown((BaseItem) m_Items.elementAt(m_SelectedItem)) == false
                    && moveUp((BaseItem) m_Items.elementAt(m_SelectedItem)) == false) {
                m_SelectedItem = 0;
            }

            selectItem((BaseItem) m_Items.elementAt(m_SelectedItem));
        }
    }
    /**
     * Selects the item only when it is enabled and reports whether it did.
     */
    public final boolean selectIfEnabled(BaseItem item) {
        if (isDisabled(item) == true) {
            return false;
        }

        selectItem(item);
        return true;
    }
	/**
	 * Advances the scroll target one item, clamped to the last index. The first call after
	 * computePage first raises it to the last item of the first page. Example: m_LastFocused 1 and
	 * m_LastVisible 4 give 4, then 5.
	 */
	public final void nextItem() {
		if (m_PageComputed) {
			m_PageComputed = false;
	        if (m_LastFocused < m_LastVisible) {
	            m_LastFocused = m_LastVisible;
	        }
		}

        if (m_LastFocused < m_ItemCount - 1) {
            m_LastFocused++;
        }
        else {
            m_LastFocused = m_ItemCount - 1;
        }

	}
	/**
	 * Steps the scroll target back one, not below 0.
	 */
	public final void previousItem() {

        if (m_LastFocused > 0) {
            m_LastFocused--;
        }
        else {
            m_LastFocused = 0;
        }

	}
	/**
	 * Counts items from y 0, ignoring m_ItemOffsetY and scroll, until their heights plus gaps
	 * reach the screen height. Example: 30-pixel items, gap 4, 100-pixel screen give 34, 68, 102,
	 * so with more than three items m_LastVisible is 2.
	 */
	public final void computePage() {
		int y = 0;
		BaseItem item = null;
        int i = 0;
        m_PageComputed = true;

        while (y < this.getHeight() && i < m_ItemCount) {
            item = (BaseItem) m_Items.elementAt(i);
            y += item.getMinContentHeight() + m_ItemGap;
            i++;
        }
        if (i < m_ItemCount) {
            m_LastVisible = i - 1;
        }else {
            m_LastVisible = m_ItemCount - 1;
        }
	}
	/**
	 * Full platform width, without the m_DeltaX reduction.
	 */
	public final int getContentWidth() {
	    int wd = super.getWidth();
		return wd ;
	}



	/**
	 * Hit-tests the tap against each item's band in screen coordinates, starting at the top inset
	 * plus m_ScreenTopMargin plus 1 minus the scroll; a band runs from just below its start to
	 * start plus the item's height, and gaps hit nothing. The matching item gets coordinates
	 * relative to its own top and to m_ItemOffsetX.
	 */
	public void pointerReleased(int x, int y) {
		int startY;
		int endY;
		if(y>getHeight()+m_ScreenTopMargin+1)
			return;
		// Taps right of the reduced width are ignored.
		if(x<0||x>getWidth())
			return;
		startY = m_ItemOffsetY + m_ScreenTopMargin+1 - m_ScrollVertical;
		endY = startY;

		Enumeration<BaseItem> enumItem = m_Items.elements();
		while (enumItem.hasMoreElements()) {
		    BaseItem item = enumItem.nextElement();

		    endY = endY + item.getMinContentHeight();

		    if(y > startY && y <= endY) {
		        item.pointerReleased(x-m_ItemOffsetX, y-startY);
		        break;
		    }
		    startY = endY + m_ItemGap;
		    endY = endY + m_ItemGap;
		}
	}
	/**
	 * y tracks each item's bottom edge on screen; an item is listed when it overlaps the screen
	 * and flagged fully visible only when its top is at or below 0 and its bottom within the
	 * height. The scan stops after the first bottom reaching the height. Example: inset 2, scroll
	 * 0, 40-pixel items, gap 4, height 100: bottoms 42, 86, 130, so items 0 and 1 are full and
	 * item 2 is listed but partial.
	 */
	public final void updateVisibleItems()
	{
		if(m_VisibleItems.size() >0){
			  m_VisibleItems.removeAllElements();
		}
		if(m_Items.size()==0) return;
		int curY = m_ItemOffsetY;// inital offset
		int y = -m_ScrollVertical;
		int index = 0;
		Enumeration<BaseItem> enumItem = m_Items.elements();
		while (enumItem.hasMoreElements()) {
		    BaseItem item = enumItem.nextElement();
		    int nH = item.getMinContentHeight();
		    y += curY + nH;
		    curY = m_ItemGap;
		    if (y >= 0 && y  - nH <= this.getHeight() ) {
		    	 if ((y  - nH) < 0)
		    	 {
		    		 m_IsVisible[index]  = false;
		    	 }else if(y  > this.getHeight())
		    	 {
		    		 m_IsVisible[index]  = false;
		    	 }else
		    		 m_IsVisible[index]  = true;

		    	 m_VisibleItems.addElement(m_Items.elementAt(index));
		     }
			 if(y>=this.getHeight()) break;

			 index++;
		}

	}
	/**
	 * Same hit test as pointerReleased, forwarding drags to the item under the pointer.
	 */
	public void pointerDragged(int x, int y) {
			int startY;
			int endY;
			if(y>getHeight()+m_ScreenTopMargin+1)
				return;
			if(x<0||x>getWidth())
				return;
			startY = m_ItemOffsetY + m_ScreenTopMargin+1 - m_ScrollVertical;
			endY = startY;

			Enumeration<BaseItem> enumItem = m_Items.elements();
			while (enumItem.hasMoreElements()) {
			    BaseItem item = enumItem.nextElement();

			    endY = endY + item.getMinContentHeight();

			    if(y > startY && y <= endY) {
			        item.pointerDragged(x-m_ItemOffsetX, y-startY);
			        break;
			    }
			    startY = endY + m_ItemGap;
			    endY = endY + m_ItemGap;
			}
		}

		/**
		 * Same hit test; the item under the pointer gets the press and is then activated.
		 */
		public void pointerPressed(int x, int y) {
			int startY;
			int endY;
			if(y>getHeight()+m_ScreenTopMargin+1)
					return;
			if(x<0||x>getWidth())
					return;
			startY = m_ItemOffsetY + m_ScreenTopMargin+1 - m_ScrollVertical;
			endY = startY;

			Enumeration<BaseItem> enumItem = m_Items.elements();
			while (enumItem.hasMoreElements()) {
			    BaseItem item = enumItem.nextElement();

			    endY = endY + item.getMinContentHeight();

			    if(y > startY && y <= endY) {
			        item.pointerPressed(x-m_ItemOffsetX, y-startY);
			        item.activate();
			        break;
			    }
			    startY = endY + m_ItemGap;
			    endY = endY + m_ItemGap;
			}
		}


    /**
     * Stops paint from drawing the focus frame; unselected items still get their white frame.
     */
    public final void clearFocusFrame() {
        m_ShowFocusFrame = false;
    }

    public void setTitle(String ttl) {
    	super.setTitle(ttl);
    }
    /**
     * Stores the title that the clock thread puts before the time, and shows it at once with the
     * time when the clock is running.
     */
    public final void setBaseTitle(String ttl)
    {
    	m_BaseTitle=ttl;
    	if(clock!=null&&clockEnabled)
    	setTitle(m_BaseTitle+"-"+this.clock.getCurrentTime());
    }
}
