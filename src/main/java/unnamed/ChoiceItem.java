/*
 * A one-line selector that draws the selected entry between two arrow triangles; left and right
 * step through the entries, and FIRE or key 5 opens a full-screen list (choiceForm holding
 * choiceList) for picking. Entries come from the choices array, or from items when that is set.
 * Holding an arrow starts a thread running run(), which keeps stepping while the scrollingLeft or
 * scrollingRight flag stays set; keyReleased clears both flags and notifies listener. Text wider
 * than the box is scrolled by a MarqueeTask thread, whose position paint reads as a horizontal
 * offset.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ChoiceItem extends BaseItem implements CommandListener, Runnable, Updatable {
	  /**
	   * When items is non-null, every bound check uses items.getLabelId() as the entry count, and
	   * the text comes from items.getLabel().
	   */
	  public Labeled items = null;
		public String selectedText = "";
		public Displayable parentScreen=null;
		public ItemChangeHandler listener=null;
		public Display display = null;
		public boolean horizontal=false;
		public Font font;
		public boolean scrollingLeft=false, scrollingRight=false;
		public boolean hidden=false;
		public String[] choices;
		/**
		 * The value -1 means nothing is selected; paint then draws only the frame and arrows.
		 */
		public int selectedIndex;
		public ScrollCanvas choiceForm=null;
		public ScrollList choiceList=null;

		public MarqueeTask marqueeTask=null;

		public int backgroundColor = 0xe8f0f8;
    public ChoiceItem(String label,Displayable parentScreen, Display display, Font font, boolean horizontal){
  		this.parentScreen=parentScreen;
  		this.display = display;
  		this.horizontal=horizontal;
  		this.font = font;
  		choices = new String[0];
  		selectedIndex = -1;
  		
  		choiceForm = new ScrollCanvas();
  		choiceForm.setTitle(Messages.translate("ChooseFromMenu"));
  		choiceForm.addCommand(new Command(Messages.translate("Back"), Command.BACK, 0));
  		choiceForm.addCommand(new Command(Messages.translate("Choose"), Command.OK, 1));

  		choiceList = new ScrollList("", choiceForm, this.display, this.font, this.horizontal, choices);
  	    // The list gets the form's full width and 50 pixels less than its height.
  	    choiceList.setContentHeight(choiceForm.getWidth(),choiceForm.getHeight()-50);
  	    choiceList.m_Listener = this;
  	    choiceForm.addItem(choiceList);
  	    choiceForm.setCommandListener(this);
    }
  	public int getMinContentWidth() {
  		
  		return parentScreen.getWidth();
  	}
  	public int getMinContentHeight() {
  		return font.getHeight() + 8;
  	}
  	public int getPrefContentWidth(int height) {
  		return parentScreen.getWidth();
   	}
  	public int getPrefContentHeight(int width) {
  		return font.getHeight() + 8;
  	}
   
  	public void paint(Graphics g, int w, int h) {
  		//background
  		int o;
  		
  		if(hidden) return;
  		o = g.getColor();
  		g.setColor(backgroundColor);
  		g.fillRect(0,0,w,h);
  		
  		//border
  		g.setColor(0x4f565f);
  		g.drawRect(1,1,w-5,h-2);
  		
  		//arrows
  		int v = (h-4)/2;
  		// In horizontal mode the arrows sit at the left edge and the text is right-aligned.
  		// Otherwise the arrows are packed at the right edge, starting at preStart.
  		if(horizontal){
  			// The pressed arrow is drawn inverted: a dark box with a triangle in backgroundColor.
  			if(scrollingRight){
  				g.setColor(0x3c4b62);
  				g.fillRect(2,2,v+3+2,h-6+3);
  				g.setColor(backgroundColor);}
  			else
  				g.setColor(0x3c4b62);
  			g.fillTriangle(3,h/2,v+3,3,v+3,h-3);
  			if(scrollingLeft){
  				g.setColor(0x3c4b62);
  				g.fillRect(v+3+3,2,v+3+2,h-6+3);
  				g.setColor(backgroundColor);}
  			else
  				g.setColor(0x3c4b62);
  			g.fillTriangle(v+3+6,3,v+3+6,h-3,v*2+3+6,h/2);
  		}
  		else{
  			int preStart = w-(v*2+3+9)-5;
  			if(scrollingRight){
  				g.setColor(0x3c4b62);
  				g.fillRect(preStart+3-1,2,v+3+2,h-6+3);
  				g.setColor(backgroundColor);}
  			else
  				g.setColor(0x3c4b62);
  			g.fillTriangle(preStart+3,h/2,preStart+v+3,3,preStart+v+3,h-3);
  			if(scrollingLeft){
  				g.setColor(0x3c4b62);
  				g.fillRect(preStart+v+3+3,2,v+3+2,h-6+3);
  				g.setColor(backgroundColor);}
  			else
  				g.setColor(0x3c4b62);
  			g.fillTriangle(preStart+v+3+6,3,preStart+v+3+6,h-3,preStart+v*2+3+6,h/2);
  		}
  		g.setColor(o);
  		if(selectedIndex==-1) return;
  		//text
  		if(items==null){
  			if(selectedIndex<0 || selectedIndex>=choices.length)
  		  			return;
  			selectedText=choices[selectedIndex];
  		}else{
  			if(selectedIndex<0 || selectedIndex>=items.getLabelId())
  	   			return;
  			selectedText = items.getLabel();
  		}
  		if(selectedText=="") return;
  		
  		int x=0;
  		// The text is passed through ArabicText.reshape before it is measured, so the width
  		// matches the string that is actually drawn.
  		if(horizontal) selectedText = ArabicText.reshape(selectedText); 
  		Font f = g.getFont();
  	 	int textWidth = f.stringWidth(selectedText);
  		// The text box is w minus both arrows and margins. For w = 200 and v = 10 that is 200 - 33
  		// - 5 = 162, so a 180-pixel text starts the marquee.
  		if(textWidth>w-(v*2+3+6+4)-5){
  			if(marqueeTask==null){
  				marqueeTask = new MarqueeTask();
  				marqueeTask.running=true;
  				marqueeTask.index=selectedIndex;
  				marqueeTask.availableWidth=w-(v*2+3+6+4)-7;
  				marqueeTask.textWidth=textWidth;
  				Thread t = new Thread(marqueeTask);
  				t.start();
  			}else if(marqueeTask.index!=selectedIndex){
  				marqueeTask.running=false;
  				marqueeTask = new MarqueeTask();
  				marqueeTask.running=true;
  				marqueeTask.index=selectedIndex;
  				marqueeTask.availableWidth=w-(v*2+3+6+4)-7;
  				marqueeTask.textWidth=textWidth;
  				Thread t = new Thread(marqueeTask);
  				t.start();
  			}else
  				x = marqueeTask.position;
  		}else if(marqueeTask!=null){
  			marqueeTask.running=false;
  			marqueeTask=null;
  		}
  		if(horizontal){
  			try{
  			// The clip keeps the scrolled text from drawing over the arrows; x shifts the
  			// right-aligned text rightwards.
  			g.setClip(v*2+3+6+2, 3,w-(v*2+3+6+4)-5,h-6);
  			g.drawString(selectedText, w-8+x, 3, Graphics.TOP | Graphics.RIGHT);
  			}catch (Exception e){e.printStackTrace();}
  		}
  		else{
  			g.setClip(5, 3,w-(v*2+3+9),h-6);
  			g.drawString(selectedText, 5-x, 3, Graphics.TOP | Graphics.LEFT);
  		}
  		
  	}


  	public boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
  		scrollingRight=false;scrollingLeft=false;
  	    // UP and DOWN return false so that focus can leave this item. LEFT and RIGHT return true
  	    // to keep focus here.
  	    switch(dir){
  	    case Canvas.UP:
  	    	return false;
  	    case Canvas.LEFT:
  	    	// LEFT moves forward (index + 1) and RIGHT moves back. The flag it sets also tells
  	    	// run() which way to repeat.
  	    	scrollingRight=true;
  	    	if(items==null){
  	    		if(selectedIndex<choices.length-1)
  	    			selectedIndex++;
  	    	}else{
  	    		if(selectedIndex<items.getLabelId()-1)
  	    			selectedIndex++;
  	    	}
  	    	refresh();
  	    	// A new thread starts on each LEFT or RIGHT traverse. It repeats the step only if the
  	    	// key is still held once its first sleep ends.
  	    	Thread t = new Thread(this);
  	    	t.start();
  	    	break;
  	    case Canvas.RIGHT:
  	    	scrollingLeft=true;
  	    	if(selectedIndex>0)
  	    		selectedIndex--;
  	    	refresh();
  	    	t = new Thread(this);
  	    	t.start();
  	    	break;
  	    case Canvas.DOWN:
  	    	return false;
  	    default:
  	    	break;
  	    }
  		return true;
  	}
  	public void traverseOut() {
  		
  	}

  	public void keyPressed(int keyCode) {
  		int gameKey=getGameAction(keyCode);
	    // Keys 1 to 8, pound and star are compared by raw key code instead of game action, so key
	    // 5 matches KEY_NUM5 below.
	    if((keyCode>Canvas.KEY_NUM0 && keyCode<Canvas.KEY_NUM9) || keyCode==Canvas.KEY_POUND || keyCode==Canvas.KEY_STAR)
	    	gameKey = keyCode;
  		if(gameKey==Canvas.FIRE||gameKey==Canvas.KEY_NUM5){
  			if(items==null){
  				// The picker opens only when there are entries, scrolled so that the current
  				// selection is visible.
  				if(choices.length>0){
  					choiceList.setItems(choices,0);
  	  				choiceList.scrollToIndex(selectedIndex);
  	  				display.setCurrent(choiceForm);
  					choiceForm.resetVisibility();
  				}
  			}else{
  				if(items.getLabelId()>0){
  					choiceList.setItemSource(items,0);
  	  				choiceList.scrollToIndex(selectedIndex);
  	  				display.setCurrent(choiceForm);
  	  				choiceForm.resetVisibility();
  				}
  			}
  			
  		}
  	}

  	public void keyReleased(int keyCode) {
  		scrollingRight=false;scrollingLeft=false;
  		
  		refresh();
  		int gameKey=getGameAction(keyCode);
	    if((keyCode>Canvas.KEY_NUM0 && keyCode<Canvas.KEY_NUM9) || keyCode==Canvas.KEY_POUND || keyCode==Canvas.KEY_STAR)
	    	gameKey = keyCode;
  		// The listener is told once, on release, rather than on each auto-repeat step.
  		if((gameKey==Canvas.RIGHT ||gameKey==Canvas.LEFT) && listener!=null)
  			listener.onItemChanged(this);
  	}
  	public void keyRepeated(int keyCode) {
  		
  	}
  	/**
  	 * The array grows by one on each call, copying every existing entry. The selection is left
  	 * unchanged, so it stays -1 until set.
  	 */
  	public void addChoice(String str) {
  		String[] aux = choices;
  		choices = new String[aux.length+1];
  		int i;
  		for(i=0;i<aux.length;i++){
  			choices[i]=aux[i];
  		}
  		choices[i] = new String(str);
  	}
  	/**
  	 * An out-of-range value is ignored without error, and the old selection is kept.
  	 */
  	public void setSelectedIndex(int value){
  		if(items==null){
  			if(value<0 || value>=choices.length)
  				return;
  		}else{
  			if(value<0 || value>=items.getLabelId())
	   			return;
  		}
  		selectedIndex=value;
  		refresh();
  	}
  	/**
  	 * An index out of range yields an empty string rather than an exception.
  	 */
  	public String getChoice(int index){
  		if(items==null){
  			if(index<0 || index>=choices.length)
  				return "";
  	  		return choices[index];
  		}else{
  			if(index<0 || index>=items.getLabelId())
	   			return "";
  	  		return items.getLabel();
  		}
  	}
  	

  	public void commandAction(Command c, Displayable d) {
  		if(d==choiceForm){
  			// Priority 1 is the Choose command and priority 0 is Back, as added in the
  			// constructor. Only Choose copies the list's selection and notifies the listener.
  			if (c.getPriority() == 1) {
  	  			selectedIndex=choiceList.getSelectedIndex();
  				display.setCurrent(parentScreen);
    	  		// The cast fails when parentScreen is not a ScrollCanvas; the exception is
    	  		// swallowed, so switching screens still works.
    	  		try{
    	  			((ScrollCanvas)parentScreen).resetVisibility();
    	  			}catch(Exception ex){}
  				if(listener!=null)
  					listener.onItemChanged(this);
  			}
  	  		if (c.getPriority() == 0){
  				display.setCurrent(parentScreen);
  	  			try{
  	  				((ScrollCanvas)parentScreen).resetVisibility();
  		  			}catch(Exception ex){}
  			}
  		}
  	}
  	public void run(){
  		try {
			// Waits one second before auto-repeat, so a short press moves the selection just once.
			Thread.sleep(1000);
		} catch (InterruptedException e) {e.printStackTrace();}
  		// Steps every 200 ms. The loop ends when keyReleased clears both flags, or at its next
  		// check after that.
  		while(scrollingRight||scrollingLeft){
  			try {
  				Thread.sleep(200);
  	  		} catch (InterruptedException e) {e.printStackTrace();}
  	  		if(scrollingRight){
  	  			if(items==null){
  	  				if(selectedIndex<choices.length-1)
  	  	    		selectedIndex++;
  	  	    	}else{
  	  	    		if(selectedIndex<items.getLabelId()-1)
  	  	    			selectedIndex++;
  	  	    	}
  	  			refresh();
  	  		}else if(scrollingLeft){
  	    	if(selectedIndex>0)
  	    		selectedIndex--;
  	    	refresh();
  	  		}
  	  	else break;
  		}
  	}
  	/**
  	 * Only choices and selectedIndex are cleared; items and any running marquee are left
  	 * untouched.
  	 */
  	public void reset() {
  		choices = new String[0];
  		selectedIndex = -1;
  	}
  	/**
  	 * Has the same effect as the Choose command, but checks the type with instanceof before
  	 * casting.
  	 */
  	public void update() {
  		selectedIndex=choiceList.getSelectedIndex();
		display.setCurrent(parentScreen);
  		try{
  	  		if(parentScreen instanceof ScrollCanvas)
  	  			((ScrollCanvas)parentScreen).resetVisibility();
  	  		}catch(Exception ex){}
		if(listener!=null)
			listener.onItemChanged(this);
  	}
  	
  	// scrolls text that is wider than the item back and forth
  	private final class MarqueeTask implements Runnable  {
  		public boolean running=false;
  		public int index=-1;
  		public int position=0;
  		public int availableWidth=0;
  		public int textWidth=0;
  		/**
  		 * position moves 2 pixels every 150 ms between 0 and textWidth - availableWidth, pausing 1
  		 * second at each end. With textWidth 200 and availableWidth 160, it climbs to 40, then
  		 * turns back toward 0.
  		 */
  		public void run(){
  			int tms=2;
  			position=0;
  			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {e.printStackTrace();}
  	  		// Clearing running stops the loop only at its next check, so one more step and refresh
  	  		// may still happen.
  	  		while(running){
	  			try {
	  				Thread.sleep(150);
	  				if(position<=0){
	  					tms=2;
	  					Thread.sleep(1000);}
	  				else if(textWidth<=position+availableWidth){
	  					tms=-2;
	  					Thread.sleep(1000);}
	  				position+=tms;
	  				refresh();
	  	  		} catch (InterruptedException e) {e.printStackTrace();}
	  		}
  		}
  	}
  }
