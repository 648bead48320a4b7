/*
 * Holds index constants for prayer slots and maps an index to its localised name through Messages,
 * which throws IllegalStateException until a message bundle has been set.
 */
package QualeLix;

import unnamed.Messages;

public final class Prayers
{
    // Prayers Indices
    public static int FAJR =0;
    public static int ZOHR  =2;
    public static int ASR   =3;
    public static int MAGHRIB=4;
    public static int ESHAA =5;
    public static int SIX    = 6;
    public static int SEVEN  = 7;
    
    /**
     * Indices 0 to 5 map to message keys, with 1 mapping to Shrook; any other index, including 6
     * and 7, yields an empty string.
     */
    public static String getPrayerName(int index) {
    	String pName = "";
    	
    	switch (index){
    	case 0: pName = Messages.translate("Pray.Fajr"); break;
    	case 1: pName = Messages.translate("Pray.Shrook"); break;
    	case 2: pName = Messages.translate("Pray.Zohr"); break;
    	case 3: pName = Messages.translate("Pray.Asr"); break;
    	case 4: pName = Messages.translate("Pray.Maghrib"); break;
    	case 5: pName = Messages.translate("Pray.Eshaa"); break;
    	}    	
    	return pName;
    }
}
