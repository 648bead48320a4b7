/*
 * Shows a help text read from a resource, wrapped into lines and scrolled with UP and DOWN.
 * loadHelp decodes two-byte characters, and paginate splits the result into lines and sizes the
 * scroll thumb, resetting firstLine to 0. Each command other than Back loads another topic.
 * Language 1 draws text right-aligned through ArabicText.reshape and puts the scroll bar on the
 * left.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpCanvas extends Canvas implements CommandListener {
	public AppMidlet midlet;
	public String text;
	
	public Command backCommand =   new Command (Messages.translate("Back"),          Command.BACK  ,0);
	public Command qiblaCommand =  new Command (Messages.translate("Kibla.Direction"),Command.OK,0);
	public Command cityCommand =   new Command (Messages.translate("City.choose"),   Command.OK,1);
	public Command dayCommand =    new Command (Messages.translate("TheDay"),         Command.OK,2);
	public Command reminderCommand = new Command(Messages.translate("Reminder.open"), Command.OK,3);
	public Command languageCommand=new Command (Messages.translate("Language"),       Command.OK,4);
	
	public Vector lines = new Vector();
	public Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * thumbHeight is set only by paginate, and drawScrollBar relies on it.
	 */
	public int visibleLines = 0,firstLine = 0, thumbHeight;
	public int scrollBarWidth = 6;
	
	public HelpCanvas(AppMidlet midlet){
		this.midlet = midlet;
		// Pagination runs here with the canvas size known at construction time.
		loadHelp("1");
		addCommand(backCommand);
		addCommand(qiblaCommand);
		addCommand(cityCommand);
		addCommand(dayCommand);
		addCommand(reminderCommand);
		addCommand(languageCommand);
		setCommandListener(this);
	}
	
	private void loadHelp(String topic) {
		String path;
		// language 1 uses the help files without the "_e" suffix
		if(Settings.getLanguage()==1)
			path = "/Res/Help/" + topic +".Data";
		else
			path = "/Res/Help/" + topic +"_e.Data";
		// If the resource fails to load, the exception is printed and the previous text and lines
		// stay as they were.
		try{
			byte[] b = new ByteReader(path).data;
			text="";
			// Reads two-byte units, low byte first, from offset 2. For an even length of 10, units
			// start at 2, 4 and 6, so the first and last two bytes are not decoded.
			for(int i=2;i<b.length-3;i+=2){
				text += bytesToChar(b[i],b[i+1]);
			}
			paginate();
		}catch(Exception e){e.printStackTrace();}
	}
    public static char bytesToChar(byte a, byte b) {
    	// a is the low byte and b is the high byte: a = 0x28, b = 0x06 gives 0x0628. The cast to
    	// char drops the sign bits that a negative b would add.
    	return (char) ((((char)b)<<8) | (a & 0xff));
    }
	public void commandAction(Command c, Displayable d) {
		if(c==backCommand)
			midlet.getDisplay().setCurrent(midlet.previousScreen);
		else if(c==reminderCommand)
			loadHelp("Alarm");
		else if(c==cityCommand)
			loadHelp("Country");
		else if(c==dayCommand)
			loadHelp("Day");
		else if(c==languageCommand)
			loadHelp("Lang");
		else if(c==qiblaCommand)
			loadHelp("Qibla");
		repaint();
	}

	public void paint(Graphics g) {
		g.setColor(255,255,255);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(0,0,0);
		g.setFont(font);
		int x,y;
		if(Settings.getLanguage()==1)
			x =getWidth()-5;
		else
			x=5;
		y =5;
		// Draws at most visibleLines lines, starting at firstLine.
		for(int i=firstLine;i<firstLine+visibleLines && i<lines.size();i++){
			if(Settings.getLanguage()==1)
				g.drawString(ArabicText.reshape((String)lines.elementAt(i)),x,y,Graphics.TOP|Graphics.RIGHT);
			else
				g.drawString((String)lines.elementAt(i),x,y,Graphics.TOP|Graphics.LEFT);
			y += font.getHeight();
		}
		drawScrollBar(g);
	}
	
	public void keyPressed(int keyCode) {
	   int gameAction = getGameAction(keyCode);
		if (gameAction == Canvas.UP) {
			if(firstLine>0)
				firstLine--;
		} else if (gameAction == Canvas.DOWN) {
			// firstLine stops at lines.size() - visibleLines, so the last page is never scrolled
			// past.
			if(firstLine + visibleLines < lines.size())
				firstLine++;
		}
		repaint();
	}

	private void paginate(){
		lines.removeAllElements();
        firstLine = 0;
    	int w = getWidth();
    	// Each line is budgeted at the font height plus 4 pixels. For a height of 320 and a font
    	// height of 12, that gives 315 / 16 = 19 lines.
    	visibleLines = (getHeight()-5)/(font.getHeight()+4);
    	int height = getHeight()-10;

		int i;
		String phrase="";
		String word = null;
		i = text.indexOf(" ");
		// Splits on single spaces and uses up text as it goes, so text is shortened to its final
		// fragment by the end.
		while(i!=-1){
			word=text.substring(0,i);
			// When a word contains a line break, the part before the break ends the current line
			// (checked against w - 50), and the rest starts a new phrase.
			if(word.indexOf("\r\n")!=-1){//enter detection
				int index=text.indexOf("\r\n");
				String word1 =word.substring(0,index);
				int width = font.stringWidth(phrase) + font.stringWidth(word1) + font.stringWidth(" ");
				if(width < w - 50){
					phrase += word1 + " ";
					lines.addElement(phrase);
				}
				else{
					lines.addElement(phrase);
					phrase = word1+" ";
					lines.addElement(phrase);
				}
				phrase = "";
				word = word.substring(index + 2);
			}
			
		    int width = font.stringWidth(phrase) + font.stringWidth(word) + font.stringWidth(" ");
			
			// Words are added to the phrase while it fits within w - 10; otherwise the phrase is
			// stored and the word starts the next line.
			if(width < w - 10)
				phrase +=  word+" ";
			else{
				lines.addElement(phrase);
				phrase = word + " ";
			}
			i++;
			text = text.substring(i);
			i=text.indexOf(" ");
		}
		if(text.length()>0){
		    int width = font.stringWidth(phrase) + font.stringWidth(text) + font.stringWidth(" ");
			if(width< w - 10)
				phrase +=  text;
			else{
				lines.addElement(phrase);
				phrase = text;
			}
		}
		// The final phrase is always stored, so even empty text gives one line.
		lines.addElement(phrase);
		// For a height of 310, 40 lines and 19 visible, the thumb is 310 / 22 = 14 pixels. max
		// keeps the divisor at least 1 when every line fits.
		thumbHeight  = height/Math.max(1, lines.size()-visibleLines+1);
	}
	private void drawScrollBar(Graphics g) {
	   	int displayWidth =  getWidth();
	   	int displayHeight =  getHeight();
        int scrollBarX = Settings.getLanguage()==1?0:displayWidth - scrollBarWidth;
        g.setColor(200, 200, 200);
        g.drawRect(scrollBarX, 0, scrollBarWidth, displayHeight);
       
        g.setColor(150, 150, 150);
        g.fillRect(scrollBarX + 1, 0, scrollBarWidth - 1, 5);
        g.fillRect(scrollBarX + 1, displayHeight - 5, scrollBarWidth - 1, 5);
               
        g.setColor(100, 100, 100);
        // The thumb moves thumbHeight pixels per scrolled line, below the 5-pixel top cap.
        g.fillRect(scrollBarX + 1, firstLine * thumbHeight + 5, scrollBarWidth - 1, thumbHeight);
    }
    
	
}
