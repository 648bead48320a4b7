/*
 * Lets the user pick a reminder level from 0 to 10 with LEFT and RIGHT, shown as a status line and
 * a staircase of ten bars with as many filled as the level. The level is read from the midlet's
 * prayer store when the canvas is built and written back through saveStore only on Save. Back and
 * Save both hand the display back to the owning screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ReminderCanvas extends Canvas implements CommandListener {
    public int width;
    public int height;
    public int cellWidth;
	public int cellHeight;
	/**
	 * Kept between 0 and 10 by keyPressed; it is also the number of bars filled.
	 */
	public int level = 0;
	public Command saveCommand = new Command(Messages.translate("Save"), Command.OK, 0);
	public Command backCommand = new Command(Messages.translate("Back"), Command.BACK, 0);
	public MainScreen owner;
	public String statusText = "Off";
    
    public ReminderCanvas(MainScreen parent){
    	super();
    	setTitle(Messages.translate("Reminder.open"));
    	owner = parent;
		addCommand(saveCommand);
		addCommand(backCommand);
		setCommandListener(this);
		
		layout();
    	
    }
    
    public final void paint(Graphics g) {
    	Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    	g.setColor(0xFFFFFF); // fill window white
    	g.fillRect(0, 0, width, height);
    	g.setColor(0, 0, 0);
    	g.setFont(f);
    	statusText = level > 0 ? "ON" : "OFF";
    	// Language 0 draws left-aligned at x 10; any other language anchors the text's right edge
    	// at 10 plus its width, so the text spans the same pixels.
    	if(Settings.getLanguage() == 0){
    		g.drawString(Messages.translate("Reminder")+Messages.translate(statusText), 10, 10, Graphics.TOP|Graphics.LEFT);
    	}
    	else {
    		g.drawString(Messages.translate("Reminder")+Messages.translate(statusText),  (10 + f.stringWidth(Messages.translate("Reminder")+Messages.translate(statusText))), 10, 
    			Graphics.RIGHT |Graphics.TOP);
    	}
    	
    	int startX = 0;
    	// Bar i starts 2(i+1) pixels plus i cell widths from the left, its top i+1 cells above the
    	// bottom and its height i+1 cells, so bars rise to the right. Example: a 200-pixel height
    	// gives 20-pixel cells; bar 0 spans y 180 to 200, bar 9 the full height.
    	int startY = height-cellHeight;
    	for(int i =0; i < 10; ++i){//draw 10 rectangles
    		g.drawRect(startX + 2*(i+1), startY, cellWidth, cellHeight+(cellHeight*i));
    		startX +=cellWidth;
    		startY -=cellHeight;
    	}
    	g.setColor(0,255,255);  // set fill color;
    	startX = 0;
    	startY = height-cellHeight;
    	for(int i =0; i < level; ++i){// loop to number of levels and fill rectangles
    		// The fill is inset one pixel so the black outline stays visible.
    		g.fillRect(startX + 2*(i+1) +1, startY+1, cellWidth -1, cellHeight+(cellHeight*i)-1);
    		startX +=cellWidth;
    		startY -=cellHeight;
    	}
    	
    }

    public final void commandAction(Command c, Displayable d) {
        if(c == backCommand) {
        	returnToOwner();
        }
        
        else if (c == saveCommand) {
        	// Stored before leaving so the owner sees the new level.
        	saveLevel();
        	returnToOwner();
        }
    }
    
	public final void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode);
		if(gameAction == LEFT){
			level = (level == 0) ? level : --level;
		}
		else if (gameAction == RIGHT){
			level = (level == 10) ? level : ++level;
		}
		repaint();
	}
	
	private void returnToOwner(){
    	owner.midlet.getDisplay().setCurrent(owner);
    }
    private void layout(){
    	loadLevel();
    	width = getWidth();
    	height = getHeight();
    	// Twelfths leave room for ten bars plus their growing 2-pixel gaps; sizes are taken once,
    	// at construction.
    	cellWidth = width/12;
    	cellHeight = height/10;
    } 
    private void loadLevel(){
    	level = owner.midlet.m_PrayerStore.reminderLevel;
    }
    
    private void saveLevel(){
    	owner.midlet.m_PrayerStore.reminderLevel = level;
    	owner.midlet.m_PrayerStore.saveStore();
    }
    

}/////////////////////*end of class ReminderCanvas*///////////////////////
