/*
 * Holds the six daily times, each hour and minute in its own one-element int array, so a method
 * given that array can store a value its caller then sees.
 */
package unnamed;

class PrayerTimes
{
	public int[] fajrHour				= new int[1]; 
	public int[] fajrMinute 			= new int[1]; 
	public int[] shrookHour				= new int[1]; 
	public int[] shrookMinute 			= new int[1]; 
	public int[] zohrHour				= new int[1]; 
	public int[]	 zohrMinute 			= new int[1]; 
	public int[] asrHour				= new int[1]; 
	public int[] asrMinute 				= new int[1]; 
	public int[] maghribHour			= new int[1]; 
	public int[]	 maghribMinute 			= new int[1]; 
	public int[] eshaaHour				= new int[1]; 
	public int[]	 eshaaMinute 			= new int[1]; 
}
