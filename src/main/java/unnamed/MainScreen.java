/*
 * The main canvas of a prayer-times app, showing the chosen date, the current country and city,
 * and six prayer times. Everything is painted by one full-screen BaseItem that calls back into
 * drawScreen, with the times taken from midlet.CalcDatePrayerTimes for the shared date field. Left
 * and right keys move that date by one day. Menu commands open secondary screens, and
 * commandAction routes each of them back here, followed by resetVisibility. A language change
 * through itemStateChanged rebuilds the command labels, the title and the background. When run on
 * a thread, run repaints the item once a second.
 */
package unnamed;

import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public final class MainScreen extends ScrollCanvas
	implements Runnable, CommandListener, ItemStateListener
{	
	/**
	 * Day shown on screen. keyPressed, the day and date commands and drawScreen all read or
	 * replace it, so the next repaint always reflects the latest value.
	 */
	public CalendarDate date;
	public AppMidlet midlet;
	public Command dayCommand, dateCommand, reminderCommand, cityCommand;
	public Command kiblaCommand, profileCommand, helpCommand, exitCommand, languageCommand;
	public KiblaScreen kiblaScreen;
	/**
	 * Recreated on every city command by showCityChooser, so it holds only the most recent
	 * chooser.
	 */
	public ItemChangeHandler cityChooser;	
	/**
	 * dateForm is set to null once the date form closes, so a stale form never matches in
	 * commandAction.
	 */
	public Form dateForm, languageForm;
	public ScrollCanvas profileScreen;
	public BaseItem clockCanvas;
	/**
	 * Stays null if the first image load fails, and keeps the previous image if a later reload
	 * fails.
	 */
	public Image background;	

	public MainScreen(AppMidlet midlet)
	{
		date = CalendarDate.today();

		this.midlet = midlet;
		setClock(true, this.midlet);
		String title = Messages.translate("PrayerTiming");
		// Without year-first order, the text before and after the first space is joined with that
		// space removed. For example "A B C" becomes "AB C". This relies on the translated title
		// containing a space.
		if(!Settings.isYearFirst())
		{	
			String week = title.substring(0, title.indexOf(" ")); //week
			String date = title.substring(title.indexOf(" ")+1);

			title = week + date;
		}
		setBaseTitle(title);

		// Single full-screen item that carries the whole display. It reports the canvas width and
		// height as both its minimum and preferred size, and its paint simply delegates to
		// drawScreen with the given width.
		clockCanvas = new BaseItem()
		{
		    public MainScreen screen;
		    {
		        screen = MainScreen.this;

		        // Runs in the instance initializer, so the item is registered as disabled before
		        // addItem adds it below.
		        screen.addDisabledItem(this);
		    }

		    // Return the minimum size of the Clock
		    public final int getMinContentWidth() { return screen.getWidth(); }
		    public final int getMinContentHeight(){ return screen.getHeight(); }

		    // Return the preferred size of the Clock
		    public final int getPrefContentWidth(int w) { return screen.getWidth(); }
		    public final int getPrefContentHeight(int h) { return screen.getHeight(); }

		    // Paint the Clock
		    public final void paint(Graphics g, int w, int h)
		    {
		        screen.drawScreen(g, w);
		    }
		};

		resetOffsets();  
		// Loaded before the item is added so that the first paint already has a background to
		// draw.
		loadBackground(); 

		addItem(clockCanvas);
		
		updateCommands();
		setCommandListener(this);
		
		clearFocusFrame();				
	}

	/**
	 * Can run more than once, in the constructor and after each language change. A non-null
	 * languageCommand means commands were added before, so they are removed first; otherwise the
	 * relabelled commands would be added next to the old ones.
	 */
	private void updateCommands()
	{
		if(languageCommand != null)
		{
			//First remove all current commands
			removeCommand(exitCommand);
			removeCommand(dayCommand);
			removeCommand(dateCommand);
			removeCommand(reminderCommand);
			removeCommand(cityCommand);
			removeCommand(languageCommand);
			removeCommand(kiblaCommand);	
			removeCommand(profileCommand);
			removeCommand(helpCommand);
		}
	
		//Create Commands
		dayCommand		= new Command(Messages.translate("TheDay"),		Command.SCREEN, 5);
		dateCommand		= new Command(Messages.translate("Date.choose"),		Command.SCREEN, 2);
		reminderCommand	= new Command(Messages.translate("Reminder.open"),	Command.SCREEN, 3);
		cityCommand		= new Command(Messages.translate("City.choose"),		Command.SCREEN, 4);
		kiblaCommand		= new Command(Messages.translate("Kibla.Direction"),	Command.SCREEN, 1);
		profileCommand	= new Command(Messages.translate("Profile"),		Command.SCREEN, 8);
		helpCommand		= new Command(Messages.translate("Help"),		Command.SCREEN, 7);
		languageCommand	= new Command(Messages.translate("Language"),		Command.SCREEN, 6);
		exitCommand		= new Command(Messages.translate("Exit"),		Command.EXIT, 1);
		
		//Add the commands as they appear on ui
		addCommand(exitCommand);
		addCommand(dayCommand);
		addCommand(dateCommand);
		addCommand(reminderCommand);
		addCommand(cityCommand);
		addCommand(languageCommand);
		addCommand(helpCommand);
		addCommand(kiblaCommand);
		addCommand(profileCommand);
	}

	/**
	 * Maps a Calendar.DAY_OF_WEEK value (Sunday 1 to Saturday 7) through 6-x. For example Friday
	 * (6) gives case 0 and Sunday (1) gives case 5. Saturday (7) lands on -1, and x=0 lands on 6,
	 * which is why both cases share the Saturday label. Any other value returns the empty string.
	 */
	private static String getDayName(int x)
	{
		String dayName = "";
		switch(6-x){
			case 0:
				dayName = Messages.translate("Friday");
				break;
			case 1:
				dayName = Messages.translate("Thursday");
				break;
			case 2:
				dayName = Messages.translate("Wednesday");
				break;
			case 3:
				dayName = Messages.translate("Tuesday");
				break;
			case 4:
				dayName = Messages.translate("Monday");
				break;
			case 5:
				dayName = Messages.translate("Sunday");
				break;
			case 6:
			case -1:
				dayName = Messages.translate("Saturday");
				break;
		}
		return dayName;
	}

	/**
	 * Takes a zero-based Calendar month constant. Values outside 0 to 11 match no branch and
	 * return the empty string.
	 */
	private static String getMonthName(int month)
	{
		String monthName = "";
		if(month==Calendar.JANUARY)	monthName	= Messages.translate("January");
		if(month==Calendar.FEBRUARY)	monthName	= Messages.translate("February");
		if(month==Calendar.MARCH)		monthName	= Messages.translate("March");
		if(month==Calendar.APRIL)	monthName	= Messages.translate("April");
		if(month==Calendar.MAY)		monthName	= Messages.translate("May");
		if(month==Calendar.JUNE)		monthName	= Messages.translate("June");
		if(month==Calendar.JULY)		monthName	= Messages.translate("July");
		if(month==Calendar.AUGUST)	monthName	= Messages.translate("August");
		if(month==Calendar.SEPTEMBER)	monthName	= Messages.translate("September");
		if(month==Calendar.OCTOBER)	monthName	= Messages.translate("October");
		if(month==Calendar.NOVEMBER)		monthName	= Messages.translate("November");
		if(month==Calendar.DECEMBER)	monthName	= Messages.translate("December");
		return monthName;	
	}


	/**
	 * Draws a black outline with a lavender fill behind a label centered at x. The box is
	 * labelWidth plus 5 pixels of padding per side, and labelHeight+4 high starting 2 pixels above
	 * y. For example x=120 and labelWidth=80 give r=90, spanning 75 to 165. The caller's color is
	 * restored afterwards.
	 */
	private static void drawLabelBox(Graphics g, int x, int y, int labelHeight, int labelWidth) 
	{
		int c = g.getColor();
		int r,b;
		int padding = 5;
		r = labelWidth + (2*padding);
		b = labelHeight+4;	
		g.setColor(0x000000);
		g.drawRect(x-(r/2), y-2, r, b);
		g.setColor(0xCCBFED);
		g.fillRect(x-(r/2)+1, y-1, r-1, b-1);
		g.setColor(c);
	}

	/**
	 * Only the LEFT and RIGHT game actions are handled, and every other key is ignored. Setting
	 * this canvas as current again returns the display here even if another screen was showing.
	 */
	public final void keyPressed(int keyCode)
	{
		if (getGameAction(keyCode) == Canvas.LEFT) 
		{
			date.previousDay();
			repaint();
			midlet.getDisplay().setCurrent(this);
		}
		else if (getGameAction(keyCode) == Canvas.RIGHT) 
		{
			date.nextDay();
			repaint();
			midlet.getDisplay().setCurrent(this);
		}
	}

	/**
	 * Paints the whole screen top to bottom: white fill, background image, date label, city label,
	 * then six rows pairing a prayer name with its time. All layout is derived from the small bold
	 * monospace font height.
	 */
	public final void drawScreen(Graphics g, int w)
	{
		//Set color
		int origColor = g.getColor();

		//Paint the canvas to be white, and then revert to the original color
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(origColor);

		double lineSpacing = 1.0 + 0.43;
		
		// The calendar is reused only for its field arithmetic. Its day, month and year are
		// overwritten from date, with the month shifted from 1-based to Calendar's zero-based
		// value.
		Calendar now = AppMidlet.currentCalendar();

		Font origFont = g.getFont();
		Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		g.setFont(f);
		int fontHeight = f.getHeight();	

		//Draw background image
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);

		//Set the main color as black
		g.setColor(0);

		//Apply date to calendar instance
		now.set(Calendar.DAY_OF_MONTH, date.day);
		now.set(Calendar.MONTH, date.month - 1);
		now.set(Calendar.YEAR, date.year);

		//Convert the current date to string
		String theDate = "";
		// Year-first order reads year, month, day, weekday, while the other order reverses it.
		// Names are reshaped for Arabic display, and digits are passed through toArabicDigits.
		if(Settings.isYearFirst())
		{
			theDate = new StringBuffer().append(
					toArabicDigits(""+now.get(Calendar.YEAR))//Translate the Arabic number
				).append(","
				).append(
					ArabicText.reshape(getMonthName(now.get(Calendar.MONTH)))//Reshape the month name
				).append(" "
				).append(
					toArabicDigits(""+now.get(Calendar.DAY_OF_MONTH))//Translate the Arabic number
				).append(","
				).append(
					ArabicText.reshape(getDayName(now.get(Calendar.DAY_OF_WEEK)))//Reshape the day of week name
				).toString();
		}
		else
		{
			theDate = new StringBuffer().append(
					ArabicText.reshape(getDayName(now.get(Calendar.DAY_OF_WEEK)))//Reshape the day of week name
				).append(","
				).append(""
				).append(
					toArabicDigits(""+now.get(Calendar.DAY_OF_MONTH))//Translate the Arabic number
				).append(" "
				).append(
					ArabicText.reshape(getMonthName(now.get(Calendar.MONTH)))//Reshape the month name
				).append(","
				).append(""
				).append(
					toArabicDigits(""+now.get(Calendar.YEAR))//Translate the Arabic number
				).toString();
		}
				
		drawLabelBox(g, w/2, 1, fontHeight, g.getFont().stringWidth(theDate));
		g.drawString(theDate, w/2, 1, Graphics.HCENTER | Graphics.TOP); 
		// Next line position. With a font height of 13: (int)(1+13*1.43) = 19, minus 5 gives 14,
		// which pulls the city label up under the date box.
		int newY = (int)(1+fontHeight*lineSpacing);		
		newY-= 5;
		

		
		String theCity = null;
		// Language 1 uses the Arabic names and any other value uses the English ones.
		if(Settings.getLanguage() == 1)//Lang == Arabic
		{
			theCity = ArabicText.reshape(midlet.m_CurCountry.arabicName) + " - " + 
					ArabicText.reshape(midlet.m_CurCity.arabicName);
		}
		else//Lang == English
		{
			theCity = midlet.m_CurCountry.englishName + " - " + midlet.m_CurCity.englishName;
		}

		//Draw label and adjust the name if it doesn't fit
		Font drawingFont = g.getFont();
		boolean lengthAdjusted = false;
		// The name must fit in the screen width minus 10. English drops characters from the end
		// and then appends "...". Arabic drops them from the start and prepends "...", because the
		// reshaped text is trimmed at its opposite end. The ellipsis is added after the fitting
		// loop.
		if(Settings.getLanguage() == 0)//Lang == English
		{
			while(drawingFont.stringWidth(theCity) > (this.getWidth()-10) )
			{
				theCity = theCity.substring(0, theCity.length()-1);
				lengthAdjusted = true;
			}
			if(lengthAdjusted)
			{
				theCity = new StringBuffer().append(theCity).append("...").toString();
			}
		}
		else//Lang == Arabic
		{
			while(drawingFont.stringWidth(theCity) > (this.getWidth()-10) )
			{
				lengthAdjusted = true;
				theCity = theCity.substring(1);
			}
			if(lengthAdjusted)
			{
				theCity = new StringBuffer().append("...").append(theCity).toString();	
			}
		}
		drawLabelBox(g, w/2, newY, fontHeight, drawingFont.stringWidth(theCity));
		g.drawString(theCity, (w-2)/2, newY, 
				Graphics.HCENTER | Graphics.TOP);

		newY = (int)(newY+fontHeight*lineSpacing);

		// Base line for the prayer rows. Each row k (0 to 5) is placed at prayTimeY +
		// k*(fontHeight-7) + 40 + 5k. With a font height of 13, rows are therefore 11 pixels
		// apart.
		int prayTimeY = newY + fontHeight;
		
		g.setFont(f);
		fontHeight = f.getHeight();

		PrayerTimes pt = new PrayerTimes(); 
		
		//Calculate the prayer variables hours, minutes and convert them
		//to a string in sexagesimal format [00:00]. Note the the prayer
		//variables are determined based on the current date on the screen
		int prayerHour = 0;
		String prayerTime = "";
		{

			// Fills pt for the displayed date, not today. Only element [0] of each hour and minute
			// array is used below.
			midlet.CalcDatePrayerTimes(date, pt);
			prayerHour = pt.fajrHour[0]; 
			
			//Convert to 12 hour format
			if(prayerHour > 12) prayerHour-=12;
			

			String hourSign = "";
			String minutesSign = "";
			
			if(prayerHour < 10) hourSign = "0";
			if(pt.fajrMinute[0] < 10) minutesSign = "0";
			prayerTime = new StringBuffer().append(hourSign)
						.append(	prayerHour)
						.append(	":")
						.append(	minutesSign)
						.append(	pt.fajrMinute[0])
						.toString();
		}
		String pray = (Settings.getLanguage() == 1) ? ArabicText.reshape(Messages.translate("Pray.Fajr")) : Messages.translate("Pray.Fajr");
		// The prayer name is centered at three quarters of the width, shifted 8 pixels left, and
		// its time is centered at one quarter, on the same y.
		g.drawString(pray, w*3/4 - 8, prayTimeY	+ 40, Graphics.HCENTER | Graphics.TOP);
		g.drawString(toArabicDigits(prayerTime), w/4, prayTimeY	+ 40, Graphics.HCENTER | Graphics.TOP);

		g.drawString(
			(Settings.getLanguage() == 1) ? ArabicText.reshape(Messages.translate("Pray.Shrook")) : Messages.translate("Pray.Shrook"), w*3/4 - 8, prayTimeY	+ (fontHeight-7)+40+5, Graphics.HCENTER | Graphics.TOP);

		// Same 12-hour and padding conversion as for Fajr, repeated here for sunrise and in the
		// following rows for Zohr, Asr, Maghrib and Eshaa.
		if(	(prayerHour = 	pt.shrookHour[0]) 	> 12)
		{
			prayerHour-=12;
		}
			
		String hourSign = "";
		String minutesSign = "";
			
		if(prayerHour < 10) hourSign = "0";
		if(pt.shrookMinute[0] < 10) minutesSign = "0";
			prayerTime = new StringBuffer().append(hourSign)
						.append(	prayerHour)
						.append(	":")
						.append(	minutesSign)
						.append(	pt.shrookMinute[0])
						.toString();
		g.drawString(toArabicDigits(prayerTime), w/4, prayTimeY	+ (fontHeight-7)+40+5, Graphics.HCENTER | Graphics.TOP);
		pray = (Settings.getLanguage() == 1) ? ArabicText.reshape(Messages.translate("Pray.Zohr")) : Messages.translate("Pray.Zohr");
		g.drawString(pray, w*3/4 - 8, prayTimeY	+ 2*(fontHeight-7)+40+10, Graphics.HCENTER | Graphics.TOP);

		if(	(prayerHour = 	pt.zohrHour[0]) 	> 12)
		{
			prayerHour-=12;
		}
			
		hourSign = "";
		minutesSign = "";
			
		if(prayerHour < 10) hourSign = "0";
		if(pt.zohrMinute[0] < 10) minutesSign = "0";
			prayerTime = new StringBuffer().append(hourSign)
						.append(	prayerHour)
						.append(	":")
						.append(	minutesSign)
						.append(	pt.zohrMinute[0])
						.toString();
		g.drawString(toArabicDigits(prayerTime), w/4, prayTimeY	+ 2*(fontHeight-7)+40+10, Graphics.HCENTER | Graphics.TOP);

		pray = (Settings.getLanguage() == 1) ? ArabicText.reshape(Messages.translate("Pray.Asr")) : Messages.translate("Pray.Asr");
		g.drawString(pray, w*3/4 - 8, prayTimeY	+ 3*(fontHeight-7)+40+15, Graphics.HCENTER | Graphics.TOP);
		
		if(	(prayerHour = 	pt.asrHour[0]) 	> 12)
		{
			prayerHour-=12;
		}
			
		hourSign = "";
		minutesSign = "";
			
		if(prayerHour < 10) hourSign = "0";
		if(pt.asrMinute[0] < 10) minutesSign = "0";
			prayerTime = new StringBuffer().append(hourSign)
						.append(	prayerHour)
						.append(	":")
						.append(	minutesSign)
						.append(	pt.asrMinute[0])
						.toString();

		g.drawString(toArabicDigits(prayerTime), w/4, prayTimeY	+ 3*(fontHeight-7)+40+15, Graphics.HCENTER | Graphics.TOP);

		pray = (Settings.getLanguage() == 1) ? ArabicText.reshape(Messages.translate("Pray.Maghrib")) : Messages.translate("Pray.Maghrib");
		g.drawString(pray, w*3/4 - 8, prayTimeY	+ 4*(fontHeight-7)+40+20, Graphics.HCENTER | Graphics.TOP);
		
		if(	(prayerHour = 	pt.maghribHour[0]) 	> 12)
		{
			prayerHour-=12;
		}
			
		hourSign = "";
		minutesSign = "";
			
		if(prayerHour < 10) hourSign = "0";
		if(pt.maghribMinute[0] < 10) minutesSign = "0";
			prayerTime = new StringBuffer().append(hourSign)
						.append(	prayerHour)
						.append(	":")
						.append(	minutesSign)
						.append(	pt.maghribMinute[0])
						.toString();

		g.drawString(toArabicDigits(prayerTime), w/4, prayTimeY	+ 4*(fontHeight-7)+40+20, Graphics.HCENTER | Graphics.TOP);

		pray = (Settings.getLanguage() == 1) ? ArabicText.reshape(Messages.translate("Pray.Eshaa")) : Messages.translate("Pray.Eshaa");
		g.drawString(pray, w*3/4 - 8, prayTimeY	+ 5*(fontHeight-7)+40+25, Graphics.HCENTER | Graphics.TOP);
		
		if(	(prayerHour = 	pt.eshaaHour[0]) 	> 12)
		{
			prayerHour-=12;
		}
			
		hourSign = "";
		minutesSign = "";
			
		if(prayerHour < 10) hourSign = "0";
		if(pt.eshaaMinute[0] < 10) minutesSign = "0";
			prayerTime = new StringBuffer().append(hourSign)
						.append(	prayerHour)
						.append(	":")
						.append(	minutesSign)
						.append(	pt.eshaaMinute[0])
						.toString();

		g.drawString(toArabicDigits(prayerTime), w/4, prayTimeY	+ 5*(fontHeight-7)+40+25, Graphics.HCENTER | Graphics.TOP);

		// The caller's font is restored so later painting is unaffected.
		g.setFont(origFont);
	}

	/**
	 * Builds the result by translating each character on its own as a Messages key. For example
	 * "05:30" is looked up as five keys, so the digits and the colon each need an entry to come
	 * out converted.
	 */
	static String toArabicDigits(String text){
		String result = "";
		for(int i = 0; i < text.length(); ++i){
			char c = text.charAt(i);
			result += Messages.translate("" + c);
		}
		return result;
	}

	/**
	 * Loops forever, refreshing the clock item every 1000 ms. An interruption only prints a trace,
	 * and the loop goes on.
	 */
	public final void run()
	{
		do
		{	
			try{
				Thread.sleep(1000);
			}catch(InterruptedException ex){
				ex.printStackTrace();
			}
			clockCanvas.refresh();
		}while(true);
	}
	
	/**
	 * Dispatches on the displayable that raised the command: this screen, the date form, the Kibla
	 * screen, the profile screen or the language form. Each secondary screen returns here and
	 * calls resetVisibility.
	 */
	public final void commandAction(Command c, Displayable d)
	{
		if(d == this) //Current screen is Main Screen
		{
			if(c == languageCommand){ //Language
				buildLanguageForm();
				midlet.getDisplay().setCurrent(languageForm);
			}
			else if (c.getCommandType() == Command.EXIT){ //The exit command has been issued
				midlet.destroyApp(true);
			}
			else if(c == dayCommand){ //The today's date has been issued
				date = CalendarDate.today();
				resetVisibility();
			}
			else if(c == dateCommand){ //User wants to choose a date
				dateForm = new Form(Messages.translate("Date.choose"));
				DateField startDate = new DateField("", DateField.DATE);
				// The form opens on the date currently shown.
				startDate.setDate(date.toDate()); 
				startDate.setLayout(DateField.LAYOUT_CENTER | DateField.LAYOUT_VCENTER);
				dateForm.append(startDate);
				String message = Messages.translate("Msg.Date.entering");
			
					message = new StringBuffer().append(message).append("   ").toString();
				
				dateForm.append(message);
				dateForm.addCommand(new Command(Messages.translate("Done"), Command.OK, 1));
				dateForm.addCommand(new Command(Messages.translate("Back"), Command.CANCEL, 2));
				dateForm.setCommandListener(this);				
				midlet.getDisplay().setCurrent(dateForm);
			}
			else if(c == reminderCommand){ //Reminder command:
				midlet.getDisplay().setCurrent(new ReminderCanvas(this));
			}
			else if(c == cityCommand){ //City command
				showCityChooser();
				// The chooser opens on the current country, with the city given by its Arabic
				// name.
				cityChooser.show(midlet.m_CurCountry, midlet.m_CurCity.arabicName);
			}
			else if(c == kiblaCommand){ //Kibla command
				buildKiblaScreen();
				kiblaScreen.update();
			}
			else if(c == helpCommand){ //Help command
				midlet.getDisplay().setCurrent(createHelp());
			}
			else if(c == profileCommand){ //Profile command
				buildProfileScreen();
				midlet.getDisplay().setCurrent(profileScreen);
			}			
		}
		else if(d == dateForm)//Current screen is Date Screen
		{
			// In effect only an OK command applies the chosen date. Back, a CANCEL command, just
			// returns to this screen with the date unchanged.
			if (c.getCommandType() != Command.CANCEL && c.getCommandType() == Command.OK) 
			{
				DateField startDate;
				
				// Index 0 is the DateField, because it is the first item appended to the form.
				startDate = (DateField) dateForm.get(0);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(startDate.getDate());
				date = CalendarDate.fromCalendar(calendar);				
			}
			midlet.getDisplay().setCurrent(this);
			dateForm = null;
			resetVisibility();
		}
		else if(d == kiblaScreen)//Kibla command
		{
			// The Kibla screen's Back command is created with type EXIT in buildKiblaScreen, which
			// is why EXIT is checked here rather than BACK.
			if (c.getCommandType() == Command.EXIT) //Back command
			{
				midlet.getDisplay().setCurrent(this);
				resetVisibility();
			}
		}
		else if(d == profileScreen)
		{
			if(c.getCommandType() == Command.BACK)
			{
				midlet.getDisplay().setCurrent(this);
				resetVisibility();
			}
		}
		else if(d == languageForm)
		{
			if (c.getCommandType() == Command.BACK)
			{
				midlet.getDisplay().setCurrent(this);
				resetVisibility();
			}
		}
	}
	
	private Displayable createHelp()
	{
		return new HelpCanvas(midlet);
	}
	
	/**
	 * Rebuilt on every open. Index 0 is the first entry and index 1 is English; itemStateChanged
	 * relies on that order. English is preselected only when the current language is 0.
	 */
	private void buildLanguageForm(){
		languageForm = new Form(Messages.translate("Language"));
		ChoiceGroup chgLang = new ChoiceGroup(Messages.translate("Language"),
				ChoiceGroup.EXCLUSIVE);
		chgLang.append("\u0639\u0631\u0628\u064a", null);
		chgLang.append("English", null);
		if(Settings.getLanguage() == 0){
			chgLang.setSelectedIndex(1, true);
		}
		chgLang.setLayout(ChoiceGroup.LAYOUT_CENTER);
		languageForm.append(chgLang);
		languageForm.addCommand(new Command(Messages.translate("Back"), Command.BACK, 0));
		languageForm.setItemStateListener(this);
		languageForm.setCommandListener(this);
	}

	private void buildKiblaScreen()
	{
		kiblaScreen = new KiblaScreen(midlet);
		kiblaScreen.setCommandListener(this);
		kiblaScreen.addCommand(new Command(Messages.translate("Back"), Command.EXIT, 0));
	}

	/**
	 * Splits MIDlet-Version at its last dot into a release part and a build part. For example
	 * "1.2.3" gives release "1.2" and build "3". This requires the version string to contain a
	 * dot.
	 */
	private void buildProfileScreen()
	{
		profileScreen = new ScrollCanvas();
		profileScreen.addCommand(new Command(Messages.translate("Back"), Command.BACK, 0));
		profileScreen.setTitle(Messages.translate("Profile"));

		String[] aboutLines = new String[5];
		String version = midlet.getAppProperty("MIDlet-Version");
		int lastDot = version.lastIndexOf('.');
		aboutLines[0] = Messages.translate("PrayerTiming");
		aboutLines[1] = new StringBuffer().append(Messages.translate("Release.No")).append(" ").append(version.substring(0, lastDot)).toString();
		aboutLines[2] = new StringBuffer().append(Messages.translate("Construction.No")).append(" ").append(version.substring(lastDot + 1)).toString();
		aboutLines[3] = Messages.translate("CopyRights.Company");
		aboutLines[4] = Messages.translate("CopyRights.Body");

		AboutPanel panel = new AboutPanel(Messages.translate("Profile"), aboutLines, "/Res/mainicon.png", profileScreen, midlet.getDisplay(), true);
		profileScreen.addItem(panel);
		profileScreen.setCommandListener(this);
		profileScreen.clearFocusFrame();
	}

	/**
	 * Creates a new chooser and loads data for the current country and city. If loading fails, an
	 * error alert with no timeout is shown, and the midlet handles its commands.
	 */
	private void showCityChooser()
	{
		cityChooser = new ItemChangeHandler(midlet);

		//Load city data in binary format
		if(!cityChooser.load(midlet.m_CurCountry, midlet.m_CurCity.arabicName))
		{
			//Display alert: Application data cannot be read!
			midlet.alert = new Alert("PrayerTiming", "Failed to load application binary data file!", null, AlertType.ERROR);
			midlet.alert.setTimeout(Alert.FOREVER);
			midlet.alert.setCommandListener(midlet);
			midlet.getDisplay().setCurrent(midlet.alert);
		}
	}

	/**
	 * Language 1 selects the Arabic background and any other value the English one. A load failure
	 * is only printed.
	 */
	private void loadBackground()
	{		
		try {
			if(Settings.getLanguage() == 1){ //Selected language is Arabic
				background = Image.createImage("/Res/pt-bg-final-240.png");
			}
			else{ //Selected language is English
				background = Image.createImage("/Res/pt-bg-final-240-en.png");
			}
		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reacts only to ChoiceGroup changes. In practice that means the language form, whose index 0
	 * is Arabic ("ar-EG") and index 1 English ("en-EG").
	 */
	public final void itemStateChanged(final Item item)
	{
		//This code is written based on assumption that we have 
		//only one choice group
		if(item instanceof ChoiceGroup)
		{
			ChoiceGroup chg = (ChoiceGroup) item;
			switch(chg.getSelectedIndex()){
				case 0:	//Arabic
					Settings.setLanguage("ar-EG");
					// The language code is stored through WriteRS as well as applied to Settings.
					midlet.WriteRS("ar-EG");
					setBaseTitle(Messages.translate("PrayerTiming"));
					break;
				case 1:	//English
					Settings.setLanguage("en-EG");
					midlet.WriteRS("en-EG");
					String title = Messages.translate("PrayerTiming");
					// Same first-space removal as in the constructor, applied here only for
					// English.
					String week = title.substring(0, title.indexOf(" ")); //week
					String date = title.substring(title.indexOf(" ")+1);

					setBaseTitle(week + date);
					break;
			}
			// Commands and background are rebuilt after the language switch so that their labels
			// and image match the new language before the display returns to this screen.
			updateCommands();
			loadBackground();
			midlet.getDisplay().setCurrent(this);
			resetVisibility();
		}
	}
}
